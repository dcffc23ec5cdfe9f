/*
 * Wraps an inflated activity_buyer_stoke_goods_search view tree, exposes its views as fields, and
 * keeps one click listener and the included empty_layout binding up to date. The setters and
 * onFieldChange only set bits in mDirtyFlags and ask for a rebind. executeBindings later takes
 * those bits and clears them under the lock, applies the listener to tvCancel, and then runs the
 * included binding's own pass. The constructor calls invalidateAll, so the first pass always runs.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sellavel.shuangliang.BR;
import com.sellavel.shuangliang.R;

/**
 * Binds activity_buyer_stoke_goods_search: search input, result list and empty_layout, with the
 * listener on tvCancel.
 */
public class ActivityBuyerStokeGoodsSearchBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root. The clickable views are tagged binding_N in the layout: 1=tv_cancel.
        // empty_layout is included directly under the root and binds into slot 2.
        sIncludes = new IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"empty_layout"}, new int[]{2}, new int[]{R.layout.empty_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_input, 3);
        sViewsWithIds.put(R.id.refresh_layout, 4);
        sViewsWithIds.put(R.id.recycler, 5);
    }

    @Nullable
    public final EmptyLayoutBinding emptyLayout;
    @NonNull
    public final EditText etInput;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView tvCancel;
    @Nullable
    private View.OnClickListener mOnClickListener;
    /**
     * Dirty bits: 0x1 means the included emptyLayout changed, 0x2 means a new listener, 0x4 means
     * everything. The starting value -1 marks every bit until the constructor's invalidateAll
     * narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    /**
     * The 6 slots match the table sizes above. The 1 passed to super reserves one observed local
     * field, which is the included binding.
     */
    public ActivityBuyerStokeGoodsSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.emptyLayout = (EmptyLayoutBinding) bindings[2];
        // Marks emptyLayout as contained in this binding, so a rebind it asks for is served
        // through this binding's executeBindings, which calls executeBindingsOn below.
        setContainedBinding(this.emptyLayout);
        this.etInput = (EditText) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // These views were found by their lookup tags, so the tags are cleared once mapping is
        // done. setRootTag then stores this binding on the root.
        this.mboundView0.setTag(null);
        this.recycler = (RecyclerView) bindings[5];
        this.refreshLayout = (SmartRefreshLayout) bindings[4];
        this.tvCancel = (TextView) bindings[1];
        this.tvCancel.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass sets the listener even while it is still null.
        invalidateAll();
    }

    /**
     * Assigns instead of ORing, so any pending bits collapse into 0x4, and 0x4 lies inside the
     * listener mask. The included binding keeps its own flags, so it is invalidated too.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        emptyLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true while any bit of this binding is set. Otherwise it answers for the included
     * binding, so a pending change only in empty_layout still counts.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return emptyLayout.hasPendingBindings();
    }

    /**
     * Accepts only BR.onClickListener and returns false for any other id, leaving state untouched.
     * A value of the wrong type fails the cast with a ClassCastException.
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
     * Example: with flags at 0, setting listener l makes them 0x2; 0x2 & 0x6 is nonzero, so
     * tvCancel gets l on the next pass. The field is written before the bit is set, so that pass
     * reads the new value.
     */
    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onClickListener);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        emptyLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included emptyLayout. Only a change of the whole binding
        // marks this one dirty.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copying and zeroing the flags in one locked step means a change that arrives during the pass
     * leaves fresh bits for the next pass instead of being lost.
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
        if ((dirtyFlags & 0x6L) != 0) {
            this.tvCancel.setOnClickListener(onClickListener);
        }
        // Runs on every pass. When only the included binding changed, the flags are 0x1, and 0x1 &
        // 0x6 is 0, so tvCancel is skipped and only this call does work.
        executeBindingsOn(emptyLayout);
    }

    @NonNull
    public static ActivityBuyerStokeGoodsSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates the layout and creates the binding; when attachToRoot is true the
     * view is added to root.
     */
    @NonNull
    public static ActivityBuyerStokeGoodsSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityBuyerStokeGoodsSearchBinding>inflate(inflater, R.layout.activity_buyer_stoke_goods_search, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityBuyerStokeGoodsSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and unattached, then goes through bind and its tag check.
     */
    @NonNull
    public static ActivityBuyerStokeGoodsSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_buyer_stoke_goods_search, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityBuyerStokeGoodsSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The root must carry exactly this layout's tag string. A view inflated from any other layout
     * throws a RuntimeException instead of being mapped into the wrong slots.
     */
    @NonNull
    public static ActivityBuyerStokeGoodsSearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_buyer_stoke_goods_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBuyerStokeGoodsSearchBinding(bindingComponent, view);
    }
}
