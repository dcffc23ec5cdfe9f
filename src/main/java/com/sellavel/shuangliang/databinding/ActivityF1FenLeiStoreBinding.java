/*
 * Binds the views of the activity_f1_fen_lei_store layout, including the nested EmptyLayoutBinding
 * of an included layout, and routes one click listener onto five views. The constructor maps 7
 * slots, links the included binding as a contained binding, and invalidates both itself and the
 * child. Three dirty bits are used. 0x1 is set when the child reports field 0, 0x2 when the
 * listener changes, and 0x4 on a full invalidate. executeBindings applies the listener only when
 * 0x2 or 0x4 is set, then always runs the child's bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner all forward to emptyLayout, so the two act as one unit.
 */
package com.sellavel.shuangliang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.sellavel.shuangliang.R;

public class ActivityF1FenLeiStoreBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    // The include lives inside the view in slot 1 (llInner), and its binding goes to slot 5; the
    // layout id tells mapBindings which binding to create for it.
    sIncludes.setIncludes(1, 
            new String[] {"empty_layout"},
            new int[] {5},
            new int[] {com.sellavel.shuangliang.R.layout.empty_layout});
    sViewsWithIds = new android.util.SparseIntArray();
    // The recycler is found by id into slot 6, the slot after the included binding.
    sViewsWithIds.put(R.id.recycler, 6);
  }
  // views
  @Nullable
  public final EmptyLayoutBinding emptyLayout;
  @NonNull
  public final android.widget.LinearLayout llInner;
  @NonNull
  public final android.widget.LinearLayout llOut;
  @NonNull
  public final android.support.v7.widget.RecyclerView recycler;
  @NonNull
  public final android.widget.TextView tvComit;
  @NonNull
  public final android.widget.TextView tvEdit;
  @NonNull
  public final android.widget.TextView tvReset;
  // variables
  @Nullable
  private android.view.View.OnClickListener mOnClickListener;
  /**
   * Every bit is set at first, so hasPendingBindings is true until the constructor's invalidateAll
   * narrows the flags to 0x4.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityF1FenLeiStoreBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 1 is the number of observed local fields; field 0 is the emptyLayout binding that
    // onFieldChange handles.
    super(bindingComponent, root, 1);
    final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    this.emptyLayout = (EmptyLayoutBinding) bindings[5];
    // Links the included binding to this one as its container.
    setContainedBinding(this.emptyLayout);
    this.llInner = (android.widget.LinearLayout) bindings[1];
    this.llInner.setTag(null);
    this.llOut = (android.widget.LinearLayout) bindings[0];
    this.llOut.setTag(null);
    this.recycler = (android.support.v7.widget.RecyclerView) bindings[6];
    this.tvComit = (android.widget.TextView) bindings[4];
    this.tvComit.setTag(null);
    this.tvEdit = (android.widget.TextView) bindings[3];
    this.tvEdit.setTag(null);
    this.tvReset = (android.widget.TextView) bindings[2];
    this.tvReset.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the full-invalidate bit and lies inside the 0x6 mask, so the first pass reapplies
        // the listener.
        mDirtyFlags = 0x4L;
    }
    // Invalidating the child as well means its views are redone in the same pass through
    // executeBindingsOn.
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
    // Checked outside the lock: pending work in the child counts as pending for this binding too.
    if (emptyLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 1 is accepted; any other id returns false with no change.
    if (1 == variableId) {
      setOnClickListener((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
    this.mOnClickListener = OnClickListener;
    synchronized(this) {
      // This binding uses 0x2 for the listener because 0x1 is already taken by the child's change
      // bit.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  @Nullable
  public android.view.View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @Override
  public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included layout follows the same lifecycle owner as this binding.
    emptyLayout.setLifecycleOwner(lifecycleOwner);
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Local field 0 is the only observed field; any other id is ignored and returns false.
            return onChangeEmptyLayout((EmptyLayoutBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeEmptyLayout(EmptyLayoutBinding EmptyLayout, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                // 0x1 is outside the 0x6 mask, so a change in the child alone skips the listener
                // step and only reaches executeBindingsOn.
                mDirtyFlags |= 0x1L;
            }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener onClickListener = mOnClickListener;

    // For example, flags of 0x1 give 0 against 0x6 and the views keep their listener, while 0x2 or
    // 0x4 makes all five views take the current one.
    if ((dirtyFlags & 0x6L) != 0) {
      this.llInner.setOnClickListener(onClickListener);
      this.llOut.setOnClickListener(onClickListener);
      this.tvComit.setOnClickListener(onClickListener);
      this.tvEdit.setOnClickListener(onClickListener);
      this.tvReset.setOnClickListener(onClickListener);
    }
    // Runs on every pass, whatever this binding's own dirty bits were.
    executeBindingsOn(emptyLayout);
  }
  @NonNull
  public static ActivityF1FenLeiStoreBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityF1FenLeiStoreBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityF1FenLeiStoreBinding)DataBindingUtil.<ActivityF1FenLeiStoreBinding>inflate(inflater, com.sellavel.shuangliang.R.layout.activity_f1_fen_lei_store, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityF1FenLeiStoreBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityF1FenLeiStoreBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(com.sellavel.shuangliang.R.layout.activity_f1_fen_lei_store, null, false), bindingComponent); 
  }
  @NonNull
  public static ActivityF1FenLeiStoreBinding bind(@NonNull android.view.View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityF1FenLeiStoreBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
    // The root must carry this exact tag; any other view throws before the constructor runs.
    if (!"layout/activity_f1_fen_lei_store_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityF1FenLeiStoreBinding(bindingComponent, view);
  }
}
