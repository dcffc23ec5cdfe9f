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
 * Binds activity_industrial_updata, the location update form: the picked region (tvAddress), the
 * picked industrial park (tvAddressGongyequ, which also keeps the park id as its tag), the street
 * address (etAddress) and the exit and confirm buttons. The onClickListener variable goes to the
 * two pickers and the two buttons.
 *
 * Slot 0 is the root LinearLayout, found by its tag "layout/activity_industrial_updata_0".
 * Slots 1 to 4 are the views that get the onClickListener variable; they are listed in
 * sViewsWithIds like every other view, so they are found by id (a "binding_N" tag with the
 * same slot would find them too).
 */
public class ActivityIndustrialUpdataBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final EditText etAddress;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvAddressGongyequ;
    @NonNull
    public final TextView tvConform;
    @NonNull
    public final TextView tvExit;
    @Nullable
    private View.OnClickListener mOnClickListener;
    /**
     * Dirty bits: 0x1 = onClickListener set, 0x2 = full rebind.
     * Every bit is set until the first invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityIndustrialUpdataBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.etAddress = (EditText) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAddress = (TextView) bindings[1];
        this.tvAddress.setTag(null);
        this.tvAddressGongyequ = (TextView) bindings[2];
        this.tvAddressGongyequ.setTag(null);
        this.tvConform = (TextView) bindings[4];
        this.tvConform.setTag(null);
        this.tvExit = (TextView) bindings[3];
        this.tvExit.setTag(null);
        setRootTag(root);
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
        if (BR.onClickListener == variableId) {
            setOnClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onClickListener);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return this.mOnClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener onClickListener = this.mOnClickListener;
        // A new listener or a full rebind applies it (null clears the views' listeners).
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvAddress.setOnClickListener(onClickListener);
            this.tvAddressGongyequ.setOnClickListener(onClickListener);
            this.tvExit.setOnClickListener(onClickListener);
            this.tvConform.setOnClickListener(onClickListener);
        }
    }

    @NonNull
    public static ActivityIndustrialUpdataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityIndustrialUpdataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityIndustrialUpdataBinding) DataBindingUtil.<ActivityIndustrialUpdataBinding>inflate(inflater, R.layout.activity_industrial_updata, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityIndustrialUpdataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityIndustrialUpdataBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_industrial_updata, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityIndustrialUpdataBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityIndustrialUpdataBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from activity_industrial_updata carries this tag.
        if (!"layout/activity_industrial_updata_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityIndustrialUpdataBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_address, 1);
        sViewsWithIds.put(R.id.tv_address_gongyequ, 2);
        sViewsWithIds.put(R.id.tv_exit, 3);
        sViewsWithIds.put(R.id.tv_conform, 4);
        sViewsWithIds.put(R.id.et_address, 5);
    }
}
