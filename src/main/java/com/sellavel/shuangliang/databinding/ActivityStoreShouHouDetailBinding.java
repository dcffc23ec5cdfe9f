/*
 * Binds the activity_store_shou_hou_detail layout, exposing fourteen views as public fields and
 * applying one click-listener variable to tvContactBuyer. Calling setOnClickListener, or
 * setVariable with id 1, stores the listener and sets a dirty bit. requestRebind later leads to
 * executeBindings, which reads and clears the bits under the lock and attaches the listener. There
 * are no includes and no observed fields, so change callbacks never mark anything dirty.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.view.MyRecyclerView;

public class ActivityStoreShouHouDetailBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout linearLayout6;
    private final ConstraintLayout mboundView0;
    public final MyRecyclerView recyclerGoods;
    public final MyRecyclerView recyclerPic;
    public final TextView tvContactBuyer;
    public final TextView tvIsYuejie;
    public final TextView tvOrderNo;
    public final TextView tvOrderTime;
    public final TextView tvPayway;
    public final TextView tvRefoundReson;
    public final TextView tvRemake;
    public final TextView tvShouhou;
    public final TextView tvTotalPrice;
    public final TextView tvTuihuo;
    public final TextView tvTuihuoJujue;
    /**
     * Bit 1 means the listener changed and bit 2 a full invalidation; executeBindings tests both
     * with a mask of 3.
     */
    private long mDirtyFlags;
    private View.OnClickListener mOnClickListener;

    public ActivityStoreShouHouDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Fifteen slots: the root at 0, tvContactBuyer at 1 (the only child whose tag is cleared),
        // and slots 2 to 14 found by id through sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.linearLayout6 = (LinearLayout) bindings[11];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.recyclerGoods = (MyRecyclerView) bindings[2];
        this.recyclerPic = (MyRecyclerView) bindings[9];
        this.tvContactBuyer = (TextView) bindings[1];
        // Clears the mapping tag on the listener's target; setRootTag then stores this binding on
        // the root.
        this.tvContactBuyer.setTag((Object) null);
        this.tvIsYuejie = (TextView) bindings[7];
        this.tvOrderNo = (TextView) bindings[4];
        this.tvOrderTime = (TextView) bindings[5];
        this.tvPayway = (TextView) bindings[6];
        this.tvRefoundReson = (TextView) bindings[10];
        this.tvRemake = (TextView) bindings[3];
        this.tvShouhou = (TextView) bindings[14];
        this.tvTotalPrice = (TextView) bindings[8];
        this.tvTuihuo = (TextView) bindings[13];
        this.tvTuihuoJujue = (TextView) bindings[12];
        setRootTag(root);
        // Sets the flags to 2 and schedules a pass, so tvContactBuyer gets the current listener,
        // or null if none was set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits; bit 2 alone is enough to pass the mask of 3.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // There is no included binding to consult, so only this object's flags decide.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void setOnClickListener(View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Observers are told property 1 changed; the view only gets the listener once the
        // scheduled pass runs.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public View.OnClickListener getOnClickListener() {
        return this.mOnClickListener;
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing together under the lock means a listener set mid-pass leaves bit 1
        // set for another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        View.OnClickListener onClickListener = this.mOnClickListener;
        // With flags 1 after setOnClickListener, 1&3=1; with flags 2 after invalidateAll, 2&3=2.
        // Either case attaches the listener, while 0 leaves the view untouched.
        if ((dirtyFlags & 3) != 0) {
            this.tvContactBuyer.setOnClickListener(onClickListener);
        }
    }

    static {
        // No includes; thirteen views map by id to slots 2 to 14.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_goods, 2);
        sViewsWithIds.put(R.id.tv_remake, 3);
        sViewsWithIds.put(R.id.tv_order_no, 4);
        sViewsWithIds.put(R.id.tv_order_time, 5);
        sViewsWithIds.put(R.id.tv_payway, 6);
        sViewsWithIds.put(R.id.tv_is_yuejie, 7);
        sViewsWithIds.put(R.id.tv_total_price, 8);
        sViewsWithIds.put(R.id.recycler_pic, 9);
        sViewsWithIds.put(R.id.tv_refound_reson, 10);
        sViewsWithIds.put(R.id.linearLayout6, 11);
        sViewsWithIds.put(R.id.tv_tuihuo_jujue, 12);
        sViewsWithIds.put(R.id.tv_tuihuo, 13);
        sViewsWithIds.put(R.id.tv_shouhou, 14);
    }

    @NonNull
    public static ActivityStoreShouHouDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityStoreShouHouDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, attaching to root when asked.
        return (ActivityStoreShouHouDetailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_store_shou_hou_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityStoreShouHouDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityStoreShouHouDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and unattached, then validates the tag in bind.
        return bind(inflater.inflate(R.layout.activity_store_shou_hou_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityStoreShouHouDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityStoreShouHouDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without exactly this layout's tag, null included, throws with the tag text in the
        // message.
        if ("layout/activity_store_shou_hou_detail_0".equals(view.getTag())) {
            return new ActivityStoreShouHouDetailBinding(bindingComponent, view);
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("view tag isn't correct on view:");
        stringBuilder.append(view.getTag());
        throw new RuntimeException(stringBuilder.toString());
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean z = true;
        // Variable id 1 is the listener and other ids return false; a non-listener object fails
        // the cast with ClassCastException.
        switch (variableId) {
            case 1:
                setOnClickListener((View.OnClickListener) variable);
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change can mark this binding dirty.
        return false;
    }
}
