/*
 * Wraps the inflated bank card detail screen and exposes its logo and text views as public fields
 * for the owning screen to fill in. The only variable is a click listener. setVariable or
 * setOnClickListener stores it, sets dirty bit 0x1 and requests a rebind, and executeBindings then
 * attaches it to tvJiebang. invalidateAll uses bit 0x2 for a full refresh, and both bits fall
 * inside the mask that reapplies the listener.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellavel.shuangliang.BR;
import com.sellavel.shuangliang.R;

/**
 * Binds activity_bank_card_detial: the card's fields, with the listener on tvJiebang.
 */
public class ActivityBankCardDetialBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root. The clickable views are tagged binding_N in the layout: 1=tv_jiebang.
        sIncludes = null;
        // Slots 2 to 7 are found by id. Slot 1 is filled from its binding tag instead, so it needs
        // no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_logo, 2);
        sViewsWithIds.put(R.id.tv_cank_name, 3);
        sViewsWithIds.put(R.id.tv_card_type, 4);
        sViewsWithIds.put(R.id.tv_card_num, 5);
        sViewsWithIds.put(R.id.tv_person_name, 6);
        sViewsWithIds.put(R.id.tv_phone, 7);
    }

    @NonNull
    public final ImageView imgLogo;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvCankName;
    @NonNull
    public final TextView tvCardNum;
    @NonNull
    public final TextView tvCardType;
    @NonNull
    public final TextView tvJiebang;
    @NonNull
    public final TextView tvPersonName;
    @NonNull
    public final TextView tvPhone;
    @Nullable
    private View.OnClickListener mOnClickListener;
    /**
     * Bit 0x1 marks a new listener and bit 0x2 a full invalidate. The initial -1 holds every bit
     * until the constructor resets it.
     */
    private long mDirtyFlags = -1L;

    public ActivityBankCardDetialBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root, the tagged tv_jiebang, and the six views mapped by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.imgLogo = (ImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCankName = (TextView) bindings[3];
        this.tvCardNum = (TextView) bindings[5];
        this.tvCardType = (TextView) bindings[4];
        this.tvJiebang = (TextView) bindings[1];
        // Drops the binding tag once the view has been mapped. The listener is set on this field
        // directly and is not looked up by tag.
        this.tvJiebang.setTag(null);
        this.tvPersonName = (TextView) bindings[6];
        this.tvPhone = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags rather than ORing into them, so a pending 0x1 is replaced.
            // Because 0x2 still passes the 0x3 mask, the stored listener is applied anyway.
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
        // Only BR.onClickListener is recognised. Any other id returns false so the caller knows
        // the value was not taken. A value that is not a View.OnClickListener makes the cast throw
        // ClassCastException.
        if (BR.onClickListener == variableId) {
            setOnClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        // The field is written before the bit is set, so the rebind that follows reads the new
        // listener.
        this.mOnClickListener = OnClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding first, then schedules executeBindings.
        notifyPropertyChanged(BR.onClickListener);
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
            // Example: setOnClickListener after the first bind leaves the flags at 0x1. Since 0x1
            // & 0x3 is nonzero, the listener is set and the flags go back to 0.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once after the snapshot, so the view receives the listener that matches the flags
        // just taken.
        View.OnClickListener onClickListener = mOnClickListener;
        // A new listener or a full invalidate reapplies it; null removes it.
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvJiebang.setOnClickListener(onClickListener);
        }
    }

    @NonNull
    public static ActivityBankCardDetialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBankCardDetialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which attaches the layout to root only when
        // attachToRoot is true.
        return DataBindingUtil.<ActivityBankCardDetialBinding>inflate(inflater, R.layout.activity_bank_card_detial, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityBankCardDetialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBankCardDetialBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and no attachment; the result must still pass bind's tag check.
        return bind(inflater.inflate(R.layout.activity_bank_card_detial, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityBankCardDetialBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBankCardDetialBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag differs, including one cleared by an earlier construction of this
        // binding, throws with that tag in the message.
        if (!"layout/activity_bank_card_detial_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBankCardDetialBinding(bindingComponent, view);
    }
}
