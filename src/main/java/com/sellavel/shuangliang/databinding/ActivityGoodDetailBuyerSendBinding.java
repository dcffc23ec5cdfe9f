/*
 * Binds the activity_good_detail_buyer_send layout to typed view fields and attaches one click
 * listener to eight of its views. The constructor resolves all nineteen views in one mapBindings
 * call, then calls invalidateAll(), which raises dirty bit 0x2 and requests a rebind.
 * setOnClickListener() stores the listener, raises bit 0x1, and requests a rebind in turn.
 * executeBindings() snapshots and clears the bits under a lock, and when either is set it hands
 * the stored listener to all eight clickable views.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellavel.shuangliang.R;
import com.youth.banner.Banner;

public class ActivityGoodDetailBuyerSendBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 9 to 18. Slots 0 to 8 are taken by tagged views found by mapBindings,
        // which makes 19 slots in total.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner, 9);
        sViewsWithIds.put(R.id.tv_title, 10);
        sViewsWithIds.put(R.id.view, 11);
        sViewsWithIds.put(R.id.tv_compty_name, 12);
        sViewsWithIds.put(R.id.tv_sku, 13);
        sViewsWithIds.put(R.id.tv_last_price, 14);
        sViewsWithIds.put(R.id.tv_brand, 15);
        sViewsWithIds.put(R.id.tv_is_import, 16);
        sViewsWithIds.put(R.id.tv_stock, 17);
        sViewsWithIds.put(R.id.et_num, 18);
    }
    // views
    @NonNull
    public final Banner banner;
    @NonNull
    public final TextView etNum;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final LinearLayout llChoseSku;
    @NonNull
    public final LinearLayout llKucun;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * This LinearLayout has no public field. Its only role is to receive the shared click listener
     * in executeBindings().
     */
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    public final TextView tvAdd;
    @NonNull
    public final TextView tvBrand;
    @NonNull
    public final TextView tvComptyName;
    @NonNull
    public final TextView tvFasong;
    @NonNull
    public final TextView tvIsImport;
    @NonNull
    public final TextView tvJian;
    @NonNull
    public final TextView tvLastPrice;
    @NonNull
    public final TextView tvLianxi;
    @NonNull
    public final TextView tvSku;
    @NonNull
    public final TextView tvStock;
    @NonNull
    public final TextView tvTitle;
    /**
     * The view field is located by R.id.view and is typed as a plain View, so the cast on it
     * cannot fail.
     */
    @NonNull
    public final View view;
    // variables
    @Nullable
    private View.OnClickListener mOnClickListener;

    public ActivityGoodDetailBuyerSendBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 19 must equal the highest slot index plus one. A slot beyond the array would
        // not be filled.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.banner = (Banner) bindings[9];
        // etNum is declared as a TextView, so the view in slot 18 must be a TextView or a subclass
        // of it.
        this.etNum = (TextView) bindings[18];
        this.imgBack = (ImageView) bindings[8];
        // The binding tags on the nine tagged views are cleared after lookup. The id-only views
        // keep whatever tag they had.
        this.imgBack.setTag(null);
        this.llChoseSku = (LinearLayout) bindings[1];
        this.llChoseSku.setTag(null);
        this.llKucun = (LinearLayout) bindings[2];
        this.llKucun.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.tvAdd = (TextView) bindings[5];
        this.tvAdd.setTag(null);
        this.tvBrand = (TextView) bindings[15];
        this.tvComptyName = (TextView) bindings[12];
        this.tvFasong = (TextView) bindings[7];
        this.tvFasong.setTag(null);
        this.tvIsImport = (TextView) bindings[16];
        this.tvJian = (TextView) bindings[4];
        this.tvJian.setTag(null);
        this.tvLastPrice = (TextView) bindings[14];
        this.tvLianxi = (TextView) bindings[6];
        this.tvLianxi.setTag(null);
        this.tvSku = (TextView) bindings[13];
        this.tvStock = (TextView) bindings[17];
        this.tvTitle = (TextView) bindings[10];
        this.view = (View) bindings[11];
        setRootTag(root);
        // The first pass is scheduled here, with only bit 0x2 set. Until the caller sets a
        // listener, that pass attaches null to every clickable view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 discards any earlier bits. The assignment is harmless because
                // executeBindings treats 0x1 and 0x2 alike.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true if any dirty bit is still set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only id 1 is accepted. It routes through setOnClickListener so the dirty bit and the
            // change notification are raised together.
            if (1 == variableId) {
                setOnClickListener((View.OnClickListener) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        // The new listener takes effect only on the next executeBindings() pass, not immediately
        // on the views.
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // requestRebind is called on the superclass directly, the same call invalidateAll() ends
        // with.
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, this method has nothing to react to and always reports no
        // change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step lets a setter running concurrently
            // raise its bit again for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        // With flags 0x1, 0x2 or 0x3, the mask test is nonzero and all eight views, including the
        // private LinearLayout, get the same listener instance.
        if ((dirtyFlags & 0x3L) != 0) {

            this.imgBack.setOnClickListener(onClickListener);
            this.llChoseSku.setOnClickListener(onClickListener);
            this.llKucun.setOnClickListener(onClickListener);
            this.mboundView3.setOnClickListener(onClickListener);
            this.tvAdd.setOnClickListener(onClickListener);
            this.tvFasong.setOnClickListener(onClickListener);
            this.tvJian.setOnClickListener(onClickListener);
            this.tvLianxi.setOnClickListener(onClickListener);
        }
    }

    @NonNull
    public static ActivityGoodDetailBuyerSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGoodDetailBuyerSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The default component is not substituted in this overload, so it passes a null
        // bindingComponent through unchanged.
        return DataBindingUtil.<ActivityGoodDetailBuyerSendBinding>inflate(inflater, R.layout.activity_good_detail_buyer_send, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityGoodDetailBuyerSendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGoodDetailBuyerSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated detached, and bind() then verifies its root tag before
        // construction.
        return bind(inflater.inflate(R.layout.activity_good_detail_buyer_send, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityGoodDetailBuyerSendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGoodDetailBuyerSendBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The check compares against this layout's tag string, so a view from a different layout
        // is refused with RuntimeException.
        if (!"layout/activity_good_detail_buyer_send_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGoodDetailBuyerSendBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
