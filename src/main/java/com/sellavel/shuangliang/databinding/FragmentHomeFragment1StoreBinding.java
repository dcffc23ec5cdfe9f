/*
 * Binds a store-style home fragment layout, giving callers typed references to its views and
 * routing clicks from thirteen views to one listener. It also owns an EmptyLayoutBinding included
 * inside slot 1 and keeps it in step. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each forward to that child binding after handling this one. Bits in mDirtyFlags
 * track a change in the child (0x1), a new listener (0x2) and a full rebind (0x4). executeBindings
 * takes and clears those bits under a lock, reapplies the listener when 0x2 or 0x4 is set, and
 * then always runs the child's pending bindings.
 */
package com.sellavel.shuangliang.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.view.MyRecyclerView;
import com.sellavel.shuangliang.view.ShopScrollView;
import com.youth.banner.Banner;

public class FragmentHomeFragment1StoreBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 41 is the slot count, one more than the highest index (40) used below.
        sIncludes = new ViewDataBinding.IncludedLayouts(41);
        sIncludes.setIncludes(1, 
            new String[] {"empty_layout"},
            new int[] {15},
            new int[] {R.layout.empty_layout});
        // Maps view ids to slot indices 16 to 40; slots 0 to 14 are reached by binding tags,
        // except slot 15, which is filled by the include rule above.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 16);
        sViewsWithIds.put(R.id.shop_scroll, 17);
        sViewsWithIds.put(R.id.banner, 18);
        sViewsWithIds.put(R.id.ll_move, 19);
        sViewsWithIds.put(R.id.tv_move_item2_text, 20);
        sViewsWithIds.put(R.id.move_item2_up, 21);
        sViewsWithIds.put(R.id.move_item2_down, 22);
        sViewsWithIds.put(R.id.tv_move_item3_text, 23);
        sViewsWithIds.put(R.id.move_item3_up, 24);
        sViewsWithIds.put(R.id.move_item3_down, 25);
        sViewsWithIds.put(R.id.tv_fangwen_num, 26);
        sViewsWithIds.put(R.id.tv_jiaoyi_num, 27);
        sViewsWithIds.put(R.id.tv_renzhen_states, 28);
        sViewsWithIds.put(R.id.recycler, 29);
        sViewsWithIds.put(R.id.view_states, 30);
        sViewsWithIds.put(R.id.top_bar, 31);
        sViewsWithIds.put(R.id.recycler_zimu, 32);
        sViewsWithIds.put(R.id.view_line, 33);
        sViewsWithIds.put(R.id.linearLayout, 34);
        sViewsWithIds.put(R.id.tv_item2_text, 35);
        sViewsWithIds.put(R.id.item2_up, 36);
        sViewsWithIds.put(R.id.item2_down, 37);
        sViewsWithIds.put(R.id.tv_item3_text, 38);
        sViewsWithIds.put(R.id.item3_up, 39);
        sViewsWithIds.put(R.id.item3_down, 40);
    }
    // views
    @NonNull
    public final Banner banner;
    @Nullable
    public final EmptyLayoutBinding emptyLayout;
    @NonNull
    public final ImageView imgFenlei;
    @NonNull
    public final ImageView imgSearch;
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
    @NonNull
    public final LinearLayout llAdd;
    @NonNull
    public final LinearLayout llMove;
    @NonNull
    public final LinearLayout llRenzhenStates;
    @NonNull
    public final LinearLayout llTrans;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * Clickable image at slot 6 that has no id, so it is reachable only through this binding and
     * stays private.
     */
    @NonNull
    private final ImageView mboundView6;
    @NonNull
    public final ImageView moveItem2Down;
    @NonNull
    public final ImageView moveItem2Up;
    @NonNull
    public final ImageView moveItem3Down;
    @NonNull
    public final ImageView moveItem3Up;
    @NonNull
    public final MyRecyclerView recycler;
    @NonNull
    public final RecyclerView recyclerZimu;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final ShopScrollView shopScroll;
    @NonNull
    public final LinearLayout topBar;
    @NonNull
    public final TextView tvFangwenNum;
    @NonNull
    public final TextView tvFenlei;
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
    @NonNull
    public final TextView tvJiaoyiNum;
    @NonNull
    public final TextView tvMoveItem1;
    @NonNull
    public final LinearLayout tvMoveItem2;
    @NonNull
    public final TextView tvMoveItem2Text;
    @NonNull
    public final LinearLayout tvMoveItem3;
    @NonNull
    public final TextView tvMoveItem3Text;
    @NonNull
    public final TextView tvRenzhenStates;
    @NonNull
    public final View viewLine;
    @NonNull
    public final View viewStates;
    // variables
    @Nullable
    private View.OnClickListener mOnClickListener;

    public FragmentHomeFragment1StoreBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 tells the base class there is one observed local field, the included emptyLayout
        // at local field id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds);
        this.banner = (Banner) bindings[18];
        this.emptyLayout = (EmptyLayoutBinding) bindings[15];
        // Registers the child so its property changes are observed and routed through
        // onFieldChange.
        setContainedBinding(this.emptyLayout);
        this.imgFenlei = (ImageView) bindings[9];
        // Clearing binding tags after lookup frees each view's tag; the same step repeats for
        // every view that was found by tag.
        this.imgFenlei.setTag(null);
        this.imgSearch = (ImageView) bindings[10];
        this.imgSearch.setTag(null);
        this.item2Down = (ImageView) bindings[37];
        this.item2Up = (ImageView) bindings[36];
        this.item3Down = (ImageView) bindings[40];
        this.item3Up = (ImageView) bindings[39];
        this.linearLayout = (LinearLayout) bindings[34];
        this.llAdd = (LinearLayout) bindings[11];
        this.llAdd.setTag(null);
        this.llMove = (LinearLayout) bindings[19];
        this.llRenzhenStates = (LinearLayout) bindings[7];
        this.llRenzhenStates.setTag(null);
        this.llTrans = (LinearLayout) bindings[5];
        this.llTrans.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.moveItem2Down = (ImageView) bindings[22];
        this.moveItem2Up = (ImageView) bindings[21];
        this.moveItem3Down = (ImageView) bindings[25];
        this.moveItem3Up = (ImageView) bindings[24];
        this.recycler = (MyRecyclerView) bindings[29];
        this.recyclerZimu = (RecyclerView) bindings[32];
        this.refreshLayout = (SmartRefreshLayout) bindings[16];
        this.shopScroll = (ShopScrollView) bindings[17];
        this.topBar = (LinearLayout) bindings[31];
        this.tvFangwenNum = (TextView) bindings[26];
        this.tvFenlei = (TextView) bindings[8];
        this.tvFenlei.setTag(null);
        this.tvItem1 = (TextView) bindings[12];
        this.tvItem1.setTag(null);
        this.tvItem2 = (LinearLayout) bindings[13];
        this.tvItem2.setTag(null);
        this.tvItem2Text = (TextView) bindings[35];
        this.tvItem3 = (LinearLayout) bindings[14];
        this.tvItem3.setTag(null);
        this.tvItem3Text = (TextView) bindings[38];
        this.tvJiaoyiNum = (TextView) bindings[27];
        this.tvMoveItem1 = (TextView) bindings[2];
        this.tvMoveItem1.setTag(null);
        this.tvMoveItem2 = (LinearLayout) bindings[3];
        this.tvMoveItem2.setTag(null);
        this.tvMoveItem2Text = (TextView) bindings[20];
        this.tvMoveItem3 = (LinearLayout) bindings[4];
        this.tvMoveItem3.setTag(null);
        this.tvMoveItem3Text = (TextView) bindings[23];
        this.tvRenzhenStates = (TextView) bindings[28];
        this.viewLine = (View) bindings[33];
        this.viewStates = (View) bindings[30];
        setRootTag(root);
        // Marks everything dirty so the first executeBindings sets the listener on every clickable
        // view and runs the child's bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the all-ones start value with only the
                // full-rebind bit 0x4.
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, so a full rebind here also rebinds everything inside the
        // included layout.
        emptyLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with no dirty bits of its own, the binding reports pending work while the included
        // layout has some.
        if (emptyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 1 is accepted; any other id returns false and stores nothing.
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
            // Bit 0x2 marks the listener as changed so the next executeBindings reapplies it to
            // all clickable views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public android.view.View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        emptyLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field; any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyLayout((EmptyLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyLayout(EmptyLayoutBinding EmptyLayout, int fieldId) {
        // 0 is the id for a change of all fields
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under the lock means a change during this pass sets fresh bits
            // and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;

        // Mask 0x6 covers a listener change (0x2) and a full rebind (0x4) but not a child change
        // (0x1): with flags 0x1, 0x1 & 0x6 = 0, so the listeners stay as they are and only the
        // child is rebound.
        if ((dirtyFlags & 0x6L) != 0) {
            this.imgFenlei.setOnClickListener(onClickListener);
            this.imgSearch.setOnClickListener(onClickListener);
            this.llAdd.setOnClickListener(onClickListener);
            this.llRenzhenStates.setOnClickListener(onClickListener);
            this.llTrans.setOnClickListener(onClickListener);
            this.mboundView6.setOnClickListener(onClickListener);
            this.tvFenlei.setOnClickListener(onClickListener);
            this.tvItem1.setOnClickListener(onClickListener);
            this.tvItem2.setOnClickListener(onClickListener);
            this.tvItem3.setOnClickListener(onClickListener);
            this.tvMoveItem1.setOnClickListener(onClickListener);
            this.tvMoveItem2.setOnClickListener(onClickListener);
            this.tvMoveItem3.setOnClickListener(onClickListener);
        }
        // Runs the child's pending bindings on every pass, whatever bits this binding had set.
        executeBindingsOn(emptyLayout);
    }

    @NonNull
    public static FragmentHomeFragment1StoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent when none is given.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeFragment1StoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentHomeFragment1StoreBinding) DataBindingUtil.inflate(inflater,
                R.layout.fragment_home_fragment1_store, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentHomeFragment1StoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeFragment1StoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind so the root tag is
        // checked.
        return bind(inflater.inflate(R.layout.fragment_home_fragment1_store, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentHomeFragment1StoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeFragment1StoreBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag; any other tag, or none, throws a
        // RuntimeException naming the tag it found.
        if (!"layout/fragment_home_fragment1_store_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHomeFragment1StoreBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): emptyLayout
        flag 1 (0x2L): onClickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
