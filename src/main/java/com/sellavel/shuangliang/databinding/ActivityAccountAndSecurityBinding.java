/*
 * Finds the root and the three id-tagged rows once and exposes the rows as fields. There are no
 * variables or observed fields, so the binding work is only dirty-flag bookkeeping. Every inflate
 * overload ends in DataBindingUtil or in bind, which checks the root's layout tag before the
 * constructor runs and schedules a first rebind.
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

import com.sellavel.shuangliang.R;

/**
 * Binds activity_account_and_security: the three rows of the account-and-security menu.
 */
public class ActivityAccountAndSecurityBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.security_change_phone, 1);
        sViewsWithIds.put(R.id.security_password_set, 2);
        sViewsWithIds.put(R.id.security_money_password_set, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout securityChangePhone;
    @NonNull
    public final LinearLayout securityMoneyPasswordSet;
    @NonNull
    public final LinearLayout securityPasswordSet;
    /**
     * Starts with every bit set, so hasPendingBindings is true even before invalidateAll narrows
     * it to one bit.
     */
    private long mDirtyFlags = -1L;

    public ActivityAccountAndSecurityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root plus the three ids listed above.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked on the root view.
        this.mboundView0.setTag(null);
        this.securityChangePhone = (LinearLayout) bindings[1];
        this.securityMoneyPasswordSet = (LinearLayout) bindings[3];
        this.securityPasswordSet = (LinearLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flag reads and writes share this object's lock with hasPendingBindings and
        // executeBindings.
        synchronized (this) {
            mDirtyFlags = 0x1L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock makes hasPendingBindings false afterwards;
        // there are no expressions to apply.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityAccountAndSecurityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; root supplies layout params and is the parent only when
        // attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAccountAndSecurityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityAccountAndSecurityBinding>inflate(inflater, R.layout.activity_account_and_security, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAccountAndSecurityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAccountAndSecurityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container, then goes
        // through bind's tag check.
        return bind(inflater.inflate(R.layout.activity_account_and_security, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAccountAndSecurityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAccountAndSecurityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout, or with no tag, fails here with a RuntimeException naming
        // the tag it found.
        if (!"layout/activity_account_and_security_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAccountAndSecurityBinding(bindingComponent, view);
    }
}
