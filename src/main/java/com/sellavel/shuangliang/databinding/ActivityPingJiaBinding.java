/*
 * Binds the activity_ping_jia layout: two text views share one click listener, while the rating
 * bar and recycler view are only exposed as fields. The constructor maps five slots, clears the
 * tags on the tagged views and calls invalidateAll. setOnClickListener sets dirty bit 0x1 and
 * requests a rebind. executeBindings reads and resets the flags under the instance lock, and if
 * bit 0x1 or 0x2 is set it gives the listener to rlMax and tvPingjia. inflate and bind create
 * instances, and bind checks the root tag first.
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
import android.widget.TextView;

import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.view.MyRecyclerView;
import com.sellavel.shuangliang.view.RatingBar;

public class ActivityPingJiaBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * star2 and recycler have no binding tag, so they are found by id at slots 3 and 4. Slots 0 to
     * 2 come from tags, giving the 5 slots passed to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.star2, 3);
        sViewsWithIds.put(R.id.recycler, 4);
    }

    @NonNull
    public final MyRecyclerView recycler;
    @NonNull
    public final TextView rlMax;
    @NonNull
    public final RatingBar star2;
    @NonNull
    public final TextView tvPingjia;
    /**
     * Bit 0x1 marks a changed listener and bit 0x2 marks a full invalidation. The constructor's
     * invalidateAll replaces the all-ones start with 0x2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private View.OnClickListener mOnClickListener;

    public ActivityPingJiaBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the tag-found views (slots 0 to 2) have their tag cleared; star2 and recycler keep
        // theirs.
        this.mboundView0.setTag(null);
        this.recycler = (MyRecyclerView) bindings[4];
        this.rlMax = (TextView) bindings[1];
        this.rlMax.setTag(null);
        this.star2 = (RatingBar) bindings[3];
        this.tvPingjia = (TextView) bindings[2];
        this.tvPingjia.setTag(null);
        setRootTag(root);
        // Ensures the first executeBindings runs, so the two text views are bound even before a
        // listener is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; both bits trigger the same work under the mask 0x3.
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
        // Only variable id 1 is handled. A non-listener value throws ClassCastException, and other
        // ids return false.
        if (1 == variableId) {
            setOnClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        // Sets the dirty bit under the lock, notifies observers of variable 1, then schedules
        // executeBindings.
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
        long dirtyFlags = 0;
        // For example, after setOnClickListener(l) the flags read 0x1, which passes the 0x3 test,
        // so both text views get l. A listener set during this pass sets its bit again and gets a
        // later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener mOnClickListener = this.mOnClickListener;
        if ((dirtyFlags & 0x3L) != 0) {
            this.rlMax.setOnClickListener(mOnClickListener);
            this.tvPingjia.setOnClickListener(mOnClickListener);
        }
    }

    @NonNull
    public static ActivityPingJiaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPingJiaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Delegates inflation and binding to DataBindingUtil for this layout id and casts the
        // result.
        return (ActivityPingJiaBinding) DataBindingUtil.inflate(inflater, R.layout.activity_ping_jia, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPingJiaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPingJiaBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached and routes through bind, so the tag check applies.
        return bind(inflater.inflate(R.layout.activity_ping_jia, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityPingJiaBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPingJiaBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag differs from this layout's tag, null included, throws before anything
        // is bound.
        if (!"layout/activity_ping_jia_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPingJiaBinding(bindingComponent, view);
    }
}
