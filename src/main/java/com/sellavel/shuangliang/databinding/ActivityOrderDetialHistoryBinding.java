/*
 * Wraps the order-detail history screen's inflated layout and exposes its views as typed fields:
 * the constructor maps 23 views into slots, 21 of them by resource id, and casts each slot once.
 * One bindable variable, a click listener, is stored here and later attached to the contact-buyer
 * text view. Setters record change bits in mDirtyFlags and schedule a rebind. executeBindings then
 * reads and clears those bits under the same lock and applies the listener only when a relevant
 * bit is set. Static inflate and bind methods build instances, and bind rejects any view whose tag
 * does not match this layout.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.view.MyRecyclerView;

public class ActivityOrderDetialHistoryBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ImageView imageView4;
    @NonNull
    public final MyRecyclerView recyclerGoods;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvCancelOrder;
    @NonNull
    public final TextView tvChaxun;
    @NonNull
    public final TextView tvComptyName;
    @NonNull
    public final TextView tvContactBuyer;
    @NonNull
    public final TextView tvCuidan;
    @NonNull
    public final TextView tvOrderNum;
    @NonNull
    public final TextView tvOrderTime;
    @NonNull
    public final TextView tvPay;
    @NonNull
    public final TextView tvPayMoney;
    @NonNull
    public final TextView tvPayway;
    @NonNull
    public final TextView tvPersonName;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final TextView tvPingjia;
    @NonNull
    public final TextView tvPostfee;
    @NonNull
    public final TextView tvRemake;
    @NonNull
    public final TextView tvShouhuo;
    @NonNull
    public final TextView tvTuikuan;
    @NonNull
    public final TextView tvWuliuUse;
    @NonNull
    public final TextView tvYuejie;
    @Nullable
    private View.OnClickListener mOnClickListener;
    /**
     * Bit value 1 means the listener changed and bit value 2 means a full rebind is wanted; 0
     * means nothing is pending. Every read or write happens inside synchronized (this).
     */
    private long mDirtyFlags;

    static {
        // Slots 2 to 22 are found by id; slots 0 and 1 are not listed because those views are
        // found by their layout tags, which the constructor clears afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_person_name, 2);
        sViewsWithIds.put(R.id.imageView4, 3);
        sViewsWithIds.put(R.id.tv_phone, 4);
        sViewsWithIds.put(R.id.tv_address, 5);
        sViewsWithIds.put(R.id.tv_compty_name, 6);
        sViewsWithIds.put(R.id.recycler_goods, 7);
        sViewsWithIds.put(R.id.tv_postfee, 8);
        sViewsWithIds.put(R.id.tv_wuliu_use, 9);
        sViewsWithIds.put(R.id.tv_remake, 10);
        sViewsWithIds.put(R.id.tv_order_num, 11);
        sViewsWithIds.put(R.id.tv_order_time, 12);
        sViewsWithIds.put(R.id.tv_payway, 13);
        sViewsWithIds.put(R.id.tv_yuejie, 14);
        sViewsWithIds.put(R.id.tv_pay_money, 15);
        sViewsWithIds.put(R.id.tv_cancel_order, 16);
        sViewsWithIds.put(R.id.tv_pay, 17);
        sViewsWithIds.put(R.id.tv_cuidan, 18);
        sViewsWithIds.put(R.id.tv_tuikuan, 19);
        sViewsWithIds.put(R.id.tv_chaxun, 20);
        sViewsWithIds.put(R.id.tv_shouhuo, 21);
        sViewsWithIds.put(R.id.tv_pingjia, 22);
    }

    public ActivityOrderDetialHistoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class that this binding observes no fields, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // All bits set so the binding counts as pending until invalidateAll overwrites the value
        // with 2 a few lines later.
        this.mDirtyFlags = -1;
        // 23 is one past the highest slot index, 22, so every listed id and both tagged views have
        // a slot.
        Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.imageView4 = (ImageView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag used to locate this view so that it does not stay on the live view.
        this.mboundView0.setTag(null);
        this.recyclerGoods = (MyRecyclerView) bindings[7];
        this.tvAddress = (TextView) bindings[5];
        this.tvCancelOrder = (TextView) bindings[16];
        this.tvChaxun = (TextView) bindings[20];
        this.tvComptyName = (TextView) bindings[6];
        this.tvContactBuyer = (TextView) bindings[1];
        // Same reason as for the root: this view is found by its tag, not by an id.
        this.tvContactBuyer.setTag(null);
        this.tvCuidan = (TextView) bindings[18];
        this.tvOrderNum = (TextView) bindings[11];
        this.tvOrderTime = (TextView) bindings[12];
        this.tvPay = (TextView) bindings[17];
        this.tvPayMoney = (TextView) bindings[15];
        this.tvPayway = (TextView) bindings[13];
        this.tvPersonName = (TextView) bindings[2];
        this.tvPhone = (TextView) bindings[4];
        this.tvPingjia = (TextView) bindings[22];
        this.tvPostfee = (TextView) bindings[8];
        this.tvRemake = (TextView) bindings[10];
        this.tvShouhuo = (TextView) bindings[21];
        this.tvTuikuan = (TextView) bindings[19];
        this.tvWuliuUse = (TextView) bindings[9];
        this.tvYuejie = (TextView) bindings[14];
        // Records this binding on the root view; this must happen before invalidateAll schedules
        // the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags rather than OR-ing into them; the value 2 is still inside the
            // mask 3 that executeBindings tests.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including the -1 left by the constructor if no rebind has yet
            // cleared it.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is the click-listener variable; any other id returns false so callers know the
        // value was not taken.
        if (1 == variableId) {
            setOnClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized (this) {
            // ORs in the listener bit; if a full rebind is still pending (2), the flags become 3.
            this.mDirtyFlags |= 1;
        }
        // Notifies property id 1 so that observers of this binding hear about the change before
        // the rebind runs.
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
            // Snapshots and clears the bits in one locked step, so a setter that runs after this
            // sets bits for the next pass and is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        View.OnClickListener mOnClickListener = this.mOnClickListener;
        // Mask 3 covers both bits: flags of 1, 2 or 3 attach the listener and 0 skips it. A null
        // listener is passed through and clears the view's listener.
        if ((dirtyFlags & 3) != 0) {
            this.tvContactBuyer.setOnClickListener(mOnClickListener);
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can trigger a rebind.
        return false;
    }

    @NonNull
    public static ActivityOrderDetialHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderDetialHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with the given parent so DataBindingUtil can create and return this binding
        // type.
        return (ActivityOrderDetialHistoryBinding) DataBindingUtil.inflate(inflater, R.layout.activity_order_detial_history, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityOrderDetialHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderDetialHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then validates the view and wraps it
        // through bind.
        return bind(inflater.inflate(R.layout.activity_order_detial_history, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityOrderDetialHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderDetialHistoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the exact layout tag is accepted; any other tag, including null, reaches the
        // exception below.
        if ("layout/activity_order_detial_history_0".equals(view.getTag())) {
            return new ActivityOrderDetialHistoryBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
