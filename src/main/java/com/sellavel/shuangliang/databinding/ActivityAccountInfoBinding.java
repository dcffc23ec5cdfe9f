/*
 * Wraps an inflated activity_account_info view tree, keeping typed references to its views and
 * pushing one click listener onto six of them. The static tables tell mapBindings which slot of
 * the bindings array each view lands in, and the constructor casts those slots into the final
 * fields. Setting the listener stores it, raises a dirty bit and asks for a rebind.
 * executeBindings later takes and clears the bits under the object lock and applies the listener.
 * The static inflate and bind methods are the ways in, and bind refuses any view whose root tag is
 * not this layout's.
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
import com.sellavel.shuangliang.view.SwitchView;

/**
 * Binds activity_account_info: a customer's figures, two switches and six rows that take the click
 * listener.
 */
public class ActivityAccountInfoBinding extends ViewDataBinding {
    /**
     * No layouts are included, so mapBindings receives null here.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root. The clickable views are tagged binding_N in the layout: 1=tv_clear_news,
        // 2=tv_chat, 3=ll_setRemakeName, 4=ll_monthly_balance, 5=ll_transaction_record,
        // 6=ll_history_goods.
        sIncludes = null;
        // Maps a view id to its slot in the bindings array. Slots 7 to 19 hold views found by id
        // only, and none of them gets the listener.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_person, 7);
        sViewsWithIds.put(R.id.tv_person_name, 8);
        sViewsWithIds.put(R.id.tv_person_address, 9);
        sViewsWithIds.put(R.id.tv_mark_name, 10);
        sViewsWithIds.put(R.id.tv_chenjiao_money, 11);
        sViewsWithIds.put(R.id.tv_chenjiao_num, 12);
        sViewsWithIds.put(R.id.tv_xiadan_money, 13);
        sViewsWithIds.put(R.id.tv_xiadan_num, 14);
        sViewsWithIds.put(R.id.tv_tuikuan_money, 15);
        sViewsWithIds.put(R.id.tv_tuihuo_num, 16);
        sViewsWithIds.put(R.id.tv_is_yuejie, 17);
        sViewsWithIds.put(R.id.switchButton_zhiding, 18);
        sViewsWithIds.put(R.id.switchButton_collect, 19);
    }

    @NonNull
    public final ImageView imgPerson;
    @NonNull
    public final LinearLayout llHistoryGoods;
    @NonNull
    public final LinearLayout llMonthlyBalance;
    @NonNull
    public final LinearLayout llSetRemakeName;
    @NonNull
    public final LinearLayout llTransactionRecord;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final SwitchView switchButtonCollect;
    @NonNull
    public final SwitchView switchButtonZhiding;
    @NonNull
    public final TextView tvChat;
    @NonNull
    public final TextView tvChenjiaoMoney;
    @NonNull
    public final TextView tvChenjiaoNum;
    @NonNull
    public final TextView tvClearNews;
    @NonNull
    public final TextView tvIsYuejie;
    @NonNull
    public final TextView tvMarkName;
    @NonNull
    public final TextView tvPersonAddress;
    @NonNull
    public final TextView tvPersonName;
    @NonNull
    public final TextView tvTuihuoNum;
    @NonNull
    public final TextView tvTuikuanMoney;
    @NonNull
    public final TextView tvXiadanMoney;
    @NonNull
    public final TextView tvXiadanNum;
    /**
     * The layout's only variable. It is null until setOnClickListener runs, and executeBindings
     * applies it as it stands.
     */
    @Nullable
    private View.OnClickListener mOnClickListener;
    /**
     * Bit 0x1 marks a new listener and bit 0x2 a full invalidate. Starting at -1, with every bit
     * set, makes hasPendingBindings report true even before the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityAccountInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the count of observed local fields. Nothing is watched, so onFieldChange has
        // nothing to mark.
        super(bindingComponent, root, 0);
        // 20 is the slot count: the root plus nineteen views. Every index cast below must stay
        // under it.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.imgPerson = (ImageView) bindings[7];
        this.llHistoryGoods = (LinearLayout) bindings[6];
        // Clearing the binding_N tag after mapping frees the view's tag. The id-only views never
        // had one.
        this.llHistoryGoods.setTag(null);
        this.llMonthlyBalance = (LinearLayout) bindings[4];
        this.llMonthlyBalance.setTag(null);
        this.llSetRemakeName = (LinearLayout) bindings[3];
        this.llSetRemakeName.setTag(null);
        this.llTransactionRecord = (LinearLayout) bindings[5];
        this.llTransactionRecord.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.switchButtonCollect = (SwitchView) bindings[19];
        this.switchButtonZhiding = (SwitchView) bindings[18];
        this.tvChat = (TextView) bindings[2];
        this.tvChat.setTag(null);
        this.tvChenjiaoMoney = (TextView) bindings[11];
        this.tvChenjiaoNum = (TextView) bindings[12];
        this.tvClearNews = (TextView) bindings[1];
        this.tvClearNews.setTag(null);
        this.tvIsYuejie = (TextView) bindings[17];
        this.tvMarkName = (TextView) bindings[10];
        this.tvPersonAddress = (TextView) bindings[9];
        this.tvPersonName = (TextView) bindings[8];
        this.tvTuihuoNum = (TextView) bindings[16];
        this.tvTuikuanMoney = (TextView) bindings[15];
        this.tvXiadanMoney = (TextView) bindings[13];
        this.tvXiadanNum = (TextView) bindings[14];
        // Records this binding on the root so DataBindingUtil can find it again from the view.
        setRootTag(root);
        // Schedules the first executeBindings, which puts the listener (still null) on the six
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with the full-invalidate bit, which executeBindings treats
            // as a reason to reapply everything.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from a listener change or invalidate until executeBindings zeroes the
            // field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only onClickListener is known, and other ids return false. A non-null value of another
        // type fails with ClassCastException at the cast.
        if (BR.onClickListener == variableId) {
            setOnClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        // The field is written before the dirty bit, so the rebind that follows reads the new
        // listener.
        this.mOnClickListener = OnClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear of the change before the rebind is scheduled.
        notifyPropertyChanged(BR.onClickListener);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no field change ever makes this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Bits are read and zeroed together under the lock. A change that arrives during
            // binding sets fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This read happens after the bits are cleared. A listener set meanwhile is applied either
        // now or by the next pass.
        View.OnClickListener onClickListener = mOnClickListener;
        // A new listener or a full invalidate reapplies it; null removes it.
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvClearNews.setOnClickListener(onClickListener);
            this.tvChat.setOnClickListener(onClickListener);
            this.llSetRemakeName.setOnClickListener(onClickListener);
            this.llMonthlyBalance.setOnClickListener(onClickListener);
            this.llTransactionRecord.setOnClickListener(onClickListener);
            this.llHistoryGoods.setOnClickListener(onClickListener);
        }
    }

    @NonNull
    public static ActivityAccountInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever DataBindingComponent DataBindingUtil holds as its default.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAccountInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching it if asked, and creates the
        // binding itself.
        return DataBindingUtil.<ActivityAccountInfoBinding>inflate(inflater, R.layout.activity_account_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAccountInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so XML layout params are not resolved against one, then binds
        // the new view directly.
        return bind(inflater.inflate(R.layout.activity_account_info, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAccountInfoBinding bind(@NonNull View view) {
        // Runs the same tag check and constructor as the two-argument form, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAccountInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout's root carries the tag layout/activity_account_info_0. A view from another
        // layout, or with no tag, throws a RuntimeException naming the tag found.
        if (!"layout/activity_account_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAccountInfoBinding(bindingComponent, view);
    }
}
