/*
 * Binds the send-goods screen's layout to view fields and gives one shared click listener to its
 * tappable rows and buttons. A view becomes a binding through the static inflate or bind methods,
 * and bind first checks the root's layout tag. The constructor then fills each final view field
 * from the array that mapBindings returns. Setting the listener marks a dirty bit and asks for a
 * rebind. executeBindings later takes and clears the dirty bits under the object's lock and
 * applies the listener to ten views.
 */
package com.sellavel.shuangliang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellavel.shuangliang.R;

public class ActivitySendGoodsBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts exist here, so null is passed to mapBindings.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. These views, in slots 11 to 22, are
        // found by id, while slots 0 to 10 are the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recycler_pic, 11);
        sViewsWithIds.put(R.id.ll_store, 12);
        sViewsWithIds.put(R.id.et_store_name, 13);
        sViewsWithIds.put(R.id.line_sore, 14);
        sViewsWithIds.put(R.id.et_product_name, 15);
        sViewsWithIds.put(R.id.et_product_sku, 16);
        sViewsWithIds.put(R.id.et_product_price, 17);
        sViewsWithIds.put(R.id.edt_num, 18);
        sViewsWithIds.put(R.id.et_product_pp, 19);
        sViewsWithIds.put(R.id.tv_product_jinkou, 20);
        sViewsWithIds.put(R.id.tv_product_type, 21);
        sViewsWithIds.put(R.id.et_product_store, 22);
    }
    // views
    @NonNull
    public final android.widget.EditText edtNum;
    @NonNull
    public final android.widget.AutoCompleteTextView etProductName;
    @NonNull
    public final android.widget.AutoCompleteTextView etProductPp;
    @NonNull
    public final android.widget.EditText etProductPrice;
    @NonNull
    public final android.widget.AutoCompleteTextView etProductSku;
    @NonNull
    public final android.widget.EditText etProductStore;
    @NonNull
    public final android.widget.EditText etStoreName;
    @NonNull
    public final android.view.View lineSore;
    @NonNull
    public final android.widget.LinearLayout llProductJinkou;
    @NonNull
    public final android.widget.LinearLayout llProductNum;
    @NonNull
    public final android.widget.LinearLayout llProductPp;
    @NonNull
    public final android.widget.LinearLayout llProductPrice;
    @NonNull
    public final android.widget.LinearLayout llProductSku;
    @NonNull
    public final android.widget.LinearLayout llProductStore;
    @NonNull
    public final android.widget.LinearLayout llProductType;
    @NonNull
    public final android.widget.LinearLayout llStore;
    @NonNull
    private final android.widget.RelativeLayout rootRelative;
    @NonNull
    public final com.sellavel.shuangliang.view.MyRecyclerView recyclerPic;
    @NonNull
    public final android.widget.TextView tvJia;
    @NonNull
    public final android.widget.TextView tvJian;
    @NonNull
    public final android.widget.TextView tvProductJinkou;
    @NonNull
    public final android.widget.TextView tvProductType;
    @NonNull
    public final android.widget.TextView tvSave;
    // variables
    @Nullable
    private android.view.View.OnClickListener mOnClickListener;
    // status bit map: 0x1 onClickListener, 0x2 invalidate all
    private long mDirtyFlags = -1L;

    /**
     * Builds the binding around an already-inflated root. 23 is the size of the bindings array,
     * one more than the highest slot, 22. invalidateAll at the end schedules the first pass, so
     * the listener, which is null until set, is applied to all ten views.
     */
    public ActivitySendGoodsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills the array by slot. Each cast below must match the view type in the
        // layout, or a ClassCastException is thrown.
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.edtNum = (android.widget.EditText) bindings[18];
        this.etProductName = (android.widget.AutoCompleteTextView) bindings[15];
        this.etProductPp = (android.widget.AutoCompleteTextView) bindings[19];
        this.etProductPrice = (android.widget.EditText) bindings[17];
        this.etProductSku = (android.widget.AutoCompleteTextView) bindings[16];
        this.etProductStore = (android.widget.EditText) bindings[22];
        this.etStoreName = (android.widget.EditText) bindings[13];
        this.lineSore = (android.view.View) bindings[14];
        this.llProductJinkou = (android.widget.LinearLayout) bindings[7];
        this.llProductJinkou.setTag(null);
        this.llProductNum = (android.widget.LinearLayout) bindings[3];
        this.llProductNum.setTag(null);
        this.llProductPp = (android.widget.LinearLayout) bindings[6];
        this.llProductPp.setTag(null);
        this.llProductPrice = (android.widget.LinearLayout) bindings[2];
        this.llProductPrice.setTag(null);
        this.llProductSku = (android.widget.LinearLayout) bindings[1];
        this.llProductSku.setTag(null);
        this.llProductStore = (android.widget.LinearLayout) bindings[9];
        this.llProductStore.setTag(null);
        this.llProductType = (android.widget.LinearLayout) bindings[8];
        this.llProductType.setTag(null);
        this.llStore = (android.widget.LinearLayout) bindings[12];
        this.rootRelative = (android.widget.RelativeLayout) bindings[0];
        this.rootRelative.setTag(null);
        this.recyclerPic = (com.sellavel.shuangliang.view.MyRecyclerView) bindings[11];
        this.tvJia = (android.widget.TextView) bindings[5];
        this.tvJia.setTag(null);
        this.tvJian = (android.widget.TextView) bindings[4];
        this.tvJian.setTag(null);
        this.tvProductJinkou = (android.widget.TextView) bindings[20];
        this.tvProductType = (android.widget.TextView) bindings[21];
        this.tvSave = (android.widget.TextView) bindings[10];
        this.tvSave.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces whatever bits were set with the invalidate-all bit 0x2, which executeBindings
        // treats like a listener change.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 1 is known; other ids return false and change nothing. A value that is
        // not a View.OnClickListener makes the cast throw.
        boolean variableSet = true;
        // 1 is the id of the onClickListener variable
        if (1 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the lock is taken. The dirty bit 0x1 then makes the next
     * executeBindings reassign the listener, and notifyPropertyChanged(1) tells observers of
     * variable 1. A null listener is stored and later passed to every view as null.
     */
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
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
        // Bits are copied and cleared in one locked step, so a change that arrives during this
        // pass sets bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;

        // Mask 0x3 covers the listener bit 0x1 and the invalidate-all bit 0x2. For example, after
        // setOnClickListener the bits are 0x1, 0x1 & 0x3 is 1, and all ten views get the same
        // listener. With the bits at 0, nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            this.llProductJinkou.setOnClickListener(onClickListener);
            this.llProductNum.setOnClickListener(onClickListener);
            this.llProductPp.setOnClickListener(onClickListener);
            this.llProductPrice.setOnClickListener(onClickListener);
            this.llProductSku.setOnClickListener(onClickListener);
            this.llProductStore.setOnClickListener(onClickListener);
            this.llProductType.setOnClickListener(onClickListener);
            this.tvJia.setOnClickListener(onClickListener);
            this.tvJian.setOnClickListener(onClickListener);
            this.tvSave.setOnClickListener(onClickListener);
        }
    }

    @NonNull
    public static ActivitySendGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Takes the default component from DataBindingUtil and delegates to the four-argument
        // form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySendGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.activity_send_goods under the given parent and returns
        // its binding, cast to this type.
        return (ActivitySendGoodsBinding) DataBindingUtil.inflate(inflater, R.layout.activity_send_goods, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySendGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySendGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the tag through bind.
        return bind(inflater.inflate(R.layout.activity_send_goods, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySendGoodsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySendGoodsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/activity_send_goods_0". Any other tag, or none,
        // throws a RuntimeException naming the tag found, so a view from another layout is never
        // bound here.
        if (!"layout/activity_send_goods_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySendGoodsBinding(bindingComponent, view);
    }
}
