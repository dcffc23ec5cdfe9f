/*
 * Maps the views of the fragment_home_fragment4 layout into typed fields and wires one shared
 * click listener onto the search image and the cancel text. The layout includes an empty_layout,
 * whose binding is held in emptyLayout and refreshed in the same pass. Setters record dirty bits
 * under the object lock and request a rebind. executeBindings then snapshots and clears the bits
 * and applies the listener only when the listener changed or everything was invalidated.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sellavel.shuangliang.R;

public class FragmentHomeFragment4Binding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final EmptyLayoutBinding emptyLayout;
    @NonNull
    public final EditText etInput;
    @NonNull
    public final ImageView imgSearch;
    /**
     * Bit 1 is set by a change in the included layout, bit 2 by a new listener, and bit 4 by
     * invalidateAll. After construction it is read and written only while holding this object's
     * lock.
     */
    private long mDirtyFlags;
    @Nullable
    private View.OnClickListener mOnClickListener;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final LinearLayout topBar;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final View viewStates;

    static {
        // There are 11 slots. Indices 0–3 are found by binding tag, slot 4 holds the empty_layout
        // binding included inside the view at index 3, and 5–10 are found by id. textView4 is
        // therefore found by id here and gets no listener.
        sIncludes = new IncludedLayouts(11);
        sIncludes.setIncludes(3, new String[]{"empty_layout"}, new int[]{4}, new int[]{R.layout.empty_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_states, 5);
        sViewsWithIds.put(R.id.textView4, 6);
        sViewsWithIds.put(R.id.top_bar, 7);
        sViewsWithIds.put(R.id.et_input, 8);
        sViewsWithIds.put(R.id.refresh_layout, 9);
        sViewsWithIds.put(R.id.recycler, 10);
    }

    public FragmentHomeFragment4Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There is one observed local field, slot 0, which is the included EmptyLayoutBinding.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        // Each cast that follows must match the view type placed at that slot by the layout, or
        // construction fails with a ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.emptyLayout = (EmptyLayoutBinding) bindings[4];
        setContainedBinding(this.emptyLayout);
        this.etInput = (EditText) bindings[8];
        this.imgSearch = (ImageView) bindings[1];
        // Clearing the mapping tag leaves the view's tag free once the view has been located.
        this.imgSearch.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.recycler = (RecyclerView) bindings[10];
        this.refreshLayout = (SmartRefreshLayout) bindings[9];
        this.textView4 = (TextView) bindings[6];
        this.topBar = (LinearLayout) bindings[7];
        this.tvCancel = (TextView) bindings[2];
        this.tvCancel.setTag(null);
        this.viewStates = (View) bindings[5];
        setRootTag(root);
        // The flags become 4, so the first pass sets the current listener, null at this point, on
        // both views.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        // Invalidates the included layout too, so the next pass rebinds it as well as this one.
        this.emptyLayout.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included layout also counts as pending work for this binding.
        if (this.emptyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 1 is the click listener and is the only id handled. A wrong value type for
        // it fails at the cast.
        if (1 != variableId) {
            return false;
        }
        setOnClickListener((View.OnClickListener) variable);
        return true;
    }

    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Property 1 is announced to observers before the rebind is requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return this.mOnClickListener;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout receives the same lifecycle owner.
        this.emptyLayout.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Changes from observed slot 0 are forwarded with their field id; every other slot
                // returns false.
                return onChangeEmptyLayout((EmptyLayoutBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeEmptyLayout(EmptyLayoutBinding EmptyLayout, int fieldId) {
        // Field id 0 sets dirty bit 1; any other field id is ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags under the lock means a concurrent setter's bits survive
            // for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        View.OnClickListener onClickListener = this.mOnClickListener;
        // With flags 1 (only the empty layout changed), 1 & 6 = 0, so neither view is touched.
        // With flags 4 after invalidateAll, 4 & 6 = 4, so both views get the listener.
        if ((dirtyFlags & 6) != 0) {
            this.imgSearch.setOnClickListener(onClickListener);
            this.tvCancel.setOnClickListener(onClickListener);
        }
        // Runs on every pass regardless of the flags, so the included layout's own pending
        // bindings are applied here.
        executeBindingsOn(this.emptyLayout);
    }

    @NonNull
    public static FragmentHomeFragment4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeFragment4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentHomeFragment4Binding) DataBindingUtil.inflate(inflater, R.layout.fragment_home_fragment4, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentHomeFragment4Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeFragment4Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent view, so the result is not attached, then verifies the tag
        // through bind.
        return bind(inflater.inflate(R.layout.fragment_home_fragment4, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentHomeFragment4Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeFragment4Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A tag that is missing or names another layout throws RuntimeException instead of
        // building a mismatched binding.
        if ("layout/fragment_home_fragment4_0".equals(view.getTag())) {
            return new FragmentHomeFragment4Binding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
