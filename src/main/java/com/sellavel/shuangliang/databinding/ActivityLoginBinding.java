/*
 * Wraps an inflated activity_login view tree and hands the screen typed references to its two
 * input fields, the clear and eye icons and the three text buttons. The static block maps each of
 * eight view ids to slots 1 to 8. The constructor has mapBindings fill a nine-slot array from the
 * tree and casts each slot into its field. Every inflate and bind path reaches the constructor
 * after the root's layout tag is checked. Without variables or observed fields, executeBindings
 * only clears the dirty flag set by invalidateAll.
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

/**
 * Binds activity_login, the password step of the login: the account field with its clear button
 * (llDelete holding the etZhanghaoDelete icon), the password field with its show/hide eye, and
 * the login, code-login and forgotten-password buttons. It has no variables; the screen sets its
 * own listeners.
 *
 * Slot 0 is the root LinearLayout, found by its tag "layout/activity_login_0".
 */
public class ActivityLoginBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final EditText etPwd;
    @NonNull
    public final EditText etZhanghao;
    @NonNull
    public final ImageView etZhanghaoDelete;
    @NonNull
    public final ImageView ivLook;
    @NonNull
    public final LinearLayout llDelete;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvCode;
    @NonNull
    public final TextView tvDenglu;
    @NonNull
    public final TextView tvWangjimima;
    /**
     * Dirty bits: 0x1 = full rebind.
     * Every bit is set until the first invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // Nine slots: the root at 0 plus the eight ids in sViewsWithIds at 1 to 8.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // Slots follow the order of the ids in the static block, not the field order: etPwd is
        // slot 4 and etZhanghao is slot 1. A view of another type at that id fails its cast here.
        this.etPwd = (EditText) bindings[4];
        this.etZhanghao = (EditText) bindings[1];
        this.etZhanghaoDelete = (ImageView) bindings[3];
        this.ivLook = (ImageView) bindings[5];
        this.llDelete = (LinearLayout) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's plain tag means a repeat bind() on this view fails the tag check.
        this.mboundView0.setTag(null);
        this.tvCode = (TextView) bindings[7];
        this.tvDenglu = (TextView) bindings[6];
        this.tvWangjimima = (TextView) bindings[8];
        setRootTag(root);
        // Sets only the full-rebind bit and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only dirty bit this layout has.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until the first executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout declares no variables; every id is reported as set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Flags are read and cleared in one locked step, so an invalidateAll running meanwhile
            // leaves its bit for the next pass.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, optionally attaches it to root and returns this
        // binding for the layout id.
        return (ActivityLoginBinding) DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The null parent means the root's layout_ attributes give no layout params until it is
        // added to a parent.
        return bind(inflater.inflate(R.layout.activity_login, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view) {
        // getDefaultComponent() may return null, which the nullable parameter allows.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from activity_login carries this tag.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            // The message carries the tag actually found, which is null for a root that is already
            // bound.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to the slot the constructor reads, from et_zhanghao at 1
        // through tv_wangjimima at 8.
        sViewsWithIds.put(R.id.et_zhanghao, 1);
        sViewsWithIds.put(R.id.ll_delete, 2);
        sViewsWithIds.put(R.id.et_zhanghao_delete, 3);
        sViewsWithIds.put(R.id.et_pwd, 4);
        sViewsWithIds.put(R.id.iv_look, 5);
        sViewsWithIds.put(R.id.tv_denglu, 6);
        sViewsWithIds.put(R.id.tv_code, 7);
        sViewsWithIds.put(R.id.tv_wangjimima, 8);
    }
}
