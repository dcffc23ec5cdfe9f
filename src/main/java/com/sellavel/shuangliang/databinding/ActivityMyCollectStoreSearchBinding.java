/*
 * Holds typed references to the views of one inflated layout, plus the binding of a nested
 * empty_layout include, and applies a single View.OnClickListener to tvCancel. The constructor
 * finds every view once, then invalidateAll marks everything dirty and asks for a rebind.
 * setOnClickListener and changes reported by the nested binding each set one bit in mDirtyFlags,
 * which is guarded by the object lock. executeBindings later takes and clears those bits,
 * reapplies the listener when its bit or the full-invalidate bit is set, and then runs the nested
 * binding's pending work.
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

public class ActivityMyCollectStoreSearchBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The count 9 matches the size of the bindings array in the constructor; setIncludes says
        // the view at index 2 hosts an include tagged empty_layout whose binding goes into slot 3.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(2, 
            new String[] {"empty_layout"},
            new int[] {3},
            new int[] {com.sellavel.shuangliang.R.layout.empty_layout});
        // Views found by resource id get only a field and no binding expression; each id maps to
        // its slot in the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.view_states, 4);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.top_bar, 5);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.et_input, 6);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.refresh_layout, 7);
        sViewsWithIds.put(com.sellavel.shuangliang.R.id.recycler, 8);
    }
    // views
    @Nullable
    public final com.sellavel.shuangliang.databinding.EmptyLayoutBinding emptyLayout;
    @NonNull
    public final android.widget.EditText etInput;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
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

    public ActivityMyCollectStoreSearchBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed local fields, here only the nested emptyLayout, which
        // onFieldChange receives as localFieldId 0.
        super(bindingComponent, root, 1);
        // Slot indexes are fixed: 0 is the root, 1 and 2 are tagged views, 3 is the nested binding
        // and 4 to 8 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.emptyLayout = (com.sellavel.shuangliang.databinding.EmptyLayoutBinding) bindings[3];
        // Registers the nested binding as a child, so its changes reach onFieldChange and it
        // rebinds together with this one.
        setContainedBinding(this.emptyLayout);
        this.etInput = (android.widget.EditText) bindings[6];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that marked this view for lookup during mapping; views found only by id
        // keep their tags.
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
        // mDirtyFlags starts with every bit set from its initializer; this call replaces that with
        // 0x4 and schedules the first executeBindings.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops earlier bits, which loses nothing because 0x4
                // alone makes every check in executeBindings pass.
                mDirtyFlags = 0x4L;
        }
        emptyLayout.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts here, because executeBindings runs it as its
        // last step.
        if (emptyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable accepted; any other id returns false so the caller knows
        // nothing was set, and a value of the wrong type fails the cast.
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
            // Bit 0x2 marks the listener as changed; observers of property 1 are then told and a
            // rebind is scheduled.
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
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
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
        // Only field id 0 sets bit 0x1 and returns true to ask for a rebind; other field ids
        // change nothing.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under the lock means a setter running during this pass sets fresh
        // bits for the next pass instead of having them lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;

        // Mask 0x6 covers listener bit 0x2 and invalidate bit 0x4. After invalidateAll the flags
        // are 0x4, 0x4 & 0x6 = 4, so the listener is applied even if null; a change from the
        // nested layout alone gives 0x1 & 0x6 = 0 and skips it.
        if ((dirtyFlags & 0x6L) != 0) {

            this.tvCancel.setOnClickListener(onClickListener);
        }
        executeBindingsOn(emptyLayout);
    }

    @NonNull
    public static ActivityMyCollectStoreSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyCollectStoreSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityMyCollectStoreSearchBinding) DataBindingUtil.inflate(inflater, R.layout.activity_my_collect_store_search, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMyCollectStoreSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyCollectStoreSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_my_collect_store_search, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMyCollectStoreSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyCollectStoreSearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag marks the root of this layout; a view from another layout, or with no tag, is
        // rejected with its tag in the message.
        if (!"layout/activity_my_collect_store_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMyCollectStoreSearchBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): emptyLayout
        flag 1 (0x2L): onClickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
