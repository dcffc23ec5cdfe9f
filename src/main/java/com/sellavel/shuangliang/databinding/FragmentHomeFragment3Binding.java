/*
 * Binds the fragment_home_fragment3 view tree, which includes an empty_layout binding inside a
 * LinearLayout, and applies one click listener to the search image and the cancel text. bind
 * checks the root tag. The constructor resolves views into a 13-slot array and registers the
 * included binding as its one observed field, and invalidateAll queues the first pass. mDirtyFlags
 * records three causes of work: a change reported by the included binding, a new listener, and a
 * full invalidation. executeBindings reattaches the listener only for the last two and always
 * executes the included binding; invalidation, pending checks and the lifecycle owner are
 * forwarded to it as well.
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

public class FragmentHomeFragment3Binding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(13);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Declares that view slot 3, the LinearLayout, holds an include tagged empty_layout, built
        // from R.layout.empty_layout, whose binding goes to slot 4. The IncludedLayouts size 13
        // matches the slot count passed to mapBindings.
        sIncludes.setIncludes(3, new String[]{"empty_layout"}, new int[]{4}, new int[]{R.layout.empty_layout});
        sViewsWithIds = new SparseIntArray();
        // Id-only views occupy slots 5 to 12. Slots 0 to 4 are the root, the two click targets,
        // the include container and the included binding.
        sViewsWithIds.put(R.id.view_states, 5);
        sViewsWithIds.put(R.id.textView4, 6);
        sViewsWithIds.put(R.id.top_bar, 7);
        sViewsWithIds.put(R.id.et_input, 8);
        sViewsWithIds.put(R.id.refresh_layout, 9);
        sViewsWithIds.put(R.id.view_empty_line, 10);
        sViewsWithIds.put(R.id.recycler, 11);
        sViewsWithIds.put(R.id.recycler_zimu, 12);
    }

    @Nullable
    public final EmptyLayoutBinding emptyLayout;
    @NonNull
    public final EditText etInput;
    @NonNull
    public final ImageView imgSearch;
    /**
     * Bit 0x1 means the included binding reported a change, 0x2 a new listener, and 0x4 a full
     * invalidation. The initial -1 is replaced by 0x4 in the constructor.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final RecyclerView recyclerZimu;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final LinearLayout topBar;
    @NonNull
    public final TextView tvCancel;
    @Nullable
    private View.OnClickListener mOnClickListener;
    @NonNull
    public final View viewEmptyLine;
    @NonNull
    public final View viewStates;

    public FragmentHomeFragment3Binding(@NonNull DataBindingComponent component, @NonNull View view) {
        // The 1 is the number of observed local fields, here the included binding at local field
        // id 0, as handled in onFieldChange.
        super(component, view, 1);
        final Object[] bindings = mapBindings(component, view, 13, sIncludes, sViewsWithIds);
        this.emptyLayout = (EmptyLayoutBinding) bindings[4];
        // Registers the included binding as a child, so its state is tied to this binding.
        setContainedBinding(this.emptyLayout);
        this.etInput = (EditText) bindings[8];
        this.imgSearch = (ImageView) bindings[1];
        // Only the tagged views, slots 0 to 3, have their tags cleared.
        this.imgSearch.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.recycler = (RecyclerView) bindings[11];
        this.recyclerZimu = (RecyclerView) bindings[12];
        this.refreshLayout = (SmartRefreshLayout) bindings[9];
        this.textView4 = (TextView) bindings[6];
        this.topBar = (LinearLayout) bindings[7];
        this.tvCancel = (TextView) bindings[2];
        this.tvCancel.setTag(null);
        this.viewEmptyLine = (View) bindings[10];
        this.viewStates = (View) bindings[5];
        setRootTag(view);
        invalidateAll();
    }

    @NonNull
    public static FragmentHomeFragment3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeFragment3Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.fragment_home_fragment3, null, false), component);
    }

    @NonNull
    public static FragmentHomeFragment3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeFragment3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (FragmentHomeFragment3Binding) DataBindingUtil.inflate(inflater, R.layout.fragment_home_fragment3, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHomeFragment3Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeFragment3Binding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        if (!"layout/fragment_home_fragment3_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHomeFragment3Binding(component, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // Also invalidates the included binding, so a full refresh reaches the empty layout's
        // views too.
        emptyLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own bits are clear.
        if (emptyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included binding; there is no other local field, so any other id
        // returns false.
        switch (localFieldId) {
            case 0:
                return onChangeEmptyLayout(
                        (EmptyLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeEmptyLayout(EmptyLayoutBinding EmptyLayout, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true to ask for a rebind; other field ids
        // reported by the included binding are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized (this) {
            // Uses bit 0x2 because 0x1 is taken by changes from the included binding.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public android.view.View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;

        // Example: a change in the included binding alone leaves 0x1, and 0x1 & 0x6 is zero, so
        // the listeners are not reset. After setOnClickListener the flags are 0x2, so both views
        // get the listener.
        if ((dirtyFlags & 0x6L) != 0) {
            this.imgSearch.setOnClickListener(onClickListener);
            this.tvCancel.setOnClickListener(onClickListener);
        }
        // Runs on every pass whatever bits were set, so pending work in the included binding is
        // carried out along with this binding's.
        executeBindingsOn(emptyLayout);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding observes with the same lifecycle as this one.
        emptyLayout.setLifecycleOwner(lifecycleOwner);
    }
}
