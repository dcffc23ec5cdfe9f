/*
 * Binds the fragment_store_stoke_saled layout, a RelativeLayout whose LinearLayout holds a refresh
 * layout, two RecyclerViews and an included empty_layout, to typed fields. The constructor maps
 * the views into a 6-slot array, nests an EmptyLayoutBinding, and calls invalidateAll to schedule
 * the first pass. Changes to the child set bit 1 in mDirtyFlags and ask for a rebind.
 * executeBindings clears the flags under the lock and rebinds only the included layout, because
 * this class binds no values onto its own views. The static inflate and bind methods build
 * instances and reject any root whose tag is not this layout's tag.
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
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sellavel.shuangliang.R;

public class FragmentStoreStokeSaledBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Slot 2 in the binding array, nested through the include that sits in the LinearLayout at
     * slot 1.
     */
    @Nullable
    public final EmptyLayoutBinding emptyLayout;
    /**
     * Bit 1 means the included layout changed and bit 4 means a full invalidation. The starting
     * value -1 sets every bit, so pending bindings are reported before the first pass.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private View.OnClickListener mOnClickListener;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final RecyclerView recyclerZimu;
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    static {
        // The 6 slots are 0 for the root, 1 for the include host, 2 for the empty-layout binding,
        // and 3 to 5 for the id-only views listed below.
        IncludedLayouts _sIncludes = new IncludedLayouts(6);
        sIncludes = _sIncludes;
        _sIncludes.setIncludes(1, new String[]{"empty_layout"}, new int[]{2}, new int[]{R.layout.empty_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.recycler, 4);
        sViewsWithIds.put(R.id.recycler_zimu, 5);
    }

    public FragmentStoreStokeSaledBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // mapBindings fills the array by tag and id, and the casts below rely on the slot order
        // set up in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.emptyLayout = (EmptyLayoutBinding) bindings[2];
        setContainedBinding(this.emptyLayout);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag that mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.recycler = (RecyclerView) bindings[4];
        this.recyclerZimu = (RecyclerView) bindings[5];
        this.refreshLayout = (SmartRefreshLayout) bindings[3];
        setRootTag(root);
        // Called after every field is assigned, because invalidateAll uses emptyLayout.
        invalidateAll();
    }

    @Override // android.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with the full-invalidation bit, and the child is invalidated as
            // well.
            this.mDirtyFlags = 4;
        }
        this.emptyLayout.invalidateAll();
        requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports work if this binding has bits set or if the included binding has work of its
            // own.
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
        // Only id 1 is accepted, and the value is cast to a click listener. For other ids it
        // returns false.
        if (1 != variableId) {
            return false;
        }
        setOnClickListener((View.OnClickListener) variable);
        return true;
    }

    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        // Only stores the listener. It sets no dirty bit and requests no rebind, and
        // getOnClickListener is the only reader in this class.
        this.mOnClickListener = OnClickListener;
    }

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return this.mOnClickListener;
    }

    @Override // android.databinding.ViewDataBinding
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.emptyLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override // android.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The included binding is the only observed field, with id 0.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeEmptyLayout((EmptyLayoutBinding) object, fieldId);
    }

    private boolean onChangeEmptyLayout(EmptyLayoutBinding binding, int fieldId) {
        // Only a change to the whole child, fieldId 0, sets bit 1. Returning true asks the base
        // class for a rebind.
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
        // Clears the flags under the lock, and the value it reads is not used further.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Rebinds the included empty layout on every pass.
        executeBindingsOn(this.emptyLayout);
    }

    @NonNull
    public static FragmentStoreStokeSaledBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentStoreStokeSaledBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and attaches it to root when attachToRoot is true.
        return (FragmentStoreStokeSaledBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_store_stoke_saled, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentStoreStokeSaledBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentStoreStokeSaledBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.fragment_store_stoke_saled, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static FragmentStoreStokeSaledBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentStoreStokeSaledBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A missing or different tag throws RuntimeException, and the message shows the tag that
        // was found.
        if ("layout/fragment_store_stoke_saled_0".equals(view.getTag())) {
            return new FragmentStoreStokeSaledBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
