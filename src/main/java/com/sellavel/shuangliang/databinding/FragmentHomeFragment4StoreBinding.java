/*
 * Holds typed references to the views of the fragment_home_fragment4_store layout and wires one
 * click listener to five of its controls. Construction maps the inflated tree once into a 21-slot
 * array, nests the binding of the included empty_layout, and marks everything dirty. Calls to
 * setOnClickListener and changes reported by the included binding set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the object lock,
 * reapplies the listener only when its bit or the invalidate-all bit is set, and always forwards
 * to the nested binding. Instances come from inflate or bind, and bind rejects a view whose root
 * tag does not match.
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

public class FragmentHomeFragment4StoreBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 6 (the LinearLayout kept as mboundView6) hosts the empty_layout include, and its
        // binding lands in slot 7. The size 21 must match the count passed to mapBindings.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(6, 
            new String[] {"empty_layout"},
            new int[] {7},
            new int[] {com.sellavel.shuangliang.R.layout.empty_layout});
        // Views found by resource id rather than by a binding tag get slots 8 through 20. Slots 0
        // to 6 are the tagged views whose tags the constructor later clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.view_states, 8);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.textView4, 9);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.top_bar, 10);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.et_input, 11);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.line, 12);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.linearLayout, 13);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.tv_item3_text, 14);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.item3_up, 15);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.item3_down, 16);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.line2, 17);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.refresh_layout, 18);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.recycler, 19);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.recycler_zimu, 20);
    }
    // views
    @Nullable
    public final com.sellavel.shuangliang.databinding.EmptyLayoutBinding emptyLayout;
    @NonNull
    public final android.widget.EditText etInput;
    @NonNull
    public final android.widget.ImageView imgSearch;
    @NonNull
    public final android.widget.ImageView item3Down;
    @NonNull
    public final android.widget.ImageView item3Up;
    @NonNull
    public final android.view.View line;
    @NonNull
    public final android.view.View line2;
    @NonNull
    public final android.widget.LinearLayout linearLayout;
    /**
     * Root of the layout (slot 0). Its tag is the only thing touched here.
     */
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    public final android.support.v7.widget.RecyclerView recycler;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerZimu;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final android.widget.TextView textView4;
    @NonNull
    public final android.widget.LinearLayout topBar;
    @NonNull
    public final android.widget.TextView tvCancel;
    @NonNull
    public final android.widget.TextView tvItem1;
    @NonNull
    public final android.widget.TextView tvItem2;
    @NonNull
    public final android.widget.LinearLayout tvItem3;
    @NonNull
    public final android.widget.TextView tvItem3Text;
    @NonNull
    public final android.view.View viewStates;
    // variables
    @Nullable
    private android.view.View.OnClickListener mOnClickListener;

    /**
     * The 1 passed to super reserves one observed local field, id 0, which onFieldChange routes to
     * the included binding. Each cast reads a fixed slot of the array that mapBindings fills, so
     * slot numbers must stay in step with sIncludes and sViewsWithIds.
     */
    public FragmentHomeFragment4StoreBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.emptyLayout = (com.sellavel.shuangliang.databinding.EmptyLayoutBinding) bindings[7];
        setContainedBinding(this.emptyLayout);
        this.etInput = (android.widget.EditText) bindings[11];
        this.imgSearch = (android.widget.ImageView) bindings[1];
        // Clearing the tags on slots 0 to 6 removes the binding markers mapBindings used to find
        // these views.
        this.imgSearch.setTag(null);
        this.item3Down = (android.widget.ImageView) bindings[16];
        this.item3Up = (android.widget.ImageView) bindings[15];
        this.line = (android.view.View) bindings[12];
        this.line2 = (android.view.View) bindings[17];
        this.linearLayout = (android.widget.LinearLayout) bindings[13];
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.recycler = (android.support.v7.widget.RecyclerView) bindings[19];
        this.recyclerZimu = (android.support.v7.widget.RecyclerView) bindings[20];
        this.refreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[18];
        this.textView4 = (android.widget.TextView) bindings[9];
        this.topBar = (android.widget.LinearLayout) bindings[10];
        this.tvCancel = (android.widget.TextView) bindings[2];
        this.tvCancel.setTag(null);
        this.tvItem1 = (android.widget.TextView) bindings[3];
        this.tvItem1.setTag(null);
        this.tvItem2 = (android.widget.TextView) bindings[4];
        this.tvItem2.setTag(null);
        this.tvItem3 = (android.widget.LinearLayout) bindings[5];
        this.tvItem3.setTag(null);
        this.tvItem3Text = (android.widget.TextView) bindings[14];
        this.viewStates = (android.view.View) bindings[8];
        // Registering this binding on the root lets it be looked up from the view. invalidateAll
        // then schedules the first full pass, so the listener and the included layout get applied.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with just the invalidate-all bit, which the
                // 0x6 test in executeBindings treats like a listener change.
                mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated too, so a full refresh covers both.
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
        // Pending work in the included binding also counts, so this can return true even when this
        // object's own flags are 0.
        if (emptyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable id accepted here. Any other id changes nothing and returns
        // false.
        if (1 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        // The bit is set under the same lock that executeBindings uses to take and clear flags. A
        // change made during a pass therefore stays set for the next pass.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies property observers of id 1, then schedules executeBindings.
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
        // Forwarded so the included layout follows the same lifecycle owner as this one.
        emptyLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included empty layout binding. Any other id is not observed and
        // yields false.
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyLayout((com.sellavel.shuangliang.databinding.EmptyLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyLayout(com.sellavel.shuangliang.databinding.EmptyLayoutBinding EmptyLayout, int fieldId) {
        // Only a change reported with field id 0 sets the emptyLayout bit. Returning true lets the
        // base class schedule a rebind.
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
        long dirtyFlags = 0;
        // The flags are copied and reset together under the lock. The rest of the pass runs
        // outside it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        // 0x6 covers the listener bit (0x2) and invalidate-all (0x4). After only
        // setOnClickListener the flags are 0x2, and 0x2 & 0x6 = 0x2, so all five views are
        // updated. A change reported only by the included layout gives 0x1, and 0x1 & 0x6 = 0, so
        // they are left alone. A null listener is passed on as it is.
        if ((dirtyFlags & 0x6L) != 0) {
            this.imgSearch.setOnClickListener(onClickListener);
            this.tvCancel.setOnClickListener(onClickListener);
            this.tvItem1.setOnClickListener(onClickListener);
            this.tvItem2.setOnClickListener(onClickListener);
            this.tvItem3.setOnClickListener(onClickListener);
        }
        // Runs on every pass, whatever bits were set, so the included layout applies its own
        // pending work.
        executeBindingsOn(emptyLayout);
    }

    @NonNull
    public static FragmentHomeFragment4StoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeFragment4StoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from the layout, and this cast relies on that
        // layout mapping to this class.
        return (FragmentHomeFragment4StoreBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_home_fragment4_store, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentHomeFragment4StoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeFragment4StoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind and its tag check.
        return bind(inflater.inflate(R.layout.fragment_home_fragment4_store, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentHomeFragment4StoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeFragment4StoreBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag. Otherwise a RuntimeException is thrown that
        // names the tag the view actually has, or null.
        if (!"layout/fragment_home_fragment4_store_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHomeFragment4StoreBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): emptyLayout
        flag 1 (0x2L): onClickListener
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
