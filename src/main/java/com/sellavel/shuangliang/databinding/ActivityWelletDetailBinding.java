/*
 * Binds the activity_wellet_detail layout and its included empty_layout child. After the root tag
 * check, tagged views and the include fill slots 0 to 5 and two id-only views fill slots 6 and 7.
 * A click listener, reachable through setOnClickListener or setVariable id 1, is marked with bit 2
 * and attached to the three item text views during executeBindings. Bit 1 marks a change reported
 * by the child and bit 4 a full invalidation; pending state, invalidation and lifecycle owner are
 * all passed to the child as well.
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
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sellavel.shuangliang.R;

public class ActivityWelletDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final EmptyLayoutBinding emptyLayout;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView tvItem1;
    @NonNull
    public final TextView tvItem2;
    @NonNull
    public final TextView tvItem3;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView4;
    /**
     * Pending work as bits: 1 from the child, 2 for the listener, 4 for a full invalidation.
     */
    private long mDirtyFlags;
    @Nullable
    private View.OnClickListener mOnClickListener;

    public ActivityWelletDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field is reserved, the included binding handled as index 0 in
        // onFieldChange.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        // The eight-slot array holds the tagged views and include in 0 to 5 and the id-only
        // recycler and refresh layout in 6 and 7.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.emptyLayout = (EmptyLayoutBinding) bindings[5];
                // Registers the child so its changes reach onFieldChange and its rebinds follow
                // this binding's.
                this.setContainedBinding(this.emptyLayout);
        this.mboundView0 = (LinearLayout) bindings[0];
                // Clears the tag mapBindings used to locate this view.
                this.mboundView0.setTag((Object) null);
        this.mboundView4 = (LinearLayout) bindings[4];
                this.mboundView4.setTag((Object) null);
        this.recycler = (RecyclerView) bindings[7];
        this.refreshLayout = (SmartRefreshLayout) bindings[6];
        this.tvItem1 = (TextView) bindings[1];
                this.tvItem1.setTag((Object) null);
        this.tvItem2 = (TextView) bindings[2];
                this.tvItem2.setTag((Object) null);
        this.tvItem3 = (TextView) bindings[3];
                this.tvItem3.setTag((Object) null);
        this.setRootTag(root);
        // Overwrites the all-ones start value with 4 and schedules the first pass.
        this.invalidateAll();
    }

    @NonNull
    public static ActivityWelletDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWelletDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityWelletDetailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_wellet_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityWelletDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWelletDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return ActivityWelletDetailBinding.bind(inflater.inflate(R.layout.activity_wellet_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityWelletDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWelletDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; otherwise the actual tag is reported in
        // the exception.
        if (!"layout/activity_wellet_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityWelletDetailBinding(bindingComponent, view);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }

        // A full invalidation here also invalidates the included layout.
        this.emptyLayout.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }

        // Pending bindings in the child count as pending for this binding.
        if (this.emptyLayout.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            this.setOnClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        // Uses the same id 1 as setVariable, then schedules a rebind.
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return this.mOnClickListener;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same lifecycle owner as this binding.
        this.emptyLayout.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeEmptyLayout((EmptyLayoutBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeEmptyLayout(EmptyLayoutBinding EmptyLayout, int fieldId) {
        // Field id 0 sets bit 1 and returns true to request a rebind; other field ids cause no
        // work.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Flags are snapshotted and reset under the lock so later changes start a new pass.
            this.mDirtyFlags = 0L;
        }

        View.OnClickListener listener = this.mOnClickListener;
        // Mask 6 is bits 2 and 4: a first pass (flags 4) or listener change (flags 2) reapplies
        // the listener, but a child change alone (flags 1, 1 & 6 = 0) does not.
        if ((dirtyFlags & 6L) != 0L) {
            this.tvItem1.setOnClickListener(listener);
            this.tvItem2.setOnClickListener(listener);
            this.tvItem3.setOnClickListener(listener);
        }

        // The child is flushed on every pass and checks its own flags.
        this.executeBindingsOn(this.emptyLayout);
    }

    static {
        IncludedLayouts includedLayouts = new IncludedLayouts(8);
        // Slot 4 contains the include tagged empty_layout; its binding goes in slot 5 from
        // R.layout.empty_layout.
        includedLayouts.setIncludes(4, new String[]{"empty_layout"}, new int[]{5}, new int[]{R.layout.empty_layout});
        sIncludes = includedLayouts;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 6);
        sViewsWithIds.put(R.id.recycler, 7);
    }
}
