/*
 * Binds the shopping-cart layout, which embeds an included empty-state layout. It hands one click
 * listener to the select-all icon, its label and the submit button. The parent binding passes
 * invalidation, pending checks, the lifecycle owner and each executeBindings pass down to the
 * included EmptyLayoutBinding. It also observes the child as local field 0, so a change reported
 * there sets dirty bit 0x1 and leads to a pass that runs the child's bindings.
 */
package com.sellavel.shuangliang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellavel.shuangliang.R;

public class ActivityShopingCarBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 11 slots. Slot 4, llContainer, holds one included empty_layout whose binding
        // goes into slot 5.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(4, 
            new String[] {"empty_layout"},
            new int[] {5},
            new int[] {com.sellavel.shuangliang.R.layout.empty_layout});
        // Slots 6 to 10 are found by id; slots 0 to 5 come from the tagged views and the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_bottom, 6);
        sViewsWithIds.put(R.id.tv_heji, 7);
        sViewsWithIds.put(R.id.tv_total_price, 8);
        sViewsWithIds.put(R.id.refresh_layout, 9);
        sViewsWithIds.put(R.id.recycler, 10);
    }
    // views
    @Nullable
    public final com.sellavel.shuangliang.databinding.EmptyLayoutBinding emptyLayout;
    @NonNull
    public final android.widget.ImageView imgAllCheck;
    @NonNull
    public final android.widget.LinearLayout llBottom;
    @NonNull
    public final android.support.v7.widget.RecyclerView recycler;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootConstraint;
    @NonNull
    private final android.widget.LinearLayout llContainer;
    @NonNull
    public final android.widget.TextView tvAllCheck;
    @NonNull
    public final android.widget.TextView tvComit;
    @NonNull
    public final android.widget.TextView tvHeji;
    @NonNull
    public final android.widget.TextView tvTotalPrice;
    // variables
    @Nullable
    private android.view.View.OnClickListener mOnClickListener;
    // status bit map: 0x1 emptyLayout, 0x2 onClickListener, 0x4 invalidate all
    private long mDirtyFlags = -1L;

    public ActivityShopingCarBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 passed to super reserves one observed local field, id 0, which onFieldChange maps
        // to emptyLayout.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.emptyLayout = (com.sellavel.shuangliang.databinding.EmptyLayoutBinding) bindings[5];
        // Marks emptyLayout as contained in this binding; executeBindings below runs the child's
        // bindings through executeBindingsOn.
        setContainedBinding(this.emptyLayout);
        this.imgAllCheck = (android.widget.ImageView) bindings[1];
        this.imgAllCheck.setTag(null);
        this.llBottom = (android.widget.LinearLayout) bindings[6];
        this.rootConstraint = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootConstraint.setTag(null);
        this.llContainer = (android.widget.LinearLayout) bindings[4];
        this.llContainer.setTag(null);
        this.recycler = (android.support.v7.widget.RecyclerView) bindings[10];
        this.refreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[9];
        this.tvAllCheck = (android.widget.TextView) bindings[2];
        this.tvAllCheck.setTag(null);
        this.tvComit = (android.widget.TextView) bindings[3];
        this.tvComit.setTag(null);
        this.tvHeji = (android.widget.TextView) bindings[7];
        this.tvTotalPrice = (android.widget.TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate-all bit 0x4 and also invalidates the child, so both do
                // a full pass.
                mDirtyFlags = 0x4L;
        }
        emptyLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, even when this binding's own bits are
        // 0.
        if (emptyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 1, the listener, is handled; any other id returns false.
        boolean variableSet = true;
        // 1 is the id of the onClickListener variable
        if (1 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 is the listener bit here because 0x1 belongs to emptyLayout.
     * notifyPropertyChanged(1) then tells observers of variable 1.
     */
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public android.view.View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner as this one.
        emptyLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists. Other ids return false, so they cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyLayout((com.sellavel.shuangliang.databinding.EmptyLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyLayout(com.sellavel.shuangliang.databinding.EmptyLayoutBinding EmptyLayout, int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits are copied and cleared under the lock, so changes made during the pass land in the
        // next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;

        // Mask 0x6 is the listener bit 0x2 plus invalidate-all 0x4. With bit 0x1 alone (child
        // changed), 0x1 & 0x6 is 0, so the listeners are not reassigned. With 0x2, 0x2 & 0x6 is 2,
        // so all three views get the listener.
        if ((dirtyFlags & 0x6L) != 0) {
            this.imgAllCheck.setOnClickListener(onClickListener);
            this.tvAllCheck.setOnClickListener(onClickListener);
            this.tvComit.setOnClickListener(onClickListener);
        }
        // Runs the child's pending bindings on every pass, whatever bits were set here.
        executeBindingsOn(emptyLayout);
    }

    @NonNull
    public static ActivityShopingCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityShopingCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_shoping_car under the given parent and returns its
        // binding.
        return (ActivityShopingCarBinding) DataBindingUtil.inflate(inflater, R.layout.activity_shoping_car, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityShopingCarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityShopingCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then validates through bind.
        return bind(inflater.inflate(R.layout.activity_shoping_car, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityShopingCarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityShopingCarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Requires the tag "layout/activity_shoping_car_0" on the root. Otherwise a
        // RuntimeException names the tag found.
        if (!"layout/activity_shoping_car_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityShopingCarBinding(bindingComponent, view);
    }
}
