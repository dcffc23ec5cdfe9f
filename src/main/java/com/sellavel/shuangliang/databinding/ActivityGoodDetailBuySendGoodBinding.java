/*
 * Binds the activity_good_detail_buy_send_good layout to typed view fields and routes one click
 * listener to seven of its views. Construction, reached through inflate() or bind(), locates every
 * view once with mapBindings and then calls invalidateAll() to schedule the first
 * executeBindings() pass. The only bindable variable is the click listener. Setting it raises
 * dirty bit 0x1, invalidateAll() raises bit 0x2, and executeBindings() reapplies the listener to
 * all seven views whenever either bit is set, so the single listener instance receives clicks from
 * each of them.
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellavel.shuangliang.R;
import com.youth.banner.Banner;

public class ActivityGoodDetailBuySendGoodBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The id table fills slots 8 to 17. Slots 0 to 7 belong to views that mapBindings finds
        // through their binding tags, which is why the bindings array below is sized 18.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner, 8);
        sViewsWithIds.put(R.id.tv_title, 9);
        sViewsWithIds.put(R.id.tv_sku_name, 10);
        sViewsWithIds.put(R.id.tv_price, 11);
        sViewsWithIds.put(R.id.tv_is_import, 12);
        sViewsWithIds.put(R.id.tv_pingpai, 13);
        sViewsWithIds.put(R.id.tv_num, 14);
        sViewsWithIds.put(R.id.tv_total_price, 15);
        sViewsWithIds.put(R.id.checkBox_yesong, 16);
        sViewsWithIds.put(R.id.checkBox_jiaji, 17);
    }
    // views
    @NonNull
    public final Banner banner;
    @NonNull
    public final CheckBox checkBoxJiaji;
    @NonNull
    public final CheckBox checkBoxYesong;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final LinearLayout llJiaji;
    @NonNull
    public final LinearLayout llYesong;
    /**
     * The root RelativeLayout is kept private. It is only needed so its binding tag can be
     * cleared.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView tvAdd;
    @NonNull
    public final TextView tvAddCar;
    @NonNull
    public final TextView tvComit;
    @NonNull
    public final TextView tvIsImport;
    @NonNull
    public final TextView tvJian;
    @NonNull
    public final TextView tvNum;
    @NonNull
    public final TextView tvPingpai;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvSkuName;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTotalPrice;
    // variables
    @Nullable
    private View.OnClickListener mOnClickListener;

    public ActivityGoodDetailBuySendGoodBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each index used below must match the slot given in the id table or in the view's binding
        // tag. If a slot holds a view of another type, the cast throws ClassCastException during
        // construction.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.banner = (Banner) bindings[8];
        this.checkBoxJiaji = (CheckBox) bindings[17];
        this.checkBoxYesong = (CheckBox) bindings[16];
        this.imgBack = (ImageView) bindings[7];
        // Views located by binding tag have that tag cleared once found. Views found only by id,
        // such as banner and the two check boxes, are left untouched.
        this.imgBack.setTag(null);
        this.llJiaji = (LinearLayout) bindings[4];
        this.llJiaji.setTag(null);
        this.llYesong = (LinearLayout) bindings[3];
        this.llYesong.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAdd = (TextView) bindings[2];
        this.tvAdd.setTag(null);
        this.tvAddCar = (TextView) bindings[5];
        this.tvAddCar.setTag(null);
        this.tvComit = (TextView) bindings[6];
        this.tvComit.setTag(null);
        this.tvIsImport = (TextView) bindings[12];
        this.tvJian = (TextView) bindings[1];
        this.tvJian.setTag(null);
        this.tvNum = (TextView) bindings[14];
        this.tvPingpai = (TextView) bindings[13];
        this.tvPrice = (TextView) bindings[11];
        this.tvSkuName = (TextView) bindings[10];
        this.tvTitle = (TextView) bindings[9];
        this.tvTotalPrice = (TextView) bindings[15];
        setRootTag(root);
        // This runs only after every field is assigned, because the rebind it schedules
        // dereferences the seven clickable views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are overwritten rather than ORed, and bit 0x2 alone is enough.
                // executeBindings tests mask 0x3, and 0x2 & 0x3 = 2, so the full listener pass
                // runs even before any listener is set, which attaches null.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from a setter call or invalidateAll() until the next executeBindings()
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Variable id 1 is the click listener. Any other id leaves the binding unchanged and
            // returns false. A value that is not a View.OnClickListener fails the cast with
            // ClassCastException.
            if (1 == variableId) {
                setOnClickListener((View.OnClickListener) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        // The field is written outside the lock. The dirty bit set under the lock is what makes
        // the next executeBindings() read the new value.
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 is the same id setVariable accepts. Observers are notified before the
        // rebind is requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was given 0 observed fields, so no field change ever triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset under the same lock the setters use. A bit raised while
            // this pass runs therefore survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        // Either bit, 0x1 (listener replaced) or 0x2 (invalidateAll), reapplies the current
        // listener to all seven views. A null listener leaves them without a click handler.
        if ((dirtyFlags & 0x3L) != 0) {

            this.imgBack.setOnClickListener(onClickListener);
            this.llJiaji.setOnClickListener(onClickListener);
            this.llYesong.setOnClickListener(onClickListener);
            this.tvAdd.setOnClickListener(onClickListener);
            this.tvAddCar.setOnClickListener(onClickListener);
            this.tvComit.setOnClickListener(onClickListener);
            this.tvJian.setOnClickListener(onClickListener);
        }
    }

    @NonNull
    public static ActivityGoodDetailBuySendGoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGoodDetailBuySendGoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true, the inflated layout is added to root. Otherwise root only
        // supplies layout parameters.
        return DataBindingUtil.<ActivityGoodDetailBuySendGoodBinding>inflate(inflater, R.layout.activity_good_detail_buy_send_good, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityGoodDetailBuySendGoodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGoodDetailBuySendGoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // This inflates with no parent and then goes through bind(), so the root tag check applies
        // here too.
        return bind(inflater.inflate(R.layout.activity_good_detail_buy_send_good, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityGoodDetailBuySendGoodBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGoodDetailBuySendGoodBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag string. Any other tag, including null, throws
        // RuntimeException instead of producing a binding.
        if (!"layout/activity_good_detail_buy_send_good_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGoodDetailBuySendGoodBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
