/*
 * Binds the activity_add_card layout. The static inflate and bind factories create or check the
 * root view, and the constructor pulls its views out by index into fields. The only bindable
 * variable is a click listener, which ends up on tvNext. Setters and invalidateAll set bits in
 * mDirtyFlags and request a rebind; executeBindings later takes and clears those bits under the
 * lock and reapplies the listener when either bit is set.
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

public class ActivityAddCardBinding extends ViewDataBinding {

  /**
   * The layout has no included layouts, so mapBindings receives null for them.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array that mapBindings returns; slots 0 and 1 are left
   * for the tagged root and tvNext.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.et_person_name, 2);
    sViewsWithIds.put(R.id.et_card_num, 3);
    sViewsWithIds.put(R.id.et_phone_num, 4);
    sViewsWithIds.put(R.id.et_shenfen_num, 5);
    sViewsWithIds.put(R.id.et_open_bank, 6);
  }
  // views
  @NonNull
  public final android.widget.EditText etCardNum;
  @NonNull
  public final android.widget.EditText etOpenBank;
  @NonNull
  public final android.widget.EditText etPersonName;
  @NonNull
  public final android.widget.EditText etPhoneNum;
  @NonNull
  public final android.widget.EditText etShenfenNum;
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  public final android.widget.TextView tvNext;
  // variables
  @Nullable
  private View.OnClickListener mOnClickListener;

  // runtime
  private long mDirtyFlags = -1L;

  /**
   * Passes 0 observed fields to the superclass, so onFieldChange never has anything to handle.
   */
  public ActivityAddCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    this.etCardNum = (android.widget.EditText) bindings[3];
    this.etOpenBank = (android.widget.EditText) bindings[6];
    this.etPersonName = (android.widget.EditText) bindings[2];
    this.etPhoneNum = (android.widget.EditText) bindings[4];
    this.etShenfenNum = (android.widget.EditText) bindings[5];
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the binding tags that mapBindings used to find the root and tvNext, then marks the
    // root as owned by this binding.
    this.mboundView0.setTag(null);
    this.tvNext = (android.widget.TextView) bindings[1];
    this.tvNext.setTag(null);
    setRootTag(root);
    // Replaces the initial -1 in mDirtyFlags with the full-rebind bit, so the listener is pushed
    // on the first pass even while it is still null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, which drops bit 0x1; nothing is lost because executeBindings
        // tests both bits together.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 1 is the only variable accepted; any other id returns false. A value under id 1 that is
    // not a listener fails the cast.
    if (1 == variableId) {
      setOnClickListener((View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
    this.mOnClickListener = OnClickListener;
    synchronized(this) {
      // Set under the lock because executeBindings reads and zeroes the flags under the same lock.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  /**
   * With no observed fields, a field change never triggers a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are read and zeroed in one step, so a setter called during this pass leaves a
      // fresh bit and schedules another rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // onClickListener
    android.view.View.OnClickListener onClickListener = mOnClickListener;

    // After setOnClickListener alone the flags are 0x1, and 0x1 & 0x3 is 1, so the listener is
    // set. After invalidateAll they are 0x2, which also passes.
    if ((dirtyFlags & 0x3L) != 0) {
        this.tvNext.setOnClickListener(onClickListener);
    }
  }
  @NonNull
  public static ActivityAddCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityAddCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityAddCardBinding)DataBindingUtil.<ActivityAddCardBinding>inflate(inflater, com.sellavel.shuangliang.R.layout.activity_add_card, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityAddCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityAddCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, then goes through the tag check in bind.
    return bind(inflater.inflate(com.sellavel.shuangliang.R.layout.activity_add_card, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityAddCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityAddCardBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // A null tag or any other tag fails the equals test and throws, so a view from another layout
    // is rejected.
    if (!"layout/activity_add_card_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityAddCardBinding(bindingComponent, view);
  }
  /* flag mapping
      flag 0 (0x1L): onClickListener
      flag 1 (0x2L): null
    flag mapping end*/
}
