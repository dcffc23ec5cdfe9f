/*
 * Binds the activity_shou_hou_detail layout to typed fields for its recyclers, text views and row
 * layout. The fields come from a 15-slot array that mapBindings builds with no includes. There is
 * one variable, a click listener. It flows from setVariable or setOnClickListener into
 * mOnClickListener, sets dirty bit 0x1 and requests a rebind, and executeBindings then puts it on
 * tvContactBuyer. mDirtyFlags is guarded by the instance lock, and invalidateAll resets it to 0x2
 * so the first pass also applies the listener. The static inflate and bind methods are the entry
 * points, and bind checks the root tag.
 */
package com.sellavel.shuangliang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.view.MyRecyclerView;

public class ActivityShouHouDetailBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The layout has no includes, so mapBindings receives null for them.
        sIncludes = null;
        // Slots 0 and 1 are the tagged root and tvContactBuyer, and the id-found views take slots
        // 2 to 14.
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
    public final LinearLayout linearLayout6;
    @NonNull
    public final MyRecyclerView recyclerGoods;
    @NonNull
    public final MyRecyclerView recyclerPic;
    @NonNull
    public final TextView tvContactBuyer;
    @NonNull
    public final TextView tvIsYuejie;
    @NonNull
    public final TextView tvOrderNo;
    @NonNull
    public final TextView tvOrderTime;
    @NonNull
    public final TextView tvPayway;
    @NonNull
    public final TextView tvRefoundReson;
    @NonNull
    public final TextView tvRemake;
    @NonNull
    public final TextView tvShouhou;
    @NonNull
    public final TextView tvTotalPrice;
    @NonNull
    public final TextView tvTuihuo;
    @NonNull
    public final TextView tvTuihuoJujue;
    /**
     * Read only in executeBindings, which copies it onto tvContactBuyer.
     */
    @Nullable
    private View.OnClickListener mOnClickListener;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Bit 0x1 means the listener changed and 0x2 means a full invalidation. The starting value of
     * -1 keeps the binding pending until the first pass.
     */
    private long mDirtyFlags = -1L;

    public ActivityShouHouDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means there are no observable local fields, so onFieldChange never has one to
        // report.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.linearLayout6 = (LinearLayout) bindings[11];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerGoods = (MyRecyclerView) bindings[2];
        this.recyclerPic = (MyRecyclerView) bindings[9];
        this.tvContactBuyer = (TextView) bindings[1];
        // tvContactBuyer was found by its binding tag, not by id, so that tag is cleared once the
        // view is mapped.
        this.tvContactBuyer.setTag(null);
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
        this.setRootTag(root);
        invalidateAll();
    }

    /**
     * Setting 0x2 alone is enough, because executeBindings tests the mask 0x3, so a full
     * invalidation reapplies the listener too.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Id 1 takes the listener and any other object type there throws ClassCastException. Every
     * other id returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 1:
                setOnClickListener((View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the listener, sets bit 0x1, notifies property 1 and schedules a rebind. The view
     * itself changes only when that rebind runs, not in this call.
     */
    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @Override
    protected void executeBindings() {
        // The flags are swapped out under the lock, and the listener is read once, so a single
        // pass uses one consistent value.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;

        // Mask 0x3 covers both bits. For example, after invalidateAll the flags are 0x2, and 0x2 &
        // 0x3 = 0x2, so the listener is set, even if it is null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvContactBuyer.setOnClickListener(onClickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static ActivityShouHouDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityShouHouDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityShouHouDetailBinding>inflate(inflater, R.layout.activity_shou_hou_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityShouHouDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityShouHouDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so bind still checks the marker tag.
        return bind(inflater.inflate(R.layout.activity_shou_hou_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityShouHouDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityShouHouDetailBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's marker tag; otherwise the slots would not match the
        // fields.
        if (!"layout/activity_shou_hou_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityShouHouDetailBinding(bindingComponent, view);
    }
}
