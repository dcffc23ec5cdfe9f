/*
 * Binds the views of the activity_dai_fa_detail layout to typed fields and gives four text views
 * one shared click listener. inflate and bind verify the root tag and construct the binding. The
 * constructor has mapBindings fill 28 slots: slots 0 to 5 come from binding tags and slots 6 to 27
 * from the ids registered in the static block. setOnClickListener marks bit 0x1 and requests a
 * rebind, and invalidateAll marks 0x2. executeBindings swaps the flags out under the instance lock
 * and, if either bit was set, attaches the current listener to tvLeft, tvLeftMini, tvRight and
 * tvRightMini.
 */
package com.sellavel.shuangliang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.view.MyScrollView;

public class ActivityDaiFaDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layout_price, 6);
        sViewsWithIds.put(R.id.start_user, 7);
        sViewsWithIds.put(R.id.end_user, 8);
        sViewsWithIds.put(R.id.refresh_layout, 9);
        sViewsWithIds.put(R.id.my_scroll, 10);
        sViewsWithIds.put(R.id.tv_order_start, 11);
        sViewsWithIds.put(R.id.tv_states, 12);
        sViewsWithIds.put(R.id.ll_order_info, 13);
        sViewsWithIds.put(R.id.tv_car_type, 14);
        sViewsWithIds.put(R.id.tv_goods_size, 15);
        sViewsWithIds.put(R.id.tv_receipt, 16);
        sViewsWithIds.put(R.id.tv_place, 17);
        sViewsWithIds.put(R.id.tv_payment, 18);
        sViewsWithIds.put(R.id.ll_diff_price, 19);
        sViewsWithIds.put(R.id.tv_diff_message, 20);
        sViewsWithIds.put(R.id.tv_price_diff, 21);
        sViewsWithIds.put(R.id.rl_coupon, 22);
        sViewsWithIds.put(R.id.pb, 23);
        sViewsWithIds.put(R.id.rl_photo, 24);
        sViewsWithIds.put(R.id.tv_order_info_title, 25);
        sViewsWithIds.put(R.id.tv_order_info, 26);
        sViewsWithIds.put(R.id.ll_item, 27);
    }

    @Nullable
    public final View endUser;
    @Nullable
    public final View layoutPrice;
    @NonNull
    public final LinearLayout llDiffPrice;
    @NonNull
    public final LinearLayout llItem;
    @NonNull
    public final LinearLayout llOrderInfo;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    public final MyScrollView myScroll;
    @NonNull
    public final ProgressBar pb;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView rlCoupon;
    @NonNull
    public final RecyclerView rlPhoto;
    @Nullable
    public final View startUser;
    @NonNull
    public final TextView tvCarType;
    @NonNull
    public final TextView tvDiffMessage;
    @NonNull
    public final TextView tvGoodsSize;
    @NonNull
    public final TextView tvLeft;
    @NonNull
    public final TextView tvLeftMini;
    @NonNull
    public final TextView tvOrderInfo;
    @NonNull
    public final TextView tvOrderInfoTitle;
    @NonNull
    public final TextView tvOrderStart;
    @NonNull
    public final TextView tvPayment;
    @NonNull
    public final TextView tvPlace;
    @NonNull
    public final TextView tvPriceDiff;
    @NonNull
    public final TextView tvReceipt;
    @NonNull
    public final TextView tvRight;
    @NonNull
    public final TextView tvRightMini;
    @NonNull
    public final TextView tvStates;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x2, so
     * hasPendingBindings is true from creation until the first pass.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private View.OnClickListener mOnClickListener;

    public ActivityDaiFaDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 28 slots cover indices 0 to 27, the highest being ll_item at 27.
        final Object[] bindings = mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds);
        this.endUser = (View) bindings[8];
        this.layoutPrice = (View) bindings[6];
        this.llDiffPrice = (LinearLayout) bindings[19];
        this.llItem = (LinearLayout) bindings[27];
        this.llOrderInfo = (LinearLayout) bindings[13];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the views located by tag get their tag nulled here: both LinearLayouts at slots 0
        // and 1 and the four clickable text views. Views located by id keep their tags.
        this.mboundView0.setTag(null);
        // The inner container at slot 1 is held privately and is not exposed to callers.
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.myScroll = (MyScrollView) bindings[10];
        this.pb = (ProgressBar) bindings[23];
        this.refreshLayout = (SmartRefreshLayout) bindings[9];
        this.rlCoupon = (RecyclerView) bindings[22];
        this.rlPhoto = (RecyclerView) bindings[24];
        this.startUser = (View) bindings[7];
        this.tvCarType = (TextView) bindings[14];
        this.tvDiffMessage = (TextView) bindings[20];
        this.tvGoodsSize = (TextView) bindings[15];
        this.tvLeft = (TextView) bindings[2];
        this.tvLeft.setTag(null);
        this.tvLeftMini = (TextView) bindings[3];
        this.tvLeftMini.setTag(null);
        this.tvOrderInfo = (TextView) bindings[26];
        this.tvOrderInfoTitle = (TextView) bindings[25];
        this.tvOrderStart = (TextView) bindings[11];
        this.tvPayment = (TextView) bindings[18];
        this.tvPlace = (TextView) bindings[17];
        this.tvPriceDiff = (TextView) bindings[21];
        this.tvReceipt = (TextView) bindings[16];
        this.tvRight = (TextView) bindings[5];
        this.tvRight.setTag(null);
        this.tvRightMini = (TextView) bindings[4];
        this.tvRightMini.setTag(null);
        this.tvStates = (TextView) bindings[12];
        // Registers this binding on the root view, so the binding can later be retrieved from the
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {    synchronized(this) {
            // Replaces rather than ORs the flags. Any pending 0x1 is absorbed, and the 0x3 mask in
            // executeBindings still reapplies the listener.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 1 is cast to View.OnClickListener, so a value of another type throws
     * ClassCastException. Other ids leave everything unchanged and return false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setOnClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x1 under the lock after storing the field. notifyPropertyChanged(1) signals
     * observers of property 1, and requestRebind defers the view update to executeBindings.
     */
    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags in one locked step lets a setter called mid-pass set new
        // bits and trigger another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListenerJavaLangObjectNull = mOnClickListener;
        // With flags 0x1 or 0x2 the masked value is nonzero, so all four text views get the same
        // listener. A null listener clears their click handlers.
        if ((dirtyFlags & 0x3L) != 0) {

            this.tvLeft.setOnClickListener(onClickListenerJavaLangObjectNull);
            this.tvLeftMini.setOnClickListener(onClickListenerJavaLangObjectNull);
            this.tvRight.setOnClickListener(onClickListenerJavaLangObjectNull);
            this.tvRightMini.setOnClickListener(onClickListenerJavaLangObjectNull);
        }
    }

    @NonNull
    public static ActivityDaiFaDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDaiFaDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, so the result is passed to bind, which checks the
        // tag.
        return bind(inflater.inflate(R.layout.activity_dai_fa_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityDaiFaDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDaiFaDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout and create the binding, optionally attaching the
        // result to root.
        return (ActivityDaiFaDetailBinding)DataBindingUtil.<ActivityDaiFaDetailBinding>inflate(inflater, R.layout.activity_dai_fa_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityDaiFaDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDaiFaDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root tag other than this exact marker, including none at all, throws instead of
        // producing a mis-cast binding.
        if (!"layout/activity_dai_fa_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDaiFaDetailBinding(bindingComponent, view);
    }

}
