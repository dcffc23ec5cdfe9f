/*
 * Wires the activity_store_wallet layout to typed view fields and gives one click listener to six
 * views: clBankcard, clChongzhi, clTixian, imgBack, tvMingxi and tvMingxi2. The static factories
 * inflate the layout or take an existing root. The constructor fills a 19-slot bindings array from
 * that root, casts each slot into its field and schedules a first binding pass. Setting the
 * listener, directly or through setVariable with id 1, sets a dirty bit and requests a rebind.
 * executeBindings later takes and clears the bits under the object's lock, and when bit 0x1 or 0x2
 * is set it hands the current listener to all six views.
 */
package com.sellavel.shuangliang.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellavel.shuangliang.R;

public class ActivityStoreWalletBinding extends android.databinding.ViewDataBinding  {

    /**
     * Stays null because no included layouts are mapped; mapBindings receives it as is.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array, for views that are found by id rather than
     * by a binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 7 to 18 are filled through these ids, and slots 0 to 6 are the tagged views, which
        // is why only those get setTag(null) in the constructor. Each number must match the index
        // the constructor reads, e.g. R.id.tv_money maps to 10, which feeds tvMoney.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout2, 7);
        sViewsWithIds.put(R.id.view_states, 8);
        sViewsWithIds.put(R.id.textView12, 9);
        sViewsWithIds.put(R.id.tv_money, 10);
        sViewsWithIds.put(R.id.textView14, 11);
        sViewsWithIds.put(R.id.tv_chengjiao_money, 12);
        sViewsWithIds.put(R.id.textView9, 13);
        sViewsWithIds.put(R.id.textView10, 14);
        sViewsWithIds.put(R.id.tv_canTx, 15);
        sViewsWithIds.put(R.id.ling_tixian, 16);
        sViewsWithIds.put(R.id.line, 17);
        sViewsWithIds.put(R.id.textView8, 18);
    }
    // views
    @android.support.annotation.NonNull
    public final android.support.constraint.ConstraintLayout clBankcard;
    @android.support.annotation.NonNull
    public final android.support.constraint.ConstraintLayout clChongzhi;
    @android.support.annotation.NonNull
    public final android.support.constraint.ConstraintLayout clTixian;
    @android.support.annotation.NonNull
    public final android.support.constraint.ConstraintLayout constraintLayout2;
    @android.support.annotation.NonNull
    public final android.widget.ImageView imgBack;
    @android.support.annotation.NonNull
    public final android.view.View line;
    @android.support.annotation.NonNull
    public final android.view.View lingTixian;
    /**
     * Root view from slot 0; it is private, and callers reach it through getRoot() on the base
     * class.
     */
    @android.support.annotation.NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @android.support.annotation.NonNull
    public final android.widget.TextView textView10;
    @android.support.annotation.NonNull
    public final android.widget.TextView textView12;
    @android.support.annotation.NonNull
    public final android.widget.TextView textView14;
    @android.support.annotation.NonNull
    public final android.widget.TextView textView8;
    @android.support.annotation.NonNull
    public final android.widget.TextView textView9;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvCanTx;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvChengjiaoMoney;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvMingxi;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvMingxi2;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvMoney;
    @android.support.annotation.NonNull
    public final android.view.View viewStates;
    // variables
    @Nullable
    private android.view.View.OnClickListener mOnClickListener;

    public ActivityStoreWalletBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The third argument, 0, means no observable fields are tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // 19 is the array length, covering slots 0 through 18, the highest index in the id table.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.clBankcard = (android.support.constraint.ConstraintLayout) bindings[6];
        // The tagged views, slots 0 to 6, have their tag reset to null once captured, so the
        // marker mapBindings used to find them is gone. Views found by id, such as
        // constraintLayout2, keep their tags.
        this.clBankcard.setTag(null);
        this.clChongzhi = (android.support.constraint.ConstraintLayout) bindings[4];
        this.clChongzhi.setTag(null);
        this.clTixian = (android.support.constraint.ConstraintLayout) bindings[5];
        this.clTixian.setTag(null);
        this.constraintLayout2 = (android.support.constraint.ConstraintLayout) bindings[7];
        // Each cast expects the view class the layout declares; if the layout changes a view's
        // type, construction fails here with ClassCastException.
        this.imgBack = (android.widget.ImageView) bindings[1];
        this.imgBack.setTag(null);
        this.line = (android.view.View) bindings[17];
        this.lingTixian = (android.view.View) bindings[16];
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView10 = (android.widget.TextView) bindings[14];
        this.textView12 = (android.widget.TextView) bindings[9];
        this.textView14 = (android.widget.TextView) bindings[11];
        this.textView8 = (android.widget.TextView) bindings[18];
        this.textView9 = (android.widget.TextView) bindings[13];
        this.tvCanTx = (android.widget.TextView) bindings[15];
        this.tvChengjiaoMoney = (android.widget.TextView) bindings[12];
        this.tvMingxi = (android.widget.TextView) bindings[2];
        this.tvMingxi.setTag(null);
        this.tvMingxi2 = (android.widget.TextView) bindings[3];
        this.tvMingxi2.setTag(null);
        this.tvMoney = (android.widget.TextView) bindings[10];
        this.viewStates = (android.view.View) bindings[8];
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Schedules the first pass, so the listener field, null until set, is applied to the six
        // views even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits rather than ORing them. 0x2 alone is enough, because
                // executeBindings tests the mask 0x3, which covers both this bit and the listener
                // bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true until executeBindings has run once, since mDirtyFlags starts with every bit
        // set. It returns true again whenever a setter or invalidateAll leaves a bit behind.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 1 is the only variable accepted, and it is routed to setOnClickListener; any other id
     * returns false so the caller can tell it was ignored. At id 1 a non-listener object fails the
     * cast with ClassCastException, while null passes and removes the listener on the next pass.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        // The field is written outside the lock; the bit set below is what makes the next
        // executeBindings apply the new value.
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers that variable 1 changed, before the rebind is requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public android.view.View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the bits in one locked step means a setter that runs during this
        // pass sets a fresh bit for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so all six views receive the same listener even if the field changes while
        // they are being set.
        android.view.View.OnClickListener onClickListener = mOnClickListener;

        // Example: after setOnClickListener alone the flags are 0x1, and 0x1 & 0x3 = 1, so the
        // views update. After invalidateAll they are 0x2, which gives 2. With no pending bits the
        // result is 0 and no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {

                this.clBankcard.setOnClickListener(onClickListener);
                this.clChongzhi.setOnClickListener(onClickListener);
                this.clTixian.setOnClickListener(onClickListener);
                this.imgBack.setOnClickListener(onClickListener);
                this.tvMingxi.setOnClickListener(onClickListener);
                this.tvMingxi2.setOnClickListener(onClickListener);
        }
    }

    @NonNull
    public static ActivityStoreWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component from DataBindingUtil and delegates to the
        // four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityStoreWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, optionally attaching it to root, and creates the
        // binding; the result is cast to this class.
        return (ActivityStoreWalletBinding) DataBindingUtil.inflate(inflater, R.layout.activity_store_wallet, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityStoreWalletBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityStoreWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then binds the new root through the tag check
        // in bind.
        return bind(inflater.inflate(R.layout.activity_store_wallet, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityStoreWalletBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityStoreWalletBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry exactly this tag string; a view from another layout, or one with a
        // null tag, fails the equals check.
        if (!"layout/activity_store_wallet_0".equals(view.getTag())) {
            // The message includes the tag actually found, to show which view was passed.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityStoreWalletBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
