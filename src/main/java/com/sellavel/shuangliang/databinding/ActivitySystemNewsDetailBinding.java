/*
 * Gives typed access to the title, content and time TextViews of the activity_system_news_detail
 * layout and holds its root LinearLayout. The factories inflate or wrap a view and end in the
 * constructor, which fills four slots through mapBindings. No variables or observed fields exist,
 * so the dirty bit only marks a pending rebind that executeBindings clears.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellavel.shuangliang.R;

public class ActivitySystemNewsDetailBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Ids take slots 1 to 3. Slot 0 is the root, found by its layout tag.
    sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_content, 2);
        sViewsWithIds.put(R.id.tv_time, 3);
  }
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  public final TextView tvContent;
  @NonNull
  public final TextView tvTime;
  @NonNull
  public final TextView tvTitle;

  public ActivitySystemNewsDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Zero observed local fields, matching the onFieldChange that always returns false.
    super(bindingComponent, root, 0);
    // Four slots: the root plus the three text views.
    final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's layout tag once the root is held, so a second bind on the same view fails
    // the tag check.
    this.mboundView0.setTag(null);
    this.tvContent = (android.widget.TextView) bindings[2];
    this.tvTime = (android.widget.TextView) bindings[3];
    this.tvTitle = (android.widget.TextView) bindings[1];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only flag, so assignment is enough.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Nonzero until executeBindings takes the flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
      // Returns true for every id and stores nothing, since no variables exist here.
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }



  @Override
  protected void executeBindings() {
    // Only resets the pending flag under the lock. No view is written.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  @NonNull
  public static ActivitySystemNewsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivitySystemNewsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The root is attached to the parent only when attachToRoot is true.
    return DataBindingUtil.<ActivitySystemNewsDetailBinding>inflate(inflater, com.sellavel.shuangliang.R.layout.activity_system_news_detail, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivitySystemNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivitySystemNewsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates parentless, then goes through bind for the tag check.
    return bind(inflater.inflate(com.sellavel.shuangliang.R.layout.activity_system_news_detail, null, false), bindingComponent);
  }
  @NonNull
  public static ActivitySystemNewsDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivitySystemNewsDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Any root not tagged "layout/activity_system_news_detail_0" throws RuntimeException.
    if (!"layout/activity_system_news_detail_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivitySystemNewsDetailBinding(bindingComponent, view);
  }
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end
    */
}
