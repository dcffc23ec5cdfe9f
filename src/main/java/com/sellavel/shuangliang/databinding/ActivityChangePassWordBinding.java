/*
 * Wraps an inflated activity_change_pass_word view tree and exposes its six id-bearing views as
 * fields. It declares no variables and observes nothing. The constructor maps the views by id, and
 * the one dirty flag, set by invalidateAll, is only ever cleared by executeBindings, which applies
 * nothing to the views.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellavel.shuangliang.R;

/**
 * Binds activity_change_pass_word. It has no variables; the activity sets its listeners itself.
 */
public class ActivityChangePassWordBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. Each view is found by its id and placed in the slot given
        // here, 1 to 6, with the root in slot 0.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.change_pass_word_phone, 1);
        sViewsWithIds.put(R.id.change_pass_word, 2);
        sViewsWithIds.put(R.id.iv_look, 3);
        sViewsWithIds.put(R.id.change_pass_word_confirm, 4);
        sViewsWithIds.put(R.id.iv_look1, 5);
        sViewsWithIds.put(R.id.change_pass_word_button, 6);
    }

    @NonNull
    public final EditText changePassWord;
    @NonNull
    public final Button changePassWordButton;
    @NonNull
    public final EditText changePassWordConfirm;
    @NonNull
    public final TextView changePassWordPhone;
    @NonNull
    public final ImageView ivLook;
    @NonNull
    public final ImageView ivLook1;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Only bit 0x1, the full-invalidate bit, is ever set. The value -1 just means dirty until the
     * constructor runs invalidateAll.
     */
    private long mDirtyFlags = -1L;

    /**
     * The 0 passed to super means no observed fields, which is why onFieldChange can answer false.
     * The 7 slots hold the root plus six views.
     */
    public ActivityChangePassWordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.changePassWord = (EditText) bindings[2];
        this.changePassWordButton = (Button) bindings[6];
        this.changePassWordConfirm = (EditText) bindings[4];
        this.changePassWordPhone = (TextView) bindings[1];
        this.ivLook = (ImageView) bindings[3];
        this.ivLook1 = (ImageView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root carries a binding tag, so it is the only one cleared after mapping.
        // setRootTag then stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Stays true from construction or invalidateAll until the next executeBindings clears the
     * flag.
     */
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
     * Returns true for any id without storing the value, so a caller that sets a variable by id
     * sees success whatever it passes.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only takes and zeroes the flags under the lock. Nothing is bound, so a pass just ends the
     * pending state that hasPendingBindings reports.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityChangePassWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates the layout and creates this binding, attaching the view to root
     * when attachToRoot is true.
     */
    @NonNull
    public static ActivityChangePassWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityChangePassWordBinding>inflate(inflater, R.layout.activity_change_pass_word, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityChangePassWordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With no parent, the view is inflated unattached and handed to bind, which checks its tag.
     */
    @NonNull
    public static ActivityChangePassWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_change_pass_word, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityChangePassWordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Throws a RuntimeException unless the view's tag equals this layout's tag string; for
     * example, a root inflated from activity_change_phone fails here.
     */
    @NonNull
    public static ActivityChangePassWordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_change_pass_word_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChangePassWordBinding(bindingComponent, view);
    }
}
