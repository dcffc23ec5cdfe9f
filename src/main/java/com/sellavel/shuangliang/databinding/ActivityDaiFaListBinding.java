/*
 * Binds the activity_dai_fa_list layout, a ConstraintLayout holding a SlidingTabLayout and a
 * ViewPager, to typed fields. There are no variables and no listeners. mapBindings fills three
 * slots, and executeBindings only clears the dirty flag, so a rebind applies nothing to the views.
 */
package com.sellavel.shuangliang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.SlidingTabLayout;
import com.sellavel.shuangliang.R;

public class ActivityDaiFaListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Both children are located by id at slots 1 and 2, and slot 0 is the root found by its
        // tag.
        sViewsWithIds.put(R.id.tl_3, 1);
        sViewsWithIds.put(R.id.vp, 2);
    }

    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    public final SlidingTabLayout tl3;
    @NonNull
    public final ViewPager vp;
    /**
     * Begins with all bits set, and the constructor's invalidateAll then sets it to 0x1.
     */
    private long mDirtyFlags = -1;

    public ActivityDaiFaListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root plus the two id-located children.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Only the root was located by tag, so only its tag is cleared.
        this.mboundView0.setTag(null);
        this.tl3 = (SlidingTabLayout) bindings[1];
        this.vp = (ViewPager) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {    synchronized(this) {
            // A single bit is enough, since invalidation is the only source of pending work.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers no observed fields, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flag under the lock so hasPendingBindings reports false afterwards. No view
        // is updated in this pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityDaiFaListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDaiFaListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, and bind then verifies the root tag before constructing the
        // binding.
        return bind(inflater.inflate(R.layout.activity_dai_fa_list, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityDaiFaListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDaiFaListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityDaiFaListBinding)DataBindingUtil.<ActivityDaiFaListBinding>inflate(inflater, R.layout.activity_dai_fa_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityDaiFaListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDaiFaListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root whose tag differs from this marker, or has none, throws RuntimeException.
        if (!"layout/activity_dai_fa_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDaiFaListBinding(bindingComponent, view);
    }

}
