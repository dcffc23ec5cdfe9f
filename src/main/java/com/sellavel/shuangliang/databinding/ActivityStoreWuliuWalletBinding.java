/*
 * Connects the activity_store_wuliu_wallet layout to typed view fields and routes one click
 * listener to four views: btnConform, imgBack, tvMingxi and wuliuWalletHelp. A root from inflate
 * or bind passes the tag check, and then the constructor takes 18 slots from mapBindings, casts
 * them into fields and calls invalidateAll. The listener travels from setOnClickListener or
 * setVariable(1, ...) into mOnClickListener and marks bit 0x1. executeBindings snapshots and
 * clears the flags under the lock and, when bit 0x1 or 0x2 is set, applies the stored listener to
 * the four views.
 */
package com.sellavel.shuangliang.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellavel.shuangliang.R;

public class ActivityStoreWuliuWalletBinding extends android.databinding.ViewDataBinding  {

    /**
     * Null: this layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table for views located by id instead of by binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Fills slots 5 through 17, leaving slots 0 to 4 to the tagged views the constructor later
        // untags. For example, R.id.grid_coupon goes to 17, the slot read into gridCoupon, so a
        // mismatch here would cast the wrong view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout2, 5);
        sViewsWithIds.put(R.id.view_states, 6);
        sViewsWithIds.put(R.id.textView12, 7);
        sViewsWithIds.put(R.id.wuliu_wallet_money_tv, 8);
        sViewsWithIds.put(R.id.textView14, 9);
        sViewsWithIds.put(R.id.wuliu_wallet_dixiao_tv, 10);
        sViewsWithIds.put(R.id.textView8, 11);
        sViewsWithIds.put(R.id.tv_recharge, 12);
        sViewsWithIds.put(R.id.gridView, 13);
        sViewsWithIds.put(R.id.ll_price, 14);
        sViewsWithIds.put(R.id.tv_pay_title, 15);
        sViewsWithIds.put(R.id.tv_pay_act, 16);
        sViewsWithIds.put(R.id.grid_coupon, 17);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.Button btnConform;
    @android.support.annotation.NonNull
    public final android.support.constraint.ConstraintLayout constraintLayout2;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.RecyclerView gridCoupon;
    @android.support.annotation.NonNull
    public final android.widget.GridView gridView;
    @android.support.annotation.NonNull
    public final android.widget.ImageView imgBack;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout llPrice;
    /**
     * Root of the layout from slot 0; private, and exposed to callers only through getRoot() on
     * the base class.
     */
    @android.support.annotation.NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @android.support.annotation.NonNull
    public final android.widget.TextView textView12;
    @android.support.annotation.NonNull
    public final android.widget.TextView textView14;
    @android.support.annotation.NonNull
    public final android.widget.TextView textView8;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvMingxi;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvPayAct;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvPayTitle;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvRecharge;
    @android.support.annotation.NonNull
    public final android.view.View viewStates;
    @android.support.annotation.NonNull
    public final android.widget.TextView wuliuWalletDixiaoTv;
    @android.support.annotation.NonNull
    public final android.support.constraint.ConstraintLayout wuliuWalletHelp;
    @android.support.annotation.NonNull
    public final android.widget.TextView wuliuWalletMoneyTv;
    // variables
    @Nullable
    private android.view.View.OnClickListener mOnClickListener;

    public ActivityStoreWuliuWalletBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // Zero local observable fields, consistent with onFieldChange never reporting a change.
        super(bindingComponent, root, 0);
        // 18 slots, indices 0 to 17, enough for the highest index, 17, in the id table.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.btnConform = (android.widget.Button) bindings[4];
        // Tagged views, here slots 0 to 4, lose their tag after capture; id-found views such as
        // gridView keep theirs.
        this.btnConform.setTag(null);
        this.constraintLayout2 = (android.support.constraint.ConstraintLayout) bindings[5];
        // If the layout's view class differs from the cast type, for instance gridCoupon no longer
        // being a RecyclerView, the constructor throws ClassCastException.
        this.gridCoupon = (android.support.v7.widget.RecyclerView) bindings[17];
        this.gridView = (android.widget.GridView) bindings[13];
        this.imgBack = (android.widget.ImageView) bindings[1];
        this.imgBack.setTag(null);
        this.llPrice = (android.widget.LinearLayout) bindings[14];
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView12 = (android.widget.TextView) bindings[7];
        this.textView14 = (android.widget.TextView) bindings[9];
        this.textView8 = (android.widget.TextView) bindings[11];
        this.tvMingxi = (android.widget.TextView) bindings[2];
        this.tvMingxi.setTag(null);
        this.tvPayAct = (android.widget.TextView) bindings[16];
        this.tvPayTitle = (android.widget.TextView) bindings[15];
        this.tvRecharge = (android.widget.TextView) bindings[12];
        this.viewStates = (android.view.View) bindings[6];
        this.wuliuWalletDixiaoTv = (android.widget.TextView) bindings[10];
        this.wuliuWalletHelp = (android.support.constraint.ConstraintLayout) bindings[3];
        this.wuliuWalletHelp.setTag(null);
        this.wuliuWalletMoneyTv = (android.widget.TextView) bindings[8];
        // Links this binding to the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Ensures one binding pass runs, applying the listener, which starts null, to the four
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with 0x2; the 0x3 mask in executeBindings still
                // treats this as a reason to reapply the listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction, when every flag bit is set, until a pass clears them, and again
        // after any later setter or invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 1 is recognised and forwarded to setOnClickListener; other ids return false
     * and change nothing. Passing a non-listener object at id 1 throws ClassCastException from the
     * cast, while null is accepted.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        // Assigned before the lock; the 0x1 bit below is what lets the next pass notice the new
        // listener.
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 1, then asks for a rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public android.view.View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so a field change never requires a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together under the lock keeps a change made during this
        // pass pending for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // One read, so all four views get the same listener.
        android.view.View.OnClickListener onClickListener = mOnClickListener;

        // Example: flags 0x2 from invalidateAll give 0x2 & 0x3 = 2, which is non-zero, so the
        // listener is set. Flags 0x1 from setOnClickListener give 1. Flags 0 skip the block.
        if ((dirtyFlags & 0x3L) != 0) {

                this.btnConform.setOnClickListener(onClickListener);
                this.imgBack.setOnClickListener(onClickListener);
                this.tvMingxi.setOnClickListener(onClickListener);
                this.wuliuWalletHelp.setOnClickListener(onClickListener);
        }
    }

    @NonNull
    public static ActivityStoreWuliuWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component registered in DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityStoreWuliuWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_store_wuliu_wallet, attaches it to root when asked,
        // and returns a binding that is cast to this class.
        return (ActivityStoreWuliuWalletBinding) DataBindingUtil.inflate(inflater, R.layout.activity_store_wuliu_wallet, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityStoreWuliuWalletBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityStoreWuliuWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then runs the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_store_wuliu_wallet, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityStoreWuliuWalletBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityStoreWuliuWalletBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root whose tag is missing or belongs to another layout is rejected here, before any
        // slot is read.
        if (!"layout/activity_store_wuliu_wallet_0".equals(view.getTag())) {
            // Reports the tag that was actually found.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityStoreWuliuWalletBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
