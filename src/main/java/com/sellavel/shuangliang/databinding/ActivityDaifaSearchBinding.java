/*
 * Binds the activity_daifa_search layout, which embeds empty_layout as a child binding. The
 * constructor wires nine slots and registers the include as observed field 0, so changes in the
 * child set a dirty bit here. Invalidation, pending-binding checks, the lifecycle owner and each
 * executeBindings pass are all forwarded to the child. The only variable is a click listener,
 * which executeBindings attaches to the cancel text.
 */
package com.sellavel.shuangliang.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellavel.shuangliang.R;

@SuppressWarnings({"unchecked","deprecation"})
public class ActivityDaifaSearchBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Nine slots, 0 to 8. The include sits inside slot 2, the LinearLayout that hosts it, and
        // its own binding is placed in slot 3 and inflated from the empty_layout resource.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(2, 
                new String[] {"empty_layout"},
                new int[] {3},
                new int[] {R.layout.empty_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 4 to 8 are found by id. Slots 0 to 2 are found by tag, and slot 3 comes from the
        // include.
        sViewsWithIds.put(R.id.view_states, 4);
        sViewsWithIds.put(R.id.top_bar, 5);
        sViewsWithIds.put(R.id.et_input, 6);
        sViewsWithIds.put(R.id.refresh_layout, 7);
        sViewsWithIds.put(R.id.recycler, 8);
    }
    // views
    @Nullable
    public final com.sellavel.shuangliang.databinding.EmptyLayoutBinding emptyLayout;
    @NonNull
    public final android.widget.EditText etInput;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Host LinearLayout for the included layout (slot 2). Its tag is cleared like the other
    // tag-located views.
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    public final com.sellavel.shuangliang.view.MyRecyclerView recycler;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final android.widget.LinearLayout topBar;
    @NonNull
    public final android.widget.TextView tvCancel;
    @NonNull
    public final android.view.View viewStates;
    // variables
    @Nullable
    private android.view.View.OnClickListener mOnClickListener;
    /* flag mapping
        flag 0 (0x1L): emptyLayout
        flag 1 (0x2L): onClickListener
        flag 2 (0x4L): null
    flag mapping end*/
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityDaifaSearchBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 declares one observed field: local field 0, which onFieldChange routes to
        // onChangeEmptyLayout.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.emptyLayout = (com.sellavel.shuangliang.databinding.EmptyLayoutBinding) bindings[3];
        // Makes emptyLayout a child of this binding, so the child's rebind requests go through
        // this binding.
        setContainedBinding(this.emptyLayout);
        this.etInput = (android.widget.EditText) bindings[6];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.recycler = (com.sellavel.shuangliang.view.MyRecyclerView) bindings[8];
        this.refreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[7];
        this.topBar = (android.widget.LinearLayout) bindings[5];
        this.tvCancel = (android.widget.TextView) bindings[1];
        this.tvCancel.setTag(null);
        this.viewStates = (android.view.View) bindings[4];
        setRootTag(root);
        // Must follow the emptyLayout assignment, because invalidateAll calls into the child.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Here 0x1 is the include and 0x2 is the listener, so 0x4 is the full-rebind bit.
                // The child is invalidated as well, so both bindings run a full pass.
                mDirtyFlags = 0x4L;
        }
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
        // Pending work in the child counts as pending here, even when this binding's own flags are
        // all zero.
        if (emptyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 1: onClickListener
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
        synchronized(this) {
            // Uses 0x2 rather than 0x1, because bit 0x1 belongs to emptyLayout in this binding.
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner to the child, so both bindings observe against the same lifecycle.
        emptyLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyLayout((com.sellavel.shuangliang.databinding.EmptyLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyLayout(com.sellavel.shuangliang.databinding.EmptyLayoutBinding EmptyLayout, int fieldId) {
        // field id 0: any property of the included binding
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;

        // The mask 0x6 covers only the listener bit and the full-rebind bit. A pass caused only by
        // the include (0x1) leaves tvCancel's listener untouched, while construction (0x4) or
        // setOnClickListener (0x2) reapplies it.
        if ((dirtyFlags & 0x6L) != 0) {
            this.tvCancel.setOnClickListener(onClickListener);
        }
        // Hands each pass to the child, which applies whatever it has pending, whichever bits were
        // set here.
        executeBindingsOn(emptyLayout);
    }

    @NonNull
    public static ActivityDaifaSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDaifaSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityDaifaSearchBinding) DataBindingUtil.inflate(inflater, R.layout.activity_daifa_search, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityDaifaSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDaifaSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then verifies the root tag and binds it through bind.
        return bind(inflater.inflate(R.layout.activity_daifa_search, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityDaifaSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDaifaSearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view that is not this layout's root. For example, tvCancel after binding has
        // a null tag, so the exception message ends with "view:null".
        if (!"layout/activity_daifa_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDaifaSearchBinding(bindingComponent, view);
    }
}
