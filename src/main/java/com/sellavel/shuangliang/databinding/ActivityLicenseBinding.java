/*
 * Wraps an inflated activity_license view tree, exposing the licence image and holding one
 * listener variable. The static block maps the image's id to slot 1, and the constructor fills the
 * slots through mapBindings. Every inflate and bind path ends in the constructor after the root's
 * layout tag is checked. Setting the listener, directly or through setVariable, marks dirty bit
 * 0x1 and requests a rebind; executeBindings then only clears the flags.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sellavel.shuangliang.BR;
import com.sellavel.shuangliang.R;

/**
 * Binds activity_license: the business licence picture, licenseImageView. It holds the
 * onClickListener variable, which no view of this layout uses.
 *
 * Slot 0 is the root LinearLayout, found by its tag "layout/activity_license_0".
 */
public class ActivityLicenseBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView licenseImageView;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private View.OnClickListener mOnClickListener;
    /**
     * Dirty bits: 0x1 = onClickListener set, 0x2 = full rebind.
     * Every bit is set until the first invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityLicenseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed fields are registered, so onFieldChange has nothing to route.
        super(bindingComponent, root, 0);
        // Two slots: 0 for the tagged root and 1 for licenseImageView; the count must be above the
        // highest index in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.licenseImageView = (ImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // After this the root's plain tag is null, so calling bind() again on the same view
        // throws.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flags to the full-rebind bit 0x2, dropping the all-ones start value, and
        // schedules the first pass.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.onClickListener is accepted; for any other id the value is ignored, and false
        // tells the caller this layout has no such variable. A value of another type fails the
        // cast with a ClassCastException.
        if (BR.onClickListener == variableId) {
            setOnClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        // The field is written before the dirty bit is set, so the pass that consumes 0x1 reads
        // the new value.
        this.mOnClickListener = OnClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are told that BR.onClickListener changed before the rebind is
        // requested.
        notifyPropertyChanged(BR.onClickListener);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getOnClickListener() {
        // Returns the last value passed to setOnClickListener or setVariable, which may be null.
        return this.mOnClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock makes hasPendingBindings false until the next setter call or
            // invalidateAll.
            mDirtyFlags = 0;
        }
        // The listener is kept for the screen but no view of this layout is bound to it.
    }

    @NonNull
    public static ActivityLicenseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLicenseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityLicenseBinding) DataBindingUtil.<ActivityLicenseBinding>inflate(inflater, R.layout.activity_license, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLicenseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLicenseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root's layout_ attributes give no layout params until
        // it is added to one.
        return bind(inflater.inflate(R.layout.activity_license, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityLicenseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLicenseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from activity_license carries this tag.
        if (!"layout/activity_license_0".equals(view.getTag())) {
            // A wrong view gets a RuntimeException naming the tag it actually has, for example
            // null for a root that is already bound.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLicenseBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // license_image_view maps to slot 1, the index the constructor reads for licenseImageView.
        sViewsWithIds.put(R.id.license_image_view, 1);
    }
}
