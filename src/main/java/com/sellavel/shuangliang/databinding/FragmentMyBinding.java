/*
 * Holds typed references to the views of the fragment_my layout and attaches one shared click
 * listener to 22 of them. A static inflate or bind call produces the view tree, and the
 * constructor pulls all 34 views out of it in one pass through mapBindings. setOnClickListener, or
 * setVariable with id 1, stores the listener and marks it dirty. The data-binding runtime later
 * calls executeBindings, which reads and clears the dirty bits under the instance lock and pushes
 * the listener onto every tagged view. mDirtyFlags and mOnClickListener are the only state shared
 * between the setters and that binding pass.
 */
package com.sellavel.shuangliang.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class FragmentMyBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps resource ids to slots 22–33 of the bindings array. These views have an id but no
     * binding expression, so mapBindings finds them by id, and slots 0–21 stay reserved for the
     * views it finds by binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Every slot here must be unique and below the 34 passed to mapBindings. For example, slot
        // 33 is the last index of a 34-element array, so a new entry would require raising that
        // count.
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.img_bg, 22);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.img_person, 23);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.tv_person_name, 24);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.tv_card_num, 25);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.tv_wallet, 26);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.tv_trans_wallet, 27);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.tv_all_order, 28);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.tv_order_item1_num, 29);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.tv_order_item2_num, 30);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.tv_order_item3_num, 31);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.tv_order_item4_num, 32);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.tv_order_item5_num, 33);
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
    public final android.widget.RelativeLayout rlShopcar;
    @NonNull
    public final android.widget.TextView tvAllOrder;
    @NonNull
    public final android.widget.TextView tvCardNum;
    @NonNull
    public final android.widget.TextView tvMyCollect;
    @NonNull
    public final android.widget.RelativeLayout tvOrder;
    @NonNull
    public final android.widget.TextView tvOrderItem1;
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
    public final android.widget.TextView tvRecord;
    @NonNull
    public final android.widget.TextView tvSetting;
    @NonNull
    public final android.widget.TextView tvTransWallet;
    @NonNull
    public final android.widget.TextView tvUerDrawback;
    @NonNull
    public final android.widget.TextView tvUseReeive;
    @NonNull
    public final android.widget.TextView tvUserFankui;
    @NonNull
    public final android.widget.TextView tvUserHelp;
    @NonNull
    public final android.widget.TextView tvUserHistoryOrder;
    @NonNull
    public final android.widget.TextView tvUserInvoice;
    @NonNull
    public final android.widget.TextView tvUserPy;
    @NonNull
    public final android.widget.TextView tvUsesarPay;
    @NonNull
    public final android.widget.TextView tvWallet;
    /**
     * Bit 0x1 marks a changed listener and bit 0x2 marks a full invalidation. The start value -1L
     * has every bit set, so the first binding pass always applies the listener.
     */
    private long mDirtyFlags = -1L;

    public FragmentMyBinding(@NonNull final android.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // The final 0 means this binding observes no fields, which fits onFieldChange always
        // returning false.
        super(bindingComponent, root, 0);
        // Walks the tree once and returns 34 slots: tagged views at their tag index and id-only
        // views at the index from sViewsWithIds.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds);
        // imgBg comes from an id-map slot, so it carries no binding tag and needs no setTag(null).
        this.imgBg = (android.widget.ImageView) bindings[22];
        this.imgPerson = (com.sellavel.shuangliang.view.CircleImageView) bindings[23];
        this.llRoot = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag that mapBindings used to locate this view, which leaves the
        // view's tag free for other use. Only slots 0–21 are treated this way.
        this.llRoot.setTag(null);
        this.myInfoSecurity = (android.widget.TextView) bindings[17];
        this.myInfoSecurity.setTag(null);
        this.rlHeader = (android.widget.RelativeLayout) bindings[1];
        this.rlHeader.setTag(null);
        this.rlPersonImg = (android.widget.RelativeLayout) bindings[2];
        this.rlPersonImg.setTag(null);
        this.rlShopcar = (android.widget.RelativeLayout) bindings[3];
        this.rlShopcar.setTag(null);
        this.tvAllOrder = (android.widget.TextView) bindings[28];
        this.tvCardNum = (android.widget.TextView) bindings[25];
        this.tvMyCollect = (android.widget.TextView) bindings[14];
        this.tvMyCollect.setTag(null);
        this.tvOrder = (android.widget.RelativeLayout) bindings[5];
        this.tvOrder.setTag(null);
        this.tvOrderItem1 = (android.widget.TextView) bindings[6];
        this.tvOrderItem1.setTag(null);
        this.tvOrderItem1Num = (android.widget.TextView) bindings[29];
        this.tvOrderItem2 = (android.widget.TextView) bindings[7];
        this.tvOrderItem2.setTag(null);
        this.tvOrderItem2Num = (android.widget.TextView) bindings[30];
        this.tvOrderItem3 = (android.widget.TextView) bindings[8];
        this.tvOrderItem3.setTag(null);
        this.tvOrderItem3Num = (android.widget.TextView) bindings[31];
        this.tvOrderItem4 = (android.widget.TextView) bindings[9];
        this.tvOrderItem4.setTag(null);
        this.tvOrderItem4Num = (android.widget.TextView) bindings[32];
        this.tvOrderItem5 = (android.widget.TextView) bindings[10];
        this.tvOrderItem5.setTag(null);
        this.tvOrderItem5Num = (android.widget.TextView) bindings[33];
        this.tvPersonName = (android.widget.TextView) bindings[24];
        this.tvRecord = (android.widget.TextView) bindings[13];
        this.tvRecord.setTag(null);
        this.tvSetting = (android.widget.TextView) bindings[4];
        this.tvSetting.setTag(null);
        this.tvTransWallet = (android.widget.TextView) bindings[27];
        this.tvUerDrawback = (android.widget.TextView) bindings[20];
        this.tvUerDrawback.setTag(null);
        this.tvUseReeive = (android.widget.TextView) bindings[12];
        this.tvUseReeive.setTag(null);
        this.tvUserFankui = (android.widget.TextView) bindings[18];
        this.tvUserFankui.setTag(null);
        this.tvUserHelp = (android.widget.TextView) bindings[15];
        this.tvUserHelp.setTag(null);
        this.tvUserHistoryOrder = (android.widget.TextView) bindings[19];
        this.tvUserHistoryOrder.setTag(null);
        this.tvUserInvoice = (android.widget.TextView) bindings[21];
        this.tvUserInvoice.setTag(null);
        this.tvUserPy = (android.widget.TextView) bindings[11];
        this.tvUserPy.setTag(null);
        this.tvUsesarPay = (android.widget.TextView) bindings[16];
        this.tvUsesarPay.setTag(null);
        this.tvWallet = (android.widget.TextView) bindings[26];
        // Stores this binding on the root view so that DataBindingUtil can return it later for the
        // same view.
        setRootTag(root);
        // Runs last, once every final field is assigned, because it schedules executeBindings,
        // which dereferences those fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR. A pending 0x1 is overwritten, but 0x2 alone
                // still passes the 0x3 test in executeBindings, so the listener is still applied.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts. There are no child bindings to consult.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable this layout accepts. Any other id returns false so the caller
        // can see that it was ignored. A non-listener object makes the cast throw
        // ClassCastException, while null passes and later clears the listeners.
        if (1 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        // Written outside the lock. executeBindings reads it only after taking its flag snapshot,
        // so it sees this value or a newer one.
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            // OR keeps any pending invalidation. For example, 0x2 | 0x1 gives 0x3, and both
            // reasons survive until the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers that variable 1 changed before a rebind is scheduled.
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
        // The snapshot and clear happen together under the lock. A setter that runs during this
        // pass sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;

        // The 0x3 mask covers both reasons. With flags 0x1 or 0x2 the listener is applied; with 0
        // nothing changes.
        if ((dirtyFlags & 0x3L) != 0) {
                // The same listener object goes to all 22 tagged views. It receives the clicked
                // View and must tell the views apart itself, and a null listener removes click
                // handling from all of them.
                this.llRoot.setOnClickListener(onClickListener);
                this.myInfoSecurity.setOnClickListener(onClickListener);
                this.rlHeader.setOnClickListener(onClickListener);
                this.rlPersonImg.setOnClickListener(onClickListener);
                this.rlShopcar.setOnClickListener(onClickListener);
                this.tvMyCollect.setOnClickListener(onClickListener);
                this.tvOrder.setOnClickListener(onClickListener);
                this.tvOrderItem1.setOnClickListener(onClickListener);
                this.tvOrderItem2.setOnClickListener(onClickListener);
                this.tvOrderItem3.setOnClickListener(onClickListener);
                this.tvOrderItem4.setOnClickListener(onClickListener);
                this.tvOrderItem5.setOnClickListener(onClickListener);
                this.tvRecord.setOnClickListener(onClickListener);
                this.tvSetting.setOnClickListener(onClickListener);
                this.tvUerDrawback.setOnClickListener(onClickListener);
                this.tvUseReeive.setOnClickListener(onClickListener);
                this.tvUserFankui.setOnClickListener(onClickListener);
                this.tvUserHelp.setOnClickListener(onClickListener);
                this.tvUserHistoryOrder.setOnClickListener(onClickListener);
                this.tvUserInvoice.setOnClickListener(onClickListener);
                this.tvUserPy.setOnClickListener(onClickListener);
                this.tvUsesarPay.setOnClickListener(onClickListener);
        }
    }
    // inflate
    @NonNull
    public static FragmentMyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflating through DataBindingUtil lets layout params resolve against root and builds the
        // binding directly, without the tag check in bind.
        return (FragmentMyBinding)android.databinding.DataBindingUtil.inflate(inflater, com.sellavel.shuangliang.R.layout.fragment_my, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMyBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so layout params are not resolved against a container, then
        // hands the root to bind for the tag check.
        return bind(inflater.inflate(com.sellavel.shuangliang.R.layout.fragment_my, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentMyBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMyBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root of fragment_my carries this tag. A view inflated from fragment_my_info carries
        // "layout/fragment_my_info_0" instead and makes this throw.
        if (!"layout/fragment_my_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMyBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no field change ever requests a rebind.
        return false;
    }
}
