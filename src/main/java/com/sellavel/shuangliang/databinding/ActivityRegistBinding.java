/*
 * Gives the registration screen typed access to thirteen views of activity_regist plus the root,
 * with no data bound to any of them. Construction finds each view by the slot given in
 * sViewsWithIds and stores it in a final field. It then runs invalidateAll, which sets bit 0x1 and
 * schedules a pass. Because no expression is bound, executeBindings only takes and clears
 * mDirtyFlags. The pass therefore leaves the views unchanged and makes hasPendingBindings return
 * false.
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
import android.widget.Switch;
import android.widget.TextView;

import com.sellavel.shuangliang.R;

/**
 * Binds activity_regist, the registration form: phone, verification code with its send button,
 * the set-password switch with the two password rows (each with a show/hide eye) and its hint,
 * the next button and the agreement text. It has no variables; the screen sets its own
 * listeners.
 *
 * Slot 0 is the root LinearLayout, found by its tag "layout/activity_regist_0".
 */
public class ActivityRegistBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final EditText etPwd1;
    @NonNull
    public final EditText etPwd2;
    @NonNull
    public final EditText etYzm;
    @NonNull
    public final ImageView ivLook;
    @NonNull
    public final ImageView ivLook1;
    @NonNull
    public final LinearLayout llPwd;
    @NonNull
    public final LinearLayout llPwd2;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final Switch switchBtn;
    @NonNull
    public final TextView tvNext;
    @NonNull
    public final TextView tvPasswordHint;
    @NonNull
    public final TextView tvXieyi;
    @NonNull
    public final TextView tvYzm;
    /**
     * Dirty bits: 0x1 = full rebind.
     * Every bit is set until the first invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityRegistBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fourteen slots: the root at 0 and the ids at 1 to 13. The indices read below must match
        // the static block (etPwd1 is slot 7, ivLook1 is slot 8), so reordering one without the
        // other casts the wrong view.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.etPhone = (EditText) bindings[1];
        this.etPwd1 = (EditText) bindings[7];
        this.etPwd2 = (EditText) bindings[10];
        this.etYzm = (EditText) bindings[2];
        this.ivLook = (ImageView) bindings[11];
        this.ivLook1 = (ImageView) bindings[8];
        this.llPwd = (LinearLayout) bindings[6];
        this.llPwd2 = (LinearLayout) bindings[9];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root's tag is cleared; the other views are found by id and keep whatever tags
        // they carry. With the layout tag gone, a second bind() on this root fails the tag check.
        this.mboundView0.setTag(null);
        this.switchBtn = (Switch) bindings[4];
        this.tvNext = (TextView) bindings[12];
        this.tvPasswordHint = (TextView) bindings[5];
        this.tvXieyi = (TextView) bindings[13];
        this.tvYzm = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough, since nothing else in this binding can be dirty.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is true from construction until the first executeBindings pass clears the flag.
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
        // The constructor registers zero observed fields, so no change can arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Clearing the flags is the whole pass; it is what lets hasPendingBindings return false
        // after the first rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityRegistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // This delegates to DataBindingUtil with the layout id. The cast relies on activity_regist
        // resolving to this class.
        return (ActivityRegistBinding) DataBindingUtil.<ActivityRegistBinding>inflate(inflater, R.layout.activity_regist, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRegistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegistBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so layout_* attributes on the root are dropped. The root tag check
        // in bind still applies.
        return bind(inflater.inflate(R.layout.activity_regist, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityRegistBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegistBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from activity_regist carries this tag.
        if (!"layout/activity_regist_0".equals(view.getTag())) {
            // This is thrown for a child view, a view from another layout, or a root that was
            // already bound, since binding clears its tag.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRegistBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the bindings[] index read in the constructor. tv_xieyi at 13 is the
        // highest, which is why the array has 14 slots.
        sViewsWithIds.put(R.id.et_phone, 1);
        sViewsWithIds.put(R.id.et_yzm, 2);
        sViewsWithIds.put(R.id.tv_yzm, 3);
        sViewsWithIds.put(R.id.switch_btn, 4);
        sViewsWithIds.put(R.id.tv_password_hint, 5);
        sViewsWithIds.put(R.id.ll_pwd, 6);
        sViewsWithIds.put(R.id.et_pwd1, 7);
        sViewsWithIds.put(R.id.iv_look1, 8);
        sViewsWithIds.put(R.id.ll_pwd2, 9);
        sViewsWithIds.put(R.id.et_pwd2, 10);
        sViewsWithIds.put(R.id.iv_look, 11);
        sViewsWithIds.put(R.id.tv_next, 12);
        sViewsWithIds.put(R.id.tv_xieyi, 13);
    }
}
