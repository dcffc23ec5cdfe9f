/*
 * Wraps an inflated logistics-list layout so callers get its RecyclerView and SmartRefreshLayout
 * as typed fields. Every static inflate and bind factory ends in the constructor, which sorts the
 * view tree into slots using the id table built in the static block. The layout has no variables,
 * so a rebind only resets the dirty flags and updates no view.
 */
package com.sellavel.shuangliang.databinding;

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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sellavel.shuangliang.R;

/**
 * Binds activity_look_logistics_dai_fa: the logistics steps list inside a refresh layout. It has
 * no variables.
 *
 * Slot 0 is the root LinearLayout, found by its tag "layout/activity_look_logistics_dai_fa_0".
 */
public class ActivityLookLogisticsDaiFaBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    /**
     * Dirty bits: 0x1 = full rebind.
     * Every bit is set until the first invalidateAll.
     */
    private long mDirtyFlags = -1L;

    /**
     * Expects a root that bind has already checked or that DataBindingUtil.inflate has built; the
     * closing invalidateAll queues the first rebind.
     */
    public ActivityLookLogisticsDaiFaBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 3 sizes the slot array: slot 0 holds the root, and slots 1 and 2 come from
        // sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is only needed to find it during mapping.
        this.mboundView0.setTag(null);
        this.recycler = (RecyclerView) bindings[2];
        this.refreshLayout = (SmartRefreshLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs; 0x1 is the only bit, so it also replaces the initial
            // -1.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays non-zero from construction until executeBindings resets it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout declares no variables; every id is reported as set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The 0 passed to super means no observable fields, so no field change marks this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared under the lock, so an invalidateAll running at the
            // same time either lands before the reset or leaves a new pending rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityLookLogisticsDaiFaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLookLogisticsDaiFaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passes root and attachToRoot straight through; when attachToRoot is true the inflated
        // view is added to root.
        return (ActivityLookLogisticsDaiFaBinding) DataBindingUtil.<ActivityLookLogisticsDaiFaBinding>inflate(inflater, R.layout.activity_look_logistics_dai_fa, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLookLogisticsDaiFaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLookLogisticsDaiFaBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the view is not attached, then lets bind check the root tag.
        return bind(inflater.inflate(R.layout.activity_look_logistics_dai_fa, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityLookLogisticsDaiFaBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLookLogisticsDaiFaBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from activity_look_logistics_dai_fa carries this tag.
        if (!"layout/activity_look_logistics_dai_fa_0".equals(view.getTag())) {
            // Any other view fails here, including one whose tag is null.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLookLogisticsDaiFaBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;
        // Keys are view ids and values are the slots the constructor reads: refresh_layout maps to
        // 1, read as refreshLayout = bindings[1]. Each value must stay below the count 3 given to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.recycler, 2);
    }
}
