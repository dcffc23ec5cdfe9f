/*
 * Binds the fragment_store_stoke_all layout to typed view fields and puts one shared click
 * listener on its three item views (tvItem1, tvItem2, tvItem3). The constructor finds the views
 * with mapBindings in a 16-slot array and nests an EmptyLayoutBinding for the included
 * empty_layout. It then calls invalidateAll so the first pass binds everything. Setters and child
 * changes set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and clears
 * those bits under the same lock, applies only the work they call for, and then rebinds the
 * included layout.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sellavel.shuangliang.R;

public class FragmentStoreStokeAllBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots 6 to 15 for views that have an id but no expression, so
     * mapBindings can place them without a tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final EmptyLayoutBinding emptyLayout;
    @NonNull
    public final ImageView item2Down;
    @NonNull
    public final ImageView item2Up;
    @NonNull
    public final ImageView item3Down;
    @NonNull
    public final ImageView item3Up;
    @NonNull
    public final LinearLayout linearLayout;
    /**
     * Bit 1 means the included layout changed, bit 2 means a new click listener, and bit 4 means a
     * full invalidation. The starting value -1 sets every bit, so hasPendingBindings stays true
     * until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private View.OnClickListener mOnClickListener;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final RecyclerView recyclerZimu;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView tvItem1;
    @NonNull
    public final LinearLayout tvItem2;
    @NonNull
    public final TextView tvItem2Text;
    @NonNull
    public final LinearLayout tvItem3;
    @NonNull
    public final TextView tvItem3Text;

    static {
        // Slot 4, the LinearLayout, hosts the include, and its binding lands in slot 5. Slot 0 is
        // the root, slots 1 to 3 are the item views, and slots 6 to 15 come from sViewsWithIds.
        IncludedLayouts _sIncludes = new IncludedLayouts(16);
        sIncludes = _sIncludes;
        _sIncludes.setIncludes(4, new String[]{"empty_layout"}, new int[]{5}, new int[]{R.layout.empty_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout, 6);
        sViewsWithIds.put(R.id.tv_item2_text, 7);
        sViewsWithIds.put(R.id.item2_up, 8);
        sViewsWithIds.put(R.id.item2_down, 9);
        sViewsWithIds.put(R.id.tv_item3_text, 10);
        sViewsWithIds.put(R.id.item3_up, 11);
        sViewsWithIds.put(R.id.item3_down, 12);
        sViewsWithIds.put(R.id.refresh_layout, 13);
        sViewsWithIds.put(R.id.recycler, 14);
        sViewsWithIds.put(R.id.recycler_zimu, 15);
    }

    public FragmentStoreStokeAllBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The final argument is the number of observed local fields. The one field is the included
        // binding, which onFieldChange sees as localFieldId 0.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.emptyLayout = (EmptyLayoutBinding) bindings[5];
        setContainedBinding(this.emptyLayout);
        this.item2Down = (ImageView) bindings[9];
        this.item2Up = (ImageView) bindings[8];
        this.item3Down = (ImageView) bindings[12];
        this.item3Up = (ImageView) bindings[11];
        this.linearLayout = (LinearLayout) bindings[6];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find this view, which leaves the view's
        // tag free for other code.
        this.mboundView0.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.recycler = (RecyclerView) bindings[14];
        this.recyclerZimu = (RecyclerView) bindings[15];
        this.refreshLayout = (SmartRefreshLayout) bindings[13];
        this.tvItem1 = (TextView) bindings[1];
        this.tvItem1.setTag(null);
        this.tvItem2 = (LinearLayout) bindings[2];
        this.tvItem2.setTag(null);
        this.tvItem2Text = (TextView) bindings[7];
        this.tvItem3 = (LinearLayout) bindings[3];
        this.tvItem3.setTag(null);
        this.tvItem3Text = (TextView) bindings[10];
        setRootTag(root);
        // This runs last because invalidateAll calls emptyLayout, which is only assigned above.
        invalidateAll();
    }

    @Override // android.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing. A full pass covers every other bit, and the child is
            // invalidated too so its own views rebind.
            this.mDirtyFlags = 4;
        }
        this.emptyLayout.invalidateAll();
        requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checks under the lock, so a bit set by another thread's setter is not missed.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.emptyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // android.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 1 is taken, the same id that setOnClickListener sends to notifyPropertyChanged.
        // Other ids return false so the caller can see the variable is not used here. A
        // non-listener object with id 1 throws ClassCastException at the cast.
        if (1 != variableId) {
            return false;
        }
        setOnClickListener((View.OnClickListener) variable);
        return true;
    }

    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        // The field is written before bit 2 is set. An executeBindings that sees the bit will
        // therefore also read the new listener. Null is allowed and clears the listeners on the
        // next pass.
        this.mOnClickListener = OnClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return this.mOnClickListener;
    }

    @Override // android.databinding.ViewDataBinding
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.emptyLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override // android.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is observed. Any other id is reported as
        // unhandled.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeEmptyLayout((EmptyLayoutBinding) object, fieldId);
    }

    private boolean onChangeEmptyLayout(EmptyLayoutBinding binding, int fieldId) {
        // Only fieldId 0, a change to the whole child, marks bit 1. Returning true lets the base
        // class schedule a rebind, while changes to single properties of the child are ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override // android.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and resetting together under the lock means a bit set during the pass is
            // kept for the next pass instead of being wiped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        View.OnClickListener onClickListener = this.mOnClickListener;
        // The mask 6 is bits 2 and 4. After setOnClickListener the flags are 2, and 2 & 6 = 2, so
        // the listener is reapplied. After only a child change the flags are 1, and 1 & 6 = 0, so
        // the three views are left as they are.
        if ((dirtyFlags & 6) != 0) {
            this.tvItem1.setOnClickListener(onClickListener);
            this.tvItem2.setOnClickListener(onClickListener);
            this.tvItem3.setOnClickListener(onClickListener);
        }
        // The child binding runs on every pass, whatever the flags, after this binding's own
        // views.
        executeBindingsOn(this.emptyLayout);
    }

    @NonNull
    public static FragmentStoreStokeAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentStoreStokeAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, handles attaching it to root, and builds this
        // binding through the registered mapper.
        return (FragmentStoreStokeAllBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_store_stoke_all, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentStoreStokeAllBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentStoreStokeAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container before bind
        // checks its tag.
        return bind(inflater.inflate(R.layout.fragment_store_stoke_all, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static FragmentStoreStokeAllBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentStoreStokeAllBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root that carries this layout's tag is accepted. Any other tag, including null,
        // throws RuntimeException, and the message shows the tag that was found.
        if ("layout/fragment_store_stoke_all_0".equals(view.getTag())) {
            return new FragmentStoreStokeAllBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
