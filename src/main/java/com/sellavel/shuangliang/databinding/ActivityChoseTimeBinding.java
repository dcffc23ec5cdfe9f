/*
 * Binds a layout with four text views (tvStartTime, tvEndTime, tvComit and tvText) to typed
 * fields, and attaches one shared click-listener variable to the first three. The constructor maps
 * a 5-slot view array, then calls invalidateAll so the first pass applies the listener.
 * setOnClickListener sets dirty bit 0x1 and invalidateAll sets 0x2; executeBindings clears the
 * bits and sets the listener on all three views when either one was set. bind and inflate accept
 * only a root tagged for this layout.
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
import android.widget.TextView;

import com.sellavel.shuangliang.R;

public class ActivityChoseTimeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // There are no included layouts, so mapBindings receives null for them.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only tvText is found by id, in slot 4. Slots 1 to 3 hold tagged views whose tags the
        // constructor clears.
        ActivityChoseTimeBinding.sViewsWithIds.put(R.id.tv_text, 4);
    }
    
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private View.OnClickListener mOnClickListener;
    @NonNull
    public final TextView tvComit;
    @NonNull
    public final TextView tvEndTime;
    @NonNull
    public final TextView tvStartTime;
    @NonNull
    public final TextView tvText;
    
    public ActivityChoseTimeBinding(@NonNull final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        // The 0 means no observed fields, which matches onFieldChange always returning false.
        super(dataBindingComponent, view, 0);
        // All bits are set until invalidateAll below replaces the value with 2.
        this.mDirtyFlags = -1L;
        // Slot 0 is the root, 1 is tvStartTime, 2 is tvEndTime, 3 is tvComit and 4 is tvText.
        final Object[] mapBindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 5, ActivityChoseTimeBinding.sIncludes, ActivityChoseTimeBinding.sViewsWithIds);
        (this.mboundView0 = (ConstraintLayout) mapBindings[0]).setTag((Object) null);
        (this.tvComit = (TextView) mapBindings[3]).setTag((Object) null);
        (this.tvEndTime = (TextView) mapBindings[2]).setTag((Object) null);
        (this.tvStartTime = (TextView) mapBindings[1]).setTag((Object) null);
        this.tvText = (TextView) mapBindings[4];
        this.setRootTag(view);
        // Marks everything dirty so the first pass attaches the listener to all three views.
        this.invalidateAll();
    }
    
    @NonNull
    public static ActivityChoseTimeBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityChoseTimeBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // A root with any other tag, null included, throws instead of being cast.
        if ("layout/activity_chose_time_0".equals(view.getTag())) {
            return new ActivityChoseTimeBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    
    @NonNull
    public static ActivityChoseTimeBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityChoseTimeBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        return bind(layoutInflater.inflate(R.layout.activity_chose_time, (ViewGroup)null, false), dataBindingComponent);
    }
    
    @NonNull
    public static ActivityChoseTimeBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityChoseTimeBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final DataBindingComponent dataBindingComponent) {
        return DataBindingUtil.inflate(layoutInflater, R.layout.activity_chose_time, viewGroup, b, dataBindingComponent);
    }
    
    public View.OnClickListener getOnClickListener() {
        return this.mOnClickListener;
    }
    
    /**
     * Any remaining dirty bit means pending work; there are no nested bindings to ask.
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
            // Replaces any pending bits with the full-invalidation bit 2.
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
            // The copy is taken and cleared under the lock, so a listener set during this pass
            // marks 0x1 for the next pass.
            this.mDirtyFlags = 0L;
        }
        final View.OnClickListener mOnClickListener = this.mOnClickListener;
        // 0x3 covers 0x1 from setOnClickListener and 0x2 from invalidateAll. One listener instance
        // serves all three views, so it must tell them apart by the View it receives.
        if ((mDirtyFlags & 0x3L) != 0x0L) {
            this.tvComit.setOnClickListener(mOnClickListener);
            this.tvEndTime.setOnClickListener(mOnClickListener);
            this.tvStartTime.setOnClickListener(mOnClickListener);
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
