/*
 * Binds the invoice-writing home screen layout to typed view fields, so callers can reach its
 * header, date stepper, invoice list pager, invoice summary and bottom buttons directly.
 * Construction runs mapBindings once over the inflated tree, casts each slot into its field, and
 * then marks the binding dirty. The layout has no variables or observed fields, so executeBindings
 * only clears the dirty flags. Every inflate overload ends in bind or DataBindingUtil, and bind
 * rejects any root whose tag does not name this layout.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.view.MyViewPager;

public class FragmentWriteInvoiceHomeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cl_top, 1);
        sViewsWithIds.put(R.id.tv_choose_status, 2);
        sViewsWithIds.put(R.id.iv_status, 3);
        sViewsWithIds.put(R.id.iv_time, 4);
        sViewsWithIds.put(R.id.ll_date, 5);
        sViewsWithIds.put(R.id.iv_back, 6);
        sViewsWithIds.put(R.id.tv_date, 7);
        sViewsWithIds.put(R.id.iv_front, 8);
        sViewsWithIds.put(R.id.vp_invoice_list, 9);
        sViewsWithIds.put(R.id.cl_invoice_info, 10);
        sViewsWithIds.put(R.id.tv_invoice_info_title, 11);
        sViewsWithIds.put(R.id.tv_invoice_info_recharge_title, 12);
        sViewsWithIds.put(R.id.tv_invoice_info_recharge, 13);
        sViewsWithIds.put(R.id.tv_invoice_info_daifa_title, 14);
        sViewsWithIds.put(R.id.tv_invoice_info_daifa, 15);
        sViewsWithIds.put(R.id.tv_invoice_info_total, 16);
        sViewsWithIds.put(R.id.cl_bottom, 17);
        sViewsWithIds.put(R.id.tv_cancel, 18);
        sViewsWithIds.put(R.id.tv_confirm, 19);
    }
    // views
    @NonNull
    public final ConstraintLayout clBottom;
    @NonNull
    public final ConstraintLayout clInvoiceInfo;
    @NonNull
    public final ConstraintLayout clTop;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivFront;
    @NonNull
    public final ImageView ivStatus;
    @NonNull
    public final ImageView ivTime;
    @NonNull
    public final LinearLayout llDate;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvChooseStatus;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvDate;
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
    public final MyViewPager vpInvoiceList;

    public FragmentWriteInvoiceHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the count of observed local fields; there are none, which is why onFieldChange
        // has no cases.
        super(bindingComponent, root, 0);
        // Each index read below must match sViewsWithIds. For example, slot 9 is the view with id
        // vp_invoice_list and is cast to MyViewPager; a mismatched index would make its cast throw
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.clBottom = (ConstraintLayout) bindings[17];
        this.clInvoiceInfo = (ConstraintLayout) bindings[10];
        this.clTop = (ConstraintLayout) bindings[1];
        this.ivBack = (ImageView) bindings[6];
        this.ivFront = (ImageView) bindings[8];
        this.ivStatus = (ImageView) bindings[3];
        this.ivTime = (ImageView) bindings[4];
        this.llDate = (LinearLayout) bindings[5];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's layout tag has already served to place it in slot 0, so it is cleared here.
        this.mboundView0.setTag(null);
        this.tvCancel = (TextView) bindings[18];
        this.tvChooseStatus = (TextView) bindings[2];
        this.tvConfirm = (TextView) bindings[19];
        this.tvDate = (TextView) bindings[7];
        this.tvInvoiceInfoDaifa = (TextView) bindings[15];
        this.tvInvoiceInfoDaifaTitle = (TextView) bindings[14];
        this.tvInvoiceInfoRecharge = (TextView) bindings[13];
        this.tvInvoiceInfoRechargeTitle = (TextView) bindings[12];
        this.tvInvoiceInfoTitle = (TextView) bindings[11];
        this.tvInvoiceInfoTotal = (TextView) bindings[16];
        this.vpInvoiceList = (MyViewPager) bindings[9];
        setRootTag(root);
        // Leaves flag 0x1 set, so hasPendingBindings reports true until the first executeBindings
        // run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x1 is the single all-views flag here, and it replaces
                // the all-ones start value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings write under, so a flag
        // set on another thread is seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any id and returns true, but stores nothing, because the binding holds no variables.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step. There is nothing to apply, so a call only
        // makes later hasPendingBindings calls return false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentWriteInvoiceHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWriteInvoiceHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentWriteInvoiceHomeBinding>inflate(inflater, R.layout.fragment_write_invoice_home, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentWriteInvoiceHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWriteInvoiceHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the XML layout params of the root are not resolved against
        // any container, then checks the tag through bind.
        return bind(inflater.inflate(R.layout.fragment_write_invoice_home, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentWriteInvoiceHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWriteInvoiceHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Putting the literal first makes a null tag fail the check instead of throwing
        // NullPointerException; the message then reads "null".
        if (!"layout/fragment_write_invoice_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentWriteInvoiceHomeBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
