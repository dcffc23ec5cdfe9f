/*
 * Gives the real-name form screen typed access to nineteen views of activity_real_name_shang plus
 * the root, and no data flows from the binding into those views. The static block pairs each view
 * id with a slot from 1 to 19. The constructor passes that table to mapBindings, which returns a
 * 20-entry array, and casts each entry into its field. mDirtyFlags is the only changing state:
 * invalidateAll sets bit 0x1 and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reads it. Callers build the binding through inflate or bind, and bind refuses
 * any root whose tag belongs to another layout.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellavel.shuangliang.R;

/**
 * Binds activity_real_name_shang, the supplier's real-name certification form: its own title bar
 * (icBack, tvFunction), store name and short name, contact name and phone, region, industrial
 * park and street address, categories, business scope, the licence picture and the submit row.
 * It has no variables; the screen sets its own listeners.
 *
 * Slot 0 is the root LinearLayout, found by its tag "layout/activity_real_name_shang_0".
 */
public class ActivityRealNameShangBinding extends ViewDataBinding {
    /**
     * Null because the layout has no include tags, so no included bindings are built.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Holds nineteen ids for slots 1 to 19; slot 0 is the root, found by its tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final EditText etAddress;
    @NonNull
    public final EditText etPeoplename;
    @NonNull
    public final EditText etPeoplephone;
    @NonNull
    public final TextView etStorebick;
    @NonNull
    public final EditText etStorename;
    @NonNull
    public final ImageButton icBack;
    @NonNull
    public final ImageView ivZhizhao;
    @NonNull
    public final LinearLayout llAddress;
    @NonNull
    public final LinearLayout llAddressGongyequ;
    @NonNull
    public final LinearLayout llFenlei;
    @NonNull
    public final LinearLayout llStoreJianchen;
    @NonNull
    public final LinearLayout llSubmit;
    @NonNull
    public final LinearLayout llYingyefanwei;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvAddressGongyequ;
    @NonNull
    public final TextView tvFenlei;
    @NonNull
    public final TextView tvFunction;
    @NonNull
    public final TextView tvSign;
    @NonNull
    public final TextView tvYingyefawei;
    /**
     * Dirty bits: 0x1 = full rebind.
     * Every bit is set until the first invalidateAll.
     */
    private long mDirtyFlags = -1L;

    /**
     * Expects the inflated root of activity_real_name_shang with its layout tag still set.
     */
    public ActivityRealNameShangBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields, so nothing in this binding is watched for changes.
        super(bindingComponent, root, 0);
        // The size 20 covers slots 0 to 19, so it must grow whenever a slot is added in the static
        // block.
        Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        // Each cast must match the class the layout declares for that id, because a mismatch
        // throws ClassCastException here, at construction.
        this.etAddress = (EditText) bindings[12];
        this.etPeoplename = (EditText) bindings[6];
        this.etPeoplephone = (EditText) bindings[7];
        this.etStorebick = (TextView) bindings[5];
        this.etStorename = (EditText) bindings[3];
        this.icBack = (ImageButton) bindings[1];
        this.ivZhizhao = (ImageView) bindings[17];
        this.llAddress = (LinearLayout) bindings[8];
        this.llAddressGongyequ = (LinearLayout) bindings[10];
        this.llFenlei = (LinearLayout) bindings[13];
        this.llStoreJianchen = (LinearLayout) bindings[4];
        this.llSubmit = (LinearLayout) bindings[18];
        this.llYingyefanwei = (LinearLayout) bindings[15];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The lookup tag is cleared before setRootTag records this binding on the root.
        this.mboundView0.setTag(null);
        this.tvAddress = (TextView) bindings[9];
        this.tvAddressGongyequ = (TextView) bindings[11];
        this.tvFenlei = (TextView) bindings[14];
        this.tvFunction = (TextView) bindings[2];
        this.tvSign = (TextView) bindings[19];
        this.tvYingyefawei = (TextView) bindings[16];
        setRootTag(root);
        // Sets the flags to 0x1 and asks for the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment works because 0x1 is the only bit this layout has.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero value covers both the initial -1 and the 0x1 set by invalidateAll; the
            // value is 0 only after executeBindings.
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
        // With no observed fields nothing is marked dirty, and every call returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The snapshot and the reset share the lock with invalidateAll, so an invalidate that
        // arrives during the pass sets the bit again after the reset and is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityRealNameShangBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component so that this three-argument form reaches the same path as
        // the four-argument one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRealNameShangBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil inflates the layout and builds the binding from the root
        // it gets back, attaching it only when attachToRoot is true.
        return (ActivityRealNameShangBinding) DataBindingUtil.<ActivityRealNameShangBinding>inflate(inflater, R.layout.activity_real_name_shang, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRealNameShangBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRealNameShangBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent, then sends the root through bind so that the tag check
        // runs.
        return bind(inflater.inflate(R.layout.activity_real_name_shang, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityRealNameShangBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRealNameShangBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from activity_real_name_shang carries this tag.
        if (!"layout/activity_real_name_shang_0".equals(view.getTag())) {
            // Passing a child view or a root from another layout leads here, and the message shows
            // the tag that was found.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRealNameShangBinding(bindingComponent, view);
    }

    static {
        // Null because there are no includes, so mapBindings receives no IncludedLayouts table.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run from 1 for ic_back to 19 for tv_sign, and each one is read back in the
        // constructor; for example, R.id.tv_sign maps to slot 19, which becomes bindings[19] and
        // then tvSign, so a change here needs the same change there.
        sViewsWithIds.put(R.id.ic_back, 1);
        sViewsWithIds.put(R.id.tv_function, 2);
        sViewsWithIds.put(R.id.et_storename, 3);
        sViewsWithIds.put(R.id.ll_store_jianchen, 4);
        sViewsWithIds.put(R.id.et_storebick, 5);
        sViewsWithIds.put(R.id.et_peoplename, 6);
        sViewsWithIds.put(R.id.et_peoplephone, 7);
        sViewsWithIds.put(R.id.ll_address, 8);
        sViewsWithIds.put(R.id.tv_address, 9);
        sViewsWithIds.put(R.id.ll_address_gongyequ, 10);
        sViewsWithIds.put(R.id.tv_address_gongyequ, 11);
        sViewsWithIds.put(R.id.et_address, 12);
        sViewsWithIds.put(R.id.ll_fenlei, 13);
        sViewsWithIds.put(R.id.tv_fenlei, 14);
        sViewsWithIds.put(R.id.ll_yingyefanwei, 15);
        sViewsWithIds.put(R.id.tv_yingyefawei, 16);
        sViewsWithIds.put(R.id.iv_zhizhao, 17);
        sViewsWithIds.put(R.id.ll_submit, 18);
        // The highest slot, 19, is why the constructor asks mapBindings for 20 entries.
        sViewsWithIds.put(R.id.tv_sign, 19);
    }
}
