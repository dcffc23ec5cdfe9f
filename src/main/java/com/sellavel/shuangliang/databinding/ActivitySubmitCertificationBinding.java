/*
 * Gives typed access to the views of the activity_submit_certification layout, with no variables
 * and no bound expressions. A root from inflate or bind must carry the layout tag. The constructor
 * then fills 20 slots from mapBindings, casts them into fields and calls invalidateAll. Because
 * nothing is bound, a binding pass only clears the dirty flag, so the flag just records whether a
 * pass has run since construction or the last invalidateAll.
 */
package com.sellavel.shuangliang.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellavel.shuangliang.R;

public class ActivitySubmitCertificationBinding extends android.databinding.ViewDataBinding  {

    /**
     * Null, so mapBindings resolves no included layouts.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table; here it covers every view except the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 through 19 come from this table, so the root in slot 0 is the only view found by
        // tag, and the only one whose tag the constructor clears. A number changed here must match
        // the index the constructor reads, e.g. R.id.et_company to 8 for etCompany.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_action_bar, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.ic_back, 3);
        sViewsWithIds.put(R.id.tv_function, 4);
        sViewsWithIds.put(R.id.v_divider, 5);
        sViewsWithIds.put(R.id.ll_renzhen_states, 6);
        sViewsWithIds.put(R.id.tv_renzhen_states, 7);
        sViewsWithIds.put(R.id.et_company, 8);
        sViewsWithIds.put(R.id.ll_certification_id, 9);
        sViewsWithIds.put(R.id.et_tax_number, 10);
        sViewsWithIds.put(R.id.et_res_place, 11);
        sViewsWithIds.put(R.id.iv_zhizhao, 12);
        sViewsWithIds.put(R.id.et_corporation, 13);
        sViewsWithIds.put(R.id.et_corporation_number, 14);
        sViewsWithIds.put(R.id.tv_id_title, 15);
        sViewsWithIds.put(R.id.iv_certification_corporation_front, 16);
        sViewsWithIds.put(R.id.iv_certification_corporation_back, 17);
        sViewsWithIds.put(R.id.ll_submit, 18);
        sViewsWithIds.put(R.id.tv_sign, 19);
    }
    // views
    @android.support.annotation.NonNull
    public final android.support.constraint.ConstraintLayout clActionBar;
    @android.support.annotation.NonNull
    public final android.widget.EditText etCompany;
    @android.support.annotation.NonNull
    public final android.widget.EditText etCorporation;
    @android.support.annotation.NonNull
    public final android.widget.EditText etCorporationNumber;
    @android.support.annotation.NonNull
    public final android.widget.EditText etResPlace;
    @android.support.annotation.NonNull
    public final android.widget.EditText etTaxNumber;
    @android.support.annotation.NonNull
    public final android.widget.ImageButton icBack;
    @android.support.annotation.NonNull
    public final android.widget.ImageView ivCertificationCorporationBack;
    @android.support.annotation.NonNull
    public final android.widget.ImageView ivCertificationCorporationFront;
    @android.support.annotation.NonNull
    public final android.widget.ImageView ivZhizhao;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout llCertificationId;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout llRenzhenStates;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout llSubmit;
    /**
     * Root view from slot 0, private and reachable through getRoot() on the base class.
     */
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvFunction;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvIdTitle;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvRenzhenStates;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvSign;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvTitle;
    @android.support.annotation.NonNull
    public final android.view.View vDivider;

    public ActivitySubmitCertificationBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // Zero local observable fields, so onFieldChange has nothing to receive.
        super(bindingComponent, root, 0);
        // 20 slots, indices 0 to 19, matching the highest index, 19, in the id table.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        // Each cast must match the view class in the layout; changing one there, e.g. icBack from
        // ImageButton, makes construction throw ClassCastException.
        this.clActionBar = (android.support.constraint.ConstraintLayout) bindings[1];
        this.etCompany = (android.widget.EditText) bindings[8];
        this.etCorporation = (android.widget.EditText) bindings[13];
        this.etCorporationNumber = (android.widget.EditText) bindings[14];
        this.etResPlace = (android.widget.EditText) bindings[11];
        this.etTaxNumber = (android.widget.EditText) bindings[10];
        this.icBack = (android.widget.ImageButton) bindings[3];
        this.ivCertificationCorporationBack = (android.widget.ImageView) bindings[17];
        this.ivCertificationCorporationFront = (android.widget.ImageView) bindings[16];
        this.ivZhizhao = (android.widget.ImageView) bindings[12];
        this.llCertificationId = (android.widget.LinearLayout) bindings[9];
        this.llRenzhenStates = (android.widget.LinearLayout) bindings[6];
        this.llSubmit = (android.widget.LinearLayout) bindings[18];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root is reset, since only it was located by tag.
        this.mboundView0.setTag(null);
        this.tvFunction = (android.widget.TextView) bindings[4];
        this.tvIdTitle = (android.widget.TextView) bindings[15];
        this.tvRenzhenStates = (android.widget.TextView) bindings[7];
        this.tvSign = (android.widget.TextView) bindings[19];
        this.tvTitle = (android.widget.TextView) bindings[2];
        this.vDivider = (android.view.View) bindings[5];
        // Attaches this binding to the root so it can be looked up from that view later.
        setRootTag(root);
        // Sets the single flag and requests a pass, so hasPendingBindings reports true until it
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag, and assigning it replaces the initial all-ones value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit is set, which lasts from construction, or from invalidateAll,
        // until executeBindings runs.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables are declared, so nothing is stored, and the method returns true for every id
     * and value.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags under the lock is the whole pass; no view is modified, and
        // hasPendingBindings returns false afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivitySubmitCertificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySubmitCertificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to root when requested, and the
        // resulting binding is cast to this class.
        return (ActivitySubmitCertificationBinding) DataBindingUtil.inflate(inflater, R.layout.activity_submit_certification, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySubmitCertificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySubmitCertificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then binds the new root.
        return bind(inflater.inflate(R.layout.activity_submit_certification, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySubmitCertificationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySubmitCertificationBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Requires this exact tag on the root; a null or different tag makes equals false.
        if (!"layout/activity_submit_certification_0".equals(view.getTag())) {
            // The message carries the tag found on the rejected view.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySubmitCertificationBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
