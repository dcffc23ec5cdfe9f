/*
 * Binds the activity_system_news layout, which includes an empty_layout child binding held in
 * emptyLayout. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also
 * act on the child, so parent and child refresh together. A change reported by the child arrives
 * in onFieldChange with local id 0 and sets bit 0x1. An onClickListener variable can be set by
 * variable id 1 or by its setter. It is only stored here and no view receives it.
 */
package com.sellavel.shuangliang.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellavel.shuangliang.R;

public class ActivitySystemNewsBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Fourteen slots in total. setIncludes records that root slot 0 contains one include, tagged
    // "empty_layout", which goes into slot 1 and is built from the empty_layout resource.
    sIncludes = new ViewDataBinding.IncludedLayouts(14);
    sIncludes.setIncludes(0, 
      new String[] {"empty_layout"},
      new int[] {1},
      new int[] {com.sellavel.shuangliang.R.layout.empty_layout});
    // Id slots start at 2 because slot 0 is the root and slot 1 is the included layout.
    sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_action_bar, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_left, 4);
        sViewsWithIds.put(R.id.tv_function, 5);
        sViewsWithIds.put(R.id.v_divider, 6);
        sViewsWithIds.put(R.id.tv_compile, 7);
        sViewsWithIds.put(R.id.recycler, 8);
        sViewsWithIds.put(R.id.rl_all, 9);
        sViewsWithIds.put(R.id.all_linear, 10);
        sViewsWithIds.put(R.id.all_check, 11);
        sViewsWithIds.put(R.id.tv_all, 12);
        sViewsWithIds.put(R.id.tv_delete, 13);
  }
  // views
  @NonNull
  public final CheckBox allCheck;
  @NonNull
  public final LinearLayout allLinear;
  @NonNull
  public final ConstraintLayout clActionBar;
  @Nullable
  public final EmptyLayoutBinding emptyLayout;
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  public final RecyclerView recycler;
  @NonNull
  public final RelativeLayout rlAll;
  @NonNull
  public final TextView tvAll;
  @NonNull
  public final TextView tvCompile;
  @NonNull
  public final TextView tvDelete;
  @NonNull
  public final TextView tvFunction;
  @NonNull
  public final ImageButton tvLeft;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final View vDivider;
  // variables
  @Nullable
  private View.OnClickListener mOnClickListener;
  /**
   * Bit 0x1 records a change in the included layout. Bit 0x4 is the full invalidation set by
   * invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public ActivitySystemNewsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // One observed local field: the included binding, which is local id 0 in onFieldChange.
    super(bindingComponent, root, 1);
    // The highest id slot is 13 (tv_delete), so 14 slots are mapped.
    final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
    this.allCheck = (android.widget.CheckBox) bindings[11];
    this.allLinear = (android.widget.LinearLayout) bindings[10];
    this.clActionBar = (android.support.constraint.ConstraintLayout) bindings[2];
    this.emptyLayout = (com.sellavel.shuangliang.databinding.EmptyLayoutBinding) bindings[1];
    // Registers emptyLayout as a contained binding, so its rebind requests are routed through this
    // binding.
    setContainedBinding(this.emptyLayout);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.recycler = (android.support.v7.widget.RecyclerView) bindings[8];
    this.rlAll = (android.widget.RelativeLayout) bindings[9];
    this.tvAll = (android.widget.TextView) bindings[12];
    this.tvCompile = (android.widget.TextView) bindings[7];
    this.tvDelete = (android.widget.TextView) bindings[13];
    this.tvFunction = (android.widget.TextView) bindings[5];
    this.tvLeft = (android.widget.ImageButton) bindings[4];
    this.tvTitle = (android.widget.TextView) bindings[3];
    this.vDivider = (android.view.View) bindings[6];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 replaces any earlier bits, including a pending 0x1.
      mDirtyFlags = 0x4L;
    }
    // The child is invalidated too, so its views refresh in the same pass as this binding's.
    emptyLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A pending child counts as pending for the parent, even when this binding's own flags are
    // zero.
    if (emptyLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 1 is onClickListener. A value of another type throws ClassCastException from the cast.
    // Any other id returns false so the caller can tell it was not handled.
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

  /**
   * Stores the listener only. No dirty bit is set and no rebind is requested.
   */
  public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
    this.mOnClickListener = OnClickListener;
  }
  @Nullable
  public android.view.View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The child gets the same lifecycle owner so that its LiveData observers follow the activity's
    // lifecycle.
    emptyLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local id 0 is emptyLayout, the only observed field.
    switch (localFieldId) {
      case 0 :
        return onChangeEmptyLayout((com.sellavel.shuangliang.databinding.EmptyLayoutBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeEmptyLayout(com.sellavel.shuangliang.databinding.EmptyLayoutBinding EmptyLayout, int fieldId) {
    // Field id 0 stands for any property of the included layout. Setting 0x1 and returning true
    // asks for a rebind.
    switch (fieldId) {
      // any property of the included layout
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }


  @Override
  protected void executeBindings() {
    // Flags are taken and reset under the lock before the child is run.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Runs the child's pending bindings now, inside this pass, instead of waiting for its own
    // scheduled frame.
    executeBindingsOn(emptyLayout);
  }
  @NonNull
  public static ActivitySystemNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivitySystemNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The root is added to the parent only when attachToRoot is true.
    return DataBindingUtil.<ActivitySystemNewsBinding>inflate(inflater, com.sellavel.shuangliang.R.layout.activity_system_news, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivitySystemNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivitySystemNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent, then goes through bind for the tag check.
    return bind(inflater.inflate(com.sellavel.shuangliang.R.layout.activity_system_news, null, false), bindingComponent);
  }
  @NonNull
  public static ActivitySystemNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivitySystemNewsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // A root without the tag "layout/activity_system_news_0", including one cleared by an earlier
    // constructor call, throws.
    if (!"layout/activity_system_news_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivitySystemNewsBinding(bindingComponent, view);
  }
  /* flag mapping
      flag 0 (0x1L): emptyLayout
      flag 2 (0x4L): null
    flag mapping end
    */
}
