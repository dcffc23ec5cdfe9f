/*
 * Binds a fragment layout so callers get typed references to its views and can route clicks from
 * four of them to one listener. Static inflate and bind methods create an instance, and the
 * constructor resolves each view into a slot array by id or binding tag. The bits of mDirtyFlags
 * record what has changed: setOnClickListener and invalidateAll set bits and request a rebind.
 * executeBindings then reads and clears the bits under the same lock and applies the listener to
 * the four views.
 */
package com.sellavel.shuangliang.databinding;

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

public class FragmentHomeFragment1Binding extends ViewDataBinding  {

    /**
     * No layouts are included, so mapBindings resolves only views that belong directly to this
     * layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slot indices 5 to 15 in the bindings array; slots 0 to 4 hold the root and
     * the clickable views, which mapBindings finds through their binding tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 5);
        sViewsWithIds.put(R.id.recycler11, 6);
        sViewsWithIds.put(R.id.empty_layout1, 7);
        sViewsWithIds.put(R.id.empty_layout_img1, 8);
        sViewsWithIds.put(R.id.empty_layout_text1, 9);
        sViewsWithIds.put(R.id.rl_states, 10);
        sViewsWithIds.put(R.id.top_bar, 11);
        sViewsWithIds.put(R.id.rl_search, 12);
        sViewsWithIds.put(R.id.img_search, 13);
        sViewsWithIds.put(R.id.tv_card_num, 14);
        sViewsWithIds.put(R.id.recycler_zimu, 15);
    }
    // views
    @NonNull
    public final LinearLayout emptyLayout1;
    @NonNull
    public final ImageView emptyLayoutImg1;
    @NonNull
    public final TextView emptyLayoutText1;
    @NonNull
    public final ImageView imgFenlei;
    @NonNull
    public final ImageView imgSearch;
    /**
     * Root of the layout at slot 0, kept private because callers reach it through the binding's
     * root view.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView recycler11;
    @NonNull
    public final RecyclerView recyclerZimu;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RelativeLayout rlSearch;
    @NonNull
    public final RelativeLayout rlShopcar;
    @NonNull
    public final RelativeLayout rlStates;
    @NonNull
    public final LinearLayout topBar;
    @NonNull
    public final TextView tvCardNum;
    @NonNull
    public final TextView tvFenlei;
    @NonNull
    public final TextView tvInput;
    // variables
    @Nullable
    private View.OnClickListener mOnClickListener;

    /**
     * The 0 passed to super means this binding observes no fields, which is why onFieldChange
     * always returns false.
     */
    public FragmentHomeFragment1Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 16 is the slot count, one more than the highest index (15) used in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.emptyLayout1 = (LinearLayout) bindings[7];
        this.emptyLayoutImg1 = (ImageView) bindings[8];
        this.emptyLayoutText1 = (TextView) bindings[9];
        this.imgFenlei = (ImageView) bindings[2];
        // Clearing the binding tag after lookup leaves the view's tag free for other use; the same
        // holds for the root and the other clickable views.
        this.imgFenlei.setTag(null);
        this.imgSearch = (ImageView) bindings[13];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recycler11 = (RecyclerView) bindings[6];
        this.recyclerZimu = (RecyclerView) bindings[15];
        this.refreshLayout = (SmartRefreshLayout) bindings[5];
        this.rlSearch = (RelativeLayout) bindings[12];
        this.rlShopcar = (RelativeLayout) bindings[4];
        this.rlShopcar.setTag(null);
        this.rlStates = (RelativeLayout) bindings[10];
        this.topBar = (LinearLayout) bindings[11];
        this.tvCardNum = (TextView) bindings[14];
        this.tvFenlei = (TextView) bindings[1];
        this.tvFenlei.setTag(null);
        this.tvInput = (TextView) bindings[3];
        this.tvInput.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings applies whatever listener has been
        // set by then, even null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the field's all-ones start value with just
                // the full-rebind bit 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from invalidateAll or setOnClickListener, counts as pending until
            // executeBindings clears the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 1 is accepted; for any other id nothing is stored and false is returned so
     * the caller knows the variable does not belong here.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the binding id of onClickListener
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
            // Bit 0x1 marks the listener as changed so the next executeBindings reapplies it.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a listener set during this pass
            // raises a new bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;

        // Mask 0x3 covers both a listener change (0x1) and a full rebind (0x2); e.g. after
        // setOnClickListener the flags are 0x1, 0x1 & 0x3 = 1, so all four views get the listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.imgFenlei.setOnClickListener(onClickListener);
            this.rlShopcar.setOnClickListener(onClickListener);
            this.tvFenlei.setOnClickListener(onClickListener);
            this.tvInput.setOnClickListener(onClickListener);
        }
    }

    @NonNull
    public static FragmentHomeFragment1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent when the caller supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeFragment1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentHomeFragment1Binding) DataBindingUtil.inflate(inflater, R.layout.fragment_home_fragment1, root,
                attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentHomeFragment1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeFragment1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.fragment_home_fragment1, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentHomeFragment1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeFragment1Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag; a view from another layout, or one with
        // no tag, fails with a RuntimeException naming the tag it actually has.
        if (!"layout/fragment_home_fragment1_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHomeFragment1Binding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
