/*
 * Holds typed references to the views of the activity_submit_invoice layout, so callers reach them
 * without looking each one up. The static inflate and bind factories all end in the constructor; a
 * bind call first checks the root view's tag. The constructor fills a 17-slot array through
 * mapBindings and sViewsWithIds, then casts each slot into its field. No variables or observed
 * fields exist, so the single dirty bit only records that a rebind is pending, and executeBindings
 * clears it.
 */
package com.sellavel.shuangliang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellavel.shuangliang.R;

public class ActivitySubmitInvoiceBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the array filled by mapBindings. Slot 0 is not listed
    // because the constructor takes the root view from it.
    sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_action_bar, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.ic_back, 3);
        sViewsWithIds.put(R.id.tv_function, 4);
        sViewsWithIds.put(R.id.v_divider, 5);
        sViewsWithIds.put(R.id.ll_renzhen_states, 6);
        sViewsWithIds.put(R.id.tv_renzhen_states, 7);
        sViewsWithIds.put(R.id.et_company, 8);
        sViewsWithIds.put(R.id.ll_certification_id, 9);
        sViewsWithIds.put(R.id.et_tax_number, 10);
        sViewsWithIds.put(R.id.et_res_place, 11);
        sViewsWithIds.put(R.id.et_res_phone, 12);
        sViewsWithIds.put(R.id.et_bank, 13);
        sViewsWithIds.put(R.id.et_invoice_bank_account, 14);
        sViewsWithIds.put(R.id.ll_submit, 15);
        sViewsWithIds.put(R.id.tv_sign, 16);
  }
  /**
   * Every bit is set until the constructor's invalidateAll call replaces the value with 0x1.
   */
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  public final ConstraintLayout clActionBar;
  @NonNull
  public final EditText etBank;
  @NonNull
  public final TextView etCompany;
  @NonNull
  public final EditText etInvoiceBankAccount;
  @NonNull
  public final EditText etResPhone;
  @NonNull
  public final TextView etResPlace;
  @NonNull
  public final TextView etTaxNumber;
  @NonNull
  public final ImageButton icBack;
  @NonNull
  public final LinearLayout llCertificationId;
  @NonNull
  public final LinearLayout llRenzhenStates;
  @NonNull
  public final LinearLayout llSubmit;
  /**
   * The root LinearLayout from slot 0. It is private because callers use the root through the base
   * class.
   */
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  public final TextView tvFunction;
  @NonNull
  public final TextView tvRenzhenStates;
  @NonNull
  public final TextView tvSign;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final View vDivider;

  public ActivitySubmitInvoiceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The 0 is the number of observed local fields, which is why onFieldChange has no case.
    super(bindingComponent, root, 0);
    // The highest index in sViewsWithIds is 16 (tv_sign), so the array needs 17 slots, 0 to 16.
    final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
    this.clActionBar = (android.support.constraint.ConstraintLayout) bindings[1];
    this.etBank = (android.widget.EditText) bindings[13];
    this.etCompany = (android.widget.TextView) bindings[8];
    this.etInvoiceBankAccount = (android.widget.EditText) bindings[14];
    this.etResPhone = (android.widget.EditText) bindings[12];
    this.etResPlace = (android.widget.TextView) bindings[11];
    this.etTaxNumber = (android.widget.TextView) bindings[10];
    this.icBack = (android.widget.ImageButton) bindings[3];
    this.llCertificationId = (android.widget.LinearLayout) bindings[9];
    this.llRenzhenStates = (android.widget.LinearLayout) bindings[6];
    this.llSubmit = (android.widget.LinearLayout) bindings[15];
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root was found by its layout tag, which is cleared once it is held here. A later bind on
    // the same view then fails the tag check.
    this.mboundView0.setTag(null);
    this.tvFunction = (android.widget.TextView) bindings[4];
    this.tvRenzhenStates = (android.widget.TextView) bindings[7];
    this.tvSign = (android.widget.TextView) bindings[16];
    this.tvTitle = (android.widget.TextView) bindings[2];
    this.vDivider = (android.view.View) bindings[5];
    setRootTag(root);
    // Schedules the first executeBindings pass so the binding starts in a consistent state.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Plain assignment is enough because 0x1 is the only flag this binding has.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // A nonzero value means invalidateAll ran and executeBindings has not yet taken the flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
      // Any id and value is accepted and nothing is stored, since no variables exist here.
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }



  @Override
  protected void executeBindings() {
    // Takes and resets the flags under the same lock used by invalidateAll. No view is written
    // because nothing is bound.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  @NonNull
  public static ActivitySubmitInvoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivitySubmitInvoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates the layout and builds this binding. The root is added to the parent
    // only when attachToRoot is true.
    return DataBindingUtil.<ActivitySubmitInvoiceBinding>inflate(inflater, com.sellavel.shuangliang.R.layout.activity_submit_invoice, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivitySubmitInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivitySubmitInvoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent, then goes through bind so the tag check still applies.
    return bind(inflater.inflate(com.sellavel.shuangliang.R.layout.activity_submit_invoice, null, false), bindingComponent);
  }
  @NonNull
  public static ActivitySubmitInvoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivitySubmitInvoiceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The root must carry the tag "layout/activity_submit_invoice_0". A view from another layout,
    // or one whose tag an earlier constructor call cleared, throws instead of being cast.
    if (!"layout/activity_submit_invoice_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivitySubmitInvoiceBinding(bindingComponent, view);
  }
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end
    */
}
