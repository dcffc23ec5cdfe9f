/*
 * Binds the activity_ti_xian_input layout and routes one onClickListener variable to three views:
 * itemCard, tvCardEmpty and tvQueren. Setting the listener stores it, marks bit 0x1, notifies
 * property 1 and requests a rebind. executeBindings then applies it to the three views whenever
 * bit 0x1 or the invalidation bit 0x2 is set. The remaining views are exposed as fields with
 * nothing bound to them. The factories wrap or inflate the layout after a tag check.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellavel.shuangliang.R;

public class ActivityTiXianInputBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Ids start at slot 4. The root (slot 0) and the listener targets (slots 1 to 3) are not in
    // this table and are reached through their tags.
    sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_logo, 4);
        sViewsWithIds.put(R.id.tv_cank_name, 5);
        sViewsWithIds.put(R.id.tv_card_type, 6);
        sViewsWithIds.put(R.id.tv_card_num, 7);
        sViewsWithIds.put(R.id.imageView6, 8);
        sViewsWithIds.put(R.id.linearLayout3, 9);
        sViewsWithIds.put(R.id.et_input, 10);
        sViewsWithIds.put(R.id.tv_tixing, 11);
  }
  // views
  @NonNull
  public final EditText etInput;
  @NonNull
  public final ImageView imageView6;
  @NonNull
  public final ImageView imgLogo;
  @NonNull
  public final ConstraintLayout itemCard;
  @NonNull
  public final LinearLayout linearLayout3;
  @NonNull
  private final ConstraintLayout mboundView0;
  @NonNull
  public final TextView tvCankName;
  @NonNull
  public final TextView tvCardEmpty;
  @NonNull
  public final TextView tvCardNum;
  @NonNull
  public final TextView tvCardType;
  @NonNull
  public final TextView tvQueren;
  @NonNull
  public final TextView tvTixing;
  // variables
  @Nullable
  private View.OnClickListener mOnClickListener;
  /**
   * Bit 0x1 means the listener changed. Bit 0x2 is the full invalidation.
   */
  private long mDirtyFlags = -1L;

  public ActivityTiXianInputBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // No observed local fields. The listener is a plain variable, not an observable.
    super(bindingComponent, root, 0);
    // The highest id slot is 11 (tv_tixing), so 12 slots are mapped.
    final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
    this.etInput = (android.widget.EditText) bindings[10];
    this.imageView6 = (android.widget.ImageView) bindings[8];
    this.imgLogo = (android.widget.ImageView) bindings[4];
    this.itemCard = (android.support.constraint.ConstraintLayout) bindings[1];
    // The tags of slots 0 to 3 are cleared once the views are held. The root's cleared tag makes a
    // second bind on the same view fail.
    this.itemCard.setTag(null);
    this.linearLayout3 = (android.widget.LinearLayout) bindings[9];
    this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvCankName = (android.widget.TextView) bindings[5];
    this.tvCardEmpty = (android.widget.TextView) bindings[2];
    this.tvCardEmpty.setTag(null);
    this.tvCardNum = (android.widget.TextView) bindings[7];
    this.tvCardType = (android.widget.TextView) bindings[6];
    this.tvQueren = (android.widget.TextView) bindings[3];
    this.tvQueren.setTag(null);
    this.tvTixing = (android.widget.TextView) bindings[11];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The 0x2 bit passes the 0x3 mask, so the first pass sets the listener even if it was never
      // assigned. For example, flags 0x2 give 0x2 & 0x3 = 0x2, so all three views get null.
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 1 routes to the setter. A wrong value type throws ClassCastException. Any other id
    // returns false.
    switch(variableId) {
      // onClickListener
      case 1 :
        setOnClickListener((android.view.View.OnClickListener) variable);
        break;
      default:
        variableSet = false;
    }
    return variableSet;
  }

  public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
    this.mOnClickListener = OnClickListener;
    // The bit is set under the lock before the rebind is requested, so the scheduled pass sees it.
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells registered property-change callbacks that variable 1 changed.
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  @Nullable
  public android.view.View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }



  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read after the flags are cleared. A listener set during this pass sets 0x1 again and
    // triggers another pass.
    android.view.View.OnClickListener onClickListener = mOnClickListener;

    // Setting the listener alone gives 0x1 & 0x3 = 0x1, nonzero, so all three views are updated
    // together.
    if ((dirtyFlags & 0x3L) != 0) {

      this.itemCard.setOnClickListener(onClickListener);
      this.tvCardEmpty.setOnClickListener(onClickListener);
      this.tvQueren.setOnClickListener(onClickListener);
    }
  }
  @NonNull
  public static ActivityTiXianInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityTiXianInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The root is added to the parent only when attachToRoot is true.
    return DataBindingUtil.<ActivityTiXianInputBinding>inflate(inflater, com.sellavel.shuangliang.R.layout.activity_ti_xian_input, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityTiXianInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityTiXianInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates parentless, then goes through bind for the tag check.
    return bind(inflater.inflate(com.sellavel.shuangliang.R.layout.activity_ti_xian_input, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityTiXianInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityTiXianInputBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Any root not tagged "layout/activity_ti_xian_input_0" throws before construction.
    if (!"layout/activity_ti_xian_input_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityTiXianInputBinding(bindingComponent, view);
  }
  /* flag mapping
      flag 0 (0x1L): onClickListener
      flag 1 (0x2L): null
    flag mapping end
    */
}
