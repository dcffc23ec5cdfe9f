/*
 * Binds the order-search screen's view tree to typed fields and keeps one click listener applied
 * to the cancel text view. The constructor resolves the views once through mapBindings. After
 * that, setOnClickListener and changes reported by the included empty layout only set bits in
 * mDirtyFlags and request a rebind. executeBindings later reads and clears those bits under the
 * instance lock, reapplies the listener when needed and lets the included binding execute too. The
 * inflate and bind factories check the root's layout tag before building an instance.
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

public class ActivityOrderSearchBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are nine slots in all: the view in slot 2 holds the include of empty_layout, whose
        // binding is placed in slot 3 and cast to EmptyLayoutBinding in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(2, new String[]{"empty_layout"}, new int[]{3}, new int[]{R.layout.empty_layout});
        // Views looked up by id rather than by binding tag fill slots 4 to 8; they only get typed
        // fields and executeBindings never touches them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_states, 4);
        sViewsWithIds.put(R.id.top_bar, 5);
        sViewsWithIds.put(R.id.et_input, 6);
        sViewsWithIds.put(R.id.refresh_layout, 7);
        sViewsWithIds.put(R.id.recycler, 8);
    }

    @NonNull
    public final EditText etInput;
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
    /**
     * Bit 0 (value 1) means the included layout changed, bit 1 (value 2) a new listener and bit 2
     * (value 4) a full invalidation; -1 starts with every bit set.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView2;
    @Nullable
    private View.OnClickListener mOnClickListener;

    public ActivityOrderSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the count of observed local fields; the included emptyLayout is that field, and
        // onFieldChange reports it as id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.emptyLayout = (EmptyLayoutBinding) bindings[3];
        setContainedBinding(this.emptyLayout);
        this.etInput = (EditText) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Tags that mapBindings used to locate these views are cleared once the fields hold them.
        this.mboundView0.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.recycler = (MyRecyclerView) bindings[8];
        this.refreshLayout = (SmartRefreshLayout) bindings[7];
        this.topBar = (LinearLayout) bindings[5];
        this.tvCancel = (TextView) bindings[1];
        this.tvCancel.setTag(null);
        this.viewStates = (View) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ActivityOrderSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityOrderSearchBinding) DataBindingUtil.<ActivityOrderSearchBinding>inflate(inflater, R.layout.activity_order_search, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityOrderSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating detached and then passing through bind applies the same tag check as a plain
        // bind call.
        return bind(inflater.inflate(R.layout.activity_order_search, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityOrderSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderSearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view whose tag is not this layout's marker, including a null tag, throws
        // RuntimeException instead of being wrongly cast.
        if (!"layout/activity_order_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOrderSearchBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns instead of OR-ing because value 4 alone passes the mask of 6 in
            // executeBindings; the include is invalidated too, so it also rebinds fully.
            mDirtyFlags = 4;
        }
        emptyLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending for this binding as well.
        if (emptyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is handled; any other id changes nothing and returns false.
        if (1 == variableId) {
            setOnClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * A null listener is stored too, and after the rebind it clears the cancel view's click
     * handler.
     */
    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        emptyLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeEmptyLayout((EmptyLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeEmptyLayout(EmptyLayoutBinding EmptyLayout, int fieldId) {
        // Only field id 0 from the include marks bit 0 and returns true; other ids report no
        // change.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock means a setter called during execution sets fresh
            // bits, so its rebind is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;

        // Mask 6 covers the listener and full-invalidation bits: flags 2 or 4 reapply the
        // listener, while flags 1 alone (only the include changed) skip it.
        if ((dirtyFlags & 6) != 0) {
            this.tvCancel.setOnClickListener(onClickListener);
        }
        // The include executes on every pass, whatever bits were set here.
        executeBindingsOn(emptyLayout);
    }

// flag mapping
//   bitFlag 0 : emptyLayout
//   bitFlag 1 : onClickListener
//   end
}
