/*
 * Binds the views of the activity_reset_paw layout to public fields. The static bind and inflate
 * factories produce or accept a root view, check its layout tag and run the constructor. The
 * constructor resolves each view through the id table built in the static block. No variable is
 * stored and no expression is evaluated, so the dirty flag only records that a pass is pending,
 * and executeBindings just clears it.
 */
package com.sellavel.shuangliang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellavel.shuangliang.R;

public class ActivityResetPawBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final EditText etPwd1;
    @NonNull
    public final EditText etPwd2;
    @NonNull
    public final ImageView ivLook;
    @NonNull
    public final ImageView ivLook1;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Pending-change bits. Any nonzero value means a binding pass is due, and only invalidateAll
     * sets a bit here, bit 1.
     */
    private long mDirtyFlags;
    @NonNull
    public final TextView tvNext;
    @NonNull
    public final TextView tvPhone;
    
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root,
        // so the six ids take slots 1 to 6, and the constructor asks for 7 slots.
        sViewsWithIds = new SparseIntArray();
        ActivityResetPawBinding.sViewsWithIds.put(R.id.tv_phone, 1);
        ActivityResetPawBinding.sViewsWithIds.put(R.id.et_pwd1, 2);
        ActivityResetPawBinding.sViewsWithIds.put(R.id.iv_look1, 3);
        ActivityResetPawBinding.sViewsWithIds.put(R.id.et_pwd2, 4);
        ActivityResetPawBinding.sViewsWithIds.put(R.id.iv_look, 5);
        ActivityResetPawBinding.sViewsWithIds.put(R.id.tv_next, 6);
    }
    
    public ActivityResetPawBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The last argument, 0, registers no observed fields, so onFieldChange never has a field
        // to report on.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Walks the tree under root and fills slot n with the view whose id maps to n in
        // sViewsWithIds. sIncludes is null because the layout has no nested bindings.
        final Object[] mapBindings = mapBindings(bindingComponent, root, 7, ActivityResetPawBinding.sIncludes, ActivityResetPawBinding.sViewsWithIds);
        this.etPwd1 = (EditText)mapBindings[2];
        this.etPwd2 = (EditText)mapBindings[4];
        this.ivLook = (ImageView)mapBindings[5];
        this.ivLook1 = (ImageView)mapBindings[3];
        (this.mboundView0 = (LinearLayout)mapBindings[0]).setTag((Object)null);
        this.tvNext = (TextView)mapBindings[6];
        this.tvPhone = (TextView)mapBindings[1];
        this.setRootTag(root);
        // Replaces the all-ones value set above with 1 and schedules the first pass.
        this.invalidateAll();
    }
    
    @NonNull
    public static ActivityResetPawBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityResetPawBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // Calling equals on the literal means a null tag falls through to the exception instead of
        // causing a NullPointerException. Any tag other than this exact marker is rejected.
        if ("layout/activity_reset_paw_0".equals(view.getTag())) {
            return new ActivityResetPawBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    
    @NonNull
    public static ActivityResetPawBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityResetPawBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflates with no parent and attachToRoot false, so no parent layout params apply. The
        // new root carries the marker tag that bind expects.
        return bind(layoutInflater.inflate(R.layout.activity_reset_paw, (ViewGroup)null, false), dataBindingComponent);
    }
    
    @NonNull
    public static ActivityResetPawBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityResetPawBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final DataBindingComponent dataBindingComponent) {
        // DataBindingUtil inflates into viewGroup, attaches the view when b is true, and returns
        // the binding for the new root.
        return (ActivityResetPawBinding)DataBindingUtil.inflate(layoutInflater, R.layout.activity_reset_paw, viewGroup, b, dataBindingComponent);
    }
    
    @Override
    protected void executeBindings() {
        // The flag is read and reset under the same lock that invalidateAll uses, so a concurrent
        // invalidation is not lost. With nothing bound, resetting to 0 is the whole pass.
        synchronized (this) {
            long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from invalidateAll until the next executeBindings.
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
    
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        // Returns true for every id and stores nothing.
        return true;
    }
}
