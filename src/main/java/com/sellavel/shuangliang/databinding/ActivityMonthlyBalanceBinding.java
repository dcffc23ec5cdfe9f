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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellavel.shuangliang.BR;
import com.sellavel.shuangliang.R;

/**
 * Binds activity_monthly_balance, turning a customer's monthly settlement on or off: the notice
 * text, the pay-password field with its show/hide eye, the agreement check box in the row
 * linearLayout5 with the agreement link, and the confirm button. The onClickListener variable
 * goes to tvAgreement, linearLayout5, ivLook and tvSetMonthly.
 *
 * Slot 0 is the root LinearLayout, found by its tag "layout/activity_monthly_balance_0".
 * Slots 1 to 4 are the views that get the onClickListener variable; they are listed in
 * sViewsWithIds like every other view, so they are found by id (a "binding_N" tag with the
 * same slot would find them too).
 */
public class ActivityMonthlyBalanceBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final EditText etPayPassword;
    @NonNull
    public final ImageView ivLook;
    @NonNull
    public final LinearLayout linearLayout5;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvAgreement;
    @NonNull
    public final TextView tvSetMonthly;
    @NonNull
    public final TextView tvTixing;
    @Nullable
    private View.OnClickListener mOnClickListener;
    /**
     * Dirty bits: 0x1 = onClickListener set, 0x2 = full rebind.
     * Every bit is set until the first invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityMonthlyBalanceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.checkBox = (CheckBox) bindings[7];
        this.etPayPassword = (EditText) bindings[6];
        this.ivLook = (ImageView) bindings[3];
        this.ivLook.setTag(null);
        this.linearLayout5 = (LinearLayout) bindings[2];
        this.linearLayout5.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAgreement = (TextView) bindings[1];
        this.tvAgreement.setTag(null);
        this.tvSetMonthly = (TextView) bindings[4];
        this.tvSetMonthly.setTag(null);
        this.tvTixing = (TextView) bindings[5];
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
            this.tvAgreement.setOnClickListener(onClickListener);
            this.linearLayout5.setOnClickListener(onClickListener);
            this.ivLook.setOnClickListener(onClickListener);
            this.tvSetMonthly.setOnClickListener(onClickListener);
        }
    }

    @NonNull
    public static ActivityMonthlyBalanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMonthlyBalanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityMonthlyBalanceBinding) DataBindingUtil.<ActivityMonthlyBalanceBinding>inflate(inflater, R.layout.activity_monthly_balance, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMonthlyBalanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMonthlyBalanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_monthly_balance, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMonthlyBalanceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMonthlyBalanceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from activity_monthly_balance carries this tag.
        if (!"layout/activity_monthly_balance_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMonthlyBalanceBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_agreement, 1);
        sViewsWithIds.put(R.id.linearLayout5, 2);
        sViewsWithIds.put(R.id.iv_look, 3);
        sViewsWithIds.put(R.id.tv_set_monthly, 4);
        sViewsWithIds.put(R.id.tv_tixing, 5);
        sViewsWithIds.put(R.id.et_pay_password, 6);
        sViewsWithIds.put(R.id.checkBox, 7);
    }
}
