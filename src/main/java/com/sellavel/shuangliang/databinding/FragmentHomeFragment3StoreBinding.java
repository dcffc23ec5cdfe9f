/*
 * Maps the views of the fragment_home_fragment3_store layout into typed fields and applies one
 * shared click listener to nine of them. The static tables tell mapBindings which array slot each
 * view fills, including the included empty_layout, whose own binding is kept in emptyLayout.
 * setOnClickListener or setVariable stores the listener, sets a dirty bit and requests a rebind.
 * executeBindings later takes and clears those bits under the object lock and applies the
 * listener. The inflate and bind factories create instances, and bind refuses a view whose tag
 * does not name this layout.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sellavel.shuangliang.R;

public class FragmentHomeFragment3StoreBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final EmptyLayoutBinding emptyLayout;
    @NonNull
    public final EditText etInput;
    @NonNull
    public final ImageView imgSearch;
    @NonNull
    public final ConstraintLayout llAdd;
    @NonNull
    public final LinearLayout llAddLine;
    @NonNull
    public final LinearLayout llDistance;
    /**
     * Bit 1 marks a change reported by the included empty layout, bit 2 a new click listener, and
     * bit 4 a full invalidation. Every access after construction happens inside
     * synchronized(this).
     */
    private long mDirtyFlags;
    @Nullable
    private View.OnClickListener mOnClickListener;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView10;
    @Nullable
    public final View piceOrderInfo;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final LinearLayout topBar;
    @NonNull
    public final TextView tvAdd;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvDistanceHint;
    @NonNull
    public final TextView tvHistory;
    @NonNull
    public final TextView tvJumpHelp;
    @NonNull
    public final TextView tvOrderUnpay;
    @NonNull
    public final TextView tvReturn;
    @NonNull
    public final TextView tvWallet;
    @NonNull
    public final View view2;
    @NonNull
    public final View viewStates;

    static {
        // There are 23 slots. Indices 0–10 are views found by their binding tag, 11 and 13–22 are
        // found by id, and slot 12 receives the empty_layout binding included inside the view at
        // index 10.
        sIncludes = new IncludedLayouts(23);
        sIncludes.setIncludes(10, new String[]{"empty_layout"}, new int[]{12}, new int[]{R.layout.empty_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pice_order_info, 11);
        sViewsWithIds.put(R.id.view_states, 13);
        sViewsWithIds.put(R.id.top_bar, 14);
        sViewsWithIds.put(R.id.et_input, 15);
        sViewsWithIds.put(R.id.view2, 16);
        sViewsWithIds.put(R.id.ll_distance, 17);
        sViewsWithIds.put(R.id.tv_distance_hint, 18);
        sViewsWithIds.put(R.id.ll_add, 19);
        sViewsWithIds.put(R.id.ll_add_line, 20);
        sViewsWithIds.put(R.id.refresh_layout, 21);
        sViewsWithIds.put(R.id.recycler, 22);
    }

    public FragmentHomeFragment3StoreBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The third argument is the count of observed local fields. The single slot, 0, is the one
        // onFieldChange handles as the EmptyLayoutBinding.
        super(bindingComponent, root, 1);
        // Starts with every bit set; invalidateAll at the end of the constructor overwrites this
        // with 4.
        this.mDirtyFlags = -1;
        // mapBindings walks the view tree once and fills the array by slot number. Each cast below
        // must match the view type at that slot, or a ClassCastException is thrown here.
        Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.emptyLayout = (EmptyLayoutBinding) bindings[12];
        // Links the included binding to this one as its container.
        setContainedBinding(this.emptyLayout);
        this.etInput = (EditText) bindings[15];
        this.imgSearch = (ImageView) bindings[2];
        // Clears the tag that located this view during mapping, freeing the view's tag. Views
        // found by id carry no such tag and are left as they are.
        this.imgSearch.setTag(null);
        this.llAdd = (ConstraintLayout) bindings[19];
        this.llAddLine = (LinearLayout) bindings[20];
        this.llDistance = (LinearLayout) bindings[17];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.piceOrderInfo = (View) bindings[11];
        this.recycler = (RecyclerView) bindings[22];
        this.refreshLayout = (SmartRefreshLayout) bindings[21];
        this.textView4 = (TextView) bindings[1];
        this.textView4.setTag(null);
        this.topBar = (LinearLayout) bindings[14];
        this.tvAdd = (TextView) bindings[4];
        this.tvAdd.setTag(null);
        this.tvCancel = (TextView) bindings[3];
        this.tvCancel.setTag(null);
        this.tvDistanceHint = (TextView) bindings[18];
        this.tvHistory = (TextView) bindings[7];
        this.tvHistory.setTag(null);
        this.tvJumpHelp = (TextView) bindings[9];
        this.tvJumpHelp.setTag(null);
        this.tvOrderUnpay = (TextView) bindings[8];
        this.tvOrderUnpay.setTag(null);
        this.tvReturn = (TextView) bindings[5];
        this.tvReturn.setTag(null);
        this.tvWallet = (TextView) bindings[6];
        this.tvWallet.setTag(null);
        this.view2 = (View) bindings[16];
        this.viewStates = (View) bindings[13];
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Schedules the first pass. With the flags at 4, executeBindings applies the current
        // listener, still null here, to all nine views.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        // The included layout is invalidated as well, because executeBindings runs it in the same
        // pass.
        this.emptyLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true when either this binding or the included empty layout still has work to do
     * before its next executeBindings.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.emptyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 1, the click listener, is accepted; any other id returns false. A value
        // for id 1 that is not a View.OnClickListener throws ClassCastException at the cast.
        if (1 != variableId) {
            return false;
        }
        setOnClickListener((View.OnClickListener) variable);
        return true;
    }

    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // The field is assigned before the rebind request, so the next executeBindings reads the
        // new listener.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return this.mOnClickListener;
    }

    /**
     * Passes the owner on so the included layout runs under the same lifecycle.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.emptyLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Slot 0 is the included empty layout; a change on any other slot is ignored and returns
     * false.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeEmptyLayout((EmptyLayoutBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeEmptyLayout(EmptyLayoutBinding EmptyLayout, int fieldId) {
        // Only field id 0 of the included binding sets bit 1; other field ids report no change.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * The flags are copied and cleared in one locked step. A setter that runs during this pass
     * sets fresh bits for the next pass and loses nothing.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        View.OnClickListener onClickListener = this.mOnClickListener;
        // Mask 6 covers bit 2 (new listener) and bit 4 (invalidateAll). If only the empty layout
        // changed, the flags are 1, and 1 & 6 = 0, so the listeners are skipped. After
        // setOnClickListener the flags are 2, and 2 & 6 = 2, so all nine views are rewired.
        if ((dirtyFlags & 6) != 0) {
            this.imgSearch.setOnClickListener(onClickListener);
            this.textView4.setOnClickListener(onClickListener);
            this.tvAdd.setOnClickListener(onClickListener);
            this.tvCancel.setOnClickListener(onClickListener);
            this.tvHistory.setOnClickListener(onClickListener);
            this.tvJumpHelp.setOnClickListener(onClickListener);
            this.tvOrderUnpay.setOnClickListener(onClickListener);
            this.tvReturn.setOnClickListener(onClickListener);
            this.tvWallet.setOnClickListener(onClickListener);
        }
        // The included layout is executed on every pass, whatever the flags, so its pending
        // bindings are flushed together with these.
        executeBindingsOn(this.emptyLayout);
    }

    @NonNull
    public static FragmentHomeFragment3StoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeFragment3StoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentHomeFragment3StoreBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_home_fragment3_store, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentHomeFragment3StoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeFragment3StoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent view, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.fragment_home_fragment3_store, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentHomeFragment3StoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeFragment3StoreBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view's tag must name this layout. Any other tag, null included, throws rather
        // than mapping views into the wrong slots.
        if ("layout/fragment_home_fragment3_store_0".equals(view.getTag())) {
            return new FragmentHomeFragment3StoreBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
