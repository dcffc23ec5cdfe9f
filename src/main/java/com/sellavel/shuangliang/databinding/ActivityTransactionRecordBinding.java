/*
 * Binds the activity_transaction_record layout and wires one click listener to five of its views:
 * the back button, the search icon, both choice rows and the cancel text. setOnClickListener, or
 * setVariable with id 1, stores the listener, sets a dirty bit and schedules a rebind.
 * executeBindings then copies the stored listener onto all five views. mDirtyFlags is the state
 * these methods share, and it is read and changed under the instance lock. The static inflate and
 * bind methods check the root's tag before they call the constructor.
 */
package com.sellavel.shuangliang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.sellavel.shuangliang.R;

public class ActivityTransactionRecordBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 6 to 13 come from view ids. Slots 1 to 5 hold the clickable views, which are found
        // by their tags during mapping, and slot 0 is the root.
        sViewsWithIds.put(R.id.textView4, 6);
        sViewsWithIds.put(R.id.top_bar, 7);
        sViewsWithIds.put(R.id.et_input, 8);
        sViewsWithIds.put(R.id.tl_3, 9);
        sViewsWithIds.put(R.id.tv_chose_time, 10);
        sViewsWithIds.put(R.id.img_chose_yuejie, 11);
        sViewsWithIds.put(R.id.vp, 12);
        sViewsWithIds.put(R.id.frameLayout, 13);
    }

    @NonNull
    public final EditText etInput;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ImageButton ibBack;
    @NonNull
    public final ImageView imgChoseYuejie;
    @NonNull
    public final ImageView imgSearch;
    @NonNull
    public final LinearLayout llChoseTime;
    @NonNull
    public final LinearLayout llYuejie;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final SlidingTabLayout tl3;
    @NonNull
    public final LinearLayout topBar;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvChoseTime;
    @NonNull
    public final ViewPager vp;
    /**
     * Bit 0x1 marks a new click listener and bit 0x2 marks a full invalidation. The starting value
     * of -1 keeps every bit set until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityTransactionRecordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills a fourteen-slot array. Each cast below relies on the layout putting the expected
        // widget type in that slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.etInput = (EditText) bindings[8];
        this.frameLayout = (FrameLayout) bindings[13];
        this.ibBack = (ImageButton) bindings[1];
        // Views found through a tag have that tag cleared after mapping; views mapped by id are
        // left as they are.
        this.ibBack.setTag(null);
        this.imgChoseYuejie = (ImageView) bindings[11];
        this.imgSearch = (ImageView) bindings[2];
        this.imgSearch.setTag(null);
        this.llChoseTime = (LinearLayout) bindings[4];
        this.llChoseTime.setTag(null);
        this.llYuejie = (LinearLayout) bindings[5];
        this.llYuejie.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView4 = (TextView) bindings[6];
        this.tl3 = (SlidingTabLayout) bindings[9];
        this.topBar = (LinearLayout) bindings[7];
        this.tvCancel = (TextView) bindings[3];
        this.tvCancel.setTag(null);
        this.tvChoseTime = (TextView) bindings[10];
        this.vp = (ViewPager) bindings[12];
        setRootTag(root);
        // Because this is called after every field is assigned, the first binding pass applies
        // whatever listener is stored by the time it runs, or null if none is stored.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 1 is the id of the onClickListener variable
        if (1 == variableId) {
            // A value that is not a View.OnClickListener makes this cast throw a
            // ClassCastException. A null value passes and clears the stored listener.
            setOnClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Nullable
    private android.view.View.OnClickListener mOnClickListener;

    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        // The views are not touched here. The listener reaches them only when executeBindings runs
        // after the rebind that this method schedules.
        this.mOnClickListener = OnClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells any property-change callbacks that id 1, the listener, has changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public android.view.View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListenerJavaLangObjectNull = mOnClickListener;
        // Mask 0x3 covers both the listener bit and the invalidate bit. Example: after the first
        // pass has cleared the flags, setOnClickListener sets 0x1. Since 0x1 & 0x3 is nonzero, all
        // five views get the current listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ibBack.setOnClickListener(onClickListenerJavaLangObjectNull);
            this.imgSearch.setOnClickListener(onClickListenerJavaLangObjectNull);
            this.llChoseTime.setOnClickListener(onClickListenerJavaLangObjectNull);
            this.llYuejie.setOnClickListener(onClickListenerJavaLangObjectNull);
            this.tvCancel.setOnClickListener(onClickListenerJavaLangObjectNull);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                break;
        }
        return false;
    }

    @NonNull
    public static ActivityTransactionRecordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTransactionRecordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityTransactionRecordBinding)android.databinding.DataBindingUtil.<ActivityTransactionRecordBinding>inflate(inflater, R.layout.activity_transaction_record, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityTransactionRecordBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTransactionRecordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and hands the result to bind, which checks the root tag before
        // building the binding.
        return bind(inflater.inflate(R.layout.activity_transaction_record, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityTransactionRecordBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTransactionRecordBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's marker, including one with a null tag, makes this
        // throw a RuntimeException that shows the tag it found.
        if (!"layout/activity_transaction_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTransactionRecordBinding(bindingComponent, view);
    }
}
