/*
 * Gives typed access to the activity_forget layout's two EditTexts, its two TextViews and a
 * private root LinearLayout, and has no binding variables. Every static inflate and bind method
 * ends in the constructor. The constructor reads all four views from the 5-slot array that
 * mapBindings fills by id, then calls invalidateAll. With nothing to bind, executeBindings only
 * clears the 0x1 dirty bit, so hasPendingBindings turns false after the first pass.
 */
package com.sellavel.shuangliang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.sellavel.shuangliang.R;

public class ActivityForgetBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.et_phone, 1);
    sViewsWithIds.put(R.id.et_yzm, 2);
    sViewsWithIds.put(R.id.tv_yzm, 3);
    // These ids fill slots 1 to 4; slot 0 is the root, which is found by its layout tag instead.
    sViewsWithIds.put(R.id.tv_next, 4);
  }
  // views
  @NonNull
  public final android.widget.EditText etPhone;
  @NonNull
  public final android.widget.EditText etYzm;
  @NonNull
  private final android.widget.LinearLayout rootLayout;
  @NonNull
  public final android.widget.TextView tvNext;
  @NonNull
  public final android.widget.TextView tvYzm;
  /**
   * Every bit is set at first, so hasPendingBindings is true until invalidateAll narrows the flags
   * to 0x1, the only bit this binding uses.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityForgetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // 5 is the slot count: the root plus the four id-mapped views.
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.etPhone = (android.widget.EditText) bindings[1];
    this.etYzm = (android.widget.EditText) bindings[2];
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Only the root's tag is cleared; the four id-mapped views keep theirs.
    this.rootLayout.setTag(null);
    this.tvNext = (android.widget.TextView) bindings[4];
    this.tvYzm = (android.widget.TextView) bindings[3];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A full invalidate sets the single bit 0x1 and requests a pass.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags under the lock is all a pass does here, since no view depends
    // on a variable.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  @NonNull
  public static ActivityForgetBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityForgetBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityForgetBinding)DataBindingUtil.<ActivityForgetBinding>inflate(inflater, com.sellavel.shuangliang.R.layout.activity_forget, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityForgetBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityForgetBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(com.sellavel.shuangliang.R.layout.activity_forget, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityForgetBinding bind(@NonNull android.view.View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityForgetBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
    // The root must carry this exact tag; a view from another layout, or one with no tag, throws
    // before the constructor runs.
    if (!"layout/activity_forget_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityForgetBinding(bindingComponent, view);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The constructor registers 0 observed fields, so no change ever asks for a rebind.
    return false;
  }
}
