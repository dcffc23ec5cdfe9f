/*
 * Connects the goods search screen's layout to nine typed fields and applies a click listener to
 * the cancel text view. A listener given through setVariable or setOnClickListener marks bit 1
 * dirty, notifies observers of property 1 and requests a rebind. executeBindings then reads and
 * clears the flags under the lock. It sets the listener when bit 1 or bit 2 is set, and it rebinds
 * the included empty-state layout on every pass. Instances come from the inflate or bind
 * factories, and bind rejects views that lack this layout's root tag.
 */
package com.sellavel.shuangliang.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.view.MyRecyclerView;

public class ActivityGoodsSearchBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final EditText etInput;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    public final MyRecyclerView recycler;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @Nullable
    public final EmptyLayoutBinding emptyLayout;
    @NonNull
    public final LinearLayout topBar;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final View viewStates;
    @Nullable
    private View.OnClickListener mOnClickListener;
    /**
     * Bits: 1 for an empty-layout change, 2 for a listener change, 4 for a full invalidation;
     * executeBindings tests the mask 6.
     */
    private long mDirtyFlags;

    public ActivityGoodsSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Every bit starts set until invalidateAll, at the end of the constructor, narrows the
        // value to 4.
        this.mDirtyFlags = -1L;
        // Nine slots: 0 root, 1 cancel text, 2 the container of the include, 3 the empty layout, 4
        // to 8 the views mapped by id in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.emptyLayout = (EmptyLayoutBinding)bindings[3];
        // Ties the included binding's rebinds to this one and routes its changes to onFieldChange
        // local field 0.
        this.setContainedBinding(this.emptyLayout);
        this.etInput = (EditText)bindings[6];
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView0.setTag((Object)null);
        this.mboundView2 = (LinearLayout)bindings[2];
        this.mboundView2.setTag((Object)null);
        this.recycler = (MyRecyclerView)bindings[8];
        this.refreshLayout = (SmartRefreshLayout)bindings[7];
        this.topBar = (LinearLayout)bindings[5];
        this.tvCancel = (TextView)bindings[1];
        // Clears the binding tag on the cancel view, the one view here that later receives the
        // listener.
        this.tvCancel.setTag((Object)null);
        this.viewStates = (View)bindings[4];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Writing 4 makes the next pass meet the 6 mask, so the listener is reapplied even if
            // it was never set, in which case it is null.
            this.mDirtyFlags = 4L;
        }

        this.emptyLayout.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending if any local bit is set; otherwise the result comes from the included layout.
        return this.emptyLayout.hasPendingBindings();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 1, the click listener, is accepted; other ids return false.
        if (1 == variableId) {
            this.setOnClickListener((View.OnClickListener)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Stores the listener and sets bit 2 under the lock, so the next pass applies it to the cancel
     * view.
     */
    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        // Notifies observers of property 1 and schedules the rebind; the view changes later, not
        // during this call.
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return this.mOnClickListener;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner to the included binding.
        this.emptyLayout.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                // Local field 0 is the empty-layout binding; other ids report no change.
                return this.onChangeEmptyLayout((EmptyLayoutBinding)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeEmptyLayout(EmptyLayoutBinding EmptyLayout, int fieldId) {
        // Field id 0 marks the whole included binding as changed, setting bit 1 and asking for a
        // rebind; other field ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        View.OnClickListener mOnClickListener = this.mOnClickListener;
        // The mask 6 covers a listener change (2) and a full invalidation (4). For example, after
        // only an empty-layout change the flags are 1, 1 & 6 is 0, and the cancel view is left
        // untouched.
        if ((dirtyFlags & 6L) != 0L) {
            // A null listener here removes any click handler the cancel view had.
            this.tvCancel.setOnClickListener(mOnClickListener);
        }

        // The included empty layout rebinds in every pass, whichever bits were set.
        executeBindingsOn(this.emptyLayout);
    }

    @NonNull
    public static ActivityGoodsSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGoodsSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding, attaching to root only when
        // attachToRoot is true.
        return (ActivityGoodsSearchBinding)DataBindingUtil.inflate(inflater, R.layout.activity_goods_search, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityGoodsSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGoodsSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then calls bind so the root tag is verified.
        return bind(inflater.inflate(R.layout.activity_goods_search, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ActivityGoodsSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGoodsSearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, null included, throws a RuntimeException rather than mapping fields onto
        // an unrelated view tree.
        if (!"layout/activity_goods_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityGoodsSearchBinding(bindingComponent, view);
        }
    }

    static {
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(9);
        // The container in slot 2 holds the include, which goes into slot 3; the views mapped by
        // id take slots 4 to 8.
        includes.setIncludes(2, new String[]{"empty_layout"}, new int[]{3}, new int[]{R.layout.empty_layout});
        sIncludes = includes;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_states, 4);
        sViewsWithIds.put(R.id.top_bar, 5);
        sViewsWithIds.put(R.id.et_input, 6);
        sViewsWithIds.put(R.id.refresh_layout, 7);
        sViewsWithIds.put(R.id.recycler, 8);
    }
}
