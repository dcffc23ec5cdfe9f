/*
 * Binds the activity_wallet layout. After the root tag check, eighteen views are mapped: slots 0
 * to 5 hold the root, back image, details text and three clickable panels found by binding tag,
 * and slots 6 to 17 hold views found by id. The only variable is a click listener;
 * setOnClickListener records bit 1, invalidateAll sets bit 2, and executeBindings attaches the
 * listener to the five tagged clickable views whenever either bit is pending. There are no child
 * bindings or observed fields.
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
import android.widget.TextView;

import com.sellavel.shuangliang.R;

public class ActivityWalletBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout clBankcard;
    @NonNull
    public final ConstraintLayout clChongzhi;
    @NonNull
    public final ConstraintLayout clTixian;
    @NonNull
    public final ConstraintLayout constraintLayout2;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final View line;
    @NonNull
    public final View lingTixian;
    @NonNull
    public final TextView textView10;
    @NonNull
    public final TextView textView12;
    @NonNull
    public final TextView textView14;
    @NonNull
    public final TextView textView8;
    @NonNull
    public final TextView textView9;
    @NonNull
    public final TextView tvCanTx;
    @NonNull
    public final TextView tvChengjiaoMoney;
    @NonNull
    public final TextView tvMingxi;
    @NonNull
    public final TextView tvMoney;
    @NonNull
    public final View viewStates;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Pending work as bits: 1 listener changed, 2 everything invalid; zero means no pass is
     * needed.
     */
    private long mDirtyFlags;
    @Nullable
    private View.OnClickListener mOnClickListener;

    public ActivityWalletBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Eighteen slots: 0 to 5 located by binding tag, 6 to 17 by the view ids listed in the
        // static block.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.clBankcard = (ConstraintLayout) bindings[5];
                // Clears the binding tag mapBindings read to locate this view; views found by id
                // keep their tags.
                this.clBankcard.setTag((Object) null);
        this.clChongzhi = (ConstraintLayout) bindings[3];
                this.clChongzhi.setTag((Object) null);
        this.clTixian = (ConstraintLayout) bindings[4];
                this.clTixian.setTag((Object) null);
        this.constraintLayout2 = (ConstraintLayout) bindings[6];
        this.imgBack = (ImageView) bindings[1];
                this.imgBack.setTag((Object) null);
        // These plain View and text fields are found only by id and take no part in
        // executeBindings; they are exposed for direct use by the caller.
        this.line = (View) bindings[16];
        this.lingTixian = (View) bindings[15];
        this.mboundView0 = (ConstraintLayout) bindings[0];
                this.mboundView0.setTag((Object) null);
        this.textView10 = (TextView) bindings[13];
        this.textView12 = (TextView) bindings[8];
        this.textView14 = (TextView) bindings[10];
        this.textView8 = (TextView) bindings[17];
        this.textView9 = (TextView) bindings[12];
        this.tvCanTx = (TextView) bindings[14];
        this.tvChengjiaoMoney = (TextView) bindings[11];
        this.tvMingxi = (TextView) bindings[2];
                this.tvMingxi.setTag((Object) null);
        this.tvMoney = (TextView) bindings[9];
        this.viewStates = (View) bindings[7];
        this.setRootTag(root);
        // Replaces the all-ones start value with 2 and schedules the first pass, so listeners are
        // attached even if setOnClickListener is never called.
        this.invalidateAll();
    }

    @NonNull
    public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityWalletBinding) DataBindingUtil.inflate(inflater, R.layout.activity_wallet, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return ActivityWalletBinding.bind(inflater.inflate(R.layout.activity_wallet, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityWalletBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWalletBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout tag; a mismatch throws with the tag actually found.
        if (!"layout/activity_wallet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityWalletBinding(bindingComponent, view);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own flags matter because it has no included layouts.
            return this.mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the click listener; any other id is declined with false.
        if (1 == variableId) {
            this.setOnClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        // Reports the change under id 1, then schedules a pass instead of touching the views
        // directly.
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return this.mOnClickListener;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Taking and clearing the flags in one locked step keeps a setter that runs during the
            // pass from being lost.
            this.mDirtyFlags = 0L;
        }

        View.OnClickListener listener = this.mOnClickListener;
        // Mask 3 covers bits 1 and 2: the first pass has flags 2, and 2 & 3 = 2; after a listener
        // change the flags are 1, and 1 & 3 = 1, so either case reapplies the listener.
        if ((dirtyFlags & 3L) != 0L) {
            // One listener instance serves all five views; the View passed to its onClick tells
            // which one was tapped, and a null listener leaves them with no callback.
            this.clBankcard.setOnClickListener(listener);
            this.clChongzhi.setOnClickListener(listener);
            this.clTixian.setOnClickListener(listener);
            this.imgBack.setOnClickListener(listener);
            this.tvMingxi.setOnClickListener(listener);
        }

    }

    static {
        IncludedLayouts includedLayouts = null;
        SparseIntArray viewsWithIds = new SparseIntArray();
        // Each id maps a view without a binding tag to its slot in the bindings array, 6 through
        // 17.
        viewsWithIds.put(R.id.constraintLayout2, 6);
        viewsWithIds.put(R.id.view_states, 7);
        viewsWithIds.put(R.id.textView12, 8);
        viewsWithIds.put(R.id.tv_money, 9);
        viewsWithIds.put(R.id.textView14, 10);
        viewsWithIds.put(R.id.tv_chengjiao_money, 11);
        viewsWithIds.put(R.id.textView9, 12);
        viewsWithIds.put(R.id.textView10, 13);
        viewsWithIds.put(R.id.tv_canTx, 14);
        viewsWithIds.put(R.id.ling_tixian, 15);
        viewsWithIds.put(R.id.line, 16);
        viewsWithIds.put(R.id.textView8, 17);
        sIncludes = includedLayouts;
        sViewsWithIds = viewsWithIds;
    }
}
