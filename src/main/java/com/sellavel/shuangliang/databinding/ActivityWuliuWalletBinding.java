/*
 * Wraps the activity_wuliu_wallet layout: the constructor collects its twelve views into typed
 * fields once, and a single click listener variable is then pushed onto three of them. Pending
 * work lives in mDirtyFlags, a bit set where value 1 means the listener changed and value 2 means
 * everything must be rebound. setOnClickListener and invalidateAll raise bits and request a
 * rebind, and executeBindings later reads and clears them under the same lock. Instances come from
 * the inflate and bind factories, which end either in DataBindingUtil.inflate or in the
 * tag-checking bind.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellavel.shuangliang.R;

public class ActivityWuliuWalletBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slot in the bindings array; the static block fills slots 4 to 11, and
     * slots 0 to 3 have no entry here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout constraintLayout2;
    @NonNull
    public final RecyclerView gridCoupon;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Value 1 marks a new click listener and value 2 a full rebind; zero means nothing is pending.
     */
    private long mDirtyFlags;
    @Nullable
    private View.OnClickListener mOnClickListener;
    @NonNull
    public final TextView textView12;
    @NonNull
    public final TextView textView14;
    @NonNull
    public final TextView textView8;
    @NonNull
    public final TextView tvMingxi;
    @NonNull
    public final View viewStates;
    @NonNull
    public final TextView wuliuWalletDixiaoTv;
    @NonNull
    public final ConstraintLayout wuliuWalletHelp;
    @NonNull
    public final TextView wuliuWalletMoneyTv;

    public ActivityWuliuWalletBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Walks the inflated tree into a 12-slot array; each cast below must match the view type
        // at that slot, or a ClassCastException is thrown.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.constraintLayout2 = (ConstraintLayout)bindings[4];
        this.gridCoupon = (RecyclerView)bindings[11];
        this.imgBack = (ImageView)bindings[1];
        // Clears the tag the lookup relied on; only slots 0 to 3, which have no id entry in
        // sViewsWithIds, get this.
        this.imgBack.setTag(null);
        this.mboundView0 = (ConstraintLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.textView12 = (TextView)bindings[6];
        this.textView14 = (TextView)bindings[8];
        this.textView8 = (TextView)bindings[10];
        this.tvMingxi = (TextView)bindings[2];
        this.tvMingxi.setTag(null);
        this.viewStates = (View)bindings[5];
        this.wuliuWalletDixiaoTv = (TextView)bindings[9];
        this.wuliuWalletHelp = (ConstraintLayout)bindings[3];
        this.wuliuWalletHelp.setTag(null);
        this.wuliuWalletMoneyTv = (TextView)bindings[7];
        this.setRootTag(root);
        // Replaces the constructor's -1 with 2, so the first executeBindings sets all three
        // listeners.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so a pending listener bit is dropped, but value 2 alone
            // still passes the mask-3 check in executeBindings.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is the listener, and a value that is not a View.OnClickListener throws
        // ClassCastException on the cast; any other id returns false so the caller knows it was
        // not taken.
        if (1 == variableId) {
            this.setOnClickListener((View.OnClickListener)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            // Example: on a clean binding the flags go from 0 to 1; executeBindings then computes
            // 1 & 3 = 1 and applies the new listener.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return this.mOnClickListener;
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter racing with this pass raises its
            // bit again for the next pass instead of losing it.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        View.OnClickListener onClickListener = this.mOnClickListener;
        // Mask 3 covers both the listener bit and the full-rebind bit; the same listener, possibly
        // null, goes to imgBack, tvMingxi and wuliuWalletHelp.
        if ((dirtyFlags & 3L) != 0L) {
            this.imgBack.setOnClickListener(onClickListener);
            this.tvMingxi.setOnClickListener(onClickListener);
            this.wuliuWalletHelp.setOnClickListener(onClickListener);
        }

    }

    @NonNull
    public static ActivityWuliuWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWuliuWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityWuliuWalletBinding)DataBindingUtil.inflate(inflater, R.layout.activity_wuliu_wallet, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityWuliuWalletBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWuliuWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then goes through bind so the layout tag
        // is still checked.
        return bind(inflater.inflate(R.layout.activity_wuliu_wallet, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ActivityWuliuWalletBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWuliuWalletBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout marker tag; a view with any other tag, null included,
        // fails here with a RuntimeException.
        if (!"layout/activity_wuliu_wallet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityWuliuWalletBinding(bindingComponent, view);
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout2, 4);
        sViewsWithIds.put(R.id.view_states, 5);
        sViewsWithIds.put(R.id.textView12, 6);
        sViewsWithIds.put(R.id.wuliu_wallet_money_tv, 7);
        sViewsWithIds.put(R.id.textView14, 8);
        sViewsWithIds.put(R.id.wuliu_wallet_dixiao_tv, 9);
        sViewsWithIds.put(R.id.textView8, 10);
        sViewsWithIds.put(R.id.grid_coupon, 11);
    }
}
