/*
 * Binds the activity_add_dai_fa layout and exposes its input fields, rows, labels, divider views
 * and a switch as fields for the calling code. The one bindable variable is a click listener,
 * which executeBindings copies onto six views: ivAccount, tvAddress, tvAddressGongyequ,
 * tvChangeAddress, tvInput and tvQueren. The static inflate and bind factories create or check the
 * root and then run the constructor, which maps views by index and schedules the first bind.
 * setOnClickListener and invalidateAll set bits in mDirtyFlags, and executeBindings consumes those
 * bits under the same lock.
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

import com.sellavel.shuangliang.R;

public class ActivityAddDaiFaBinding extends ViewDataBinding {

  /**
   * The layout has no included layouts, so mapBindings gets null here.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 7 to 35 hold views found by id. Slots 0 to 6 hold the root and the six click targets,
   * which mapBindings finds through their binding tags instead.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_receiver_name, 7);
    sViewsWithIds.put(R.id.tv_person_title, 8);
    sViewsWithIds.put(R.id.et_person_name, 9);
    sViewsWithIds.put(R.id.view_receiver, 10);
    sViewsWithIds.put(R.id.ll_tel_num, 11);
    sViewsWithIds.put(R.id.tv_tel_title, 12);
    sViewsWithIds.put(R.id.et_tel_num, 13);
    sViewsWithIds.put(R.id.switch_phone, 14);
    sViewsWithIds.put(R.id.view_tel, 15);
    sViewsWithIds.put(R.id.ll_company_name, 16);
    sViewsWithIds.put(R.id.tv_company_title, 17);
    sViewsWithIds.put(R.id.et_company_name, 18);
    sViewsWithIds.put(R.id.view_company, 19);
    sViewsWithIds.put(R.id.view_space1, 20);
    sViewsWithIds.put(R.id.ll_address_d, 21);
    sViewsWithIds.put(R.id.tv_address_title, 22);
    sViewsWithIds.put(R.id.view_add_d, 23);
    sViewsWithIds.put(R.id.ll_gongyequ_d, 24);
    sViewsWithIds.put(R.id.tv_address_gongyequ_title, 25);
    sViewsWithIds.put(R.id.view_gongyequ, 26);
    sViewsWithIds.put(R.id.ll_add_detail, 27);
    sViewsWithIds.put(R.id.et_address, 28);
    sViewsWithIds.put(R.id.view_space2, 29);
    sViewsWithIds.put(R.id.ll_post_address, 30);
    sViewsWithIds.put(R.id.tv_name, 31);
    sViewsWithIds.put(R.id.tv_phone, 32);
    sViewsWithIds.put(R.id.tv_post_address, 33);
    sViewsWithIds.put(R.id.view_space3, 34);
    sViewsWithIds.put(R.id.ll_button, 35);
  }
  // views
  @NonNull
  public final android.widget.EditText etAddress;
  @NonNull
  public final android.widget.EditText etCompanyName;
  @NonNull
  public final android.widget.EditText etPersonName;
  @NonNull
  public final android.widget.EditText etTelNum;
  @NonNull
  public final android.support.v7.widget.AppCompatImageView ivAccount;
  @NonNull
  public final android.widget.LinearLayout llAddDetail;
  @NonNull
  public final android.widget.LinearLayout llAddressD;
  @NonNull
  public final android.widget.LinearLayout llButton;
  @NonNull
  public final android.widget.LinearLayout llCompanyName;
  @NonNull
  public final android.widget.LinearLayout llGongyequD;
  @NonNull
  public final android.widget.LinearLayout llPostAddress;
  @NonNull
  public final android.widget.LinearLayout llReceiverName;
  @NonNull
  public final android.widget.LinearLayout llTelNum;
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  public final android.widget.Switch switchPhone;
  @NonNull
  public final android.widget.TextView tvAddress;
  @NonNull
  public final android.widget.TextView tvAddressGongyequ;
  @NonNull
  public final android.widget.TextView tvAddressGongyequTitle;
  @NonNull
  public final android.widget.TextView tvAddressTitle;
  @NonNull
  public final android.widget.TextView tvChangeAddress;
  @NonNull
  public final android.widget.TextView tvCompanyTitle;
  @NonNull
  public final android.widget.TextView tvInput;
  @NonNull
  public final android.widget.TextView tvName;
  @NonNull
  public final android.widget.TextView tvPersonTitle;
  @NonNull
  public final android.widget.TextView tvPhone;
  @NonNull
  public final android.widget.TextView tvPostAddress;
  @NonNull
  public final android.widget.TextView tvQueren;
  @NonNull
  public final android.widget.TextView tvTelTitle;
  @NonNull
  public final android.view.View viewAddD;
  @NonNull
  public final android.view.View viewCompany;
  @NonNull
  public final android.view.View viewGongyequ;
  @NonNull
  public final android.view.View viewReceiver;
  @NonNull
  public final android.view.View viewSpace1;
  @NonNull
  public final android.view.View viewSpace2;
  @NonNull
  public final android.view.View viewSpace3;
  @NonNull
  public final android.view.View viewTel;
  // variables
  @Nullable
  private View.OnClickListener mOnClickListener;

  // runtime
  private long mDirtyFlags = -1L;

  /**
   * One mapBindings pass over the view tree fills the array, and each slot is then cast to its
   * field. If a view in the layout has a different type from its field, the cast fails here.
   */
  public ActivityAddDaiFaBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // 36 slots cover indices 0 through 35, one more than the highest index in sViewsWithIds.
    final Object[] bindings = mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds);
    this.etAddress = (android.widget.EditText) bindings[28];
    this.etCompanyName = (android.widget.EditText) bindings[18];
    this.etPersonName = (android.widget.EditText) bindings[9];
    this.etTelNum = (android.widget.EditText) bindings[13];
    this.ivAccount = (android.support.v7.widget.AppCompatImageView) bindings[1];
    // Only the seven tagged views, slots 0 to 6, have their tags cleared; this constructor leaves
    // the tags of views found by id untouched.
    this.ivAccount.setTag(null);
    this.llAddDetail = (android.widget.LinearLayout) bindings[27];
    this.llAddressD = (android.widget.LinearLayout) bindings[21];
    this.llButton = (android.widget.LinearLayout) bindings[35];
    this.llCompanyName = (android.widget.LinearLayout) bindings[16];
    this.llGongyequD = (android.widget.LinearLayout) bindings[24];
    this.llPostAddress = (android.widget.LinearLayout) bindings[30];
    this.llReceiverName = (android.widget.LinearLayout) bindings[7];
    this.llTelNum = (android.widget.LinearLayout) bindings[11];
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.switchPhone = (android.widget.Switch) bindings[14];
    this.tvAddress = (android.widget.TextView) bindings[2];
    this.tvAddress.setTag(null);
    this.tvAddressGongyequ = (android.widget.TextView) bindings[3];
    this.tvAddressGongyequ.setTag(null);
    this.tvAddressGongyequTitle = (android.widget.TextView) bindings[25];
    this.tvAddressTitle = (android.widget.TextView) bindings[22];
    this.tvChangeAddress = (android.widget.TextView) bindings[4];
    this.tvChangeAddress.setTag(null);
    this.tvCompanyTitle = (android.widget.TextView) bindings[17];
    this.tvInput = (android.widget.TextView) bindings[5];
    this.tvInput.setTag(null);
    this.tvName = (android.widget.TextView) bindings[31];
    this.tvPersonTitle = (android.widget.TextView) bindings[8];
    this.tvPhone = (android.widget.TextView) bindings[32];
    this.tvPostAddress = (android.widget.TextView) bindings[33];
    this.tvQueren = (android.widget.TextView) bindings[6];
    this.tvQueren.setTag(null);
    this.tvTelTitle = (android.widget.TextView) bindings[12];
    this.viewAddD = (android.view.View) bindings[23];
    this.viewCompany = (android.view.View) bindings[19];
    this.viewGongyequ = (android.view.View) bindings[26];
    this.viewReceiver = (android.view.View) bindings[10];
    this.viewSpace1 = (android.view.View) bindings[20];
    this.viewSpace2 = (android.view.View) bindings[29];
    this.viewSpace3 = (android.view.View) bindings[34];
    this.viewTel = (android.view.View) bindings[15];
    // Stores this binding on the root. invalidateAll then overwrites the initial -1 flags with
    // 0x2, so the first pass sets the listener on all six views even when none has been given.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A plain assignment that discards a pending 0x1. This is harmless because 0x2 alone
        // already passes the 0x3 test in executeBindings.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // True from construction until the first executeBindings, and again after any setter or
    // invalidateAll.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 1 is known. Other ids return false and leave the binding unchanged.
    if (1 == variableId) {
      setOnClickListener((View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
    // Null is accepted; the next pass then clears the listener on all six views.
    this.mOnClickListener = OnClickListener;
    synchronized(this) {
      // Bit 0x1 marks the listener as changed; the lock pairs with the read-and-clear in
      // executeBindings.
      mDirtyFlags |= 0x1L;
    }
    // Property id 1 is the same id that setVariable accepts. The rebind request comes after the
    // flag is set, so the scheduled pass sees the change.
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  /**
   * The superclass got 0 observed fields, so no field change can mark this binding dirty.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing in one locked step means a setter called during this pass marks a new
      // rebind rather than being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // onClickListener
    android.view.View.OnClickListener onClickListener = mOnClickListener;

    // With flags 0x1 (listener set) or 0x2 (invalidateAll), the AND with 0x3 is nonzero, so the
    // same listener instance goes to every clickable view. With flags 0, the views keep their
    // current listeners.
    if ((dirtyFlags & 0x3L) != 0) {
        this.ivAccount.setOnClickListener(onClickListener);
        this.tvAddress.setOnClickListener(onClickListener);
        this.tvAddressGongyequ.setOnClickListener(onClickListener);
        this.tvChangeAddress.setOnClickListener(onClickListener);
        this.tvInput.setOnClickListener(onClickListener);
        this.tvQueren.setOnClickListener(onClickListener);
    }
  }
  @NonNull
  public static ActivityAddDaiFaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      // Uses the default component set through DataBindingUtil, which may be null.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityAddDaiFaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityAddDaiFaBinding)DataBindingUtil.<ActivityAddDaiFaBinding>inflate(inflater, com.sellavel.shuangliang.R.layout.activity_add_dai_fa, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityAddDaiFaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityAddDaiFaBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and attachToRoot false, then runs the tag check in bind instead of
    // going through DataBindingUtil.
    return bind(inflater.inflate(com.sellavel.shuangliang.R.layout.activity_add_dai_fa, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityAddDaiFaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityAddDaiFaBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Calling equals on the literal makes a null tag fail the check instead of throwing a
    // NullPointerException; the exception message includes the tag that was found.
    if (!"layout/activity_add_dai_fa_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityAddDaiFaBinding(bindingComponent, view);
  }
  /* flag mapping
      flag 0 (0x1L): onClickListener
      flag 1 (0x2L): null
    flag mapping end*/
}
