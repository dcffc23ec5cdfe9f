/*
 * Binds the activity_volume layout, which holds an included empty_layout binding, and wires one
 * click listener to the back image and the detail text. setOnClickListener stores the listener and
 * sets a dirty bit. The included binding reports its own changes through onFieldChange, which sets
 * a second bit. executeBindings reassigns the listeners only when the listener bit or the
 * full-invalidate bit is set, but it runs the included binding's pending work on every pass.
 * invalidateAll, hasPendingBindings and setLifecycleOwner all pass through to the included binding
 * as well. All dirty state lives in mDirtyFlags and is guarded by the instance lock.
 */
package com.sellavel.shuangliang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.view.MyRecyclerView;

public class ActivityVolumeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sizes the include table for 15 slots. Slot 3, the LinearLayout kept as mboundView3,
        // holds one include named empty_layout. That include is inflated from
        // R.layout.empty_layout, and its binding goes into slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(3,
                new String[]{"empty_layout"},
                new int[]{4},
                new int[]{R.layout.empty_layout});
        sViewsWithIds = new SparseIntArray();
        // Slots 5 to 14 come from view ids. Slots 1 and 2, the back image and the detail text, are
        // found through their tags, and slot 0 is the root.
        sViewsWithIds.put(R.id.constraintLayout2, 5);
        sViewsWithIds.put(R.id.view_states, 6);
        sViewsWithIds.put(R.id.textView12, 7);
        sViewsWithIds.put(R.id.tv_money, 8);
        sViewsWithIds.put(R.id.textView14, 9);
        sViewsWithIds.put(R.id.linearLayout7, 10);
        sViewsWithIds.put(R.id.tv_liulan_num, 11);
        sViewsWithIds.put(R.id.tv_jiaoyi_money, 12);
        sViewsWithIds.put(R.id.refresh_layout, 13);
        sViewsWithIds.put(R.id.recycler, 14);
    }

    @NonNull
    public final ConstraintLayout constraintLayout2;
    @Nullable
    public final EmptyLayoutBinding emptyLayout;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final LinearLayout linearLayout7;
    @NonNull
    public final MyRecyclerView recycler;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView textView12;
    @NonNull
    public final TextView textView14;
    @NonNull
    public final TextView tvJiaoyiMoney;
    @NonNull
    public final TextView tvLiulanNum;
    @NonNull
    public final TextView tvMingxi;
    @NonNull
    public final TextView tvMoney;
    @NonNull
    public final View viewStates;
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView3;
    /**
     * Bit 0x1 marks a change in the included layout, 0x2 a new click listener and 0x4 a full
     * invalidation. The starting value of -1 keeps every bit set until the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ActivityVolumeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument reserves one observed local field, id 0, which setContainedBinding
        // fills with the included binding below.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.constraintLayout2 = (ConstraintLayout) bindings[5];
        this.emptyLayout = (EmptyLayoutBinding) bindings[4];
        // Registers the included binding as local field 0, so its change notices reach
        // onFieldChange with localFieldId 0.
        setContainedBinding(this.emptyLayout);
        this.imgBack = (ImageView) bindings[1];
        this.imgBack.setTag(null);
        this.linearLayout7 = (LinearLayout) bindings[10];
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.recycler = (MyRecyclerView) bindings[14];
        this.refreshLayout = (SmartRefreshLayout) bindings[13];
        this.textView12 = (TextView) bindings[7];
        this.textView14 = (TextView) bindings[9];
        this.tvJiaoyiMoney = (TextView) bindings[12];
        this.tvLiulanNum = (TextView) bindings[11];
        this.tvMingxi = (TextView) bindings[2];
        this.tvMingxi.setTag(null);
        this.tvMoney = (TextView) bindings[8];
        this.viewStates = (View) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // Invalidates the included binding too, so both are rebuilt on the next pass.
        emptyLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending for this binding as well.
        if (emptyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 1 is the id of the onClickListener variable
        if (1 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Nullable
    private android.view.View.OnClickListener mOnClickListener;

    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public android.view.View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner on to the included binding, so both share one lifecycle.
        emptyLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only local field 0 exists here; any other id falls through and reports no
                // change.
                return onChangeEmptyLayout((EmptyLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeEmptyLayout(EmptyLayoutBinding EmptyLayout, int fieldId) {
        // 0 is the id for a change of all fields
        if (fieldId == 0) {
            // On a change to all fields, this sets bit 0x1 and returns true, which asks the base
            // class for a rebind. A change to a single field returns false and is ignored.
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListenerJavaLangObjectNull = mOnClickListener;
        // Mask 0x6 covers the listener and invalidate bits but not 0x1. Example: if only the
        // included layout changed, the flags are 0x1, and 0x1 & 0x6 is 0, so the two listeners
        // stay as they are.
        if ((dirtyFlags & 0x6L) != 0) {
            this.imgBack.setOnClickListener(onClickListenerJavaLangObjectNull);
            this.tvMingxi.setOnClickListener(onClickListenerJavaLangObjectNull);
        }
        // Runs on every pass whatever bits were set, so a change that set only 0x1 is still
        // handled inside the included binding.
        executeBindingsOn(emptyLayout);
    }

    @NonNull
    public static ActivityVolumeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVolumeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityVolumeBinding) android.databinding.DataBindingUtil.<ActivityVolumeBinding>inflate(inflater, R.layout.activity_volume, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityVolumeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVolumeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and hands the result to bind, which checks the root tag.
        return bind(inflater.inflate(R.layout.activity_volume, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityVolumeBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVolumeBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's marker, including one with a null tag, makes this
        // throw a RuntimeException that shows the tag it found.
        if (!"layout/activity_volume_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVolumeBinding(bindingComponent, view);
    }
}
