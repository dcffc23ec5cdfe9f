/*
 * Binds the order-message layout: a LinearLayout root, a RecyclerView found by id, and an included
 * empty-layout binding that is nested and driven from here. Invalidation, pending checks,
 * lifecycle owner and execution all cascade to the nested binding, so both refresh together. The
 * nested binding is the single observed field, id 0, and a change on it sets a dirty bit through
 * onFieldChange. A click-listener variable is stored but not applied to any view in this file.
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

import com.sellavel.shuangliang.R;

public class ActivityOrderMessageBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final EmptyLayoutBinding emptyLayout;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView recycler;
    @Nullable
    private View.OnClickListener mOnClickListener;
    /**
     * Value 1 is set when the nested binding reports a change and value 4 on a full invalidate;
     * zero means nothing is pending.
     */
    private long mDirtyFlags;

    static {
        // 3 is the number of slots: root, included layout and recycler.
        sIncludes = new IncludedLayouts(3);
        // Inside the root (slot 0), the include tagged empty_layout takes slot 1 and is bound with
        // R.layout.empty_layout.
        sIncludes.setIncludes(0, new String[]{"empty_layout"}, new int[]{1}, new int[]{R.layout.empty_layout});
        sViewsWithIds = new SparseIntArray();
        // The recycler is found by id into slot 2, after the include's slot.
        sViewsWithIds.put(R.id.recycler, 2);
    }

    public ActivityOrderMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed local field, the nested binding, which onFieldChange handles
        // as id 0.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.emptyLayout = (EmptyLayoutBinding) bindings[1];
        // Registers the nested binding as contained, so that its changes reach this binding's
        // onFieldChange.
        setContainedBinding(this.emptyLayout);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recycler = (RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets the full-rebind bit, then cascades to the nested binding so that it rebinds as
            // well.
            this.mDirtyFlags = 4;
        }
        this.emptyLayout.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock so this binding's monitor is not held while the nested binding
        // is queried.
        if (this.emptyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is the listener; other ids return false so callers know the value was not taken.
        if (1 == variableId) {
            setOnClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        // Only stores the listener: it sets no dirty bit and schedules no rebind.
        this.mOnClickListener = OnClickListener;
    }

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return this.mOnClickListener;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the included layout observes on the same lifecycle.
        this.emptyLayout.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Id 0 is the nested binding, the only observed field.
            case 0:
                return onChangeEmptyLayout((EmptyLayoutBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeEmptyLayout(EmptyLayoutBinding emptyLayout, int fieldId) {
        // Only field id 0, which means all properties, marks a change; other ids return false and
        // leave the flags alone.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Sets bit 1 and returns true so that the base class schedules a rebind.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clears this binding's own bits under the lock; no view here takes a bound value.
            this.mDirtyFlags = 0;
        }
        // Runs the nested binding's pending work as part of this pass.
        executeBindingsOn(this.emptyLayout);
    }

    @NonNull
    public static ActivityOrderMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a parent through DataBindingUtil, which builds this binding type.
        return (ActivityOrderMessageBinding) DataBindingUtil.inflate(inflater, R.layout.activity_order_message, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityOrderMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached and without a parent, then validates the view through bind.
        return bind(inflater.inflate(R.layout.activity_order_message, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityOrderMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderMessageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, including null, leads to the exception below.
        if ("layout/activity_order_message_0".equals(view.getTag())) {
            return new ActivityOrderMessageBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
