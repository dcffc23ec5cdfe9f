/*
 * Binds a layout with an input field, a linear layout and a text view (tvQueren) to typed fields,
 * and attaches one click-listener variable to tvQueren. The constructor maps a 4-slot view array,
 * then calls invalidateAll so the first pass applies the listener. setOnClickListener sets dirty
 * bit 0x1 and invalidateAll sets 0x2; executeBindings clears the bits and sets the listener when
 * either one was set. bind and inflate accept only a root tagged for this layout.
 */
package com.sellavel.shuangliang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellavel.shuangliang.R;

public class ActivityChongZhiInputBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // There are no included layouts, so mapBindings receives null for them.
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.linearLayout3, 2);
        ActivityChongZhiInputBinding.sViewsWithIds.put(R.id.et_input, 3);
    }
    
    @NonNull
    public final EditText etInput;
    @NonNull
    public final LinearLayout linearLayout3;
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private View.OnClickListener mOnClickListener;
    @NonNull
    public final TextView tvQueren;
    
    public ActivityChongZhiInputBinding(@NonNull final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        // The 0 means no observed fields, which matches onFieldChange never reporting a change.
        super(dataBindingComponent, view, 0);
        // All bits are set until invalidateAll below replaces the value with 2.
        this.mDirtyFlags = -1L;
        final Object[] mapBindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 4, ActivityChongZhiInputBinding.sIncludes, ActivityChongZhiInputBinding.sViewsWithIds);
        this.etInput = (EditText) mapBindings[3];
        this.linearLayout3 = (LinearLayout) mapBindings[2];
        (this.mboundView0 = (ConstraintLayout) mapBindings[0]).setTag((Object) null);
        (this.tvQueren = (TextView) mapBindings[1]).setTag((Object) null);
        this.setRootTag(view);
        // Ensures the first executeBindings pass attaches the listener, even when none has been
        // set.
        this.invalidateAll();
    }
    
    @NonNull
    public static ActivityChongZhiInputBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityChongZhiInputBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // A root with any other tag, null included, throws instead of being cast.
        if ("layout/activity_chong_zhi_input_0".equals(view.getTag())) {
            return new ActivityChongZhiInputBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    
    @NonNull
    public static ActivityChongZhiInputBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityChongZhiInputBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        return bind(layoutInflater.inflate(R.layout.activity_chong_zhi_input, (ViewGroup)null, false), dataBindingComponent);
    }
    
    @NonNull
    public static ActivityChongZhiInputBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityChongZhiInputBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final DataBindingComponent dataBindingComponent) {
        return DataBindingUtil.inflate(layoutInflater, R.layout.activity_chong_zhi_input, viewGroup, b, dataBindingComponent);
    }
    
    public View.OnClickListener getOnClickListener() {
        return this.mOnClickListener;
    }
    
    /**
     * Any remaining dirty bit means pending work; this binding has no nested bindings to ask.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with the full-invalidation bit 2, which the 0x3 test in
            // executeBindings accepts.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // Having no observed fields, this binding never triggers a rebind from here.
        return false;
    }
    
    protected void executeBindings() {
        final long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            // Clearing inside the lock lets a setOnClickListener call during this pass set 0x1
            // again for the next pass.
            this.mDirtyFlags = 0L;
        }
        final View.OnClickListener mOnClickListener = this.mOnClickListener;
        // 0x3 covers 0x1 from setOnClickListener and 0x2 from invalidateAll. A null listener is
        // passed through as well, so it replaces whatever listener the view had.
        if ((mDirtyFlags & 0x3L) != 0x0L) {
            this.tvQueren.setOnClickListener(mOnClickListener);
        }
    }
    
    public void setOnClickListener(@Nullable final View.OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // Property id 1 is the same id that setVariable accepts for the listener.
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }
    
    /**
     * Returns true only for id 1, which it routes to setOnClickListener; any other id returns
     * false.
     */
    public boolean setVariable(final int n, @Nullable final Object o) {
        boolean b = true;
        if (1 == n) {
            this.setOnClickListener((View.OnClickListener)o);
        }
        else {
            b = false;
        }
        return b;
    }
}
