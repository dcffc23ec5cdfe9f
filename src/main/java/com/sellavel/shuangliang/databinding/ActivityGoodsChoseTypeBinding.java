/*
 * Connects the type-choosing screen's layout to its fields. Three slots hold the root, an included
 * empty-state layout and a list, and the constructor casts each slot into a field. A rebind only
 * forwards to the nested empty-layout binding, because no view here takes a value. Instances are
 * created through the inflate and bind factories, and bind checks the root view's tag first.
 */
package com.sellavel.shuangliang.databinding;

import android.arch.lifecycle.LifecycleOwner;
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

import com.sellavel.shuangliang.R;

public class ActivityGoodsChoseTypeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    public final EmptyLayoutBinding emptyLayout;
    @NonNull
    public final RecyclerView recycler;
    /**
     * Dirty bits: bit 0 (value 1) for an empty-layout change, bit 1 (value 2) written by
     * invalidateAll.
     */
    private long mDirtyFlags;

    public ActivityGoodsChoseTypeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Every bit starts set until invalidateAll, called at the end, replaces the value with 2.
        this.mDirtyFlags = -1L;
        // Three slots: 0 the root linear layout, 1 the included empty layout, 2 the list.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.emptyLayout = (EmptyLayoutBinding)bindings[1];
        // Makes the included binding rebind with this one and report its changes through local
        // field 0.
        this.setContainedBinding(this.emptyLayout);
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView0.setTag((Object)null);
        this.recycler = (RecyclerView)bindings[2];
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Resets the flags to 2, invalidates the empty layout as well, and schedules a rebind.
     */
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        this.emptyLayout.invalidateAll();
        this.requestRebind();
    }

    /**
     * Pending if any bit here is set; otherwise the answer comes from the included binding.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return this.emptyLayout.hasPendingBindings();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        return variableSet;
    }

    /**
     * Forwards the owner to the included binding so both follow the same lifecycle.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.emptyLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field 0, the empty-layout binding, is observed, so other ids return false.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeEmptyLayout((EmptyLayoutBinding)object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Field id 0 means the included binding changed as a whole; it sets bit 0 and returns true to
     * request a rebind.
     */
    private boolean onChangeEmptyLayout(EmptyLayoutBinding EmptyLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Reads and clears the flags under the lock, then rebinds the included layout, the only work
     * this pass has.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        executeBindingsOn(this.emptyLayout);
    }

    @NonNull
    public static ActivityGoodsChoseTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGoodsChoseTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which returns the binding for this layout and attaches
        // to root only if asked.
        return (ActivityGoodsChoseTypeBinding)DataBindingUtil.inflate(inflater, R.layout.activity_goods_chose_type, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityGoodsChoseTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGoodsChoseTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and routes through bind, so the root tag check still runs.
        return bind(inflater.inflate(R.layout.activity_goods_chose_type, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ActivityGoodsChoseTypeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGoodsChoseTypeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without this tag, null included, causes a RuntimeException rather than a binding
        // over the wrong tree.
        if (!"layout/activity_goods_chose_type_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityGoodsChoseTypeBinding(bindingComponent, view);
        }
    }

    static {
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(3);
        // The root in slot 0 contains the include placed in slot 1; the list is the only view
        // mapped by id, in slot 2.
        includes.setIncludes(0, new String[]{"empty_layout"}, new int[]{1}, new int[]{R.layout.empty_layout});
        sIncludes = includes;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler, 2);
    }
}
