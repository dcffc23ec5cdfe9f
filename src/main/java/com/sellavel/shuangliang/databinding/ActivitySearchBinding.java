/*
 * Binds the activity_search layout's views to public fields, including two nested
 * EmptyLayoutBinding instances for included empty_layout layouts. It handles one variable, a
 * View.OnClickListener. setOnClickListener stores the listener, sets a dirty bit and requests a
 * rebind. executeBindings then applies the listener to eight views and runs both nested bindings
 * on every pass. The nested bindings are observed as fields 0 and 1. A change in either sets its
 * own bit through onFieldChange, and invalidateAll, hasPendingBindings and setLifecycleOwner all
 * reach them too.
 */
package com.sellavel.shuangliang.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sellavel.shuangliang.R;

public class ActivitySearchBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Nested binding for the include in slot 11, which sits inside the view in slot 4
     * (searchIndex).
     */
    @Nullable
    public final EmptyLayoutBinding emptyLayout;
    @NonNull
    public final View lineHistory;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Null until setOnClickListener runs. executeBindings copies it onto all eight clickable views
     * at once.
     */
    @Nullable
    private View.OnClickListener mOnClickListener;
    /**
     * Dirty bits: 0x1 means searchResultEmptyLayout changed, 0x2 means emptyLayout changed, 0x4
     * means the listener changed, and 0x8 means full invalidation. Any nonzero value means a pass
     * is pending.
     */
    private long mDirtyFlags;
    @NonNull
    public final RelativeLayout rlHistory;
    @NonNull
    public final RecyclerView searchAreaRecyclerView;
    @NonNull
    public final ImageView searchBack;
    @NonNull
    public final ImageView searchDelete;
    @NonNull
    public final ImageView searchEtDelete;
    @NonNull
    public final EditText searchEtInput;
    @NonNull
    public final RecyclerView searchHistoricalRecyclerView;
    @NonNull
    public final LinearLayout searchIndex;
    @NonNull
    public final TextView searchItem1;
    @NonNull
    public final TextView searchItem2;
    @NonNull
    public final TextView searchItem3;
    @NonNull
    public final TextView searchItem4;
    @NonNull
    public final SmartRefreshLayout searchRefreshLayout;
    @NonNull
    public final RelativeLayout searchRelativeLayout;
    @NonNull
    public final LinearLayout searchResult;
    /**
     * Nested binding for the include in slot 12, inside the view in slot 6 (searchResult).
     */
    @Nullable
    public final EmptyLayoutBinding searchResultEmptyLayout;
    @NonNull
    public final LinearLayout searchResultLl;
    @NonNull
    public final RecyclerView searchResultRecyclerView;
    @NonNull
    public final LinearLayout searchTopBar;
    @NonNull
    public final RecyclerView searchTopShopsRecyclerView;
    
    static {
        (sIncludes = new ViewDataBinding.IncludedLayouts(24)).setIncludes(4, new String[] { "empty_layout" }, new int[] { 11 }, new int[] { R.layout.empty_layout });
        // Together with the statement above, this declares two empty_layout includes: slot 11
        // under the view in slot 4, and slot 12 under slot 6. The table size of 24 matches the
        // slot count passed to mapBindings.
        ActivitySearchBinding.sIncludes.setIncludes(6, new String[] { "empty_layout" }, new int[] { 12 }, new int[] { R.layout.empty_layout });
        (sViewsWithIds = new SparseIntArray()).put(R.id.search_top_bar, 13);
        // Views looked up by id take slots 13 to 23. Slots 1 to 10 are found by their binding tags
        // instead, which is why the constructor clears the tag on each of them.
        ActivitySearchBinding.sViewsWithIds.put(R.id.search_et_input, 14);
        ActivitySearchBinding.sViewsWithIds.put(R.id.search_refresh_layout, 15);
        ActivitySearchBinding.sViewsWithIds.put(R.id.rl_history, 16);
        ActivitySearchBinding.sViewsWithIds.put(R.id.search_historical_recyclerView, 17);
        ActivitySearchBinding.sViewsWithIds.put(R.id.line_history, 18);
        ActivitySearchBinding.sViewsWithIds.put(R.id.search_top_shops_recyclerView, 19);
        ActivitySearchBinding.sViewsWithIds.put(R.id.linearLayout, 20);
        ActivitySearchBinding.sViewsWithIds.put(R.id.search_area_recyclerView, 21);
        ActivitySearchBinding.sViewsWithIds.put(R.id.search_result_ll, 22);
        ActivitySearchBinding.sViewsWithIds.put(R.id.search_result_recyclerView, 23);
    }
    
    public ActivitySearchBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 2 is the number of observed fields: the two nested bindings, which onFieldChange knows
        // as ids 0 and 1.
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1L;
        // Fills 24 slots. The root goes in slot 0, tagged views in slots 1 to 10, the includes in
        // 11 and 12, and id-mapped views in 13 to 23.
        final Object[] mapBindings = mapBindings(bindingComponent, root, 24, ActivitySearchBinding.sIncludes, ActivitySearchBinding.sViewsWithIds);
        this.emptyLayout = (EmptyLayoutBinding)mapBindings[11];
        // Registers the nested binding as contained by this one, so a rebind that the child
        // requests goes through this binding.
        this.setContainedBinding((ViewDataBinding)this.emptyLayout);
        this.lineHistory = (View)mapBindings[18];
        this.linearLayout = (LinearLayout)mapBindings[20];
        (this.mboundView0 = (LinearLayout)mapBindings[0]).setTag((Object)null);
        this.rlHistory = (RelativeLayout)mapBindings[16];
        this.searchAreaRecyclerView = (RecyclerView)mapBindings[21];
        (this.searchBack = (ImageView)mapBindings[1]).setTag((Object)null);
        (this.searchDelete = (ImageView)mapBindings[5]).setTag((Object)null);
        (this.searchEtDelete = (ImageView)mapBindings[3]).setTag((Object)null);
        this.searchEtInput = (EditText)mapBindings[14];
        this.searchHistoricalRecyclerView = (RecyclerView)mapBindings[17];
        (this.searchIndex = (LinearLayout)mapBindings[4]).setTag((Object)null);
        (this.searchItem1 = (TextView)mapBindings[7]).setTag((Object)null);
        (this.searchItem2 = (TextView)mapBindings[8]).setTag((Object)null);
        (this.searchItem3 = (TextView)mapBindings[9]).setTag((Object)null);
        (this.searchItem4 = (TextView)mapBindings[10]).setTag((Object)null);
        this.searchRefreshLayout = (SmartRefreshLayout)mapBindings[15];
        (this.searchRelativeLayout = (RelativeLayout)mapBindings[2]).setTag((Object)null);
        (this.searchResult = (LinearLayout)mapBindings[6]).setTag((Object)null);
        this.searchResultEmptyLayout = (EmptyLayoutBinding)mapBindings[12];
        this.setContainedBinding((ViewDataBinding)this.searchResultEmptyLayout);
        this.searchResultLl = (LinearLayout)mapBindings[22];
        this.searchResultRecyclerView = (RecyclerView)mapBindings[23];
        this.searchTopBar = (LinearLayout)mapBindings[13];
        this.searchTopShopsRecyclerView = (RecyclerView)mapBindings[19];
        this.setRootTag(root);
        // Narrows the all-ones value set above to 0x8, invalidates both nested bindings and
        // schedules the first pass. That pass applies the listener, which is still null at this
        // point.
        this.invalidateAll();
    }
    
    @NonNull
    public static ActivitySearchBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivitySearchBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // Only a root whose tag is exactly this marker is accepted. A null or different tag
        // throws.
        if ("layout/activity_search_0".equals(view.getTag())) {
            return new ActivitySearchBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflates with no parent and attachToRoot false, then hands the root to bind for the tag
        // check.
        return bind(layoutInflater.inflate(R.layout.activity_search, (ViewGroup)null, false), dataBindingComponent);
    }
    
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final DataBindingComponent dataBindingComponent) {
        // DataBindingUtil attaches the view to viewGroup when b is true and returns the binding
        // for the inflated root.
        return (ActivitySearchBinding)DataBindingUtil.inflate(layoutInflater, R.layout.activity_search, viewGroup, b, dataBindingComponent);
    }
    
    @Override
    protected void executeBindings() {
        final long mDirtyFlags;
        synchronized (this) {
            // The flags are copied and reset under the lock, so bits set during the pass queue
            // another pass instead of being lost.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The field is read once into a local, so all eight views receive the same value even if
        // the setter runs again mid-pass.
        final View.OnClickListener mOnClickListener = this.mOnClickListener;
        // 0xC is 0x4 | 0x8. For example, after setOnClickListener the flags are 0x4, and 0x4 & 0xC
        // = 0x4, so the listener is applied. If only a nested binding changed, the flags are 0x1,
        // 0x1 & 0xC = 0, and the eight calls are skipped.
        if ((mDirtyFlags & 0xCL) != 0x0L) {
            this.searchBack.setOnClickListener(mOnClickListener);
            this.searchDelete.setOnClickListener(mOnClickListener);
            this.searchEtDelete.setOnClickListener(mOnClickListener);
            this.searchItem1.setOnClickListener(mOnClickListener);
            this.searchItem2.setOnClickListener(mOnClickListener);
            this.searchItem3.setOnClickListener(mOnClickListener);
            this.searchItem4.setOnClickListener(mOnClickListener);
            this.searchRelativeLayout.setOnClickListener(mOnClickListener);
        }
        // Runs on every pass whatever the flags say. Each nested binding does only the work its
        // own dirty state calls for.
        this.executeBindingsOn((ViewDataBinding)this.emptyLayout);
        this.executeBindingsOn((ViewDataBinding)this.searchResultEmptyLayout);
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's flags are checked under the lock, then each nested binding is asked
            // in turn. The first pending one makes the result true.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.emptyLayout.hasPendingBindings()) {
            return true;
        }
        if (this.searchResultEmptyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any earlier bits with the full-invalidation bit. Because 0x8 is inside
            // the 0xC mask, the next pass reapplies the listener.
            this.mDirtyFlags = 8L;
        }
        // The nested bindings are invalidated before requestRebind, so the scheduled pass finds
        // them dirty too.
        this.emptyLayout.invalidateAll();
        this.searchResultEmptyLayout.invalidateAll();
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // n is the observed-field id from the constructor's count of 2: 0 is
        // searchResultEmptyLayout and 1 is emptyLayout. n2 is the property id reported by that
        // object. Other field ids return false.
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                return this.onChangeSearchResultEmptyLayout((EmptyLayoutBinding)o, n2);
            }
            case 1: {
                return this.onChangeEmptyLayout((EmptyLayoutBinding)o, n2);
            }
        }
    }
    
    private boolean onChangeSearchResultEmptyLayout(final EmptyLayoutBinding binding, final int n) {
        // Only property id 0 counts and sets bit 0x1. Returning true makes the base class request
        // a rebind. Any other property id changes nothing.
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeEmptyLayout(final EmptyLayoutBinding binding, final int n) {
        if (n == 0) {
            synchronized (this) {
                // Sets bit 0x2 for emptyLayout on the same terms as above.
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        // Passes the same owner to both nested bindings, so they share this binding's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.emptyLayout.setLifecycleOwner(lifecycleOwner);
        this.searchResultEmptyLayout.setLifecycleOwner(lifecycleOwner);
    }
    
    public void setOnClickListener(@Nullable final View.OnClickListener mOnClickListener) {
        // The field is stored before the bit is set, so a pass triggered by the bit reads the new
        // listener.
        this.mOnClickListener = mOnClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        // Variable id 1 is the same id that setVariable routes here, so observers of that property
        // are notified.
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }
    
    @Nullable
    public View.OnClickListener getOnClickListener() {
        return this.mOnClickListener;
    }
    
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        // Only id 1 is handled, and a value that is not a View.OnClickListener throws
        // ClassCastException in the cast. Other ids return false and change no state.
        if (1 == n) {
            this.setOnClickListener((View.OnClickListener)o);
        }
        else {
            return false;
        }
        return true;
    }
}
