/*
 * Binds the withdraw-again password layout, which has a root LinearLayout, a confirm Button and a
 * GridPasswordView, and puts a click listener on the button. A caller sets the listener through
 * setOnClickListener, or through setVariable with id 1. Either path sets a dirty bit and asks for
 * a rebind, and executeBindings later copies the listener onto btnConfirm. mDirtyFlags is shared
 * state guarded by the instance lock: bit 1 marks a changed listener and bit 2 a full
 * invalidation. Instances come from the static inflate and bind methods, which require the root
 * view to carry this layout's tag.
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
import android.widget.Button;
import android.widget.LinearLayout;

import com.jungly.gridpasswordview.GridPasswordView;
import com.sellavel.shuangliang.R;

public class ActivityWithdrawAgainPwdBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The grid is found by its id and stored in slot 2 of the bindings array; slots 0 and 1
        // hold the root and the button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gridview_pwd, 2);
    }

    @NonNull
    public final Button btnConfirm;
    private long mDirtyFlags;
    @Nullable
    private View.OnClickListener mOnClickListener;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final GridPasswordView gridviewPwd;

    public ActivityWithdrawAgainPwdBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All bits are set first, and invalidateAll at the end of the constructor replaces them
        // with 2, so the first executeBindings always applies the listener, even a null one.
        this.mDirtyFlags = -1;
        // Fills 3 slots: the root, the button and the grid. The root and the button have their
        // tags cleared right after they are read.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.btnConfirm = (Button) bindings[1];
        this.btnConfirm.setTag(null);
        this.gridviewPwd = (GridPasswordView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Setting bit 2 alone is enough, because executeBindings tests mask 3, so the next
            // pass reapplies the current listener.
            this.mDirtyFlags = 2;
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
        // Only variable id 1 is handled; any other id returns false to show the value was not
        // taken. A value that is not a View.OnClickListener throws ClassCastException on the cast.
        if (1 == variableId) {
            setOnClickListener((View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Observers are notified under the same id 1 that setVariable accepts, but the button
        // itself changes only when executeBindings runs.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return this.mOnClickListener;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing happen under one lock, so a flag that another thread sets
            // afterwards survives for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        View.OnClickListener onClick = this.mOnClickListener;
        // Example: after setOnClickListener the flags are 1, and after invalidateAll they are 2.
        // Both give a nonzero result with mask 3, so the button gets the stored listener, which
        // may be null.
        if ((dirtyFlags & 3) != 0) {
            this.btnConfirm.setOnClickListener(onClick);
        }
    }

    @NonNull
    public static ActivityWithdrawAgainPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWithdrawAgainPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityWithdrawAgainPwdBinding) DataBindingUtil.inflate(inflater, R.layout.activity_withdraw_again_pwd, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityWithdrawAgainPwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWithdrawAgainPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and leaves the view unattached, then goes through bind so the
        // layout tag is still checked.
        return bind(inflater.inflate(R.layout.activity_withdraw_again_pwd, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityWithdrawAgainPwdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWithdrawAgainPwdBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag for variant 0 of this layout; any other tag, or no tag, ends
        // in a RuntimeException.
        if ("layout/activity_withdraw_again_pwd_0".equals(view.getTag())) {
            return new ActivityWithdrawAgainPwdBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was given 0 observed fields, so there is never a field change to
        // act on.
        return false;
    }
}
