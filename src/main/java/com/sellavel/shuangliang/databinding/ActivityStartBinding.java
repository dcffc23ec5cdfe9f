/*
 * Binds the activity_start layout to typed fields for its image, text views and relative layouts,
 * using a 6-slot array from mapBindings. There are no variables and no observable fields, so the
 * binding only exposes views: invalidateAll sets a dirty bit and executeBindings just clears it.
 * Instances are created through the static inflate and bind methods, which require this layout's
 * root tag.
 */
package com.sellavel.shuangliang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellavel.shuangliang.R;

public class ActivityStartBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The layout has no includes.
        sIncludes = null;
        // The root takes slot 0, and the five views found by id fill slots 1 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img, 1);
        sViewsWithIds.put(R.id.tv_jinru, 2);
        sViewsWithIds.put(R.id.ll, 3);
        sViewsWithIds.put(R.id.tv_jump, 4);
        sViewsWithIds.put(R.id.tv_second, 5);
    }

    @NonNull
    public final ImageView img;
    @NonNull
    public final RelativeLayout ll;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView tvJinru;
    @NonNull
    public final TextView tvJump;
    @NonNull
    public final TextView tvSecond;
    /**
     * Only bit 0x1 is set after construction, as the full-invalidation marker. The starting value
     * of -1 reads as pending until the first pass.
     */
    private long mDirtyFlags = -1L;

    public ActivityStartBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means there are no observable local fields.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.img = (ImageView) bindings[1];
        this.ll = (RelativeLayout) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the marker tag used to find the root layout.
        this.mboundView0.setTag(null);
        this.tvJinru = (TextView) bindings[2];
        this.tvJump = (TextView) bindings[4];
        this.tvSecond = (TextView) bindings[5];
        // Stores this binding on the root view, so a later lookup returns the same instance.
        this.setRootTag(root);
        invalidateAll();
    }

    /**
     * Schedules a pass that only clears this bit, since no view property depends on it.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Turns false once executeBindings has run after the last invalidateAll.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Returns true for any id and stores nothing, because the layout declares no variables.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
                mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityStartBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityStartBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityStartBinding>inflate(inflater, R.layout.activity_start, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityStartBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityStartBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and hands the view to bind, so the tag check applies.
        return bind(inflater.inflate(R.layout.activity_start, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityStartBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityStartBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's marker. A root from another layout
        // throws a RuntimeException that shows the tag it found.
        if (!"layout/activity_start_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityStartBinding(bindingComponent, view);
    }
}
