/*
 * Binds the withdraw password layout, a root LinearLayout holding a GridPasswordView, and exposes
 * the grid for callers to use directly. No variables are declared, so the dirty-flag cycle only
 * tracks whether a pass is pending. The constructor and invalidateAll mark the binding dirty,
 * executeBindings clears it, and no view is changed along the way. The static inflate and bind
 * methods build instances, and bind accepts only a root view tagged for this layout.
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
import android.widget.LinearLayout;

import com.jungly.gridpasswordview.GridPasswordView;
import com.sellavel.shuangliang.R;

public class ActivityWithdrawPwdBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The grid is found by its id and stored in slot 1; slot 0 holds the root.
        sViewsWithIds.put(R.id.gridview_pwd, 1);
    }

    private long mDirtyFlags;
    @NonNull
    public final GridPasswordView gridviewPwd;
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityWithdrawPwdBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Two slots, the root and the grid; a smaller count would make the cast of slot 1 fail
        // with an index error.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.gridviewPwd = (GridPasswordView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's layout tag here is followed by setRootTag, which links the root view
        // back to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough with no variables; hasPendingBindings reports true until
            // executeBindings clears it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for any id and value but stores nothing, so no call to it changes the
        // views.
        return true;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags under the lock ends the pending state, since there are no bound
            // expressions to apply.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityWithdrawPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWithdrawPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityWithdrawPwdBinding) DataBindingUtil.inflate(inflater, R.layout.activity_withdraw_pwd, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityWithdrawPwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWithdrawPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_withdraw_pwd, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityWithdrawPwdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWithdrawPwdBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for variant 0 of this layout is accepted; anything else throws a
        // RuntimeException that includes the tag it found.
        if ("layout/activity_withdraw_pwd_0".equals(view.getTag())) {
            return new ActivityWithdrawPwdBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered with the super constructor, so this never asks for
        // a rebind.
        return false;
    }
}
