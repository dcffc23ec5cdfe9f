/*
 * Binds the views of the activity_f1_fen_lei layout to typed fields and routes one click listener
 * onto five of them. Every static inflate and bind method ends in the constructor. The constructor
 * pulls views out of the array that mapBindings fills by index, then calls invalidateAll to
 * schedule a first pass. setOnClickListener stores the listener, marks bit 0x1 dirty and requests
 * a rebind. executeBindings later takes and clears the dirty bits under the lock. If bit 0x1 or
 * the invalidate bit 0x2 is set, it puts the current listener on the two layouts and the three
 * text views.
 */
package com.sellavel.shuangliang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.sellavel.shuangliang.R;

public class ActivityF1FenLeiBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Only the recycler is looked up by id; 5 is the slot in the bindings array that the
    // constructor later reads it from.
    sViewsWithIds.put(R.id.recycler, 5);
  }
  // views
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
   * Starts with every bit set, so hasPendingBindings reports true until the constructor's
   * invalidateAll narrows the flags to 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityF1FenLeiBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // mapBindings walks the root's hierarchy into 6 slots: tagged views go to their tag index, and
    // id-mapped views go to the index given in sViewsWithIds.
    final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    this.llInner = (android.widget.LinearLayout) bindings[1];
    // Clears the tag that mapBindings used to find this view, so the tag is free again for app
    // code.
    this.llInner.setTag(null);
    this.llOut = (android.widget.LinearLayout) bindings[0];
    this.llOut.setTag(null);
    // The recycler was found through sViewsWithIds rather than a tag, so there is no tag to clear
    // here.
    this.recycler = (android.support.v7.widget.RecyclerView) bindings[5];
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
        // 0x2 is the full-invalidate bit and falls inside the 0x3 mask in executeBindings, so the
        // first pass reapplies the listener even if none was ever set.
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
    // Only variable id 1 is known here; any other id changes nothing and returns false, so the
    // caller can tell the variable was not taken.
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
      // Bit 0x1 marks the listener as changed; the rebind that follows lets executeBindings hand
      // it to the views.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  @Nullable
  public android.view.View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing the flags in one locked step means a setter that runs during the pass
      // sets fresh bits for the next pass instead of losing them.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener onClickListener = mOnClickListener;

    // For example, flags of 0x2 after invalidateAll or 0x1 after setOnClickListener both give a
    // nonzero result against 0x3; a null listener is applied as-is.
    if ((dirtyFlags & 0x3L) != 0) {
      this.llInner.setOnClickListener(onClickListener);
      this.llOut.setOnClickListener(onClickListener);
      this.tvComit.setOnClickListener(onClickListener);
      this.tvEdit.setOnClickListener(onClickListener);
      this.tvReset.setOnClickListener(onClickListener);
    }
  }
  @NonNull
  public static ActivityF1FenLeiBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityF1FenLeiBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityF1FenLeiBinding)DataBindingUtil.<ActivityF1FenLeiBinding>inflate(inflater, com.sellavel.shuangliang.R.layout.activity_f1_fen_lei, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityF1FenLeiBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityF1FenLeiBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attachment, then relies on bind to check the root's layout
    // tag.
    return bind(inflater.inflate(com.sellavel.shuangliang.R.layout.activity_f1_fen_lei, null, false), bindingComponent); 
  }
  @NonNull
  public static ActivityF1FenLeiBinding bind(@NonNull android.view.View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityF1FenLeiBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
    // The root view must carry this exact tag; a view from any other layout, or one with no tag,
    // throws before the constructor runs.
    if (!"layout/activity_f1_fen_lei_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityF1FenLeiBinding(bindingComponent, view);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The constructor registers 0 observed fields, so no field change ever asks for a rebind.
    return false;
  }
}
