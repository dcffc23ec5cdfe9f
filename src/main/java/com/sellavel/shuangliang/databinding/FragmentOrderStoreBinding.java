/*
 * Maps the fragment_order_store layout's views to fields and keeps an included empty layout bound
 * together with it. The constructor has mapBindings resolve five slots through tags, the static id
 * map and the include table, then casts them into fields. Changes in the included
 * EmptyLayoutBinding, the one observed local field, reach onFieldChange and set a bit in
 * mDirtyFlags. executeBindings consumes those bits and pushes the pass into the child binding.
 * Invalidation, pending-state checks and lifecycle ownership are forwarded to the child too, so
 * the two bindings are always refreshed as a pair.
 */
package com.sellavel.shuangliang.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sellavel.shuangliang.R;

public class FragmentOrderStoreBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 records a change from the included layout and bit 2 a full invalidation; the
     * constructor's invalidateAll overwrites the all-ones start value with 2.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    public final EmptyLayoutBinding emptyLayout;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    public FragmentOrderStoreBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // The third argument is the number of observed local fields; the included layout takes
        // local field id 0.
        super(component, view, 1);
        // Yields 5 slots: the root at 0, its tagged LinearLayout at 1, the include's binding at 2,
        // and the two id-mapped views at 3 and 4.
        Object[] bindings = mapBindings(component, view, 5, sIncludes, sViewsWithIds);
        this.emptyLayout = (EmptyLayoutBinding)bindings[2];
        // Registers this binding as the container of the included one.
        this.setContainedBinding(this.emptyLayout);
        this.mboundView0 = (ConstraintLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout)bindings[1];
        this.mboundView1.setTag(null);
        this.recycler = (RecyclerView)bindings[4];
        this.refreshLayout = (SmartRefreshLayout)bindings[3];
        this.setRootTag(view);
        // Runs after every field is set, since invalidateAll touches emptyLayout; it also queues
        // the first binding pass.
        this.invalidateAll();
    }

    @NonNull
    public static FragmentOrderStoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOrderStoreBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Accepts only a root tagged for this layout; a view from another layout, or with no tag,
        // raises a RuntimeException before any casting happens.
        if (!"layout/fragment_order_store_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentOrderStoreBinding(component, view);
        }
    }

    @NonNull
    public static FragmentOrderStoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOrderStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // The view is inflated without a parent and not attached, then bind checks its tag.
        return bind(inflater.inflate(R.layout.fragment_order_store, null, false), component);
    }

    @NonNull
    public static FragmentOrderStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOrderStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (FragmentOrderStoreBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_order_store, root, attachToRoot, component);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        // The included layout is the only watched field, at id 0; other ids mean no change.
        switch(localFieldId) {
        case 0:
            changed = this.onChangeEmptyLayout((EmptyLayoutBinding)object, fieldId);
            break;
        default:
            changed = false;
        }

        return changed;
    }

    private boolean onChangeEmptyLayout(EmptyLayoutBinding emptyLayout, int fieldId) {
        boolean changed;
        // A change with fieldId 0 sets bit 1 and returns true so a rebind is requested; any other
        // fieldId returns false.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            changed = true;
        } else {
            changed = false;
        }

        return changed;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are taken and zeroed under the lock, so a concurrent change sets its bit
            // for the next pass.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Nothing here is bound directly; the pass only runs the included binding's own pending
        // work.
        executeBindingsOn(this.emptyLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // When this binding has no bits set, the included layout may still be dirty, so its state
        // is returned.
        return this.emptyLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        // The child is invalidated first, so the single rebind request covers both bindings.
        this.emptyLayout.invalidateAll();
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // The included layout receives the same owner so both bindings observe under one
        // lifecycle.
        this.emptyLayout.setLifecycleOwner(owner);
    }

    static {
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(5);
        String[] layoutNames = new String[]{"empty_layout"};
        int[] indexes = new int[]{2};
        int[] layoutIds = new int[]{R.layout.empty_layout};
        // Marks slot 1, the LinearLayout, as parent of a single include named empty_layout that is
        // bound into slot 2; the size 5 equals the mapBindings slot count.
        includes.setIncludes(1, layoutNames, indexes, layoutIds);
        sIncludes = includes;
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        // Views located by id fill slots 3 and 4, after the root, its child and the include.
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.recycler, 4);
    }
}
