/*
 * Binds the payment screen's layout to typed view fields and routes every click target through one
 * shared listener. The constructor resolves all eighteen slots once through mapBindings and
 * schedules a first rebind. setOnClickListener and invalidateAll only set bits in mDirtyFlags and
 * request a rebind. executeBindings then clears those bits under the instance lock and, when any
 * was set, installs the current listener on the seven tagged views. With no included layouts and
 * no observed fields, onFieldChange never marks anything dirty.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sellavel.shuangliang.R;

public class ActivityPayBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts here; the ten id-only views fill slots 8 to 17, slots 1 to
        // 7 are the tagged click targets and slot 0 is the root.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_takephoto, 8);
        sViewsWithIds.put(R.id.ll_moreWay, 9);
        sViewsWithIds.put(R.id.btn_zhifubao, 10);
        sViewsWithIds.put(R.id.textView, 11);
        sViewsWithIds.put(R.id.btn_wx, 12);
        sViewsWithIds.put(R.id.textView2, 13);
        sViewsWithIds.put(R.id.btn_yinglian, 14);
        sViewsWithIds.put(R.id.line_yue, 15);
        sViewsWithIds.put(R.id.tv_can_money, 16);
        sViewsWithIds.put(R.id.btn_yue, 17);
    }

    @NonNull
    public final Button btnPay;
    @NonNull
    public final TextView btnTakephoto;
    @NonNull
    public final RadioButton btnWx;
    @NonNull
    public final RadioButton btnYinglian;
    @NonNull
    public final RadioButton btnYue;
    @NonNull
    public final RadioButton btnZhifubao;
    @NonNull
    public final View lineYue;
    @NonNull
    public final LinearLayout llBack;
    @NonNull
    public final LinearLayout llMoreWay;
    @NonNull
    public final LinearLayout llWx;
    @NonNull
    public final LinearLayout llYinlian;
    @NonNull
    public final LinearLayout llYue;
    @NonNull
    public final LinearLayout llZhifubao;
    @NonNull
    public final TextView rlMax;
    @NonNull
    public final TextView textView;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView tvCanMoney;
    /**
     * Bit 0 (value 1) marks a new listener and bit 1 (value 2) a full invalidation; -1 starts with
     * every bit set.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private View.OnClickListener mOnClickListener;

    public ActivityPayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed local fields, matching onFieldChange, which never reports a change.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.btnPay = (Button) bindings[7];
        // Each click target's binding tag is cleared once its field holds the view.
        this.btnPay.setTag(null);
        this.btnTakephoto = (TextView) bindings[8];
        this.btnWx = (RadioButton) bindings[12];
        this.btnYinglian = (RadioButton) bindings[14];
        this.btnYue = (RadioButton) bindings[17];
        this.btnZhifubao = (RadioButton) bindings[10];
        this.lineYue = (View) bindings[15];
        this.llBack = (LinearLayout) bindings[2];
        this.llBack.setTag(null);
        this.llMoreWay = (LinearLayout) bindings[9];
        this.llWx = (LinearLayout) bindings[4];
        this.llWx.setTag(null);
        this.llYinlian = (LinearLayout) bindings[5];
        this.llYinlian.setTag(null);
        this.llYue = (LinearLayout) bindings[6];
        this.llYue.setTag(null);
        this.llZhifubao = (LinearLayout) bindings[3];
        this.llZhifubao.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlMax = (TextView) bindings[1];
        this.rlMax.setTag(null);
        this.textView = (TextView) bindings[11];
        this.textView2 = (TextView) bindings[13];
        this.tvCanMoney = (TextView) bindings[16];
        setRootTag(root);
        // This is called after every field is set, so the first executeBindings sees value 2 and
        // installs the listener even if none was set yet, leaving all seven views with a null
        // handler.
        invalidateAll();
    }

    @NonNull
    public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityPayBinding) DataBindingUtil.<ActivityPayBinding>inflate(inflater, R.layout.activity_pay, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating detached and then passing through bind applies the same tag check as a plain
        // bind call.
        return bind(inflater.inflate(R.layout.activity_pay, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityPayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPayBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view whose tag is not this layout's marker, including a null tag, throws
        // RuntimeException instead of being wrongly cast.
        if (!"layout/activity_pay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPayBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning value 2 alone is enough because it passes the mask of 3 in
            // executeBindings.
            mDirtyFlags = 2;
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
        // With no included bindings, the dirty bits are the only source of pending work.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is handled; any other id changes nothing and returns false.
        if (1 == variableId) {
            setOnClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized (this) {
            // This sets bit 0 under the lock; notifyPropertyChanged(1) then tells this binding's
            // observers about variable id 1 before the rebind request.
            mDirtyFlags |= 1;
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
        synchronized (this) {
            // Copying and zeroing under the lock means a listener set during execution sets a
            // fresh bit, so its rebind is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;

        // Mask 3 covers both bits: flags 1 after a new listener or 2 after invalidateAll both
        // reach here, and only a zero snapshot skips the block.
        if ((dirtyFlags & 3) != 0) {
            // The same listener object receives clicks from the pay button, the back row, the four
            // payment rows and rlMax alike.
            this.btnPay.setOnClickListener(onClickListener);
            this.llBack.setOnClickListener(onClickListener);
            this.llWx.setOnClickListener(onClickListener);
            this.llYinlian.setOnClickListener(onClickListener);
            this.llYue.setOnClickListener(onClickListener);
            this.llZhifubao.setOnClickListener(onClickListener);
            this.rlMax.setOnClickListener(onClickListener);
        }
    }

// flag mapping
//   bitFlag 0 : onClickListener
//   end
}
