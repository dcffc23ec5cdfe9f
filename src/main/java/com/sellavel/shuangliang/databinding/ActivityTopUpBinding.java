/*
 * Binds the activity_top_up layout to its view tree and exposes the edit text and button as public
 * fields; the class holds no variables. A static inflate or bind call checks the root's layout tag
 * and then runs the constructor. The constructor maps the views into an array and marks the
 * binding dirty. Dirty state lives in mDirtyFlags and is guarded by the instance lock.
 * executeBindings only clears that state, so a rebind changes no view.
 */
package com.sellavel.shuangliang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.sellavel.shuangliang.R;

public class ActivityTopUpBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by id go to fixed slots in the bindings array: the edit text to slot 1 and
        // the button to slot 2. Slot 0 is the root.
        sViewsWithIds.put(R.id.top_up_edittext, 1);
        sViewsWithIds.put(R.id.top_up_button, 2);
    }

    @NonNull
    public final Button topUpButton;
    @NonNull
    public final EditText topUpEdittext;
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows the flags to 0x1.
     */
    private long mDirtyFlags = -1;

    public ActivityTopUpBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the tree under root and fills a three-slot array, using sViewsWithIds for views
        // that have ids. sIncludes is null because no layouts are included here.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        mboundView0 = (RelativeLayout) bindings[0];
        // The root was found through its tag, and the tag is cleared once the root is mapped.
        this.mboundView0.setTag(null);
        this.topUpButton = (Button) bindings[2];
        this.topUpEdittext = (EditText) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for every id and stores nothing, because the class keeps no variable fields.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Reads and resets the flags under the lock, so an invalidateAll made at the same time is
        // either consumed here or kept for the next pass. No view is updated.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                break;
        }
        return false;
    }

    @NonNull
    public static ActivityTopUpBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTopUpBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityTopUpBinding)android.databinding.DataBindingUtil.<ActivityTopUpBinding>inflate(inflater, R.layout.activity_top_up, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityTopUpBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTopUpBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and hands the result to bind, which checks the root tag before
        // building the binding.
        return bind(inflater.inflate(R.layout.activity_top_up, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityTopUpBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTopUpBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's marker, including one with a null tag, makes this
        // throw a RuntimeException that shows the tag it found.
        if (!"layout/activity_top_up_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTopUpBinding(bindingComponent, view);
    }
}
