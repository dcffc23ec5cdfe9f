/*
 * Binds the views of the activity_add_goods_sku layout to typed fields and wires one click
 * listener variable to llProductJinkou and tvSave. The static factories verify the root's layout
 * tag before construction, and the constructor maps seven slots and then requests a first pass.
 * Setting the listener marks bit 0x1 of mDirtyFlags under the object lock, and invalidateAll sets
 * bit 0x2. executeBindings swaps the flags for zero and re-applies the listener when either bit is
 * present.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellavel.shuangliang.R;

public class ActivityAddGoodsSkuBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Gives the id-based slots 3 to 6; slots 0 to 2 are not listed here and are the ones whose
     * tags the constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private OnClickListener mOnClickListener;
    @NonNull
    public final EditText etProductBrand;
    @NonNull
    public final EditText etProductNum;
    @NonNull
    public final EditText etProductSku;
    @NonNull
    public final LinearLayout llProductJinkou;
    @NonNull
    public final TextView tvProductJinkou;
    @NonNull
    public final TextView tvSave;
    /**
     * All bits set initially, so a pending binding is reported from the moment the object exists.
     */
    private long mDirtyFlags = -1L;

    static {
        // Every slot here must be under 7, the array size passed to mapBindings.
        sViewsWithIds.put(R.id.et_product_sku, 3);
        sViewsWithIds.put(R.id.et_product_brand, 4);
        sViewsWithIds.put(R.id.tv_product_jinkou, 5);
        sViewsWithIds.put(R.id.et_product_num, 6);
    }

    public ActivityAddGoodsSkuBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each slot is cast to the declared field type, so a layout whose view at that slot has
        // another type throws ClassCastException here.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.etProductBrand = (EditText) bindings[4];
        this.etProductNum = (EditText) bindings[6];
        this.etProductSku = (EditText) bindings[3];
        this.llProductJinkou = (LinearLayout) bindings[1];
        this.llProductJinkou.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvProductJinkou = (TextView) bindings[5];
        this.tvSave = (TextView) bindings[2];
        this.tvSave.setTag(null);
        // invalidateAll runs last so that the first scheduled pass sees every field assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any earlier flags with 0x2, which the 0x3 test in executeBindings still
            // catches.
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
        // Unknown ids return false; id 1 is routed to the setter, and a wrong non-null type fails
        // at the cast.
        if (1 == variableId) {
            setOnClickListener((OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOnClickListener(@Nullable OnClickListener OnClickListener) {
        // Example: with flags at 0, this makes them 0x1; notifyPropertyChanged then reports id 1,
        // and requestRebind schedules the pass that attaches the listener.
        this.mOnClickListener = OnClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under one lock, so concurrent setter calls are never lost:
        // they simply mark the flags for another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        OnClickListener onClickListener = mOnClickListener;
        // Both views get the same listener object, so the handler has to tell them apart itself;
        // passing null detaches click handling from both.
        if ((dirtyFlags & 0x3L) != 0) {
            this.llProductJinkou.setOnClickListener(onClickListener);
            this.tvSave.setOnClickListener(onClickListener);
        }
    }

    @NonNull
    public static ActivityAddGoodsSkuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddGoodsSkuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityAddGoodsSkuBinding)DataBindingUtil.<ActivityAddGoodsSkuBinding>inflate(inflater, R.layout.activity_add_goods_sku, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAddGoodsSkuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddGoodsSkuBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so no parent layout params are applied; bind then validates the tag.
        return bind(inflater.inflate(R.layout.activity_add_goods_sku, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityAddGoodsSkuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddGoodsSkuBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for any root that is not tagged for this layout, null included.
        if (!"layout/activity_add_goods_sku_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddGoodsSkuBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because there are no observed fields to react to.
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
