/*
 * Binds an attachment panel layout with four tappable rows (rlPhoto, rlCamera, rlGoods,
 * rlLocation) and their icons, and routes one shared View.OnClickListener to all four rows. The
 * listener arrives through setOnClickListener or through setVariable with variable id 1; both
 * paths store it, set dirty bit 0x1 and request a rebind. executeBindings later takes the bits
 * and, when bit 0x1 or the full-rebind bit 0x2 is set, puts the same listener on every row, so the
 * listener must tell rows apart by the clicked view.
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
import android.widget.RelativeLayout;

import com.sellavel.shuangliang.R;

public class IncludeAddLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ivPhoto, 5);
        sViewsWithIds.put(R.id.ivCamera, 6);
        sViewsWithIds.put(R.id.ivFile, 7);
        sViewsWithIds.put(R.id.ivLocation, 8);
    }
    // views
    @NonNull
    public final ImageView ivCamera;
    @NonNull
    public final ImageView ivFile;
    @NonNull
    public final ImageView ivLocation;
    @NonNull
    public final ImageView ivPhoto;
    // variables
    @Nullable
    private View.OnClickListener mOnClickListener;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RelativeLayout rlCamera;
    @NonNull
    public final RelativeLayout rlGoods;
    @NonNull
    public final RelativeLayout rlLocation;
    @NonNull
    public final RelativeLayout rlPhoto;

    public IncludeAddLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.ivCamera = (ImageView) bindings[6];
        this.ivFile = (ImageView) bindings[7];
        this.ivLocation = (ImageView) bindings[8];
        this.ivPhoto = (ImageView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlCamera = (RelativeLayout) bindings[2];
        // Each row's tag has served to find its slot and is cleared once read.
        this.rlCamera.setTag(null);
        this.rlGoods = (RelativeLayout) bindings[3];
        this.rlGoods.setTag(null);
        this.rlLocation = (RelativeLayout) bindings[4];
        this.rlLocation.setTag(null);
        this.rlPhoto = (RelativeLayout) bindings[1];
        this.rlPhoto.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so the first executeBindings applies the listener, which is null unless
        // already set, to all four rows.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for rebinding everything. It is separate from the listener bit,
                // so a later setOnClickListener ORs 0x1 on top.
                mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 1: onClickListener
        if (1 == variableId) {
            // A value of another type throws ClassCastException here rather than returning false.
            setOnClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        // For example, the constructor leaves 0x2 and this ORs in 0x1, giving 0x3. The next
        // executeBindings finds a nonzero result for mask 0x3 and applies the listener.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged(1) tells registered property callbacks that variable 1 changed.
        // requestRebind schedules executeBindings for later instead of running it now.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the flags are cleared: a setOnClickListener call that lands after this read
        // sets 0x1 again, so its value is applied on the next pass.
        View.OnClickListener onClickListener = mOnClickListener;

        // Mask 0x3 covers both the listener bit and the full-rebind bit. A null listener here
        // replaces any listener the rows had before.
        if ((dirtyFlags & 0x3L) != 0) {

            this.rlCamera.setOnClickListener(onClickListener);
            this.rlGoods.setOnClickListener(onClickListener);
            this.rlLocation.setOnClickListener(onClickListener);
            this.rlPhoto.setOnClickListener(onClickListener);
        }
    }

    @NonNull
    public static IncludeAddLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeAddLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<IncludeAddLayoutBinding>inflate(inflater, R.layout.include_add_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static IncludeAddLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeAddLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.include_add_layout, null, false), bindingComponent);
    }

    @NonNull
    public static IncludeAddLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeAddLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or a tag from another layout fails here, and the exception message shows the
        // tag it found.
        if (!"layout/include_add_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeAddLayoutBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): null
        flag mapping end*/
}
