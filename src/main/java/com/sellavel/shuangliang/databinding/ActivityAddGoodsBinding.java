/*
 * Binds the views of the activity_add_goods layout to typed fields and applies one click listener
 * variable to three of them. The bind and inflate factories check the root's layout tag, the
 * constructor fills thirteen view slots from mapBindings, and invalidateAll schedules the first
 * pass. mDirtyFlags is guarded by this object's lock and records two things: whether the listener
 * changed (bit 0x1) or everything must be redone (bit 0x2). executeBindings reads and clears those
 * flags, then re-attaches the listener to llProductSku, llProductType and tvSave when either bit
 * is set.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.view.MyRecyclerView;

public class ActivityAddGoodsBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each layout id to its slot in the array that mapBindings returns. Slots 4 to 12 are
     * filled through these ids, while slots 0 to 3 are not listed here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private OnClickListener mOnClickListener;
    @NonNull
    public final AutoCompleteTextView etProductName;
    @NonNull
    public final EditText etRemark;
    @NonNull
    public final EditText etStoreName;
    @NonNull
    public final View lineSore;
    @NonNull
    public final LinearLayout llProductSku;
    @NonNull
    public final LinearLayout llProductType;
    @NonNull
    public final LinearLayout llStore;
    @NonNull
    public final MyRecyclerView recyclerGuige;
    @NonNull
    public final MyRecyclerView recyclerPic;
    @NonNull
    public final TextView tvProductSku;
    @NonNull
    public final TextView tvProductType;
    @NonNull
    public final TextView tvSave;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slot numbers must stay below the count of 13 given to mapBindings, because that count
        // sizes the returned array.
        sViewsWithIds.put(R.id.recycler_pic, 4);
        sViewsWithIds.put(R.id.ll_store, 5);
        sViewsWithIds.put(R.id.et_store_name, 6);
        sViewsWithIds.put(R.id.line_sore, 7);
        sViewsWithIds.put(R.id.et_product_name, 8);
        sViewsWithIds.put(R.id.tv_product_type, 9);
        sViewsWithIds.put(R.id.tv_product_sku, 10);
        sViewsWithIds.put(R.id.recycler_guige, 11);
        sViewsWithIds.put(R.id.et_remark, 12);
    }

    public ActivityAddGoodsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each cast below assumes the view at that slot has the stated type; if it does not, the
        // cast throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.etProductName = (AutoCompleteTextView) bindings[8];
        this.etRemark = (EditText) bindings[12];
        this.etStoreName = (EditText) bindings[6];
        this.lineSore = (View) bindings[7];
        this.llProductSku = (LinearLayout) bindings[2];
        // Slots 0 to 3 are not in sViewsWithIds, and their tags are cleared once they are mapped;
        // the views looked up by id keep theirs.
        this.llProductSku.setTag(null);
        this.llProductType = (LinearLayout) bindings[1];
        this.llProductType.setTag(null);
        this.llStore = (LinearLayout) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerGuige = (MyRecyclerView) bindings[11];
        this.recyclerPic = (MyRecyclerView) bindings[4];
        this.tvProductSku = (TextView) bindings[10];
        this.tvProductType = (TextView) bindings[9];
        this.tvSave = (TextView) bindings[3];
        this.tvSave.setTag(null);
        setRootTag(root);
        // invalidateAll must come after every field is assigned, because the pass it requests
        // reads these fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags instead of ORing them in; 0x2 alone is enough because
            // executeBindings tests the mask 0x3, which covers it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This locked read pairs with the locked writes in invalidateAll, setOnClickListener
            // and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is handled, the same id the setter passes to notifyPropertyChanged;
        // any other id returns false and changes nothing. A non-null value that is not an
        // OnClickListener throws ClassCastException at the cast.
        if (1 == variableId) {
            setOnClickListener((OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOnClickListener(@Nullable OnClickListener OnClickListener) {
        // The field is written outside the lock and only the flag update is synchronized. Example:
        // from flags 0 this leaves 0x1, and 0x1 & 0x3 is nonzero, so the next pass re-attaches the
        // listener.
        this.mOnClickListener = OnClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed in one locked step, so a setter that runs during this pass
        // sets a fresh bit and gets its own later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        OnClickListener onClickListener = mOnClickListener;
        // Example: right after construction the flags are 0x2, and 0x2 & 0x3 = 0x2, so the
        // listener is applied even though it is still null; a null listener removes click handling
        // from these views.
        if ((dirtyFlags & 0x3L) != 0) {
            this.llProductSku.setOnClickListener(onClickListener);
            this.llProductType.setOnClickListener(onClickListener);
            this.tvSave.setOnClickListener(onClickListener);
        }
    }

    @NonNull
    public static ActivityAddGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; the four-argument overload inflates through DataBindingUtil
        // with the given parent and attach choice.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityAddGoodsBinding)DataBindingUtil.<ActivityAddGoodsBinding>inflate(inflater, R.layout.activity_add_goods, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAddGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, so the layout tag
        // check still applies.
        return bind(inflater.inflate(R.layout.activity_add_goods, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityAddGoodsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddGoodsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag fails this check too, because equals is called on the constant string.
        if (!"layout/activity_add_goods_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddGoodsBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the super constructor was given 0), so this always
        // reports that nothing changed.
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
