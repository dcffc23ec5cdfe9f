/*
 * Connects the activity_renzhen_info_change layout to one click-listener variable. The static
 * block maps six view ids to slots 1 to 6, and the constructor collects those views into fields
 * through mapBindings and then calls invalidateAll. The data binding framework later runs
 * executeBindings, which reads the stored listener and applies it to four of the views.
 * setOnClickListener and invalidateAll share mDirtyFlags under the binding's own lock, and a set
 * bit there is what makes executeBindings act. The static inflate and bind methods are the ways to
 * create an instance.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellavel.shuangliang.BR;
import com.sellavel.shuangliang.R;

/**
 * Binds activity_renzhen_info_change: the company name row, the short name row, the licence
 * picture and the submit button. The onClickListener variable goes to the two rows, ivZhizhao
 * and tvSign.
 *
 * Slot 0 is the root LinearLayout, found by its tag "layout/activity_renzhen_info_change_0".
 * Slots 1 to 4 are the views that get the onClickListener variable; they are listed in
 * sViewsWithIds like every other view, so they are found by id (a "binding_N" tag with the
 * same slot would find them too).
 */
public class ActivityRenzhenInfoChangeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout clComptyName;
    @NonNull
    public final ConstraintLayout clSimpleName;
    @NonNull
    public final ImageView ivZhizhao;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvComptyName;
    @NonNull
    public final TextView tvSign;
    @NonNull
    public final TextView tvSimpleName;
    @Nullable
    private View.OnClickListener mOnClickListener;
    /**
     * Dirty bits: 0x1 = onClickListener set, 0x2 = full rebind.
     * Every bit is set until the first invalidateAll.
     */
    private long mDirtyFlags = -1L;

    /**
     * The count 7 given to mapBindings is root slot 0 plus the six id slots, so every bindings
     * index read below must stay under 7. The 0 given to super means no observable fields are
     * watched.
     */
    public ActivityRenzhenInfoChangeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.clComptyName = (ConstraintLayout) bindings[1];
        // setTag(null) runs only on the root and the four listener views; tvComptyName and
        // tvSimpleName keep whatever tag the layout gave them.
        this.clComptyName.setTag(null);
        this.clSimpleName = (ConstraintLayout) bindings[2];
        this.clSimpleName.setTag(null);
        this.ivZhizhao = (ImageView) bindings[3];
        this.ivZhizhao.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvComptyName = (TextView) bindings[5];
        this.tvSign = (TextView) bindings[4];
        this.tvSign.setTag(null);
        this.tvSimpleName = (TextView) bindings[6];
        // setRootTag stores this binding on the root, so a later lookup of the root's binding
        // returns this instance instead of building another.
        setRootTag(root);
        // Schedules the first pass: it replaces the starting -1 with 0x2, and executeBindings then
        // applies the listener, still null at this point.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is a plain assignment, not an OR, so a pending 0x1 is dropped; that loses
            // nothing because 0x2 already makes executeBindings apply the current listener.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while any dirty bit waits. For example, after setOnClickListener the
            // flags hold 0x1 until executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.onClickListener is recognised; any other id returns false and changes no state.
        // A value that is not a View.OnClickListener fails the cast with ClassCastException.
        if (BR.onClickListener == variableId) {
            setOnClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        // The field is written before the lock is taken, and bit 0x1 then marks it for
        // executeBindings. notifyPropertyChanged informs observers of this binding, and
        // requestRebind schedules the pass.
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
        // The constructor registers no observable fields, so there is never a field change to
        // handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing the flags in one locked step means a setter that runs during
            // the pass sets a fresh bit and causes another pass, rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener onClickListener = this.mOnClickListener;
        // A new listener or a full rebind applies it (null clears the views' listeners).
        if ((dirtyFlags & 0x3L) != 0) {
            this.clComptyName.setOnClickListener(onClickListener);
            this.clSimpleName.setOnClickListener(onClickListener);
            this.ivZhizhao.setOnClickListener(onClickListener);
            this.tvSign.setOnClickListener(onClickListener);
        }
    }

    @NonNull
    public static ActivityRenzhenInfoChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRenzhenInfoChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root and picks the binding class from the
        // layout id.
        return (ActivityRenzhenInfoChangeBinding) DataBindingUtil.<ActivityRenzhenInfoChangeBinding>inflate(inflater, R.layout.activity_renzhen_info_change, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRenzhenInfoChangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRenzhenInfoChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, so no parent layout params apply; bind then checks the root tag
        // and wraps the view.
        return bind(inflater.inflate(R.layout.activity_renzhen_info_change, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityRenzhenInfoChangeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRenzhenInfoChangeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from activity_renzhen_info_change carries this tag.
        if (!"layout/activity_renzhen_info_change_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRenzhenInfoChangeBinding(bindingComponent, view);
    }

    static {
        // The layout has no include tags, so no included bindings are set up.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_compty_name, 1);
        sViewsWithIds.put(R.id.cl_simple_name, 2);
        sViewsWithIds.put(R.id.iv_zhizhao, 3);
        sViewsWithIds.put(R.id.tv_sign, 4);
        // Slots 5 and 6 become fields but get no binding expression.
        sViewsWithIds.put(R.id.tv_compty_name, 5);
        sViewsWithIds.put(R.id.tv_simple_name, 6);
    }
}
