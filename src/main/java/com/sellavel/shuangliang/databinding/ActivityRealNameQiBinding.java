/*
 * Gives typed public fields for the views of the activity_real_name_qi layout, so callers can
 * reach them without looking each one up. The static inflate and bind methods either inflate the
 * layout or take an existing view and check its root tag. They then call the constructor, which
 * has the data binding library walk the tree once and fill an array whose slots come from the
 * table built in the static block. The binding has no variables and observes no fields, so the
 * dirty-flag methods only track whether a rebind is pending, and executeBindings writes nothing to
 * any view.
 */
package com.sellavel.shuangliang.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.sellavel.shuangliang.R;

public class ActivityRealNameQiBinding extends ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each layout id to its slot in the array that mapBindings fills. Slot 0 holds the
        // root, so the ids take slots 1 to 31, and the size passed to mapBindings must be the
        // highest slot plus one, here 32. A new view with an id needs an entry here, a field, a
        // matching cast in the constructor and a larger size.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_action_bar, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.ic_back, 3);
        sViewsWithIds.put(R.id.tv_function, 4);
        sViewsWithIds.put(R.id.v_divider, 5);
        sViewsWithIds.put(R.id.et_storename, 6);
        sViewsWithIds.put(R.id.ll_store_jianchen, 7);
        sViewsWithIds.put(R.id.et_storebick, 8);
        sViewsWithIds.put(R.id.ll_contact, 9);
        sViewsWithIds.put(R.id.et_peoplename, 10);
        sViewsWithIds.put(R.id.ll_contact_num, 11);
        sViewsWithIds.put(R.id.et_peoplephone, 12);
        sViewsWithIds.put(R.id.ll_address, 13);
        sViewsWithIds.put(R.id.tv_address, 14);
        sViewsWithIds.put(R.id.ll_address_gongyequ, 15);
        sViewsWithIds.put(R.id.tv_address_gongyequ, 16);
        sViewsWithIds.put(R.id.ll_address_detail, 17);
        sViewsWithIds.put(R.id.et_address, 18);
        sViewsWithIds.put(R.id.cl_address_info, 19);
        sViewsWithIds.put(R.id.tv_go_hint, 20);
        sViewsWithIds.put(R.id.tv_province, 21);
        sViewsWithIds.put(R.id.tv_city, 22);
        sViewsWithIds.put(R.id.tv_district, 23);
        sViewsWithIds.put(R.id.tv_show_address, 24);
        sViewsWithIds.put(R.id.tv_gongyequ, 25);
        sViewsWithIds.put(R.id.tv_company_name, 26);
        sViewsWithIds.put(R.id.tv_hint, 27);
        sViewsWithIds.put(R.id.iv_camera, 28);
        sViewsWithIds.put(R.id.iv_zhizhao, 29);
        sViewsWithIds.put(R.id.ll_submit, 30);
        sViewsWithIds.put(R.id.tv_sign, 31);
    }
    // views
    @NonNull
    public final android.support.constraint.ConstraintLayout clActionBar;
    @NonNull
    public final android.widget.RelativeLayout clAddressInfo;
    @NonNull
    public final android.widget.EditText etAddress;
    @NonNull
    public final android.widget.EditText etPeoplename;
    @NonNull
    public final android.widget.EditText etPeoplephone;
    @NonNull
    public final android.widget.TextView etStorebick;
    @NonNull
    public final android.widget.EditText etStorename;
    @NonNull
    public final android.widget.ImageButton icBack;
    @NonNull
    public final android.widget.ImageView ivCamera;
    @NonNull
    public final android.widget.ImageView ivZhizhao;
    @NonNull
    public final android.widget.LinearLayout llAddress;
    @NonNull
    public final android.widget.LinearLayout llAddressDetail;
    @NonNull
    public final android.widget.LinearLayout llAddressGongyequ;
    @NonNull
    public final android.widget.LinearLayout llContact;
    @NonNull
    public final android.widget.LinearLayout llContactNum;
    @NonNull
    public final android.widget.LinearLayout llStoreJianchen;
    @NonNull
    public final android.widget.LinearLayout llSubmit;
    /**
     * Starts at -1, with every bit set, so the binding counts as pending from the moment it is
     * created, until the constructor's invalidateAll sets it to the single bit 0x1.
     */
    private long mDirtyFlags = -1L;
    /**
     * The root view is not in the id table; mapBindings puts it in slot 0 because of its layout
     * tag.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView tvAddress;
    @NonNull
    public final android.widget.TextView tvAddressGongyequ;
    @NonNull
    public final android.widget.TextView tvCity;
    @NonNull
    public final android.widget.TextView tvCompanyName;
    @NonNull
    public final android.widget.TextView tvDistrict;
    @NonNull
    public final android.widget.TextView tvFunction;
    @NonNull
    public final android.widget.TextView tvGoHint;
    @NonNull
    public final android.widget.TextView tvGongyequ;
    @NonNull
    public final android.widget.TextView tvHint;
    @NonNull
    public final android.widget.TextView tvProvince;
    @NonNull
    public final android.widget.TextView tvShowAddress;
    @NonNull
    public final android.widget.TextView tvSign;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.view.View vDivider;

    /**
     * The 0 passed to super means no observable fields are tracked, which is why onFieldChange has
     * nothing to handle.
     */
    public ActivityRealNameQiBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each view listed in sViewsWithIds is stored at its slot. Each cast below must match the
        // element type in the layout, or construction fails with a ClassCastException; for
        // example, clAddressInfo must be a RelativeLayout here.
        final Object[] bindings = mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds);
        this.clActionBar = (android.support.constraint.ConstraintLayout) bindings[1];
        this.clAddressInfo = (android.widget.RelativeLayout) bindings[19];
        this.etAddress = (android.widget.EditText) bindings[18];
        this.etPeoplename = (android.widget.EditText) bindings[10];
        this.etPeoplephone = (android.widget.EditText) bindings[12];
        this.etStorebick = (android.widget.TextView) bindings[8];
        this.etStorename = (android.widget.EditText) bindings[6];
        this.icBack = (android.widget.ImageButton) bindings[3];
        this.ivCamera = (android.widget.ImageView) bindings[28];
        this.ivZhizhao = (android.widget.ImageView) bindings[29];
        this.llAddress = (android.widget.LinearLayout) bindings[13];
        this.llAddressDetail = (android.widget.LinearLayout) bindings[17];
        this.llAddressGongyequ = (android.widget.LinearLayout) bindings[15];
        this.llContact = (android.widget.LinearLayout) bindings[9];
        this.llContactNum = (android.widget.LinearLayout) bindings[11];
        this.llStoreJianchen = (android.widget.LinearLayout) bindings[7];
        this.llSubmit = (android.widget.LinearLayout) bindings[30];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that bind checked, so a second bind on the same root finds a null
        // tag and throws.
        this.mboundView0.setTag(null);
        this.tvAddress = (android.widget.TextView) bindings[14];
        this.tvAddressGongyequ = (android.widget.TextView) bindings[16];
        this.tvCity = (android.widget.TextView) bindings[22];
        this.tvCompanyName = (android.widget.TextView) bindings[26];
        this.tvDistrict = (android.widget.TextView) bindings[23];
        this.tvFunction = (android.widget.TextView) bindings[4];
        this.tvGoHint = (android.widget.TextView) bindings[20];
        this.tvGongyequ = (android.widget.TextView) bindings[25];
        this.tvHint = (android.widget.TextView) bindings[27];
        this.tvProvince = (android.widget.TextView) bindings[21];
        this.tvShowAddress = (android.widget.TextView) bindings[24];
        this.tvSign = (android.widget.TextView) bindings[31];
        this.tvTitle = (android.widget.TextView) bindings[2];
        this.vDivider = (android.view.View) bindings[5];
        // Stores this binding on the root view, so the library can later return it for that view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the object lock, then asks the library to schedule
     * executeBindings. The lock keeps this write from mixing with executeBindings reading and
     * clearing the flags.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set, that is, after invalidateAll and before
     * executeBindings runs. The flag is read under the same lock that guards its writes.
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
     * The layout declares no variables, so nothing is stored, and the method returns true for any
     * variableId and any object, null included.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observable fields are registered, so this always returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and clears the flags under the lock, so hasPendingBindings turns false. No view is
     * written because the layout has no binding expressions.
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
     * Uses the default component. When attachToRoot is true the inflated layout is added to root;
     * otherwise root only supplies layout parameters.
     */
    @NonNull
    public static ActivityRealNameQiBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRealNameQiBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout by its resource id and creates the binding for it;
        // the result is cast to this class.
        return (ActivityRealNameQiBinding)android.databinding.DataBindingUtil.<ActivityRealNameQiBinding>inflate(inflater, com.sellavel.shuangliang.R.layout.activity_real_name_qi, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRealNameQiBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRealNameQiBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout parameters from a container, then
        // passes the new tree through the tag check in bind.
        return bind(inflater.inflate(com.sellavel.shuangliang.R.layout.activity_real_name_qi, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityRealNameQiBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRealNameQiBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted. A view from another layout, a view
        // with a null tag, or a root already bound (its tag cleared by the constructor) throws a
        // RuntimeException.
        if (!"layout/activity_real_name_qi_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRealNameQiBinding(bindingComponent, view);
    }
}
