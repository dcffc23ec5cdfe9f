/*
 * Binds the views of the activity_add_new_address layout to nineteen typed public fields and
 * applies one click listener variable to llAddress and llGongyequ. Construction goes through the
 * tag-checking bind factory or the inflate overloads, and the constructor maps slots from
 * mapBindings and then calls invalidateAll. mDirtyFlags, read and written under the object lock,
 * marks either a listener change (0x1) or a full refresh (0x2). executeBindings consumes those
 * flags and sets the same listener on both views if either bit is set. Unlike the other bindings,
 * there is no private root field; the root is exposed as rootLayout.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellavel.shuangliang.R;

public class ActivityAddNewAddressBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Lists the slots 3 to 18 that are found by id; slots 0, 1 and 2 are not listed and are the
     * three views whose tags are cleared after mapping.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // variables
    @Nullable
    private OnClickListener mOnClickListener;
    @NonNull
    public final RelativeLayout clAddressInfo;
    @NonNull
    public final EditText editConsignee;
    @NonNull
    public final EditText editDetail;
    @NonNull
    public final EditText editPhone;
    @NonNull
    public final LinearLayout layoutDetailed;
    @NonNull
    public final LinearLayout llAddress;
    @NonNull
    public final LinearLayout llGongyequ;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView textAddress;
    @NonNull
    public final TextView textView;
    @NonNull
    public final TextView tvCity;
    @NonNull
    public final TextView tvCompanyName;
    @NonNull
    public final TextView tvDistrict;
    @NonNull
    public final TextView tvGoHint;
    @NonNull
    public final TextView tvGongyequ;
    @NonNull
    public final TextView tvHint;
    @NonNull
    public final TextView tvIndustrial;
    @NonNull
    public final TextView tvProvince;
    @NonNull
    public final TextView tvShowAddress;
    /**
     * Begins as all ones so hasPendingBindings is true before any explicit invalidation.
     */
    private long mDirtyFlags = -1L;

    static {
        // Each slot must be below 19, the count that sizes the array from mapBindings; two ids
        // sharing one slot would leave one field unfilled.
        sViewsWithIds.put(R.id.textView, 3);
        sViewsWithIds.put(R.id.edit_consignee, 4);
        sViewsWithIds.put(R.id.edit_phone, 5);
        sViewsWithIds.put(R.id.text_address, 6);
        sViewsWithIds.put(R.id.tv_gongyequ, 7);
        sViewsWithIds.put(R.id.layout_Detailed, 8);
        sViewsWithIds.put(R.id.edit_detail, 9);
        sViewsWithIds.put(R.id.cl_address_info, 10);
        sViewsWithIds.put(R.id.tv_go_hint, 11);
        sViewsWithIds.put(R.id.tv_province, 12);
        sViewsWithIds.put(R.id.tv_city, 13);
        sViewsWithIds.put(R.id.tv_district, 14);
        sViewsWithIds.put(R.id.tv_show_address, 15);
        sViewsWithIds.put(R.id.tv_industrial, 16);
        sViewsWithIds.put(R.id.tv_company_name, 17);
        sViewsWithIds.put(R.id.tv_hint, 18);
    }

    public ActivityAddNewAddressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array holds one view per slot, and each field below takes its entry by index. The
        // cast fails with ClassCastException if the layout's view type at that index differs from
        // the field type.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.clAddressInfo = (RelativeLayout) bindings[10];
        this.editConsignee = (EditText) bindings[4];
        this.editDetail = (EditText) bindings[9];
        this.editPhone = (EditText) bindings[5];
        this.layoutDetailed = (LinearLayout) bindings[8];
        this.llAddress = (LinearLayout) bindings[1];
        // Only slots 0 to 2 have their tags cleared here; the id-mapped views keep whatever tag
        // they had.
        this.llAddress.setTag(null);
        this.llGongyequ = (LinearLayout) bindings[2];
        this.llGongyequ.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root layout is slot 0 and is public here, so callers reach it directly instead of
        // through getRoot alone.
        this.rootLayout.setTag(null);
        this.textAddress = (TextView) bindings[6];
        this.textView = (TextView) bindings[3];
        this.tvCity = (TextView) bindings[13];
        this.tvCompanyName = (TextView) bindings[17];
        this.tvDistrict = (TextView) bindings[14];
        this.tvGoHint = (TextView) bindings[11];
        this.tvGongyequ = (TextView) bindings[7];
        this.tvHint = (TextView) bindings[18];
        this.tvIndustrial = (TextView) bindings[16];
        this.tvProvince = (TextView) bindings[12];
        this.tvShowAddress = (TextView) bindings[15];
        // This has to follow all field assignments, because invalidateAll asks for a pass that
        // reads them.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x2 alone forces a complete pass, since executeBindings tests 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag counts as pending, whether it is the full-refresh bit or the
            // listener bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 1 is accepted and it goes to setOnClickListener; other ids return false, so a
        // caller can tell the variable was not applied.
        if (1 == variableId) {
            setOnClickListener((OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOnClickListener(@Nullable OnClickListener OnClickListener) {
        // Stores the listener, then ORs 0x1 into the flags under the lock. Example: with flags 0x0
        // they become 0x1, and the next pass sets the listener on both views.
        this.mOnClickListener = OnClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying then zeroing inside the lock means a flag set after this point survives for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        OnClickListener onClickListener = mOnClickListener;
        // Only llAddress and llGongyequ receive the listener; the other mapped views get nothing
        // from this binding. With a null listener, both lose their click handling.
        if ((dirtyFlags & 0x3L) != 0) {
            this.llAddress.setOnClickListener(onClickListener);
            this.llGongyequ.setOnClickListener(onClickListener);
        }
    }

    @NonNull
    public static ActivityAddNewAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddNewAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityAddNewAddressBinding)DataBindingUtil.<ActivityAddNewAddressBinding>inflate(inflater, R.layout.activity_add_new_address, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAddNewAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddNewAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and unattached, then routes through bind so the tag check
        // runs.
        return bind(inflater.inflate(R.layout.activity_add_new_address, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityAddNewAddressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddNewAddressBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must equal this layout's marker string; any other tag, or none, throws.
        if (!"layout/activity_add_new_address_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddNewAddressBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields (0 was passed to super), so field changes never trigger a
        // rebind.
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
