/*
 * Wraps the store-side order-detail layout and exposes 16 of its views, plus a private root, as
 * typed fields taken from the slots that mapBindings fills by resource id. A click-listener
 * variable can be set through setVariable or its setter, but no view in this file reads it.
 * executeBindings only resets the pending flags, so the binding updates no view contents. Static
 * inflate and bind methods create instances, and bind accepts only a view tagged for this layout.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.view.MyRecyclerView;

public class ActivityOrderDetialStoreBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final MyRecyclerView recyclerGoods;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvChaxun;
    @NonNull
    public final TextView tvComptyName;
    @NonNull
    public final TextView tvLianxi;
    @NonNull
    public final TextView tvOrderNum;
    @NonNull
    public final TextView tvOrderTime;
    @NonNull
    public final TextView tvPayMoney;
    @NonNull
    public final TextView tvPayway;
    @NonNull
    public final TextView tvPersonName;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final TextView tvPostfee;
    @NonNull
    public final TextView tvRemake;
    @NonNull
    public final TextView tvTixing;
    @NonNull
    public final TextView tvWuliuUse;
    @NonNull
    public final TextView tvYuejie;
    @Nullable
    private View.OnClickListener mOnClickListener;
    /**
     * Zero means nothing is pending; it is read and written only under synchronized (this).
     */
    private long mDirtyFlags;

    static {
        // Slot 0 is missing because the root is found by its layout tag; every other view is
        // matched by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_person_name, 1);
        sViewsWithIds.put(R.id.tv_phone, 2);
        sViewsWithIds.put(R.id.tv_address, 3);
        sViewsWithIds.put(R.id.tv_compty_name, 4);
        sViewsWithIds.put(R.id.recycler_goods, 5);
        sViewsWithIds.put(R.id.tv_postfee, 6);
        sViewsWithIds.put(R.id.tv_wuliu_use, 7);
        sViewsWithIds.put(R.id.tv_remake, 8);
        sViewsWithIds.put(R.id.tv_order_num, 9);
        sViewsWithIds.put(R.id.tv_order_time, 10);
        sViewsWithIds.put(R.id.tv_payway, 11);
        sViewsWithIds.put(R.id.tv_yuejie, 12);
        sViewsWithIds.put(R.id.tv_pay_money, 13);
        sViewsWithIds.put(R.id.tv_chaxun, 14);
        sViewsWithIds.put(R.id.tv_tixing, 15);
        sViewsWithIds.put(R.id.tv_lianxi, 16);
    }

    public ActivityOrderDetialStoreBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observed fields, so onFieldChange never reports a change.
        super(bindingComponent, root, 0);
        // All bits set, so hasPendingBindings is true until the first executeBindings clears the
        // value.
        this.mDirtyFlags = -1;
        // 17 slots: the root plus the 16 ids in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that was used to locate the root.
        this.mboundView0.setTag(null);
        this.recyclerGoods = (MyRecyclerView) bindings[5];
        this.tvAddress = (TextView) bindings[3];
        this.tvChaxun = (TextView) bindings[14];
        this.tvComptyName = (TextView) bindings[4];
        this.tvLianxi = (TextView) bindings[16];
        this.tvOrderNum = (TextView) bindings[9];
        this.tvOrderTime = (TextView) bindings[10];
        this.tvPayMoney = (TextView) bindings[13];
        this.tvPayway = (TextView) bindings[11];
        this.tvPersonName = (TextView) bindings[1];
        this.tvPhone = (TextView) bindings[2];
        this.tvPostfee = (TextView) bindings[6];
        this.tvRemake = (TextView) bindings[8];
        this.tvTixing = (TextView) bindings[15];
        this.tvWuliuUse = (TextView) bindings[7];
        this.tvYuejie = (TextView) bindings[12];
        // Records this binding on the root view before the first rebind is scheduled.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets the full-rebind value and schedules executeBindings, which clears it again.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work while any bit is set, including the constructor's -1.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is the click-listener variable; other ids return false to show the value was not
        // taken.
        if (1 == variableId) {
            setOnClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        // Only stores the listener: it sets no dirty bit and requests no rebind.
        this.mOnClickListener = OnClickListener;
    }

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return this.mOnClickListener;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clears the pending state under the lock; with no bound expressions, no view is
            // updated.
            this.mDirtyFlags = 0;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this always returns false.
        return false;
    }

    @NonNull
    public static ActivityOrderDetialStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderDetialStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with the given parent through DataBindingUtil, which returns this binding type.
        return (ActivityOrderDetialStoreBinding) DataBindingUtil.inflate(inflater, R.layout.activity_order_detial_store, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityOrderDetialStoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderDetialStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached and without a parent, then hands the view to bind for tag validation.
        return bind(inflater.inflate(R.layout.activity_order_detial_store, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityOrderDetialStoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderDetialStoreBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, including null, falls through to the exception.
        if ("layout/activity_order_detial_store_0".equals(view.getTag())) {
            return new ActivityOrderDetialStoreBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
