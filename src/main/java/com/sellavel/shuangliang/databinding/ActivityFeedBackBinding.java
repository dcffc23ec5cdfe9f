/*
 * Exposes the activity_feed_back layout's EditText and RecyclerView as public fields, plus its
 * root LinearLayout as a private field. Every static inflate and bind method ends in the
 * constructor. The two views found by id sit in slots 1 and 2 of the 3-slot bindings array, and
 * the root sits in slot 0. A click listener can be stored through setVariable or
 * setOnClickListener and read back with getOnClickListener. executeBindings only clears the dirty
 * flags and attaches nothing to the views.
 */
package com.sellavel.shuangliang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.sellavel.shuangliang.R;

public class ActivityFeedBackBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Both views are located by id, which is why the constructor clears no tag on them.
    sViewsWithIds.put(R.id.activity_feed_back_editText, 1);
    sViewsWithIds.put(R.id.recycler_pic, 2);
  }
  // views
  @NonNull
  public final android.widget.EditText activityFeedBackEditText;
  @NonNull
  private final android.widget.LinearLayout rootLayout;
  @NonNull
  public final android.support.v7.widget.RecyclerView recyclerPic;
  // variables
  @Nullable
  private android.view.View.OnClickListener mOnClickListener;
  /**
   * Every bit is set at first, so hasPendingBindings is true until invalidateAll narrows the flags
   * to 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityFeedBackBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.activityFeedBackEditText = (android.widget.EditText) bindings[1];
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // The root was found by its layout tag, so it is the only view here whose tag is cleared.
    this.rootLayout.setTag(null);
    this.recyclerPic = (android.support.v7.widget.RecyclerView) bindings[2];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 marks a full invalidate; executeBindings clears it without touching any view.
        mDirtyFlags = 0x2L;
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
    // Variable id 1 is the only accepted id and maps to the click listener; any other id returns
    // false.
    if (1 == variableId) {
      setOnClickListener((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
    // Only the field is stored: no dirty bit is set and no rebind is requested, so the value is
    // only read back by getOnClickListener.
    this.mOnClickListener = OnClickListener;
  }
  @Nullable
  public android.view.View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Clearing the flags under the lock is the whole pass, so hasPendingBindings reports false
      // until the next invalidateAll.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityFeedBackBinding)DataBindingUtil.<ActivityFeedBackBinding>inflate(inflater, com.sellavel.shuangliang.R.layout.activity_feed_back, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(com.sellavel.shuangliang.R.layout.activity_feed_back, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityFeedBackBinding bind(@NonNull android.view.View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityFeedBackBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
    // The root must carry this exact tag; a view from another layout, or one with no tag, throws.
    if (!"layout/activity_feed_back_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityFeedBackBinding(bindingComponent, view);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The constructor registers 0 observed fields, so this is never asked to act on a change.
    return false;
  }
}
