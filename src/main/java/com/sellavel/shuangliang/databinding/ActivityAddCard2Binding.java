/*
 * Wraps an inflated activity_add_card2 view tree. It keeps typed references to the phone and code
 * inputs and to two text views, tvYzm and tvNext, which share one click listener. mapBindings
 * fills the slots named by the static table and the binding_N tags, and the constructor casts them
 * into the fields. setOnClickListener marks bit 0x1 and invalidateAll marks bit 0x2.
 * executeBindings takes and clears both under the lock and, if either was set, puts the listener
 * on both views.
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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellavel.shuangliang.BR;
import com.sellavel.shuangliang.R;

/**
 * Binds activity_add_card2: phone and code inputs, with the listener on tvYzm and tvNext.
 */
public class ActivityAddCard2Binding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root. The clickable views are tagged binding_N in the layout: 1=tv_yzm,
        // 2=tv_next.
        sIncludes = null;
        // The two inputs are found by id only, so they sit in slots 3 and 4 and never get the
        // listener.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_phone, 3);
        sViewsWithIds.put(R.id.et_code, 4);
    }

    @NonNull
    public final EditText etCode;
    @NonNull
    public final EditText etPhone;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvNext;
    @NonNull
    public final TextView tvYzm;
    /**
     * Clicks on tvYzm and tvNext both reach this one listener, which receives the clicked View.
     */
    @Nullable
    private View.OnClickListener mOnClickListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityAddCard2Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root, two tagged text views and two inputs.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.etCode = (EditText) bindings[4];
        this.etPhone = (EditText) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvNext = (TextView) bindings[2];
        this.tvNext.setTag(null);
        this.tvYzm = (TextView) bindings[1];
        // Drops the binding tag once the view is in its slot.
        this.tvYzm.setTag(null);
        setRootTag(root);
        // Queues the first pass, which puts the still-null listener on both views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit means executeBindings has not run since the last change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, telling the caller the variable is not part of this layout.
        if (BR.onClickListener == variableId) {
            setOnClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        // Set before the flag, so the pass that the flag triggers sees this listener.
        this.mOnClickListener = OnClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onClickListener);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes nothing, so field changes are ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset happen together under the lock, so a setter that runs later sets
            // new bits and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after setOnClickListener(l) the bits are 0x1, and 0x1 & 0x3 is 1, so both views
        // get l. A pass with no change sees 0 and touches nothing.
        View.OnClickListener onClickListener = mOnClickListener;
        // A new listener or a full invalidate reapplies it; null removes it.
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvYzm.setOnClickListener(onClickListener);
            this.tvNext.setOnClickListener(onClickListener);
        }
    }

    @NonNull
    public static ActivityAddCard2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddCard2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root and creates the binding.
        return DataBindingUtil.<ActivityAddCard2Binding>inflate(inflater, R.layout.activity_add_card2, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAddCard2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddCard2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds the result right away.
        return bind(inflater.inflate(R.layout.activity_add_card2, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAddCard2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddCard2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not inflated from activity_add_card2 throws a RuntimeException that includes the
        // tag it carries.
        if (!"layout/activity_add_card2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddCard2Binding(bindingComponent, view);
    }
}
