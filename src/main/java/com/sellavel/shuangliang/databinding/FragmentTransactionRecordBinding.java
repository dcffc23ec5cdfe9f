/*
 * Binds the fragment_transaction_record layout, a LinearLayout holding a refresh layout with a
 * RecyclerView, two total TextViews and an included empty_layout inside a ConstraintLayout, to
 * typed fields. The constructor maps views into a 7-slot array, nests an EmptyLayoutBinding, and
 * calls invalidateAll so a first pass is scheduled. A change to the child sets bit 1 and triggers
 * a rebind. executeBindings clears the flags under the lock and rebinds only the included layout,
 * because this class holds no variables of its own. The static inflate and bind methods create
 * instances and check the root's layout tag.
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
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sellavel.shuangliang.R;

public class FragmentTransactionRecordBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final EmptyLayoutBinding emptyLayout;
    /**
     * Bit 1 means the included layout changed and bit 2 means a full invalidation. The starting
     * value -1 sets every bit, so hasPendingBindings is true until the first pass.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ConstraintLayout mboundView1;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView totalNumber;
    @NonNull
    public final TextView totalPrice;

    static {
        // The 7 slots are 0 for the root, 1 for the ConstraintLayout hosting the include, 2 for
        // the empty-layout binding, and 3 to 6 for the id-only views listed below.
        IncludedLayouts _sIncludes = new IncludedLayouts(7);
        sIncludes = _sIncludes;
        _sIncludes.setIncludes(1, new String[]{"empty_layout"}, new int[]{2}, new int[]{R.layout.empty_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.recycler, 4);
        sViewsWithIds.put(R.id.total_price, 5);
        sViewsWithIds.put(R.id.total_number, 6);
    }

    public FragmentTransactionRecordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // The casts below depend on the slot numbers set in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.emptyLayout = (EmptyLayoutBinding) bindings[2];
        setContainedBinding(this.emptyLayout);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view, for the root and for the include
        // host.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.recycler = (RecyclerView) bindings[4];
        this.refreshLayout = (SmartRefreshLayout) bindings[3];
        this.totalNumber = (TextView) bindings[6];
        this.totalPrice = (TextView) bindings[5];
        setRootTag(root);
        // Runs after every field is assigned, because invalidateAll calls emptyLayout.
        invalidateAll();
    }

    @Override // android.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Here bit 2 is the full-invalidation bit, because this class has no variable bit.
            this.mDirtyFlags = 2;
        }
        this.emptyLayout.invalidateAll();
        requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports work if this binding has bits set or if the included binding does.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.emptyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // android.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as accepted and keeps no value.
        return true;
    }

    @Override // android.databinding.ViewDataBinding
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.emptyLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override // android.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is observed. Other ids return false.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeEmptyLayout((EmptyLayoutBinding) object, fieldId);
    }

    private boolean onChangeEmptyLayout(EmptyLayoutBinding binding, int fieldId) {
        // Only fieldId 0, a change to the whole child, sets bit 1. Returning true lets the base
        // class schedule a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override // android.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flags under the lock, and the value it reads is not used afterwards.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Rebinds the included empty layout on every pass, whatever the flags.
        executeBindingsOn(this.emptyLayout);
    }

    @NonNull
    public static FragmentTransactionRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTransactionRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, handles attaching it to root, and returns this
        // binding.
        return (FragmentTransactionRecordBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_transaction_record, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentTransactionRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTransactionRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then passes the root to bind for the tag check.
        return bind(inflater.inflate(R.layout.fragment_transaction_record, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static FragmentTransactionRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTransactionRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root with this layout's tag is bound. A null or different tag throws
        // RuntimeException, and the message includes the tag that was found.
        if ("layout/fragment_transaction_record_0".equals(view.getTag())) {
            return new FragmentTransactionRecordBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
