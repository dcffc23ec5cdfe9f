/*
 * Binds the activity_shou_hou layout to typed view fields. A static table of includes and
 * id-to-slot indexes drives mapBindings, which fills a 5-slot array that the constructor unpacks
 * into fields. An empty_layout include sits inside the LinearLayout at slot 1, and this binding
 * forwards invalidation, pending checks, the lifecycle owner and rebinds to that child binding.
 * Shared state is mDirtyFlags, guarded by the instance lock: invalidateAll sets it, a child change
 * ORs in a bit, and executeBindings clears it before rebinding the child. Instances come through
 * the static inflate and bind methods, and bind checks the root tag first.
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
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sellavel.shuangliang.R;

public class ActivityShouHouBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five binding slots in all, matching the array size passed to mapBindings in the
        // constructor.
        sIncludes = new IncludedLayouts(5);
        // The three arrays are parallel, one entry per include: inside the view at slot 1,
        // empty_layout goes to slot 2 and is inflated from R.layout.empty_layout.
        sIncludes.setIncludes(1, new String[]{"empty_layout"}, new int[]{2}, new int[]{R.layout.empty_layout});
        // These views are found by id rather than by tag, so they take the slots after the root
        // (0), the LinearLayout (1) and the include (2).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.recycler, 4);
    }

    /**
     * Child binding for the included layout; its pending state and lifecycle owner follow this
     * binding.
     */
    @Nullable
    public final EmptyLayoutBinding emptyLayout;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    /**
     * Set through setVariable with id 1 or directly, and returned by getOnClickListener.
     */
    @Nullable
    private View.OnClickListener mOnClickListener;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * Starts with every bit set, so the binding reads as pending until the first bind. Bit 0x1
     * marks a change in the include and 0x4 a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public ActivityShouHouBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the count of observable local fields; field 0 is the include handled in
        // onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.emptyLayout = (EmptyLayoutBinding) bindings[2];
        // Makes this binding the include's container, so a rebind the include requests is routed
        // through this binding.
        this.setContainedBinding(this.emptyLayout);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the marker tag that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.recycler = (RecyclerView) bindings[4];
        this.refreshLayout = (SmartRefreshLayout) bindings[3];
        // Stores this binding on the root view, so a later lookup of the root returns the same
        // instance.
        this.setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 0x4, resets the include in the same way, and only then schedules a rebind, so the
     * include is already dirty when the rebind runs.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x4L;
        }
        emptyLayout.invalidateAll();
        requestRebind();
    }

    /**
     * The include is checked outside the lock, and only when this binding has no dirty bits of its
     * own.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
        if (mDirtyFlags != 0) {
            return true;
        }
        }
        if (emptyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only id 1 is accepted and cast to a listener, so any other object type throws
     * ClassCastException. Any other id returns false, which tells the caller nothing was set.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setOnClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
    }

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    /**
     * Passes the same owner to the include, so both bindings observe one lifecycle.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        emptyLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyLayout((EmptyLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means every property changed; it sets bit 0x1 and returns true to ask for a
     * rebind. A change to a single named property returns false.
     */
    private boolean onChangeEmptyLayout(EmptyLayoutBinding EmptyLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(emptyLayout);
    }
    @NonNull
    public static ActivityShouHouBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityShouHouBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityShouHouBinding)DataBindingUtil.<ActivityShouHouBinding>inflate(inflater, R.layout.activity_shou_hou, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityShouHouBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityShouHouBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and sends the view through bind, so the tag check still applies.
        return bind(inflater.inflate(R.layout.activity_shou_hou, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityShouHouBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityShouHouBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's marker tag. A view tagged for another layout throws
        // here rather than being cast slot by slot into the wrong types.
        if (!"layout/activity_shou_hou_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityShouHouBinding(bindingComponent, view);
    }
}
