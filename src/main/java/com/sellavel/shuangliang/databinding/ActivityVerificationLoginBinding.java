/*
 * Binds the activity_verification_login layout and exposes its phone field, code field and two
 * text views as public fields. No variables or expressions are bound, so a rebind only resets the
 * dirty flags. The static inflate and bind methods check the root's layout tag and then build the
 * binding. The constructor maps the views into an array and marks the binding dirty, and the flags
 * are guarded by the instance lock.
 */
package com.sellavel.shuangliang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellavel.shuangliang.R;

public class ActivityVerificationLoginBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The four views found by id go to slots 1 to 4 of the bindings array. Slot 0 is the root.
        sViewsWithIds.put(R.id.et_phone, 1);
        sViewsWithIds.put(R.id.et_yzm, 2);
        sViewsWithIds.put(R.id.tv_yzm, 3);
        sViewsWithIds.put(R.id.tv_login, 4);
    }

    @NonNull
    public final EditText etPhone;
    @NonNull
    public final EditText etYzm;
    @NonNull
    public final TextView tvLogin;
    @NonNull
    public final TextView tvYzm;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll sets the flags to 0x1.
     */
    private long mDirtyFlags = -1;

    public ActivityVerificationLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills a five-slot array; sIncludes is null, so no included layouts are mapped. Each cast
        // below relies on the layout putting that widget type in that slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.etPhone = (EditText) bindings[1];
        this.etYzm = (EditText) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root was found through its tag, and the tag is cleared once the root is mapped.
        this.mboundView0.setTag(null);
        this.tvLogin = (TextView) bindings[4];
        this.tvYzm = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this binding uses, and it means a full invalidation.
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

    /**
     * Returns true for any id and stores nothing, because the class keeps no variable fields.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Takes and resets the flags under the lock, so an invalidation made at the same time is
        // either consumed here or kept for the next pass. No view changes.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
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
    public static ActivityVerificationLoginBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVerificationLoginBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityVerificationLoginBinding)android.databinding.DataBindingUtil.<ActivityVerificationLoginBinding>inflate(inflater, R.layout.activity_verification_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityVerificationLoginBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVerificationLoginBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and hands the result to bind, which checks the root tag.
        return bind(inflater.inflate(R.layout.activity_verification_login, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityVerificationLoginBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVerificationLoginBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's marker, including one with a null tag, makes this
        // throw a RuntimeException that shows the tag it found.
        if (!"layout/activity_verification_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVerificationLoginBinding(bindingComponent, view);
    }
}
