/*
 * Connects the goods stock screen's layout to typed fields: a header with back, search, cancel and
 * two item views, and a view pager as the body. A single click listener, set through setVariable
 * id 1 or setOnClickListener, is applied to all five clickable views in executeBindings. The
 * dirty-flag field, declared at the end of the class, starts with every bit set. invalidateAll
 * narrows it to bit 1 and setOnClickListener adds bit 0, and either bit makes the next pass
 * reapply the listener. No layout is included, so a rebind touches only this binding's own views.
 */
package com.sellavel.shuangliang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellavel.shuangliang.R;

public class ActivityGoodsStocksBinding extends ViewDataBinding {
    @Nullable
    private final static ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private final static android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.textView4, 6);
        sViewsWithIds.put(R.id.top_bar, 7);
        sViewsWithIds.put(R.id.et_input, 8);
        sViewsWithIds.put(R.id.ll_top, 9);
        sViewsWithIds.put(R.id.vp, 10);
    }
    // views
    @NonNull
    public final android.widget.EditText etInput;
    @NonNull
    public final android.widget.ImageButton ibBack;
    @NonNull
    public final android.widget.ImageView imgSearch;
    @NonNull
    public final android.widget.TextView item1;
    @NonNull
    public final android.widget.TextView item2;
    @NonNull
    public final android.widget.LinearLayout llTop;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView textView4;
    @NonNull
    public final android.widget.LinearLayout topBar;
    @NonNull
    public final android.widget.TextView tvCancel;
    @NonNull
    public final android.support.v4.view.ViewPager vp;
    // variables
    @Nullable
    private android.view.View.OnClickListener mOnClickListener;

    public ActivityGoodsStocksBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed local fields, so onFieldChange never has a field to dispatch.
        super(bindingComponent, root, 0);
        // Slots: 0 root, 1 back button, 2 search image, 3 cancel text, 4 and 5 the two items, 6 to
        // 10 from the static table.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.etInput = (android.widget.EditText) bindings[8];
        this.ibBack = (android.widget.ImageButton) bindings[1];
        // Clears the binding tag on each view that receives the listener, and on the root.
        this.ibBack.setTag(null);
        this.imgSearch = (android.widget.ImageView) bindings[2];
        this.imgSearch.setTag(null);
        this.item1 = (android.widget.TextView) bindings[4];
        this.item1.setTag(null);
        this.item2 = (android.widget.TextView) bindings[5];
        this.item2.setTag(null);
        this.llTop = (android.widget.LinearLayout) bindings[9];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView4 = (android.widget.TextView) bindings[6];
        this.topBar = (android.widget.LinearLayout) bindings[7];
        this.tvCancel = (android.widget.TextView) bindings[3];
        this.tvCancel.setTag(null);
        this.vp = (android.support.v4.view.ViewPager) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces the all-ones starting value, so the first pass after construction sets
                // the listener, possibly null, on all five views.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // No layout is included, so the local flags alone decide whether work is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only id 1, the listener, is handled; any other id returns false.
            if (1 == variableId) {
                setOnClickListener((android.view.View.OnClickListener) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Stores the listener and sets bit 0 under the lock, then notifies observers of property 1 and
     * schedules a rebind that applies it later.
     */
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public android.view.View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so every change reports false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step keeps a listener set during this
            // pass from being lost, because it marks the flags again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        // The mask 3 covers bit 0 (listener set) and bit 1 (full invalidation). For example, flags
        // of 1 after setOnClickListener give 1 & 3 = 1, so all five views get the listener.
        if ((dirtyFlags & 0x3L) != 0) {

                // One listener instance serves all five views, so it has to tell clicks apart by
                // the View argument it receives.
                this.ibBack.setOnClickListener(onClickListener);
                this.imgSearch.setOnClickListener(onClickListener);
                this.item1.setOnClickListener(onClickListener);
                this.item2.setOnClickListener(onClickListener);
                this.tvCancel.setOnClickListener(onClickListener);
        }
    }

    @NonNull
    public static ActivityGoodsStocksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGoodsStocksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding, attaching to root only when
        // attachToRoot is true.
        return (ActivityGoodsStocksBinding) DataBindingUtil.inflate(inflater, R.layout.activity_goods_stocks, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityGoodsStocksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGoodsStocksBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then calls bind so the root tag is still checked.
        return bind(inflater.inflate(R.layout.activity_goods_stocks, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityGoodsStocksBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGoodsStocksBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, null included, throws a RuntimeException instead of binding fields to the
        // wrong view tree.
        if (!"layout/activity_goods_stocks_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGoodsStocksBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
