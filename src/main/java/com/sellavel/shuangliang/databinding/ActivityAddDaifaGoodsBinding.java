/*
 * Holds typed references to the views of layout activity_add_daifa_goods and attaches one shared
 * click listener to three of them. The constructor maps views into a 27-slot array, clears the
 * binding tags on the tagged views and calls invalidateAll to schedule the first bind. Setting the
 * listener, directly or through setVariable with id 1, sets bit 0x1; invalidateAll sets bit 0x2.
 * executeBindings takes and clears both bits under the object lock before assigning the listener.
 * Creation goes through the static inflate and bind methods, and bind verifies the root tag first.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.view.MyRecyclerView;
import com.sellavel.shuangliang.view.MyScrollView;
import com.youth.banner.Banner;

public class ActivityAddDaifaGoodsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * View id to bindings-array slot for slots 5 to 26; slots 0 to 4 are found by layout tag
     * instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Banner banner;
    @NonNull
    public final TextView btnOrderInput;
    @NonNull
    public final ConstraintLayout clActionBar;
    @NonNull
    public final ImageButton icBack;
    @Nullable
    public final View layoutPrice;
    @NonNull
    public final MyRecyclerView recyclerPic;
    @NonNull
    public final MyScrollView scrollView;
    @NonNull
    public final TextView tvAgreement;
    @NonNull
    public final TextView tvCarType;
    @NonNull
    public final TextView tvCompanyAdd;
    @NonNull
    public final TextView tvCompanyName;
    @NonNull
    public final TextView tvCompanyPhone;
    @NonNull
    public final TextView tvCompanyUser;
    @NonNull
    public final TextView tvFunction;
    @NonNull
    public final TextView tvGetAddress;
    @NonNull
    public final TextView tvGetAddress2;
    @NonNull
    public final TextView tvGetAddress3;
    @NonNull
    public final TextView tvGoodsSize;
    @NonNull
    public final TextView tvLocationType;
    @NonNull
    public final TextView tvNext;
    @NonNull
    public final TextView tvOrderInfo;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvRights;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View viewStates;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Second tagged LinearLayout at slot 1; its tag is cleared, and nothing else uses it.
     */
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * Listener shared by btnOrderInput, icBack and tvNext; assigning null removes their handlers
     * on the next bind.
     */
    @Nullable
    private View.OnClickListener mOnClickListener;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_price, 5);
        sViewsWithIds.put(R.id.scroll_view, 6);
        sViewsWithIds.put(R.id.banner, 7);
        sViewsWithIds.put(R.id.tv_price, 8);
        sViewsWithIds.put(R.id.recycler_pic, 9);
        sViewsWithIds.put(R.id.tv_order_info, 10);
        sViewsWithIds.put(R.id.tv_agreement, 11);
        sViewsWithIds.put(R.id.tv_rights, 12);
        sViewsWithIds.put(R.id.tv_company_user, 13);
        sViewsWithIds.put(R.id.tv_company_phone, 14);
        sViewsWithIds.put(R.id.tv_company_name, 15);
        sViewsWithIds.put(R.id.tv_company_add, 16);
        sViewsWithIds.put(R.id.tv_car_type, 17);
        sViewsWithIds.put(R.id.tv_goods_size, 18);
        sViewsWithIds.put(R.id.tv_location_type, 19);
        sViewsWithIds.put(R.id.tv_get_address, 20);
        sViewsWithIds.put(R.id.tv_get_address2, 21);
        sViewsWithIds.put(R.id.tv_get_address3, 22);
        sViewsWithIds.put(R.id.view_states, 23);
        sViewsWithIds.put(R.id.cl_action_bar, 24);
        sViewsWithIds.put(R.id.tv_title, 25);
        sViewsWithIds.put(R.id.tv_function, 26);
    }

    /**
     * -1L starts with every bit set, so hasPendingBindings reports true until the first bind.
     */
    private long mDirtyFlags = -1L;

    public ActivityAddDaifaGoodsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // 27 slots: five tagged views at 0 to 4 plus 22 id-mapped views at 5 to 26.
        final Object[] bindings = mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds);
        this.banner = (Banner) bindings[7];
        this.btnOrderInput = (TextView) bindings[2];
        // The tag was only needed to locate this view, so it is cleared for other use.
        this.btnOrderInput.setTag(null);
        this.clActionBar = (ConstraintLayout) bindings[24];
        this.icBack = (ImageButton) bindings[3];
        this.icBack.setTag(null);
        this.layoutPrice = (View) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.recyclerPic = (MyRecyclerView) bindings[9];
        this.scrollView = (MyScrollView) bindings[6];
        this.tvAgreement = (TextView) bindings[11];
        this.tvCarType = (TextView) bindings[17];
        this.tvCompanyAdd = (TextView) bindings[16];
        this.tvCompanyName = (TextView) bindings[15];
        this.tvCompanyPhone = (TextView) bindings[14];
        this.tvCompanyUser = (TextView) bindings[13];
        this.tvFunction = (TextView) bindings[26];
        this.tvGetAddress = (TextView) bindings[20];
        this.tvGetAddress2 = (TextView) bindings[21];
        this.tvGetAddress3 = (TextView) bindings[22];
        this.tvGoodsSize = (TextView) bindings[18];
        this.tvLocationType = (TextView) bindings[19];
        this.tvNext = (TextView) bindings[4];
        this.tvNext.setTag(null);
        this.tvOrderInfo = (TextView) bindings[10];
        this.tvPrice = (TextView) bindings[8];
        this.tvRights = (TextView) bindings[12];
        this.tvTitle = (TextView) bindings[25];
        this.viewStates = (View) bindings[23];
        // The root is tagged before invalidateAll, so the scheduled bind runs only after every
        // field is set.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending 0x1, which is harmless because the 0x3 mask still matches.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero means a listener change or an invalidate still waits for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is the listener variable; other ids report false, and a value that is not a
        // View.OnClickListener makes the cast throw.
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
            // OR keeps any pending invalidate bit alongside this one.
            mDirtyFlags |= 0x1L;
        }
        // Observers hear about property 1 now, but the views get the listener only on the rebind
        // requested next.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the bits in one locked step makes a concurrent
            // setOnClickListener mark a new pass rather than be erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListenerAndClick = mOnClickListener;
        // For example, flags 0x2 from invalidateAll give 0x2 & 0x3 = 2, so all three views receive
        // the current listener, even a null one.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnOrderInput.setOnClickListener(onClickListenerAndClick);
            this.icBack.setOnClickListener(onClickListenerAndClick);
            this.tvNext.setOnClickListener(onClickListenerAndClick);
        }
    }

    @NonNull
    public static ActivityAddDaifaGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static ActivityAddDaifaGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityAddDaifaGoodsBinding) DataBindingUtil.<ActivityAddDaifaGoodsBinding>inflate(inflater, R.layout.activity_add_daifa_goods, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAddDaifaGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddDaifaGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent view, then bind checks the tag and builds the binding.
        return bind(inflater.inflate(R.layout.activity_add_daifa_goods, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAddDaifaGoodsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddDaifaGoodsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root that did not come from this layout fails here with its actual tag in the message,
        // before any cast in the constructor can go wrong.
        if (!"layout/activity_add_daifa_goods_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddDaifaGoodsBinding(bindingComponent, view);
    }
}
