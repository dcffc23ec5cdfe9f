/*
 * Binds the activity_daifa_car_type layout: the constructor looks up 38 views in the inflated tree
 * once and stores them in final fields, and a click listener is the only bound variable.
 * setOnClickListener stores the listener, sets a dirty bit and schedules a rebind. executeBindings
 * then reads and clears the dirty bits under the instance lock and attaches the listener to the
 * add-address text, the commit text and the mask view. The static inflate and bind methods are the
 * entry points, and bind rejects any view whose tag is not this layout's root tag.
 */
package com.sellavel.shuangliang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.view.MyViewPager;

public class ActivityDaifaCarTypeBinding extends ViewDataBinding {
    /**
     * There are no <include> layouts here, so mapBindings has no nested bindings to create.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array. Slots 0 to 4 are not listed because
        // those views are found through their binding tags, which the constructor clears
        // afterwards. The highest slot here is 37, which is why the constructor asks for 38
        // entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_price, 5);
        sViewsWithIds.put(R.id.tl_car, 6);
        sViewsWithIds.put(R.id.vp, 7);
        sViewsWithIds.put(R.id.tv_good_title, 8);
        sViewsWithIds.put(R.id.hsv_goods, 9);
        sViewsWithIds.put(R.id.ll_goods_size, 10);
        sViewsWithIds.put(R.id.tv_end, 11);
        sViewsWithIds.put(R.id.goods_line, 12);
        sViewsWithIds.put(R.id.ll_dis, 13);
        sViewsWithIds.put(R.id.tv_goods_size_dis, 14);
        sViewsWithIds.put(R.id.ll_receipt, 15);
        sViewsWithIds.put(R.id.switch_receipt, 16);
        sViewsWithIds.put(R.id.ll_place, 17);
        sViewsWithIds.put(R.id.tv_place_name, 18);
        sViewsWithIds.put(R.id.tv_company_user, 19);
        sViewsWithIds.put(R.id.tv_company_name, 20);
        sViewsWithIds.put(R.id.tv_company_add, 21);
        sViewsWithIds.put(R.id.tv_car_type, 22);
        sViewsWithIds.put(R.id.tv_goods_size, 23);
        sViewsWithIds.put(R.id.tv_location_type, 24);
        sViewsWithIds.put(R.id.view_seat, 25);
        sViewsWithIds.put(R.id.ll_bottom_sheet, 26);
        sViewsWithIds.put(R.id.tv_pull_hint, 27);
        sViewsWithIds.put(R.id.ll_sheet_title, 28);
        sViewsWithIds.put(R.id.tv_sheet_title, 29);
        sViewsWithIds.put(R.id.tv_multi_count, 30);
        sViewsWithIds.put(R.id.ll_show_sheet_address, 31);
        sViewsWithIds.put(R.id.iv_icon, 32);
        sViewsWithIds.put(R.id.tv_sheet_address_loc, 33);
        sViewsWithIds.put(R.id.tv_sheet_address_detail, 34);
        sViewsWithIds.put(R.id.cl_address_hint, 35);
        sViewsWithIds.put(R.id.rl_address_list, 36);
        sViewsWithIds.put(R.id.tv_address_price, 37);
    }
    // views
    @NonNull
    public final android.support.constraint.ConstraintLayout clAddressHint;
    @NonNull
    public final View goodsLine;
    @NonNull
    public final HorizontalScrollView hsvGoods;
    @NonNull
    public final ImageView ivIcon;
    @Nullable
    public final View layoutPrice;
    @NonNull
    public final LinearLayout llBottomSheet;
    @NonNull
    public final LinearLayout llDis;
    @NonNull
    public final LinearLayout llGoodsSize;
    @NonNull
    public final LinearLayout llPlace;
    @NonNull
    public final LinearLayout llReceipt;
    @NonNull
    public final LinearLayout llSheetTitle;
    @NonNull
    public final android.support.constraint.ConstraintLayout llShowSheetAddress;
    /**
     * Root LinearLayout in slot 0. It is kept private, and the constructor only uses it to clear
     * its binding tag.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * LinearLayout in slot 1, also found by tag and kept private.
     */
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    public final RecyclerView rlAddressList;
    @NonNull
    public final Switch switchReceipt;
    @NonNull
    public final SlidingTabLayout tlCar;
    @NonNull
    public final TextView tvAddAddress;
    @NonNull
    public final TextView tvAddressPrice;
    @NonNull
    public final TextView tvCarType;
    @NonNull
    public final TextView tvCommit;
    @NonNull
    public final TextView tvCompanyAdd;
    @NonNull
    public final TextView tvCompanyName;
    @NonNull
    public final TextView tvCompanyUser;
    @NonNull
    public final TextView tvEnd;
    @NonNull
    public final TextView tvGoodTitle;
    @NonNull
    public final TextView tvGoodsSize;
    @NonNull
    public final TextView tvGoodsSizeDis;
    @NonNull
    public final TextView tvLocationType;
    @NonNull
    public final TextView tvMultiCount;
    @NonNull
    public final TextView tvPlaceName;
    @NonNull
    public final TextView tvPullHint;
    @NonNull
    public final TextView tvSheetAddressDetail;
    @NonNull
    public final TextView tvSheetAddressLoc;
    @NonNull
    public final TextView tvSheetTitle;
    @NonNull
    public final View viewMask;
    @NonNull
    public final View viewSeat;
    @NonNull
    public final MyViewPager vp;
    // variables
    @Nullable
    private android.view.View.OnClickListener mOnClickListener;
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): null
    flag mapping end*/
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityDaifaCarTypeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Passing 0 declares no observable fields, so nothing can reach onFieldChange.
        super(bindingComponent, root, 0);
        // Walks the view tree once. Slot N receives the view whose id maps to N in sViewsWithIds,
        // or whose binding tag names N. If the layout and these slot numbers disagree, the casts
        // below fail with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds);
        this.clAddressHint = (android.support.constraint.ConstraintLayout) bindings[35];
        this.goodsLine = (android.view.View) bindings[12];
        this.hsvGoods = (android.widget.HorizontalScrollView) bindings[9];
        this.ivIcon = (android.widget.ImageView) bindings[32];
        this.layoutPrice = (android.view.View) bindings[5];
        this.llBottomSheet = (android.widget.LinearLayout) bindings[26];
        this.llDis = (android.widget.LinearLayout) bindings[13];
        this.llGoodsSize = (android.widget.LinearLayout) bindings[10];
        this.llPlace = (android.widget.LinearLayout) bindings[17];
        this.llReceipt = (android.widget.LinearLayout) bindings[15];
        this.llSheetTitle = (android.widget.LinearLayout) bindings[28];
        this.llShowSheetAddress = (android.support.constraint.ConstraintLayout) bindings[31];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag after lookup frees the view's tag for app code. The same is done for
        // every tag-located view (slots 0 to 4).
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.rlAddressList = (android.support.v7.widget.RecyclerView) bindings[36];
        this.switchReceipt = (android.widget.Switch) bindings[16];
        this.tlCar = (com.flyco.tablayout.SlidingTabLayout) bindings[6];
        this.tvAddAddress = (android.widget.TextView) bindings[3];
        this.tvAddAddress.setTag(null);
        this.tvAddressPrice = (android.widget.TextView) bindings[37];
        this.tvCarType = (android.widget.TextView) bindings[22];
        this.tvCommit = (android.widget.TextView) bindings[4];
        this.tvCommit.setTag(null);
        this.tvCompanyAdd = (android.widget.TextView) bindings[21];
        this.tvCompanyName = (android.widget.TextView) bindings[20];
        this.tvCompanyUser = (android.widget.TextView) bindings[19];
        this.tvEnd = (android.widget.TextView) bindings[11];
        this.tvGoodTitle = (android.widget.TextView) bindings[8];
        this.tvGoodsSize = (android.widget.TextView) bindings[23];
        this.tvGoodsSizeDis = (android.widget.TextView) bindings[14];
        this.tvLocationType = (android.widget.TextView) bindings[24];
        this.tvMultiCount = (android.widget.TextView) bindings[30];
        this.tvPlaceName = (android.widget.TextView) bindings[18];
        this.tvPullHint = (android.widget.TextView) bindings[27];
        this.tvSheetAddressDetail = (android.widget.TextView) bindings[34];
        this.tvSheetAddressLoc = (android.widget.TextView) bindings[33];
        this.tvSheetTitle = (android.widget.TextView) bindings[29];
        this.viewMask = (android.view.View) bindings[2];
        this.viewMask.setTag(null);
        this.viewSeat = (android.view.View) bindings[25];
        this.vp = (com.sellavel.shuangliang.view.MyViewPager) bindings[7];
        // Stores this binding on the root view so the library can return it later for the same
        // view.
        setRootTag(root);
        // Must come after every field assignment, because it marks the binding dirty and schedules
        // the first executeBindings, which reads those fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 means the listener changed and bit 0x2 means rebind everything.
                // mDirtyFlags starts with every bit set, and this narrows it to 0x2, which is
                // enough because executeBindings only tests the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings for a later frame instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until a pass of executeBindings has zeroed the flags,
            // and again after any later setOnClickListener.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 1: onClickListener
        if (1 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        // The views do not receive the new listener until the scheduled rebind runs or
        // executePendingBindings is called. A null listener is passed on as null, which detaches
        // the click handler from all three views.
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property id 1 changed, before the rebind is
        // requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public android.view.View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty and the method always returns false, because the constructor
        // registered no observable fields.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed together under the lock. A setOnClickListener that races
        // with this pass therefore sets a fresh bit and triggers another rebind instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;

        // After construction dirtyFlags is 0x2, and after a listener change it is 0x1. Both 0x2 &
        // 0x3 and 0x1 & 0x3 are non-zero, so either case reapplies the current listener to all
        // three views.
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvAddAddress.setOnClickListener(onClickListener);
            this.tvCommit.setOnClickListener(onClickListener);
            this.viewMask.setOnClickListener(onClickListener);
        }
    }

    @NonNull
    public static ActivityDaifaCarTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent. root and attachToRoot behave as in
        // LayoutInflater.inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDaifaCarTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds its binding from the root view. The
        // result is cast to this class.
        return (ActivityDaifaCarTypeBinding) DataBindingUtil.inflate(inflater, R.layout.activity_daifa_car_type, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityDaifaCarTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDaifaCarTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no LayoutParams from a container. It is then
        // checked and wrapped by bind.
        return bind(inflater.inflate(R.layout.activity_daifa_car_type, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityDaifaCarTypeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDaifaCarTypeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only this layout's root carries this tag. For example, passing tvCommit after binding
        // fails: its tag was cleared to null, so this throws a RuntimeException whose message ends
        // with "view:null".
        if (!"layout/activity_daifa_car_type_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDaifaCarTypeBinding(bindingComponent, view);
    }
}
