/*
 * Holds typed references to the views of layout activity_add_dai_fa_map and routes one shared
 * click listener to nine of them. The constructor resolves every view into a 42-slot array via
 * mapBindings, then invalidateAll marks the binding dirty and requests a rebind.
 * setOnClickListener, called directly or through setVariable with id 1, stores the listener and
 * sets a dirty bit. executeBindings later snapshots and clears the bits under the object lock and
 * pushes the listener onto the views. The static inflate and bind factories are the entry points,
 * and bind rejects any root whose tag does not name this layout.
 */
package com.sellavel.shuangliang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.sellavel.shuangliang.R;

public class ActivityAddDaiFaMapBinding extends ViewDataBinding {

    /**
     * Passed to mapBindings; null means no included layouts are resolved into the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array; slots 10 to 41 are filled this way, while
     * slots 0 to 9 are located by their layout tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout clAddressHint;
    @NonNull
    public final ConstraintLayout clAddressInfo;
    @NonNull
    public final ConstraintLayout clHintInfo;
    @NonNull
    public final ConstraintLayout clLocation;
    @NonNull
    public final EditText etAddressHint;
    @NonNull
    public final EditText etCompanyName;
    @NonNull
    public final EditText etPersonName;
    @NonNull
    public final EditText etTelNum;
    @NonNull
    public final ImageView imgCompanyDelete;
    @NonNull
    public final ImageView imgDelete;
    @NonNull
    public final AppCompatImageView ivAccount;
    @NonNull
    public final ImageView ivLocation;
    @NonNull
    public final LinearLayout llAddressOther;
    @NonNull
    public final LinearLayout llButton;
    @NonNull
    public final LinearLayout llCompanyName;
    @NonNull
    public final LinearLayout llDelete;
    @NonNull
    public final LinearLayout llHintDelete;
    @NonNull
    public final LinearLayout llReceiverName;
    @NonNull
    public final LinearLayout llTelNum;
    @NonNull
    public final MapView map;
    @NonNull
    public final RecyclerView rlAddressList;
    @NonNull
    public final Switch switchPhone;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvAddressHint;
    @NonNull
    public final TextView tvCity;
    @NonNull
    public final TextView tvCompanyHint;
    @NonNull
    public final TextView tvCompanyName;
    @NonNull
    public final TextView tvCompanyTitle;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvDistrict;
    @NonNull
    public final TextView tvGoHint;
    @NonNull
    public final TextView tvGongyequ;
    @NonNull
    public final TextView tvInput;
    @NonNull
    public final TextView tvPersonTitle;
    @NonNull
    public final TextView tvProvince;
    @NonNull
    public final TextView tvQueren;
    @NonNull
    public final TextView tvServerHint;
    @NonNull
    public final TextView tvServerPhone;
    @NonNull
    public final TextView tvTelTitle;
    @NonNull
    public final View viewReceiver;
    @NonNull
    public final View viewTel;
    /**
     * Root LinearLayout at slot 0, kept private because it only needs its tag cleared.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Single listener shared by every clickable view; null until set, and a null value clears the
     * click handlers on the next bind.
     */
    @Nullable
    private View.OnClickListener mOnClickListener;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_receiver_name, 10);
        sViewsWithIds.put(R.id.tv_person_title, 11);
        sViewsWithIds.put(R.id.et_person_name, 12);
        sViewsWithIds.put(R.id.view_receiver, 13);
        sViewsWithIds.put(R.id.ll_tel_num, 14);
        sViewsWithIds.put(R.id.tv_tel_title, 15);
        sViewsWithIds.put(R.id.et_tel_num, 16);
        sViewsWithIds.put(R.id.switch_phone, 17);
        sViewsWithIds.put(R.id.view_tel, 18);
        sViewsWithIds.put(R.id.ll_company_name, 19);
        sViewsWithIds.put(R.id.tv_company_title, 20);
        sViewsWithIds.put(R.id.et_company_name, 21);
        sViewsWithIds.put(R.id.img_company_delete, 22);
        sViewsWithIds.put(R.id.ll_address_other, 23);
        sViewsWithIds.put(R.id.et_address_hint, 24);
        sViewsWithIds.put(R.id.img_delete, 25);
        sViewsWithIds.put(R.id.map, 26);
        sViewsWithIds.put(R.id.iv_location, 27);
        sViewsWithIds.put(R.id.rl_address_list, 28);
        sViewsWithIds.put(R.id.cl_hint_info, 29);
        sViewsWithIds.put(R.id.cl_address_hint, 30);
        sViewsWithIds.put(R.id.tv_address_hint, 31);
        sViewsWithIds.put(R.id.cl_address_info, 32);
        sViewsWithIds.put(R.id.tv_go_hint, 33);
        sViewsWithIds.put(R.id.tv_province, 34);
        sViewsWithIds.put(R.id.tv_city, 35);
        sViewsWithIds.put(R.id.tv_district, 36);
        sViewsWithIds.put(R.id.tv_address, 37);
        sViewsWithIds.put(R.id.tv_company_name, 38);
        sViewsWithIds.put(R.id.tv_gongyequ, 39);
        sViewsWithIds.put(R.id.tv_company_hint, 40);
        sViewsWithIds.put(R.id.ll_button, 41);
    }

    /**
     * Bit 0x1 means the listener changed and bit 0x2 means a full invalidate; starting at -1L
     * makes every bit dirty until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityAddDaiFaMapBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the count of observable local fields, so nothing is watched and onFieldChange
        // has nothing to handle.
        super(bindingComponent, root, 0);
        // 42 slots: the root, nine tagged views and 32 id-mapped views, with indices matching the
        // casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds);
        this.clAddressHint = (ConstraintLayout) bindings[30];
        this.clAddressInfo = (ConstraintLayout) bindings[32];
        this.clHintInfo = (ConstraintLayout) bindings[29];
        this.clLocation = (ConstraintLayout) bindings[5];
        // Views in slots 0 to 9 have no entry in sViewsWithIds and were found by their layout tag;
        // clearing the tag leaves getTag() free for other code.
        this.clLocation.setTag(null);
        this.etAddressHint = (EditText) bindings[24];
        this.etCompanyName = (EditText) bindings[21];
        this.etPersonName = (EditText) bindings[12];
        this.etTelNum = (EditText) bindings[16];
        this.imgCompanyDelete = (ImageView) bindings[22];
        this.imgDelete = (ImageView) bindings[25];
        this.ivAccount = (AppCompatImageView) bindings[1];
        this.ivAccount.setTag(null);
        this.ivLocation = (ImageView) bindings[27];
        this.llAddressOther = (LinearLayout) bindings[23];
        this.llButton = (LinearLayout) bindings[41];
        this.llCompanyName = (LinearLayout) bindings[19];
        this.llDelete = (LinearLayout) bindings[2];
        this.llDelete.setTag(null);
        this.llHintDelete = (LinearLayout) bindings[4];
        this.llHintDelete.setTag(null);
        this.llReceiverName = (LinearLayout) bindings[10];
        this.llTelNum = (LinearLayout) bindings[14];
        this.map = (MapView) bindings[26];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlAddressList = (RecyclerView) bindings[28];
        this.switchPhone = (Switch) bindings[17];
        this.tvAddress = (TextView) bindings[37];
        this.tvAddressHint = (TextView) bindings[31];
        this.tvCity = (TextView) bindings[35];
        this.tvCompanyHint = (TextView) bindings[40];
        this.tvCompanyName = (TextView) bindings[38];
        this.tvCompanyTitle = (TextView) bindings[20];
        this.tvConfirm = (TextView) bindings[3];
        this.tvConfirm.setTag(null);
        this.tvDistrict = (TextView) bindings[36];
        this.tvGoHint = (TextView) bindings[33];
        this.tvGongyequ = (TextView) bindings[39];
        this.tvInput = (TextView) bindings[8];
        this.tvInput.setTag(null);
        this.tvPersonTitle = (TextView) bindings[11];
        this.tvProvince = (TextView) bindings[34];
        this.tvQueren = (TextView) bindings[9];
        this.tvQueren.setTag(null);
        this.tvServerHint = (TextView) bindings[6];
        this.tvServerHint.setTag(null);
        this.tvServerPhone = (TextView) bindings[7];
        this.tvServerPhone.setTag(null);
        this.tvTelTitle = (TextView) bindings[15];
        this.viewReceiver = (View) bindings[13];
        this.viewTel = (View) bindings[18];
        // Tag the root with this binding before invalidateAll, so the first rebind is scheduled
        // only once the fields above are all assigned.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed, because 0x2 alone already falls inside the 0x3 mask that
            // executeBindings tests.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1L, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is known; any other id returns false so the caller learns it was not
        // consumed, and a value of the wrong type throws ClassCastException in the cast.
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
            // OR keeps a pending 0x2 from invalidateAll, so both reasons to rebind survive until
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 1, then schedules a rebind; the views receive the
        // listener only when executeBindings runs.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so a listener set while binding is in progress raises
        // a fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListenerAndClick = mOnClickListener;
        // Example: after setOnClickListener the flags are 0x1, and 0x1 & 0x3 = 1, so all nine
        // views are reassigned; with flags 0 the block is skipped.
        if ((dirtyFlags & 0x3L) != 0) {
            this.clLocation.setOnClickListener(onClickListenerAndClick);
            this.ivAccount.setOnClickListener(onClickListenerAndClick);
            this.llDelete.setOnClickListener(onClickListenerAndClick);
            this.llHintDelete.setOnClickListener(onClickListenerAndClick);
            this.tvConfirm.setOnClickListener(onClickListenerAndClick);
            this.tvInput.setOnClickListener(onClickListenerAndClick);
            this.tvQueren.setOnClickListener(onClickListenerAndClick);
            this.tvServerHint.setOnClickListener(onClickListenerAndClick);
            this.tvServerPhone.setOnClickListener(onClickListenerAndClick);
        }
    }

    @NonNull
    public static ActivityAddDaiFaMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static ActivityAddDaiFaMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaching it to root only when attachToRoot is
        // true, and returns the binding it creates.
        return (ActivityAddDaiFaMapBinding) DataBindingUtil.<ActivityAddDaiFaMapBinding>inflate(inflater, R.layout.activity_add_dai_fa_map, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAddDaiFaMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddDaiFaMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then hands the view to bind, which checks the root tag.
        return bind(inflater.inflate(R.layout.activity_add_dai_fa_map, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAddDaiFaMapBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddDaiFaMapBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag marks which layout produced the view; a view from any other layout, or one
        // with no tag, throws here instead of failing in a cast inside the constructor.
        if (!"layout/activity_add_dai_fa_map_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddDaiFaMapBinding(bindingComponent, view);
    }
}
