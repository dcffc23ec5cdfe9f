/*
 * Holds typed references to the many views of one inflated layout and applies a single
 * View.OnClickListener to tvContactBuyer. The constructor maps 25 slots, stores each view in its
 * field, then invalidateAll sets the full-invalidate bit and asks for a rebind. setOnClickListener
 * stores the listener, sets its own bit in mDirtyFlags and requests a rebind as well.
 * executeBindings takes and clears the bits under the object lock and applies the listener when
 * either bit is set, so the view always ends with the latest listener after a pass. Every other
 * view only gets a field, for callers to fill in themselves.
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

public class ActivityOrderDetialBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no include, so mapping needs no include table.
        sIncludes = null;
        // These 23 ids fill slots 2 to 24; together with the root at 0 and tvContactBuyer at 1
        // they give the 25 slots mapped in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.tv_person_name, 2);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.imageView4, 3);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.tv_phone, 4);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.tv_address, 5);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.tv_compty_name, 6);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.recycler_goods, 7);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.ll_wuliu, 8);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.tv_postfee, 9);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.ll_wuliu_fandian, 10);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.tv_wuliu_use, 11);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.tv_remake, 12);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.tv_order_num, 13);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.tv_order_time, 14);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.tv_payway, 15);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.tv_yuejie, 16);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.tv_pay_money, 17);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.tv_cancel_order, 18);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.tv_pay, 19);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.tv_cuidan, 20);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.tv_tuikuan, 21);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.tv_chaxun, 22);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.tv_shouhuo, 23);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.tv_pingjia, 24);
    }
    // views
    @NonNull
    public final android.widget.ImageView imageView4;
    @NonNull
    public final android.widget.LinearLayout llWuliu;
    @NonNull
    public final android.widget.LinearLayout llWuliuFandian;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final com.sellavel.shuangliang.view.MyRecyclerView recyclerGoods;
    @NonNull
    public final android.widget.TextView tvAddress;
    @NonNull
    public final android.widget.TextView tvCancelOrder;
    @NonNull
    public final android.widget.TextView tvChaxun;
    @NonNull
    public final android.widget.TextView tvComptyName;
    @NonNull
    public final android.widget.TextView tvContactBuyer;
    @NonNull
    public final android.widget.TextView tvCuidan;
    @NonNull
    public final android.widget.TextView tvOrderNum;
    @NonNull
    public final android.widget.TextView tvOrderTime;
    @NonNull
    public final android.widget.TextView tvPay;
    @NonNull
    public final android.widget.TextView tvPayMoney;
    @NonNull
    public final android.widget.TextView tvPayway;
    @NonNull
    public final android.widget.TextView tvPersonName;
    @NonNull
    public final android.widget.TextView tvPhone;
    @NonNull
    public final android.widget.TextView tvPingjia;
    @NonNull
    public final android.widget.TextView tvPostfee;
    @NonNull
    public final android.widget.TextView tvRemake;
    @NonNull
    public final android.widget.TextView tvShouhuo;
    @NonNull
    public final android.widget.TextView tvTuikuan;
    @NonNull
    public final android.widget.TextView tvWuliuUse;
    @NonNull
    public final android.widget.TextView tvYuejie;
    // variables
    @Nullable
    private android.view.View.OnClickListener mOnClickListener;

    public ActivityOrderDetialBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 means no fields are observed, so onFieldChange always declines.
        super(bindingComponent, root, 0);
        // Mapping walks the view tree once and puts each view in its slot; the casts below depend
        // on these slot numbers matching sViewsWithIds and the tagged views.
        final Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.imageView4 = (android.widget.ImageView) bindings[3];
        this.llWuliu = (android.widget.LinearLayout) bindings[8];
        this.llWuliuFandian = (android.widget.LinearLayout) bindings[10];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that marked the root for lookup during mapping.
        this.mboundView0.setTag(null);
        this.recyclerGoods = (com.sellavel.shuangliang.view.MyRecyclerView) bindings[7];
        this.tvAddress = (android.widget.TextView) bindings[5];
        this.tvCancelOrder = (android.widget.TextView) bindings[18];
        this.tvChaxun = (android.widget.TextView) bindings[22];
        this.tvComptyName = (android.widget.TextView) bindings[6];
        this.tvContactBuyer = (android.widget.TextView) bindings[1];
        // tvContactBuyer is the only view besides the root that was tagged for binding, because
        // the listener is bound to it, so its tag is cleared too.
        this.tvContactBuyer.setTag(null);
        this.tvCuidan = (android.widget.TextView) bindings[20];
        this.tvOrderNum = (android.widget.TextView) bindings[13];
        this.tvOrderTime = (android.widget.TextView) bindings[14];
        this.tvPay = (android.widget.TextView) bindings[19];
        this.tvPayMoney = (android.widget.TextView) bindings[17];
        this.tvPayway = (android.widget.TextView) bindings[15];
        this.tvPersonName = (android.widget.TextView) bindings[2];
        this.tvPhone = (android.widget.TextView) bindings[4];
        this.tvPingjia = (android.widget.TextView) bindings[24];
        this.tvPostfee = (android.widget.TextView) bindings[9];
        this.tvRemake = (android.widget.TextView) bindings[12];
        this.tvShouhuo = (android.widget.TextView) bindings[23];
        this.tvTuikuan = (android.widget.TextView) bindings[21];
        this.tvWuliuUse = (android.widget.TextView) bindings[11];
        this.tvYuejie = (android.widget.TextView) bindings[16];
        // Stores this binding on the root view so a later lookup of that view returns this
        // instance.
        setRootTag(root);
        // mDirtyFlags starts with every bit set; this call replaces that with 0x2 and schedules
        // the first executeBindings, which applies the listener even while it is still null.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops earlier bits, which loses nothing because 0x2
                // alone passes the check in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from either the listener or a full invalidate, means a pass is still
            // due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable accepted; other ids return false so callers can tell nothing
        // was set, and a value of the wrong type fails the cast with ClassCastException.
        if (1 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            // Bit 0x1 marks the listener as changed; observers of property 1 are told next, and
            // requestRebind schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public android.view.View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every reported change is declined and no rebind follows.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under the lock means a setter called during this pass sets fresh
        // bits for the next pass rather than having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;

        // Mask 0x3 covers listener bit 0x1 and invalidate bit 0x2. After setOnClickListener alone
        // the flags are 0x1, 0x1 & 0x3 = 1, so the new listener is applied; after invalidateAll
        // they are 0x2 and it is applied as well.
        if ((dirtyFlags & 0x3L) != 0) {

            // The listener is read into a local before the check, so one pass applies one
            // consistent value even if the field changes meanwhile.
            this.tvContactBuyer.setOnClickListener(onClickListener);
        }
    }

    @NonNull
    public static ActivityOrderDetialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderDetialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil builds the binding for the inflated root and attaches it to root when
        // attachToRoot is true.
        return (ActivityOrderDetialBinding) DataBindingUtil.inflate(inflater, R.layout.activity_order_detial, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityOrderDetialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderDetialBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and passes the result through the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_order_detial, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityOrderDetialBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderDetialBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag marks the root of this layout; a view from another layout, or one with no tag,
        // is rejected with a RuntimeException that shows the tag found.
        if (!"layout/activity_order_detial_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOrderDetialBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
