/*
 * Binds the send-edit screen, exposing the banner, text views including tvComptyName, edtNum and
 * the recyclerGuige list, and fanning one click listener out to eight views. setOnClickListener
 * records the listener and raises dirty bit 0x1, and invalidateAll raises 0x2. executeBindings
 * swaps the flags to zero under the lock and, if either bit was set, assigns the stored listener
 * to every clickable view. The constructor fills 18 slots, clears the tags of the root and the
 * eight tagged views, and ends with invalidateAll, so a first pass always runs. The static bind
 * factories refuse a root that lacks this layout's tag.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellavel.shuangliang.BR;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.view.MyRecyclerView;
import com.youth.banner.Banner;

/**
 * Binds activity_good_detail_store_send_edit: banner, goods fields and sku list, with the listener
 * on eight views.
 */
public class ActivityGoodDetailStoreSendEditBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root. The clickable views are tagged binding_N in the layout: 1=img_back,
        // 2=img_delete, 3=ll_bianji_guige, 4=tv_look, 5=tv_tianxie, 6=tv_jian, 7=tv_add, 8=tv_send.
        sIncludes = null;
        // The id map supplies slots 9 to 17, placed after the root and the eight tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner, 9);
        sViewsWithIds.put(R.id.tv_title, 10);
        // tvComptyName takes slot 11 here, which shifts tv_last_price to 12 and the later views
        // along. The slot numbers must match the casts in the constructor.
        sViewsWithIds.put(R.id.tv_compty_name, 11);
        sViewsWithIds.put(R.id.tv_last_price, 12);
        sViewsWithIds.put(R.id.tv_brand, 13);
        sViewsWithIds.put(R.id.tv_is_import, 14);
        sViewsWithIds.put(R.id.tv_stock, 15);
        sViewsWithIds.put(R.id.edt_num, 16);
        sViewsWithIds.put(R.id.recycler_guige, 17);
    }

    @NonNull
    public final Banner banner;
    @NonNull
    public final EditText edtNum;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final ImageView imgDelete;
    @NonNull
    public final LinearLayout llBianjiGuige;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final MyRecyclerView recyclerGuige;
    @NonNull
    public final TextView tvAdd;
    @NonNull
    public final TextView tvBrand;
    @NonNull
    public final TextView tvComptyName;
    @NonNull
    public final TextView tvIsImport;
    @NonNull
    public final TextView tvJian;
    @NonNull
    public final TextView tvLastPrice;
    @NonNull
    public final TextView tvLook;
    @NonNull
    public final TextView tvSend;
    @NonNull
    public final TextView tvStock;
    @NonNull
    public final TextView tvTianxie;
    @NonNull
    public final TextView tvTitle;
    @Nullable
    private View.OnClickListener mOnClickListener;
    /**
     * Every bit is set before construction, and invalidateAll then leaves only 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityGoodDetailStoreSendEditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 18 slots: 0 for the root, 1 to 8 for the tagged clickable views, and 9 to 17 for the
        // nine ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.banner = (Banner) bindings[9];
        // edtNum, recyclerGuige and the other id-mapped views keep their own tags, and only tagged
        // views are cleared below.
        this.edtNum = (EditText) bindings[16];
        this.imgBack = (ImageView) bindings[1];
        this.imgBack.setTag(null);
        this.imgDelete = (ImageView) bindings[2];
        this.imgDelete.setTag(null);
        this.llBianjiGuige = (LinearLayout) bindings[3];
        this.llBianjiGuige.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the root's tag makes a repeated bind on the same view throw in the tag check.
        this.mboundView0.setTag(null);
        this.recyclerGuige = (MyRecyclerView) bindings[17];
        this.tvAdd = (TextView) bindings[7];
        this.tvAdd.setTag(null);
        this.tvBrand = (TextView) bindings[13];
        this.tvComptyName = (TextView) bindings[11];
        this.tvIsImport = (TextView) bindings[14];
        this.tvJian = (TextView) bindings[6];
        this.tvJian.setTag(null);
        this.tvLastPrice = (TextView) bindings[12];
        this.tvLook = (TextView) bindings[4];
        this.tvLook.setTag(null);
        this.tvSend = (TextView) bindings[8];
        this.tvSend.setTag(null);
        this.tvStock = (TextView) bindings[15];
        this.tvTianxie = (TextView) bindings[5];
        this.tvTianxie.setTag(null);
        this.tvTitle = (TextView) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Writing 0x2 rather than ORing drops any other bits, which is harmless since
            // executeBindings handles a full pass and a listener change the same way.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for every id except BR.onClickListener. A value of the wrong type for that
        // id throws at the cast.
        if (BR.onClickListener == variableId) {
            setOnClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized (this) {
            // 0x1 is ORed in so an earlier 0x2 stays pending. For example, 0x2 | 0x1 = 0x3 still
            // gives a single pass through the views.
            mDirtyFlags |= 0x1L;
        }
        // Observers are notified before the views change, and the views pick up the listener only
        // in the next executeBindings.
        notifyPropertyChanged(BR.onClickListener);
        // requestRebind only schedules the pass, so back-to-back setter calls are applied
        // together.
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
        long dirtyFlags = 0;
        synchronized (this) {
            // Zeroing under the same lock the setters use means a bit raised after this read is
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once, so the eight views all get the same listener even if a setter
        // runs on another thread during the loop.
        View.OnClickListener onClickListener = mOnClickListener;
        // A new listener or a full invalidate reapplies it; null removes it.
        if ((dirtyFlags & 0x3L) != 0) {
            this.imgBack.setOnClickListener(onClickListener);
            this.imgDelete.setOnClickListener(onClickListener);
            this.llBianjiGuige.setOnClickListener(onClickListener);
            this.tvLook.setOnClickListener(onClickListener);
            this.tvTianxie.setOnClickListener(onClickListener);
            this.tvJian.setOnClickListener(onClickListener);
            this.tvAdd.setOnClickListener(onClickListener);
            this.tvSend.setOnClickListener(onClickListener);
        }
    }

    @NonNull
    public static ActivityGoodDetailStoreSendEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGoodDetailStoreSendEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under the given parent and returns it typed as this
        // binding.
        return DataBindingUtil.<ActivityGoodDetailStoreSendEditBinding>inflate(inflater, R.layout.activity_good_detail_store_send_edit, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityGoodDetailStoreSendEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGoodDetailStoreSendEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated with no parent and not attached, then checked and built by bind.
        return bind(inflater.inflate(R.layout.activity_good_detail_store_send_edit, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityGoodDetailStoreSendEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGoodDetailStoreSendEditBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Anything but this layout's exact marker throws, including a root already bound here,
        // whose tag the constructor set to null.
        if (!"layout/activity_good_detail_store_send_edit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGoodDetailStoreSendEditBinding(bindingComponent, view);
    }
}
