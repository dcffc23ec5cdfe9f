/*
 * Holds typed references to the views of one inflated layout and tracks dirty state in mDirtyFlags
 * under the object lock. The constructor finds the root and three views by id, then invalidateAll
 * marks the binding dirty and asks for a rebind. No view takes its value from a variable, so
 * executeBindings only clears the flags. The static inflate and bind methods are the ways to get
 * an instance.
 */
package com.sellavel.shuangliang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellavel.shuangliang.R;

public class ActivityMyPinFenStoreBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no include, so mapping needs no include table.
        sIncludes = null;
        // Each id maps to its slot in the bindings array built in the constructor; slot 0 is the
        // root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.star2, 1);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.tv_num, 2);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.recycler, 3);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    public final android.support.v7.widget.RecyclerView recycler;
    @NonNull
    public final com.sellavel.shuangliang.view.RatingBar star2;
    @NonNull
    public final android.widget.TextView tvNum;
    // variables
    @Nullable
    private android.view.View.OnClickListener mOnClickListener;

    public ActivityMyPinFenStoreBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 means this binding observes no fields, which is why onFieldChange never sees a change.
        super(bindingComponent, root, 0);
        // Four slots: the root at 0 and the views from sViewsWithIds at 1 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears the tag that marked the root for lookup during mapping.
        this.mboundView0.setTag(null);
        this.recycler = (android.support.v7.widget.RecyclerView) bindings[3];
        this.star2 = (com.sellavel.shuangliang.view.RatingBar) bindings[1];
        this.tvNum = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-invalidate bit; it replaces the all-bits value set by the
                // field initializer.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable accepted; other ids return false, and a value of the wrong
        // type fails the cast.
        if (1 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
    }
    @Nullable
    public android.view.View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every reported change is declined and no rebind follows.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock is all this pass does, and it makes
        // hasPendingBindings return false afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityMyPinFenStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyPinFenStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil builds the binding for the inflated root and attaches it to root when
        // attachToRoot is true.
        return (ActivityMyPinFenStoreBinding) DataBindingUtil.inflate(inflater, R.layout.activity_my_pin_fen_store, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMyPinFenStoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyPinFenStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and passes the result through the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_my_pin_fen_store, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMyPinFenStoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyPinFenStoreBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag marks the root of this layout; any other view, or one without a tag, is rejected
        // with its tag shown.
        if (!"layout/activity_my_pin_fen_store_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMyPinFenStoreBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
