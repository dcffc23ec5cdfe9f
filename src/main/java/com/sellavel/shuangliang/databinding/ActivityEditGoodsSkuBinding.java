/*
 * Wraps an inflated activity_edit_goods_sku view tree and exposes the sku, brand and number
 * inputs, the tv_product_jinkou label, and two clickable views that share one listener. Setting
 * the listener stores it and sets a dirty bit. executeBindings takes the bits under the lock and
 * sets the listener on llProductJinkou and tvSave in one step. The constructor calls
 * invalidateAll, so that step runs on the first pass even with no listener.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellavel.shuangliang.BR;
import com.sellavel.shuangliang.R;

/**
 * Binds activity_edit_goods_sku: the sku inputs, with the listener on llProductJinkou and tvSave.
 */
public class ActivityEditGoodsSkuBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root. The clickable views are tagged binding_N in the layout:
        // 1=ll_product_jinkou, 2=tv_save.
        sIncludes = null;
        // The four views reached only by id go in slots 3 to 6. Slots 1 and 2 hold the tagged
        // clickable views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_product_sku, 3);
        sViewsWithIds.put(R.id.et_product_brand, 4);
        sViewsWithIds.put(R.id.et_product_num, 5);
        sViewsWithIds.put(R.id.tv_product_jinkou, 6);
    }

    @NonNull
    public final EditText etProductBrand;
    @NonNull
    public final EditText etProductNum;
    @NonNull
    public final EditText etProductSku;
    /**
     * The listener is set on this LinearLayout itself, not on a child inside it.
     */
    @NonNull
    public final LinearLayout llProductJinkou;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvProductJinkou;
    @NonNull
    public final TextView tvSave;
    /**
     * Shared by llProductJinkou and tvSave; a null value removes both listeners on the next pass.
     */
    @Nullable
    private View.OnClickListener mOnClickListener;
    /**
     * Bits: 0x1 means a new listener and 0x2 means everything. The value -1 counts as fully dirty
     * until invalidateAll assigns 0x2.
     */
    private long mDirtyFlags = -1L;

    /**
     * The 7 slots cover the root and six views. The 0 passed to super means no observed fields, so
     * onFieldChange always returns false.
     */
    public ActivityEditGoodsSkuBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.etProductBrand = (EditText) bindings[4];
        this.etProductNum = (EditText) bindings[5];
        this.etProductSku = (EditText) bindings[3];
        this.llProductJinkou = (LinearLayout) bindings[1];
        this.llProductJinkou.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvProductJinkou = (TextView) bindings[6];
        this.tvSave = (TextView) bindings[2];
        // The tags used to locate the clickable views and the root are cleared after mapping.
        // setRootTag then stores this binding on the root.
        this.tvSave.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x2, which the 0x3 mask in executeBindings covers, so the listener
     * is reapplied whether or not it changed.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports true from any setter call or invalidateAll until executeBindings resets the flags to
     * 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false and changes nothing for any id but BR.onClickListener. A mismatched value type
     * for that id throws a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.onClickListener == variableId) {
            setOnClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Example: with flags at 0, setting l gives 0x1, and 0x1 & 0x3 is 1, so llProductJinkou and
     * tvSave both get l. The field is written before the bit is set, so the pass reads the new
     * value.
     */
    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onClickListener);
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

    /**
     * Takes and clears the flags in one locked step, so a listener set while the pass runs leaves
     * its bit for the next one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener onClickListener = mOnClickListener;
        // A new listener or a full invalidate reapplies it; null removes it.
        if ((dirtyFlags & 0x3L) != 0) {
            this.llProductJinkou.setOnClickListener(onClickListener);
            this.tvSave.setOnClickListener(onClickListener);
        }
    }

    @NonNull
    public static ActivityEditGoodsSkuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates the layout and builds this binding, attaching to root when
     * attachToRoot is true.
     */
    @NonNull
    public static ActivityEditGoodsSkuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityEditGoodsSkuBinding>inflate(inflater, R.layout.activity_edit_goods_sku, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityEditGoodsSkuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent and unattached, then validates through bind.
     */
    @NonNull
    public static ActivityEditGoodsSkuBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_edit_goods_sku, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityEditGoodsSkuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Throws a RuntimeException unless the view carries exactly this layout's tag string, so a
     * tree from another layout is never mapped.
     */
    @NonNull
    public static ActivityEditGoodsSkuBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_edit_goods_sku_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityEditGoodsSkuBinding(bindingComponent, view);
    }
}
