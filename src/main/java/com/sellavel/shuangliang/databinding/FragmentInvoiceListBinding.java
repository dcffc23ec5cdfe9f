/*
 * Gives typed access to the views of the fragment_invoice_list layout. For each of two sections
 * (recharge and consume) these are a title row, an info text, two images and a refresh layout
 * wrapping a RecyclerView. The binding declares no variables, observes no fields and includes no
 * other layouts. Construction is therefore a one-time lookup of 13 views into fields, followed by
 * invalidateAll. The single invalidate-all bit in mDirtyFlags is set then and cleared by
 * executeBindings, which has nothing else to apply. Instances come from the static inflate
 * overloads or bind, and bind refuses a view whose root tag does not match this layout.
 */
package com.sellavel.shuangliang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellavel.shuangliang.R;

public class FragmentInvoiceListBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no included layouts, mapBindings receives null here. Slots 1 to 12 are found by
        // resource id, six per section. Slot 0 is the root, which is found by its tag.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.ll_recharge_title, 1);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.iv_recharge_switch, 2);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.tv_recharge_info, 3);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.iv_recharge_choose, 4);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.fl_recharge_list, 5);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.rl_recharge_list, 6);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.ll_consume_title, 7);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.iv_consume_switch, 8);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.tv_consume_info, 9);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.iv_consume_choose, 10);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.fl_consume_list, 11);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.rl_consume_list, 12);
    }
    // views
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout flConsumeList;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout flRechargeList;
    @NonNull
    public final android.widget.ImageView ivConsumeChoose;
    @NonNull
    public final android.widget.ImageView ivConsumeSwitch;
    @NonNull
    public final android.widget.ImageView ivRechargeChoose;
    @NonNull
    public final android.widget.ImageView ivRechargeSwitch;
    @NonNull
    public final android.widget.LinearLayout llConsumeTitle;
    @NonNull
    public final android.widget.LinearLayout llRechargeTitle;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.support.v7.widget.RecyclerView rlConsumeList;
    @NonNull
    public final android.support.v7.widget.RecyclerView rlRechargeList;
    @NonNull
    public final android.widget.TextView tvConsumeInfo;
    @NonNull
    public final android.widget.TextView tvRechargeInfo;

    /**
     * The 0 passed to super means no observed fields, which is why onFieldChange has no cases.
     * Each cast reads a slot fixed by sViewsWithIds, so the two must be changed together.
     */
    public FragmentInvoiceListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.flConsumeList = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[11];
        this.flRechargeList = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[5];
        this.ivConsumeChoose = (android.widget.ImageView) bindings[10];
        this.ivConsumeSwitch = (android.widget.ImageView) bindings[8];
        this.ivRechargeChoose = (android.widget.ImageView) bindings[4];
        this.ivRechargeSwitch = (android.widget.ImageView) bindings[2];
        this.llConsumeTitle = (android.widget.LinearLayout) bindings[7];
        this.llRechargeTitle = (android.widget.LinearLayout) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root carried a binding tag, so it is the only view whose tag is cleared.
        this.mboundView0.setTag(null);
        this.rlConsumeList = (android.support.v7.widget.RecyclerView) bindings[12];
        this.rlRechargeList = (android.support.v7.widget.RecyclerView) bindings[6];
        this.tvConsumeInfo = (android.widget.TextView) bindings[9];
        this.tvRechargeInfo = (android.widget.TextView) bindings[3];
        setRootTag(root);
        // Sets the one dirty bit, so the first pass runs and clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding defines. Setting it does nothing more than
                // make the next pass run.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings pass clears the flag,
            // and again after each invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every id falls through to false and never schedules a rebind.
        switch (localFieldId) {
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags is the whole pass. There are no expressions to evaluate,
        // so nothing follows.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentInvoiceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentInvoiceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast depends on DataBindingUtil mapping fragment_invoice_list to this class.
        return (FragmentInvoiceListBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_invoice_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentInvoiceListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentInvoiceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated detached with no parent, then checked and wrapped by bind.
        return bind(inflater.inflate(R.layout.fragment_invoice_list, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentInvoiceListBinding bind(@NonNull View view) {
        // Uses the default component registered with DataBindingUtil, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentInvoiceListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout, or one with no tag, fails here. The RuntimeException shows
        // the tag it did carry.
        if (!"layout/fragment_invoice_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentInvoiceListBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
