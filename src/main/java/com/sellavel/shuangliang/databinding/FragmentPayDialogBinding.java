/*
 * Holds typed references to the pay dialog layout's views and hands one shared
 * View.OnClickListener to six of them. That listener is the only binding variable. setVariable
 * with id 1, or setOnClickListener directly, stores it, sets dirty bit 1 and requests a rebind.
 * executeBindings then attaches it when bit 1 or the full-invalidation bit 2 is set. The radio
 * buttons, the take-photo text, the divider and the other id-mapped views are exposed as fields
 * but get no listener here. No observable fields are watched, so onFieldChange always returns
 * false.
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

public class FragmentPayDialogBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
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
    private final LinearLayout mboundView0;
    @Nullable
    private View.OnClickListener mOnClickListener;
    /**
     * Starts as all ones, but the constructor's invalidateAll resets it to 2, so the first pass
     * attaches whatever listener is current, null if none has been set.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final TextView textView;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView tvCanMoney;

    public FragmentPayDialogBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // Zero observed local fields, in line with onFieldChange returning false.
        super(component, view, 0);
        // Seventeen slots: 0 to 6 are the root and the tagged views that later get the listener,
        // and 7 to 16 come from the id map in the static block.
        Object[] bindings = mapBindings(component, view, 17, sIncludes, sViewsWithIds);
        this.btnPay = (Button)bindings[6];
        this.btnPay.setTag(null);
        this.btnTakephoto = (TextView)bindings[7];
        this.btnWx = (RadioButton)bindings[11];
        this.btnYinglian = (RadioButton)bindings[13];
        this.btnYue = (RadioButton)bindings[16];
        this.btnZhifubao = (RadioButton)bindings[9];
        this.lineYue = (View)bindings[14];
        this.llBack = (LinearLayout)bindings[1];
        this.llBack.setTag(null);
        this.llMoreWay = (LinearLayout)bindings[8];
        this.llWx = (LinearLayout)bindings[3];
        this.llWx.setTag(null);
        this.llYinlian = (LinearLayout)bindings[4];
        this.llYinlian.setTag(null);
        this.llYue = (LinearLayout)bindings[5];
        this.llYue.setTag(null);
        this.llZhifubao = (LinearLayout)bindings[2];
        this.llZhifubao.setTag(null);
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.textView = (TextView)bindings[10];
        this.textView2 = (TextView)bindings[12];
        this.tvCanMoney = (TextView)bindings[15];
        this.setRootTag(view);
        // Runs last so the first binding pass sees every field assigned.
        this.invalidateAll();
    }

    @NonNull
    public static FragmentPayDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPayDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // A missing tag or one from another layout throws, so views are never cast from a foreign
        // layout.
        if (!"layout/fragment_pay_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentPayDialogBinding(component, view);
        }
    }

    @NonNull
    public static FragmentPayDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPayDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflated with a null parent and not attached, then checked by bind.
        return bind(inflater.inflate(R.layout.fragment_pay_dialog, null, false), component);
    }

    @NonNull
    public static FragmentPayDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPayDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (FragmentPayDialogBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_pay_dialog, root, attachToRoot, component);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
        // The field is written before the dirty bit is set, so the pass triggered by the rebind
        // request reads the new value.
        this.mOnClickListener = onClickListener;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        // Uses the same id 1 that setVariable dispatches on, notifying anyone observing this
        // binding's properties.
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return this.mOnClickListener;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and reset happen under the lock, so a setter running during the pass leaves
            // its bit for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read once so all six views receive the same instance even if the setter runs during the
        // pass.
        View.OnClickListener onClickListener = this.mOnClickListener;

        // Mask 3 matches bit 1 (listener set) and bit 2 (invalidateAll). Example: right after
        // construction the flags are 2 and 3 & 2 = 2, so the six views receive the current
        // listener; after setOnClickListener alone the flags are 1 and 3 & 1 = 1, which also
        // passes.
        if ((3L & dirtyFlags) != 0L) {
            this.btnPay.setOnClickListener(onClickListener);
            this.llBack.setOnClickListener(onClickListener);
            this.llWx.setOnClickListener(onClickListener);
            this.llYinlian.setOnClickListener(onClickListener);
            this.llYue.setOnClickListener(onClickListener);
            this.llZhifubao.setOnClickListener(onClickListener);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags count, as it has no included layouts to consult.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only the full-invalidation bit, which the mask in executeBindings also matches.
            this.mDirtyFlags = 2L;
        }

        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean handled = true;
        // Id 1 is the click listener; a value of another type fails the cast with
        // ClassCastException, and any other id returns false without storing anything.
        if (1 == variableId) {
            this.setOnClickListener((View.OnClickListener)value);
        } else {
            handled = false;
        }

        return handled;
    }

    static {
        // With no includes the table stays null, and mapBindings resolves views only by tag and
        // id.
        ViewDataBinding.IncludedLayouts includes = null;
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        // Ids map to slots 7 to 16; these views are only read by id and never receive the shared
        // listener.
        sViewsWithIds.put(R.id.btn_takephoto, 7);
        sViewsWithIds.put(R.id.ll_moreWay, 8);
        sViewsWithIds.put(R.id.btn_zhifubao, 9);
        sViewsWithIds.put(R.id.textView, 10);
        sViewsWithIds.put(R.id.btn_wx, 11);
        sViewsWithIds.put(R.id.textView2, 12);
        sViewsWithIds.put(R.id.btn_yinglian, 13);
        sViewsWithIds.put(R.id.line_yue, 14);
        sViewsWithIds.put(R.id.tv_can_money, 15);
        sViewsWithIds.put(R.id.btn_yue, 16);
        sIncludes = includes;
    }
}
