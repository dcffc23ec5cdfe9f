/*
 * Connects the buyer stock screen's layout to typed view fields. A static table assigns slots in a
 * six-slot array to the included empty-state layout and to the views with ids, and the constructor
 * casts each slot into a field. The dirty-flag methods schedule rebinds, and each rebind reaches
 * the nested empty-layout binding. Instances come from the inflate or bind factories, and bind
 * refuses any view that does not carry this layout's root tag. The one accepted variable, a click
 * listener, is stored by setOnClickListener and returned by its getter.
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

public class ActivityGoodsBuyerStocksBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @Nullable
    public final EmptyLayoutBinding emptyLayout;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final RecyclerView recyclerZimu;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @Nullable
    private View.OnClickListener mOnClickListener;
    /**
     * Bit set of pending changes: bit 0 (value 1) marks a change in the empty-layout binding, and
     * invalidateAll writes 4; executeBindings reads and clears it under the object lock.
     */
    private long mDirtyFlags;

    public ActivityGoodsBuyerStocksBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 passed up is the count of observed local fields; local field 0 is the included
        // empty-layout binding, which onFieldChange dispatches.
        super(bindingComponent, root, 1);
        // All bits start set until invalidateAll at the end of the constructor replaces them with
        // 4.
        this.mDirtyFlags = -1L;
        // The six slots follow the static block: 0 root, 1 the linear container of the include, 2
        // the empty layout, 3 the refresh layout, 4 and 5 the two lists.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.emptyLayout = (EmptyLayoutBinding)bindings[2];
        // Registering the included binding ties its rebinds to this one and routes its changes
        // back through onFieldChange.
        this.setContainedBinding(this.emptyLayout);
        this.mboundView0 = (ConstraintLayout)bindings[0];
        this.mboundView0.setTag((Object)null);
        this.mboundView1 = (LinearLayout)bindings[1];
        this.mboundView1.setTag((Object)null);
        this.recycler = (RecyclerView)bindings[4];
        this.recyclerZimu = (RecyclerView)bindings[5];
        this.refreshLayout = (SmartRefreshLayout)bindings[3];
        // Links the root view to this binding so DataBindingUtil can look the binding up from the
        // view later.
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Cascades the invalidation into the empty layout before scheduling a rebind, so both refresh
     * in the next pass.
     */
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 4L;
        }

        this.emptyLayout.invalidateAll();
        this.requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit, otherwise asks the included empty
     * layout.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return this.emptyLayout.hasPendingBindings();
    }

    /**
     * Id 1 is the click listener; any other id returns false, telling the caller the variable was
     * not handled here.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            this.setOnClickListener((View.OnClickListener)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
    }

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return this.mOnClickListener;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included binding so both observe with one lifecycle.
        this.emptyLayout.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                // Local field 0 is the only observed field; any other id reports no change.
                return this.onChangeEmptyLayout((EmptyLayoutBinding)object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Field id 0 stands for the whole included binding: it sets bit 0 and returns true so a rebind
     * follows, while other field ids are ignored.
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
     * Takes and clears the flags in one locked step, then rebinds only the included layout, since
     * no view of this layout receives a bound value.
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
    public static ActivityGoodsBuyerStocksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGoodsBuyerStocksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate inflates the layout and returns its binding, attaching to root
        // only when attachToRoot is true.
        return (ActivityGoodsBuyerStocksBinding)DataBindingUtil.inflate(inflater, R.layout.activity_goods_buyer_stocks, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityGoodsBuyerStocksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGoodsBuyerStocksBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the root tag is
        // still checked.
        return bind(inflater.inflate(R.layout.activity_goods_buyer_stocks, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ActivityGoodsBuyerStocksBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGoodsBuyerStocksBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, null included, throws a RuntimeException instead of mapping fields onto
        // the wrong view tree.
        if (!"layout/activity_goods_buyer_stocks_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityGoodsBuyerStocksBinding(bindingComponent, view);
        }
    }

    static {
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(6);
        // Slot 1, the linear container, holds the include, which lands in slot 2; the views mapped
        // by id below take slots 3 to 5.
        includes.setIncludes(1, new String[]{"empty_layout"}, new int[]{2}, new int[]{R.layout.empty_layout});
        sIncludes = includes;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.recycler, 4);
        sViewsWithIds.put(R.id.recycler_zimu, 5);
    }
}
