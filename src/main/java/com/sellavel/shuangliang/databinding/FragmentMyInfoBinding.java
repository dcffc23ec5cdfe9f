/*
 * Holds typed references to the views of the fragment_my_info layout and attaches one shared click
 * listener to 18 of them. The constructor maps 31 views in one pass: 18 found by binding tag and
 * 13 by id. A listener set through setOnClickListener or setVariable is marked dirty and applied
 * to the tagged views when the runtime calls executeBindings. A dirty-bit field guarded by the
 * instance lock coordinates the setters with that pass. Here rlPersonImg and tvSetting are reached
 * only by id, so they receive no listener, while tvPingfen and tvUseLogistics do.
 */
package com.sellavel.shuangliang.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class FragmentMyInfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps resource ids to slots 18–30. These views have no binding expression and are found by
     * id, leaving slots 0–17 for views found by binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot must be unique and below the 31 passed to mapBindings. Slot 30 is the last
        // index of a 31-element array.
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.img_bg, 18);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.rl_person_img, 19);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.img_person, 20);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.tv_person_name, 21);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.tv_setting, 22);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.tv_wallet, 23);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.tv_trans_wallet, 24);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.tv_all_order, 25);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.tv_order_item1_num, 26);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.tv_order_item2_num, 27);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.tv_order_item3_num, 28);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.tv_order_item4_num, 29);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.tv_order_item5_num, 30);
    }
    // views
    @NonNull
    public final android.widget.ImageView imgBg;
    @NonNull
    public final com.sellavel.shuangliang.view.CircleImageView imgPerson;
    @NonNull
    public final android.widget.LinearLayout llRoot;
    @NonNull
    public final android.widget.TextView myInfoSecurity;
    @NonNull
    public final android.widget.RelativeLayout rlHeader;
    @NonNull
    public final android.widget.RelativeLayout rlPersonImg;
    @NonNull
    public final android.widget.TextView tvAllOrder;
    @NonNull
    public final android.widget.TextView tvMyCollect;
    @NonNull
    public final android.widget.RelativeLayout tvOrder;
    @NonNull
    public final android.widget.TextView tvOrderItem1Num;
    @NonNull
    public final android.widget.TextView tvOrderItem2;
    @NonNull
    public final android.widget.TextView tvOrderItem2Num;
    @NonNull
    public final android.widget.TextView tvOrderItem3;
    @NonNull
    public final android.widget.TextView tvOrderItem3Num;
    @NonNull
    public final android.widget.TextView tvOrderItem4;
    @NonNull
    public final android.widget.TextView tvOrderItem4Num;
    @NonNull
    public final android.widget.TextView tvOrderItem5;
    @NonNull
    public final android.widget.TextView tvOrderItem5Num;
    @NonNull
    public final android.widget.TextView tvPersonName;
    @NonNull
    public final android.widget.TextView tvPingfen;
    @NonNull
    public final android.widget.TextView tvSetting;
    @NonNull
    public final android.widget.TextView tvTransWallet;
    @NonNull
    public final android.widget.TextView tvUerDrawback;
    @NonNull
    public final android.widget.TextView tvUseLogistics;
    @NonNull
    public final android.widget.TextView tvUseReeive;
    @NonNull
    public final android.widget.TextView tvUserFankui;
    @NonNull
    public final android.widget.TextView tvUserHelp;
    @NonNull
    public final android.widget.TextView tvUserInvoice;
    @NonNull
    public final android.widget.TextView tvUserPy;
    @NonNull
    public final android.widget.TextView tvUsesarPay;
    @NonNull
    public final android.widget.TextView tvWallet;
    /**
     * Bit 0x1 marks a changed listener and bit 0x2 a full invalidation. The start value -1L sets
     * every bit, so the first pass always applies the listener.
     */
    private long mDirtyFlags = -1L;

    public FragmentMyInfoBinding(@NonNull final android.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // The final 0 means no observed fields, which matches onFieldChange returning false.
        super(bindingComponent, root, 0);
        // One tree walk fills 31 slots: tagged views at their tag index and id-only views at the
        // index from sViewsWithIds.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds);
        this.imgBg = (android.widget.ImageView) bindings[18];
        this.imgPerson = (com.sellavel.shuangliang.view.CircleImageView) bindings[20];
        this.llRoot = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag mapBindings used to find this view, freeing the tag. Id-only
        // views such as imgBg or rlPersonImg were never tagged and skip this step.
        this.llRoot.setTag(null);
        this.myInfoSecurity = (android.widget.TextView) bindings[14];
        this.myInfoSecurity.setTag(null);
        this.rlHeader = (android.widget.RelativeLayout) bindings[1];
        this.rlHeader.setTag(null);
        // rlPersonImg sits in an id-map slot here, so it gets no listener in executeBindings.
        this.rlPersonImg = (android.widget.RelativeLayout) bindings[19];
        this.tvAllOrder = (android.widget.TextView) bindings[25];
        this.tvMyCollect = (android.widget.TextView) bindings[11];
        this.tvMyCollect.setTag(null);
        this.tvOrder = (android.widget.RelativeLayout) bindings[2];
        this.tvOrder.setTag(null);
        this.tvOrderItem1Num = (android.widget.TextView) bindings[26];
        this.tvOrderItem2 = (android.widget.TextView) bindings[3];
        this.tvOrderItem2.setTag(null);
        this.tvOrderItem2Num = (android.widget.TextView) bindings[27];
        this.tvOrderItem3 = (android.widget.TextView) bindings[4];
        this.tvOrderItem3.setTag(null);
        this.tvOrderItem3Num = (android.widget.TextView) bindings[28];
        this.tvOrderItem4 = (android.widget.TextView) bindings[5];
        this.tvOrderItem4.setTag(null);
        this.tvOrderItem4Num = (android.widget.TextView) bindings[29];
        this.tvOrderItem5 = (android.widget.TextView) bindings[6];
        this.tvOrderItem5.setTag(null);
        this.tvOrderItem5Num = (android.widget.TextView) bindings[30];
        this.tvPersonName = (android.widget.TextView) bindings[21];
        this.tvPingfen = (android.widget.TextView) bindings[7];
        this.tvPingfen.setTag(null);
        this.tvSetting = (android.widget.TextView) bindings[22];
        this.tvTransWallet = (android.widget.TextView) bindings[24];
        this.tvUerDrawback = (android.widget.TextView) bindings[16];
        this.tvUerDrawback.setTag(null);
        this.tvUseLogistics = (android.widget.TextView) bindings[9];
        this.tvUseLogistics.setTag(null);
        this.tvUseReeive = (android.widget.TextView) bindings[10];
        this.tvUseReeive.setTag(null);
        this.tvUserFankui = (android.widget.TextView) bindings[15];
        this.tvUserFankui.setTag(null);
        this.tvUserHelp = (android.widget.TextView) bindings[12];
        this.tvUserHelp.setTag(null);
        this.tvUserInvoice = (android.widget.TextView) bindings[17];
        this.tvUserInvoice.setTag(null);
        this.tvUserPy = (android.widget.TextView) bindings[8];
        this.tvUserPy.setTag(null);
        this.tvUsesarPay = (android.widget.TextView) bindings[13];
        this.tvUsesarPay.setTag(null);
        this.tvWallet = (android.widget.TextView) bindings[23];
        // Stores this binding on the root so DataBindingUtil can return it for the same view
        // later.
        setRootTag(root);
        // Runs only after every final field is assigned, because the pass it schedules
        // dereferences them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR. It drops a pending 0x1, but 0x2 still passes the 0x3
                // mask, so the listener is applied anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is pending. There are no child bindings to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is accepted, and other ids return false. A non-listener value makes the cast
        // throw ClassCastException, while null passes and clears the listeners on the next pass.
        if (1 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        // Written outside the lock. The binding pass reads it after its snapshot, so it sees this
        // value or a later one.
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            // OR preserves a pending 0x2. For example, 0x2 | 0x1 gives 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 1, then schedules a rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public android.view.View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }
    @Nullable
    private android.view.View.OnClickListener mOnClickListener;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under one lock means a setter racing this pass sets a new bit and
        // triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;

        // The mask tests both reasons. With flags 0x2 the listener is applied, and with 0 the
        // views keep what they have.
        if ((dirtyFlags & 0x3L) != 0) {
                // The same listener goes to all 18 tagged views. It gets the clicked View and must
                // distinguish them itself, and null removes click handling from all of them.
                this.llRoot.setOnClickListener(onClickListener);
                this.myInfoSecurity.setOnClickListener(onClickListener);
                this.rlHeader.setOnClickListener(onClickListener);
                this.tvMyCollect.setOnClickListener(onClickListener);
                this.tvOrder.setOnClickListener(onClickListener);
                this.tvOrderItem2.setOnClickListener(onClickListener);
                this.tvOrderItem3.setOnClickListener(onClickListener);
                this.tvOrderItem4.setOnClickListener(onClickListener);
                this.tvOrderItem5.setOnClickListener(onClickListener);
                this.tvPingfen.setOnClickListener(onClickListener);
                this.tvUerDrawback.setOnClickListener(onClickListener);
                this.tvUseLogistics.setOnClickListener(onClickListener);
                this.tvUseReeive.setOnClickListener(onClickListener);
                this.tvUserFankui.setOnClickListener(onClickListener);
                this.tvUserHelp.setOnClickListener(onClickListener);
                this.tvUserInvoice.setOnClickListener(onClickListener);
                this.tvUserPy.setOnClickListener(onClickListener);
                this.tvUsesarPay.setOnClickListener(onClickListener);
        }
    }
    // inflate
    @NonNull
    public static FragmentMyInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Falls back to the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMyInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates against root, so layout params resolve, and builds the binding
        // without calling bind.
        return (FragmentMyInfoBinding)android.databinding.DataBindingUtil.<FragmentMyInfoBinding>inflate(inflater, com.sellavel.shuangliang.R.layout.fragment_my_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMyInfoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMyInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no layout params are resolved, then passes the root to bind
        // for the tag check.
        return bind(inflater.inflate(com.sellavel.shuangliang.R.layout.fragment_my_info, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentMyInfoBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMyInfoBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the root of fragment_my_info carries this tag. A root inflated from fragment_my has
        // "layout/fragment_my_0" and is rejected.
        if (!"layout/fragment_my_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMyInfoBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no field change ever triggers a rebind.
        return false;
    }
}
