/*
 * Binds the invoice-writing layout: a root ConstraintLayout with a SlidingTabLayout, a
 * MyViewPager, a block of info TextViews ending in a total, and a bottom bar with cancel and
 * confirm TextViews. Every child view is looked up by id and exposed as a public field for callers
 * to fill and wire themselves. Nothing is bound through expressions, so the dirty-flag cycle only
 * records whether a pass is pending, and executeBindings changes no view. Instances come from the
 * static inflate and bind methods, and bind requires the root view to carry this layout's tag.
 */
package com.sellavel.shuangliang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.view.MyViewPager;

public class ActivityWriteInvoiceBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each id gets a fixed slot from 1 to 12, and the constructor casts each slot to its
        // field's type, so the numbers here and there must match. For example, tv_confirm maps to
        // 12, and bindings[12] becomes tvConfirm. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_title, 1);
        sViewsWithIds.put(R.id.vp_invoice, 2);
        sViewsWithIds.put(R.id.cl_invoice_info, 3);
        sViewsWithIds.put(R.id.tv_invoice_info_title, 4);
        sViewsWithIds.put(R.id.tv_invoice_info_recharge_title, 5);
        sViewsWithIds.put(R.id.tv_invoice_info_recharge, 6);
        sViewsWithIds.put(R.id.tv_invoice_info_daifa_title, 7);
        sViewsWithIds.put(R.id.tv_invoice_info_daifa, 8);
        sViewsWithIds.put(R.id.tv_invoice_info_total, 9);
        sViewsWithIds.put(R.id.cl_bottom, 10);
        sViewsWithIds.put(R.id.tv_cancel, 11);
        sViewsWithIds.put(R.id.tv_confirm, 12);
    }

    @NonNull
    public final ConstraintLayout clBottom;
    @NonNull
    public final ConstraintLayout clInvoiceInfo;
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final SlidingTabLayout tabTitle;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvInvoiceInfoDaifa;
    @NonNull
    public final TextView tvInvoiceInfoDaifaTitle;
    @NonNull
    public final TextView tvInvoiceInfoRecharge;
    @NonNull
    public final TextView tvInvoiceInfoRechargeTitle;
    @NonNull
    public final TextView tvInvoiceInfoTitle;
    @NonNull
    public final TextView tvInvoiceInfoTotal;
    @NonNull
    public final MyViewPager vpInvoice;

    public ActivityWriteInvoiceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // 13 covers the root at slot 0 plus the twelve ids above; a smaller count would make the
        // highest casts fail with an index error.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.clBottom = (ConstraintLayout) bindings[10];
        this.clInvoiceInfo = (ConstraintLayout) bindings[3];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Only the root carries a binding tag, because the children were found by id. setRootTag
        // then links the root back to this binding.
        this.mboundView0.setTag(null);
        this.tabTitle = (SlidingTabLayout) bindings[1];
        this.tvCancel = (TextView) bindings[11];
        this.tvConfirm = (TextView) bindings[12];
        this.tvInvoiceInfoDaifa = (TextView) bindings[8];
        this.tvInvoiceInfoDaifaTitle = (TextView) bindings[7];
        this.tvInvoiceInfoRecharge = (TextView) bindings[6];
        this.tvInvoiceInfoRechargeTitle = (TextView) bindings[5];
        this.tvInvoiceInfoTitle = (TextView) bindings[4];
        this.tvInvoiceInfoTotal = (TextView) bindings[9];
        this.vpInvoice = (MyViewPager) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // One bit marks a full invalidation; with no variables there are no other bits to
            // track.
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
        // Reports success for any id and value but keeps nothing, so no call to it changes the
        // views.
        return true;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Clearing under the lock ends the pending state reported by hasPendingBindings; there
            // is nothing to apply to the views.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityWriteInvoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWriteInvoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityWriteInvoiceBinding) DataBindingUtil.inflate(inflater, R.layout.activity_write_invoice, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityWriteInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWriteInvoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_write_invoice, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityWriteInvoiceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWriteInvoiceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for variant 0 of this layout is accepted; a view from another layout,
        // or an untagged one, throws a RuntimeException.
        if ("layout/activity_write_invoice_0".equals(view.getTag())) {
            return new ActivityWriteInvoiceBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was told of 0 observed fields, so no field change can arrive here.
        return false;
    }
}
