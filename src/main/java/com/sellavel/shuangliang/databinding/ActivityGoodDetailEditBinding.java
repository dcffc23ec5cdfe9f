/*
 * Binds the activity_good_detail_edit layout to typed view fields, including a MyRecyclerView and
 * a Banner, and attaches one click listener to five of its views. All fifteen views are located
 * together when the binding is constructed. The click listener is the only variable. Its setter
 * raises dirty bit 0x1, invalidateAll() raises bit 0x2, and either bit makes executeBindings()
 * reassign the listener to the five clickable views.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.view.MyRecyclerView;
import com.youth.banner.Banner;

public class ActivityGoodDetailEditBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id lookups occupy slots 6 to 14. Slots 0 to 5 are filled from binding tags, giving the
        // 15 slots used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.tv_compty_name, 8);
        sViewsWithIds.put(R.id.recycler_guige, 9);
        sViewsWithIds.put(R.id.tv_brand, 10);
        sViewsWithIds.put(R.id.tv_is_import, 11);
        sViewsWithIds.put(R.id.tv_fenlei, 12);
        sViewsWithIds.put(R.id.tv_stock, 13);
        sViewsWithIds.put(R.id.tv_remake, 14);
    }
    // views
    @NonNull
    public final Banner banner;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final ImageView imgDelete;
    @NonNull
    public final LinearLayout llBianjiGuige;
    @NonNull
    public final LinearLayout llKucun;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * recyclerGuige is located by id only. This class attaches no listener to it and sets nothing
     * else on it.
     */
    @NonNull
    public final MyRecyclerView recyclerGuige;
    @NonNull
    public final TextView tvBrand;
    @NonNull
    public final TextView tvComptyName;
    @NonNull
    public final TextView tvFenlei;
    @NonNull
    public final TextView tvIsImport;
    @NonNull
    public final TextView tvLook;
    @NonNull
    public final TextView tvRemake;
    @NonNull
    public final TextView tvStock;
    @NonNull
    public final TextView tvTitle;
    // variables
    @Nullable
    private View.OnClickListener mOnClickListener;

    public ActivityGoodDetailEditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array size of 15 is the highest slot, 14, plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.banner = (Banner) bindings[6];
        this.imgBack = (ImageView) bindings[4];
        // Tags are cleared only on the six views located through binding tags. The others are
        // found by id.
        this.imgBack.setTag(null);
        this.imgDelete = (ImageView) bindings[5];
        this.imgDelete.setTag(null);
        this.llBianjiGuige = (LinearLayout) bindings[1];
        this.llBianjiGuige.setTag(null);
        this.llKucun = (LinearLayout) bindings[2];
        this.llKucun.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerGuige = (MyRecyclerView) bindings[9];
        this.tvBrand = (TextView) bindings[10];
        this.tvComptyName = (TextView) bindings[8];
        this.tvFenlei = (TextView) bindings[12];
        this.tvIsImport = (TextView) bindings[11];
        this.tvLook = (TextView) bindings[3];
        this.tvLook.setTag(null);
        this.tvRemake = (TextView) bindings[14];
        this.tvStock = (TextView) bindings[13];
        this.tvTitle = (TextView) bindings[7];
        setRootTag(root);
        // This is the last step of construction, so every clickable field is already assigned when
        // the rebind runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full rebind. Since only one variable exists, that pass is
                // identical to the one triggered by bit 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while either bit is still set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Ids other than 1 return false without changing any state.
            if (1 == variableId) {
                setOnClickListener((View.OnClickListener) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            // The dirty bit is raised under the same lock executeBindings uses to clear the flags.
            mDirtyFlags |= 0x1L;
        }
        // Notification uses property id 1, matching setVariable.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot of the flags and clearing them in one locked step keeps a
            // concurrent setter's bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        // Either dirty bit attaches the current listener, possibly null, to the five clickable
        // views.
        if ((dirtyFlags & 0x3L) != 0) {

            this.imgBack.setOnClickListener(onClickListener);
            this.imgDelete.setOnClickListener(onClickListener);
            this.llBianjiGuige.setOnClickListener(onClickListener);
            this.llKucun.setOnClickListener(onClickListener);
            this.tvLook.setOnClickListener(onClickListener);
        }
    }

    @NonNull
    public static ActivityGoodDetailEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGoodDetailEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // This delegates to DataBindingUtil with this layout's resource id. With attachToRoot
        // true, the result is added to root.
        return DataBindingUtil.<ActivityGoodDetailEditBinding>inflate(inflater, R.layout.activity_good_detail_edit, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityGoodDetailEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGoodDetailEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent, then passed to bind() so its tag is checked.
        return bind(inflater.inflate(R.layout.activity_good_detail_edit, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityGoodDetailEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGoodDetailEditBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view whose tag differs from this layout's tag string, null included, makes bind()
        // throw RuntimeException.
        if (!"layout/activity_good_detail_edit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGoodDetailEditBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
