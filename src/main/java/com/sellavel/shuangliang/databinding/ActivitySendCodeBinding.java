/*
 * Binds the views of the activity_send_code layout to public fields: an EditText, three TextViews
 * and the root LinearLayout. The static factories inflate a root or take one, check that it
 * carries this layout's tag, and construct the binding. The binding holds no variables, so its
 * dirty flag only marks a pending pass, and executeBindings clears that flag.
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

import com.sellavel.shuangliang.R;

public class ActivitySendCodeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final EditText etYzm;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Any nonzero value means a binding pass is pending. invalidateAll sets it to 1, and
     * executeBindings sets it back to 0.
     */
    private long mDirtyFlags;
    @NonNull
    public final TextView tvNext;
    @NonNull
    public final TextView tvYzm;
    @NonNull
    public final TextView tvZhanghao;
    
    static {
        sIncludes = null;
        // Ids map to slots 1 to 4, and slot 0 holds the root, so mapBindings gets a size of 5. No
        // layouts are included, hence the null sIncludes.
        sViewsWithIds = new SparseIntArray();
        ActivitySendCodeBinding.sViewsWithIds.put(R.id.tv_zhanghao, 1);
        ActivitySendCodeBinding.sViewsWithIds.put(R.id.et_yzm, 2);
        ActivitySendCodeBinding.sViewsWithIds.put(R.id.tv_yzm, 3);
        ActivitySendCodeBinding.sViewsWithIds.put(R.id.tv_next, 4);
    }
    
    public ActivitySendCodeBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 0 means this binding observes no fields, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0);
        // Starts with every bit set. invalidateAll at the end of the constructor narrows this to
        // 1.
        this.mDirtyFlags = -1L;
        final Object[] mapBindings = mapBindings(bindingComponent, root, 5, ActivitySendCodeBinding.sIncludes, ActivitySendCodeBinding.sViewsWithIds);
        this.etYzm = (EditText)mapBindings[2];
        (this.mboundView0 = (LinearLayout)mapBindings[0]).setTag((Object)null);
        this.tvNext = (TextView)mapBindings[4];
        this.tvYzm = (TextView)mapBindings[3];
        this.tvZhanghao = (TextView)mapBindings[1];
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @NonNull
    public static ActivitySendCodeBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivitySendCodeBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // The marker must match exactly. A null tag fails the equals on the literal and ends in
        // the exception rather than a NullPointerException.
        if ("layout/activity_send_code_0".equals(view.getTag())) {
            return new ActivitySendCodeBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    
    @NonNull
    public static ActivitySendCodeBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivitySendCodeBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflating without a parent skips parent layout params. The result goes through bind, so
        // the tag check still runs.
        return bind(layoutInflater.inflate(R.layout.activity_send_code, (ViewGroup)null, false), dataBindingComponent);
    }
    
    @NonNull
    public static ActivitySendCodeBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivitySendCodeBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final DataBindingComponent dataBindingComponent) {
        // When b is true, DataBindingUtil adds the inflated view to viewGroup, and it returns the
        // binding for that root.
        return (ActivitySendCodeBinding)DataBindingUtil.inflate(inflater, R.layout.activity_send_code, viewGroup, b, dataBindingComponent);
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The swap to 0 happens under the lock shared with invalidateAll, so an invalidation
            // arriving during the pass remains pending.
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True only between an invalidateAll and the pass that follows it.
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // The rebind is requested after the lock is released.
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
    
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        // Accepts any id and value without keeping either.
        return true;
    }
}
