/*
 * Binds the activity_store_shou_hou layout, exposing its refresh layout and recycler as fields and
 * nesting an included empty-layout binding. Here executeBindings sets no view properties: it
 * clears the dirty flags and forwards the pass to the include. invalidateAll, hasPendingBindings
 * and setLifecycleOwner also forward to the include. The click listener is only held for
 * getOnClickListener. Instances come from the inflate and bind factories, which demand this
 * layout's tag on the root view.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sellavel.shuangliang.R;

public class ActivityStoreShouHouBinding extends ViewDataBinding {
    public final EmptyLayoutBinding emptyLayout;

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    private final LinearLayout mboundView1;
    public final RecyclerView recycler;
    public final SmartRefreshLayout refreshLayout;
    /**
     * Bit 1 marks an include change and bit 4 a full invalidation; no other bit is set in this
     * class.
     */
    private long mDirtyFlags;
    private View.OnClickListener mOnClickListener;

    public ActivityStoreShouHouBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field, the include, handled as id 0 in onFieldChange.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        // Five slots: the root at 0, the LinearLayout hosting the include at 1, the include
        // binding at 2, and the refresh layout and recycler found by id at 3 and 4.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.emptyLayout = (EmptyLayoutBinding) bindings[2];
        setContainedBinding(this.emptyLayout);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the mapping tags on the two tag-mapped views; setRootTag then stores this binding
        // on the root.
        this.mboundView0.setTag((Object) null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag((Object) null);
        this.recycler = (RecyclerView) bindings[4];
        this.refreshLayout = (SmartRefreshLayout) bindings[3];
        setRootTag(root);
        // Sets the flags to 4 and schedules the first pass, which only binds the include.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        // The include is invalidated too, so its own views are rebound on the next pass.
        this.emptyLayout.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if either this binding or the include still has dirty state.
        if (this.emptyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // Id 1 is the only variable; other ids return false, and a non-listener object fails the
        // cast.
        if (1 != variableId) {
            return false;
        }
        setOnClickListener((View.OnClickListener) variable);
        return true;
    }

    public void setOnClickListener(View.OnClickListener OnClickListener) {
        // Only records the listener; it sets no flag and requests no rebind.
        this.mOnClickListener = OnClickListener;
    }

    public View.OnClickListener getOnClickListener() {
        return this.mOnClickListener;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on to the include as well.
        this.emptyLayout.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeEmptyLayout((EmptyLayoutBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeEmptyLayout(EmptyLayoutBinding EmptyLayout, int fieldId) {
        // Change id 0 of the include sets bit 1, so hasPendingBindings reports true until the next
        // pass clears it.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    protected void executeBindings() {
        // Clearing under the lock lets a change made during the pass schedule another one.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Every pass rebinds the include, whatever bits were set.
        executeBindingsOn(this.emptyLayout);
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The view in slot 1 holds one empty_layout include stored at slot 2; refresh_layout and
        // recycler map to slots 3 and 4.
        sIncludes.setIncludes(1, new String[]{"empty_layout"}, new int[]{2}, new int[]{R.layout.empty_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.recycler, 4);
    }

    @NonNull
    public static ActivityStoreShouHouBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityStoreShouHouBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, attaching to root when asked.
        return (ActivityStoreShouHouBinding) DataBindingUtil.inflate(inflater, R.layout.activity_store_shou_hou, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityStoreShouHouBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityStoreShouHouBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates unattached with no parent, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_store_shou_hou, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityStoreShouHouBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityStoreShouHouBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any tag other than this layout's, null included, throws with the tag text appended to
        // the message.
        if ("layout/activity_store_shou_hou_0".equals(view.getTag())) {
            return new ActivityStoreShouHouBinding(bindingComponent, view);
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("view tag isn't correct on view:");
        stringBuilder.append(view.getTag());
        throw new RuntimeException(stringBuilder.toString());
    }
}
