/*
 * Gives typed public fields for the views of the activity_real_name_qi_map layout, including a map
 * view and a RecyclerView. Callers go through the static inflate or bind methods: bind checks the
 * root tag, then the constructor has the data binding library walk the tree once and put the views
 * into an array whose slots come from the id table in the static block. There are no variables or
 * observed fields, so the flag methods only record whether a rebind is pending, and
 * executeBindings updates no view.
 */
package com.sellavel.shuangliang.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.sellavel.shuangliang.R;

public class ActivityRealNameQiMapBinding extends ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Gives each layout id its slot in the bindings array. Slot 0 is the root, so the 29 ids
        // take slots 1 to 29 and the array size passed to mapBindings is 30. Adding a view with an
        // id means an entry here, a field, a cast in the constructor and a larger size.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_action_bar, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.ic_back, 3);
        sViewsWithIds.put(R.id.tv_function, 4);
        sViewsWithIds.put(R.id.v_divider, 5);
        sViewsWithIds.put(R.id.et_storename, 6);
        sViewsWithIds.put(R.id.ll_delete, 7);
        sViewsWithIds.put(R.id.et_zhanghao_delete, 8);
        sViewsWithIds.put(R.id.tv_confirm, 9);
        sViewsWithIds.put(R.id.map, 10);
        sViewsWithIds.put(R.id.cl_location, 11);
        sViewsWithIds.put(R.id.iv_location, 12);
        sViewsWithIds.put(R.id.rl_address_list, 13);
        sViewsWithIds.put(R.id.cl_hint_info, 14);
        sViewsWithIds.put(R.id.cl_address_hint, 15);
        sViewsWithIds.put(R.id.tv_address_hint, 16);
        sViewsWithIds.put(R.id.tv_server_hint, 17);
        sViewsWithIds.put(R.id.tv_server_phone, 18);
        sViewsWithIds.put(R.id.cl_address_info, 19);
        sViewsWithIds.put(R.id.tv_go_hint, 20);
        sViewsWithIds.put(R.id.tv_province, 21);
        sViewsWithIds.put(R.id.tv_city, 22);
        sViewsWithIds.put(R.id.tv_district, 23);
        sViewsWithIds.put(R.id.tv_address, 24);
        sViewsWithIds.put(R.id.tv_gongyequ, 25);
        sViewsWithIds.put(R.id.tv_company_name, 26);
        sViewsWithIds.put(R.id.ll_button, 27);
        sViewsWithIds.put(R.id.tv_input, 28);
        sViewsWithIds.put(R.id.tv_queren, 29);
    }
    // views
    @NonNull
    public final android.support.constraint.ConstraintLayout clActionBar;
    @NonNull
    public final android.support.constraint.ConstraintLayout clAddressHint;
    @NonNull
    public final android.support.constraint.ConstraintLayout clAddressInfo;
    @NonNull
    public final android.support.constraint.ConstraintLayout clHintInfo;
    @NonNull
    public final android.support.constraint.ConstraintLayout clLocation;
    @NonNull
    public final android.widget.EditText etStorename;
    @NonNull
    public final android.widget.ImageView etZhanghaoDelete;
    @NonNull
    public final android.widget.ImageButton icBack;
    @NonNull
    public final android.widget.ImageView ivLocation;
    @NonNull
    public final android.widget.LinearLayout llButton;
    @NonNull
    public final android.widget.LinearLayout llDelete;
    @NonNull
    public final com.amap.api.maps.MapView map;
    /**
     * Every bit is set at creation, so hasPendingBindings reports true even before the
     * constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;
    /**
     * The root layout is found through its layout tag and placed in slot 0, not through the id
     * table.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.support.v7.widget.RecyclerView rlAddressList;
    @NonNull
    public final android.widget.TextView tvAddress;
    @NonNull
    public final android.widget.TextView tvAddressHint;
    @NonNull
    public final android.widget.TextView tvCity;
    @NonNull
    public final android.widget.TextView tvCompanyName;
    @NonNull
    public final android.widget.TextView tvConfirm;
    @NonNull
    public final android.widget.TextView tvDistrict;
    @NonNull
    public final android.widget.TextView tvFunction;
    @NonNull
    public final android.widget.TextView tvGoHint;
    @NonNull
    public final android.widget.TextView tvGongyequ;
    @NonNull
    public final android.widget.TextView tvInput;
    @NonNull
    public final android.widget.TextView tvProvince;
    @NonNull
    public final android.widget.TextView tvQueren;
    @NonNull
    public final android.widget.TextView tvServerHint;
    @NonNull
    public final android.widget.TextView tvServerPhone;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.view.View vDivider;

    /**
     * Passing 0 to super registers no observable fields, so onFieldChange has nothing to handle.
     */
    public ActivityRealNameQiMapBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each cast below must match the element in the layout, or construction throws a
        // ClassCastException. For example, map must be the MapView class named here, rlAddressList
        // a support RecyclerView, and clAddressInfo a ConstraintLayout in this layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds);
        this.clActionBar = (android.support.constraint.ConstraintLayout) bindings[1];
        this.clAddressHint = (android.support.constraint.ConstraintLayout) bindings[15];
        this.clAddressInfo = (android.support.constraint.ConstraintLayout) bindings[19];
        this.clHintInfo = (android.support.constraint.ConstraintLayout) bindings[14];
        this.clLocation = (android.support.constraint.ConstraintLayout) bindings[11];
        this.etStorename = (android.widget.EditText) bindings[6];
        this.etZhanghaoDelete = (android.widget.ImageView) bindings[8];
        this.icBack = (android.widget.ImageButton) bindings[3];
        this.ivLocation = (android.widget.ImageView) bindings[12];
        this.llButton = (android.widget.LinearLayout) bindings[27];
        this.llDelete = (android.widget.LinearLayout) bindings[7];
        this.map = (com.amap.api.maps.MapView) bindings[10];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that bind checked, so binding the same root a second time fails
        // the tag check.
        this.mboundView0.setTag(null);
        this.rlAddressList = (android.support.v7.widget.RecyclerView) bindings[13];
        this.tvAddress = (android.widget.TextView) bindings[24];
        this.tvAddressHint = (android.widget.TextView) bindings[16];
        this.tvCity = (android.widget.TextView) bindings[22];
        this.tvCompanyName = (android.widget.TextView) bindings[26];
        this.tvConfirm = (android.widget.TextView) bindings[9];
        this.tvDistrict = (android.widget.TextView) bindings[23];
        this.tvFunction = (android.widget.TextView) bindings[4];
        this.tvGoHint = (android.widget.TextView) bindings[20];
        this.tvGongyequ = (android.widget.TextView) bindings[25];
        this.tvInput = (android.widget.TextView) bindings[28];
        this.tvProvince = (android.widget.TextView) bindings[21];
        this.tvQueren = (android.widget.TextView) bindings[29];
        this.tvServerHint = (android.widget.TextView) bindings[17];
        this.tvServerPhone = (android.widget.TextView) bindings[18];
        this.tvTitle = (android.widget.TextView) bindings[2];
        this.vDivider = (android.view.View) bindings[5];
        // Attaches this binding to the root view, so the library can find it from that view later.
        setRootTag(root);
        // Sets the dirty bit and schedules the first binding pass, after every field above has
        // been assigned.
        invalidateAll();
    }

    /**
     * Writes the flag under the lock shared with hasPendingBindings and executeBindings, then asks
     * the library to schedule a pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flag under the lock. It is nonzero from construction or invalidateAll until
     * executeBindings clears it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables exist in this layout, so any variableId and value, null included, are dropped
     * and true is returned.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * This always returns false because no observable fields were registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and clears the flags under the lock, so pending work is marked done. The layout has no
     * expressions, so no view changes.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Uses the default component. With attachToRoot false, root only supplies layout parameters
     * and the layout is not added to it.
     */
    @NonNull
    public static ActivityRealNameQiMapBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRealNameQiMapBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates its binding; the result is cast to this
        // class.
        return (ActivityRealNameQiMapBinding)android.databinding.DataBindingUtil.<ActivityRealNameQiMapBinding>inflate(inflater, com.sellavel.shuangliang.R.layout.activity_real_name_qi_map, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRealNameQiMapBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRealNameQiMapBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the root gets no container layout parameters;
        // the new tree then goes through the tag check in bind.
        return bind(inflater.inflate(com.sellavel.shuangliang.R.layout.activity_real_name_qi_map, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityRealNameQiMapBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRealNameQiMapBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view from another layout, a view with no tag, or a root whose tag a previous
        // construction cleared throws a RuntimeException that names the tag it found.
        if (!"layout/activity_real_name_qi_map_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRealNameQiMapBinding(bindingComponent, view);
    }
}
