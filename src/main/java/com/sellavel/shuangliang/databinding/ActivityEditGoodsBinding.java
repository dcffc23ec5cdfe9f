/*
 * Binds the activity_edit_goods layout: the constructor fills ten slots and keeps the EditTexts,
 * the RecyclerViews and the type and SKU texts as plain fields. A click listener is the only
 * variable. setOnClickListener stores it and requests a rebind. executeBindings then attaches it
 * to the product-type row, the SKU row and the save text whenever the listener bit 0x1 or the
 * full-rebind bit 0x2 is set.
 */
package com.sellavel.shuangliang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellavel.shuangliang.R;

public class ActivityEditGoodsBinding extends ViewDataBinding {
    /**
     * No included layouts, so there are no child bindings to forward to.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 4 to 9 are found by id. Slots 0 to 3 (root, llProductType, llProductSku, tvSave)
        // are found by tag, and the highest slot, 9, gives the array size of 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recycler_pic, 4);
        sViewsWithIds.put(R.id.et_product_name, 5);
        sViewsWithIds.put(R.id.tv_product_type, 6);
        sViewsWithIds.put(R.id.tv_product_sku, 7);
        sViewsWithIds.put(R.id.recycler_guige, 8);
        sViewsWithIds.put(R.id.et_remark, 9);
    }
    // views
    @NonNull
    public final android.widget.EditText etProductName;
    @NonNull
    public final android.widget.EditText etRemark;
    @NonNull
    public final android.widget.LinearLayout llProductSku;
    @NonNull
    public final android.widget.LinearLayout llProductType;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final com.sellavel.shuangliang.view.MyRecyclerView recyclerGuige;
    @NonNull
    public final com.sellavel.shuangliang.view.MyRecyclerView recyclerPic;
    @NonNull
    public final android.widget.TextView tvProductSku;
    @NonNull
    public final android.widget.TextView tvProductType;
    @NonNull
    public final android.widget.TextView tvSave;
    // variables
    @Nullable
    private android.view.View.OnClickListener mOnClickListener;
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): null
    flag mapping end*/
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityEditGoodsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable fields, which matches the empty onFieldChange.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.etProductName = (android.widget.EditText) bindings[5];
        this.etRemark = (android.widget.EditText) bindings[9];
        this.llProductSku = (android.widget.LinearLayout) bindings[2];
        // The tag is cleared after lookup so the view's tag is free again; the same is done for
        // slots 0 to 3.
        this.llProductSku.setTag(null);
        this.llProductType = (android.widget.LinearLayout) bindings[1];
        this.llProductType.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerGuige = (com.sellavel.shuangliang.view.MyRecyclerView) bindings[8];
        this.recyclerPic = (com.sellavel.shuangliang.view.MyRecyclerView) bindings[4];
        this.tvProductSku = (android.widget.TextView) bindings[7];
        this.tvProductType = (android.widget.TextView) bindings[6];
        this.tvSave = (android.widget.TextView) bindings[3];
        this.tvSave.setTag(null);
        setRootTag(root);
        // Must be the last step, because the first rebind it schedules reads every field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with the full-rebind bit alone, which the
                // mask 0x3 in executeBindings still catches.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction, or from a listener change, until executeBindings
            // zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for every id except 1. A value of the wrong type fails the cast with
        // ClassCastException.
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
        // Takes effect on the next executeBindings. A null listener detaches clicks from all three
        // views.
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public android.view.View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the constructor registered no observable fields.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing together under the lock keeps a concurrent listener change from
        // being lost; it sets a new bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;

        // Example: setting a listener after the first pass leaves dirtyFlags at 0x1, and 0x1 & 0x3
        // = 0x1, so the listener is reattached to all three views.
        if ((dirtyFlags & 0x3L) != 0) {
            this.llProductSku.setOnClickListener(onClickListener);
            this.llProductType.setOnClickListener(onClickListener);
            this.tvSave.setOnClickListener(onClickListener);
        }
    }

    @NonNull
    public static ActivityEditGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEditGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityEditGoodsBinding) DataBindingUtil.inflate(inflater, R.layout.activity_edit_goods, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityEditGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEditGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent container, then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.activity_edit_goods, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityEditGoodsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEditGoodsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // For example, passing tvSave after binding fails because its tag was cleared to null, so
        // the exception message ends with "view:null".
        if (!"layout/activity_edit_goods_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityEditGoodsBinding(bindingComponent, view);
    }
}
