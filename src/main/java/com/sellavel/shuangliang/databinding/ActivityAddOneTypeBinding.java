/*
 * Binds the views of the activity_add_one_type layout to fields and attaches one click listener
 * variable to tvAdd. A tag-checked bind factory or an inflate overload builds the object; the
 * constructor fills four slots and invalidates. Bit 0x1 of mDirtyFlags marks a listener change and
 * bit 0x2 a full refresh, both under the object lock. executeBindings clears the flags and
 * re-attaches the listener if either bit was set.
 */
package com.sellavel.shuangliang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.view.MyRecyclerView;

public class ActivityAddOneTypeBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Holds only slots 2 and 3; slots 0 and 1 are absent and have their tags cleared in the
     * constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private OnClickListener mOnClickListener;
    @NonNull
    public final EditText etInput;
    @NonNull
    public final MyRecyclerView recyclerGuige;
    @NonNull
    public final TextView tvAdd;
    /**
     * All bits set at creation, so a binding is pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slots must be below 4, the size passed to mapBindings.
        sViewsWithIds.put(R.id.et_input, 2);
        sViewsWithIds.put(R.id.recycler_guige, 3);
    }

    public ActivityAddOneTypeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each cast below depends on the layout having the declared type at that slot, or
        // ClassCastException is thrown.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.etInput = (EditText) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerGuige = (MyRecyclerView) bindings[3];
        this.tvAdd = (TextView) bindings[1];
        this.tvAdd.setTag(null);
        setRootTag(root);
        // Called last so that the first scheduled pass finds tvAdd assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 falls inside the 0x3 mask that executeBindings checks, so this alone re-applies
            // the listener.
            mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for any id other than 1; for id 1 a non-null value of the wrong type fails
        // at the cast.
        if (1 == variableId) {
            setOnClickListener((OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOnClickListener(@Nullable OnClickListener OnClickListener) {
        // Example: from flags 0 this yields 0x1, which the 0x3 mask catches on the next pass.
        this.mOnClickListener = OnClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset are done atomically, so a change made during the pass is kept for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        OnClickListener onClickListener = mOnClickListener;
        // tvAdd is the only view wired; a null listener removes its click handling.
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvAdd.setOnClickListener(onClickListener);
        }
    }

    @NonNull
    public static ActivityAddOneTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddOneTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityAddOneTypeBinding)DataBindingUtil.<ActivityAddOneTypeBinding>inflate(inflater, R.layout.activity_add_one_type, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAddOneTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddOneTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Parentless, unattached inflation followed by bind, so the layout tag is still verified.
        return bind(inflater.inflate(R.layout.activity_add_one_type, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityAddOneTypeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddOneTypeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the root carries this layout's tag; a null tag throws as well.
        if (!"layout/activity_add_one_type_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddOneTypeBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable fields are registered.
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
