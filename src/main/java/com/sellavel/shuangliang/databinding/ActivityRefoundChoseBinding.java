/*
 * Turns an inflated activity_refound_chose view tree into typed fields and puts one shared click
 * listener on both choice rows. The static inflate and bind methods build an instance. The
 * constructor finds views by the slots in sViewsWithIds, then calls invalidateAll, which sets the
 * full-rebind bit and schedules executeBindings. setOnClickListener stores the listener, sets bit
 * 0x1 and schedules the same pass. executeBindings then copies the stored listener onto both rows
 * whenever either bit is set. mDirtyFlags is read and written only under the instance lock.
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
import android.widget.LinearLayout;

import com.sellavel.shuangliang.BR;
import com.sellavel.shuangliang.R;

/**
 * Binds activity_refound_chose: the two choices, refund only (llTuikuan) and return with refund
 * (llTuihuo). The onClickListener variable goes to both.
 *
 * Slot 0 is the root LinearLayout, found by its tag "layout/activity_refound_chose_0".
 * Slots 1 to 2 are the views that get the onClickListener variable; they are listed in
 * sViewsWithIds like every other view, so they are found by id (a "binding_N" tag with the
 * same slot would find them too).
 */
public class ActivityRefoundChoseBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout llTuihuo;
    @NonNull
    public final LinearLayout llTuikuan;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private View.OnClickListener mOnClickListener;
    /**
     * Dirty bits: 0x1 = onClickListener set, 0x2 = full rebind.
     * Every bit is set until the first invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityRefoundChoseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root plus the two ids in sViewsWithIds. Each slot number in the static
        // block must match the index read here, or a cast below gets the wrong view.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.llTuihuo = (LinearLayout) bindings[2];
        this.llTuihuo.setTag(null);
        this.llTuikuan = (LinearLayout) bindings[1];
        this.llTuikuan.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is cleared here, so a later bind() on this same root fails its tag
        // check.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This leaves the flags at 0x2, so hasPendingBindings reports true until the first
        // executeBindings pass.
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
            // A value of another type throws ClassCastException here. An unknown id returns false
            // and changes nothing.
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
        // Observers of this binding's onClickListener property hear of the change first; the rows
        // themselves are updated only in the later pass.
        notifyPropertyChanged(BR.onClickListener);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return this.mOnClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observed fields (count 0), so no change can arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are taken and cleared in one locked step. A listener set while the pass
            // runs sets bit 0x1 again and is applied on the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener onClickListener = this.mOnClickListener;
        // A new listener or a full rebind applies it (null clears the views' listeners).
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: after setOnClickListener the flags are 0x1, and 0x1 & 0x3 = 1, so both rows
            // get the listener. After invalidateAll, 0x2 & 0x3 = 2, which also applies it. A pass
            // with flags 0 skips both calls.
            this.llTuikuan.setOnClickListener(onClickListener);
            this.llTuihuo.setOnClickListener(onClickListener);
        }
    }

    @NonNull
    public static ActivityRefoundChoseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRefoundChoseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from the layout id. The cast relies on
        // activity_refound_chose resolving to this class.
        return (ActivityRefoundChoseBinding) DataBindingUtil.<ActivityRefoundChoseBinding>inflate(inflater, R.layout.activity_refound_chose, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRefoundChoseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRefoundChoseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent, so the root's layout_* attributes are not
        // applied. bind then checks the root tag.
        return bind(inflater.inflate(R.layout.activity_refound_chose, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityRefoundChoseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRefoundChoseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from activity_refound_chose carries this tag.
        if (!"layout/activity_refound_chose_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRefoundChoseBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers are the bindings[] indices read in the constructor: 1 is llTuikuan
        // and 2 is llTuihuo.
        sViewsWithIds.put(R.id.ll_tuikuan, 1);
        sViewsWithIds.put(R.id.ll_tuihuo, 2);
    }
}
