/*
 * Binds the activity_store_jian_chen layout. mapBindings fills 7 slots: 0 to 2 by tag (the root,
 * imgDelete and tvRole) and 3 to 6 by id. There is one click-listener variable; it is stored,
 * marked with dirty bit 0x1 and applied in executeBindings to both imgDelete and tvRole, so the
 * two views share one handler. Dirty state lives in mDirtyFlags under the instance lock;
 * invalidateAll sets it to 0x2 and requests a rebind. The static inflate and bind methods validate
 * the root tag before constructing.
 */
package com.sellavel.shuangliang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellavel.shuangliang.R;

public class ActivityStoreJianChenBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The layout has no includes, so only the id table is used.
        sIncludes = null;
        // The views found by id start at slot 3, after the three tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.editText, 3);
        sViewsWithIds.put(R.id.ll_com_jc, 4);
        sViewsWithIds.put(R.id.id_flowlayout, 5);
        sViewsWithIds.put(R.id.tv_tixing, 6);
    }

    @NonNull
    public final EditText editText;
    @NonNull
    public final RecyclerView idFlowlayout;
    @NonNull
    public final ImageView imgDelete;
    @NonNull
    public final LinearLayout llComJc;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final TextView tvRole;
    @NonNull
    public final TextView tvTixing;
    /**
     * Applied to imgDelete and tvRole during executeBindings, never at the moment it is set.
     */
    @Nullable
    private View.OnClickListener mOnClickListener;
    /**
     * Bit 0x1 means the listener changed and 0x2 means a full invalidation. The starting value of
     * -1 keeps the binding pending until the first pass.
     */
    private long mDirtyFlags = -1L;

    public ActivityStoreJianChenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means there are no observable local fields, so onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.editText = (EditText) bindings[3];
        this.idFlowlayout = (RecyclerView) bindings[5];
        this.imgDelete = (ImageView) bindings[1];
        // Tagged views have their marker tags cleared once mapped; the id-found views are left
        // alone.
        this.imgDelete.setTag(null);
        this.llComJc = (LinearLayout) bindings[4];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvRole = (TextView) bindings[2];
        this.tvRole.setTag(null);
        this.tvTixing = (TextView) bindings[6];
        this.setRootTag(root);
        invalidateAll();
    }

    /**
     * Because executeBindings tests the mask 0x3, this bit alone reapplies the listener to both
     * views.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Only id 1 is accepted, and the value is cast to a listener, so any other type throws
     * ClassCastException. Other ids return false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 1:
                setOnClickListener((View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the listener, sets bit 0x1, notifies property 1 and schedules a rebind; the views are
     * updated on that pass.
     */
    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are swapped out under the lock, so a listener set during the pass dirties the
        // next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;

        // For example, flags of 0x1 after setOnClickListener give 0x1 & 0x3 = 0x1, so both views
        // receive the same listener, which may be null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.imgDelete.setOnClickListener(onClickListener);
            this.tvRole.setOnClickListener(onClickListener);
        }
    }

    @NonNull
    public static ActivityStoreJianChenBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityStoreJianChenBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityStoreJianChenBinding>inflate(inflater, R.layout.activity_store_jian_chen, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityStoreJianChenBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityStoreJianChenBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then binds, so the tag check still runs.
        return bind(inflater.inflate(R.layout.activity_store_jian_chen, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityStoreJianChenBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityStoreJianChenBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's marker tag throws before any slot is cast.
        if (!"layout/activity_store_jian_chen_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityStoreJianChenBinding(bindingComponent, view);
    }
}
