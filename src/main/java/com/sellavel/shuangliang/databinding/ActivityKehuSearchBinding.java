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
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sellavel.shuangliang.BR;
import com.sellavel.shuangliang.R;

/**
 * Binds activity_kehu_search, the customer search: the search input with its cancel button, three
 * sort tabs (the third is a LinearLayout holding its text and up/down arrows), the result list in a
 * refresh layout and an included empty_layout. The onClickListener variable goes to tvCancel and
 * the three sort tabs.
 *
 * Slot 0 is the root LinearLayout, found by its tag "layout/activity_kehu_search_0".
 * Slots 1 to 4 are the views that get the onClickListener variable; they are listed in
 * sViewsWithIds like every other view, so they are found by id (a "binding_N" tag with the
 * same slot would find them too).
 * Slot 5 is the included empty_layout; the include sits under the root, outside the other
 * views listed here.
 */
public class ActivityKehuSearchBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final EmptyLayoutBinding emptyLayout;
    @NonNull
    public final EditText etInput;
    @NonNull
    public final ImageView item3Down;
    @NonNull
    public final ImageView item3Up;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvItem1;
    @NonNull
    public final TextView tvItem2;
    @NonNull
    public final LinearLayout tvItem3;
    @NonNull
    public final TextView tvItem3Text;
    @Nullable
    private View.OnClickListener mOnClickListener;
    /**
     * Dirty bits: 0x1 = emptyLayout changed, 0x2 = onClickListener set, 0x4 = full rebind.
     * Every bit is set until the first invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityKehuSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed field, local id 0: the included emptyLayout binding.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.emptyLayout = (EmptyLayoutBinding) bindings[5];
        setContainedBinding(this.emptyLayout);
        this.etInput = (EditText) bindings[6];
        this.item3Down = (ImageView) bindings[9];
        this.item3Up = (ImageView) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recycler = (RecyclerView) bindings[11];
        this.refreshLayout = (SmartRefreshLayout) bindings[10];
        this.tvCancel = (TextView) bindings[1];
        this.tvCancel.setTag(null);
        this.tvItem1 = (TextView) bindings[2];
        this.tvItem1.setTag(null);
        this.tvItem2 = (TextView) bindings[3];
        this.tvItem2.setTag(null);
        this.tvItem3 = (LinearLayout) bindings[4];
        this.tvItem3.setTag(null);
        this.tvItem3Text = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        this.emptyLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return this.emptyLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.onClickListener == variableId) {
            setOnClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onClickListener);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return this.mOnClickListener;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.emptyLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeEmptyLayout((EmptyLayoutBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeEmptyLayout(EmptyLayoutBinding EmptyLayout, int fieldId) {
        // Only a change of the whole included binding (field id 0) marks this one dirty.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener onClickListener = this.mOnClickListener;
        // A new listener or a full rebind applies it (null clears the views' listeners).
        if ((dirtyFlags & 0x6L) != 0) {
            this.tvCancel.setOnClickListener(onClickListener);
            this.tvItem1.setOnClickListener(onClickListener);
            this.tvItem2.setOnClickListener(onClickListener);
            this.tvItem3.setOnClickListener(onClickListener);
        }
        executeBindingsOn(this.emptyLayout);
    }

    @NonNull
    public static ActivityKehuSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityKehuSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityKehuSearchBinding) DataBindingUtil.<ActivityKehuSearchBinding>inflate(inflater, R.layout.activity_kehu_search, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityKehuSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityKehuSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_kehu_search, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityKehuSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityKehuSearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from activity_kehu_search carries this tag.
        if (!"layout/activity_kehu_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityKehuSearchBinding(bindingComponent, view);
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The include is nested in the root, slot 0, and takes slot 5.
        sIncludes.setIncludes(0, new String[]{"empty_layout"}, new int[]{5}, new int[]{R.layout.empty_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_cancel, 1);
        sViewsWithIds.put(R.id.tv_item1, 2);
        sViewsWithIds.put(R.id.tv_item2, 3);
        sViewsWithIds.put(R.id.tv_item3, 4);
        sViewsWithIds.put(R.id.et_input, 6);
        sViewsWithIds.put(R.id.tv_item3_text, 7);
        sViewsWithIds.put(R.id.item3_up, 8);
        sViewsWithIds.put(R.id.item3_down, 9);
        sViewsWithIds.put(R.id.refresh_layout, 10);
        sViewsWithIds.put(R.id.recycler, 11);
    }
}
