/*
 * Connects the confirm-order layout's views to typed fields and routes one click listener to four
 * of them. A static inflate or bind call checks the root view's tag and runs the constructor,
 * which has mapBindings fill a 13-slot array and casts each slot into its field.
 * setOnClickListener stores the listener, sets a dirty bit and requests a rebind. executeBindings
 * later takes and clears the dirty bits under the instance lock, then attaches the listener. Every
 * read and write of mDirtyFlags synchronizes on the binding itself.
 */
package com.sellavel.shuangliang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.view.MyRecyclerView;

public class ActivityConfirmOrderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_person_name, 5);
        sViewsWithIds.put(R.id.imageView4, 6);
        sViewsWithIds.put(R.id.tv_phone, 7);
        sViewsWithIds.put(R.id.tv_compty_name, 8);
        sViewsWithIds.put(R.id.tv_address, 9);
        sViewsWithIds.put(R.id.recycler_goods, 10);
        sViewsWithIds.put(R.id.tv_heji, 11);
        sViewsWithIds.put(R.id.tv_total_price, 12);
    }

    @NonNull
    public final ConstraintLayout clAddress;
    @NonNull
    public final ImageView imageView4;
    @NonNull
    public final TextView lcTitle;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final MyRecyclerView recyclerGoods;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvComptyName;
    @NonNull
    public final TextView tvEmptyAddress;
    @NonNull
    public final TextView tvGotoPay;
    @NonNull
    public final TextView tvHeji;
    @NonNull
    public final TextView tvPersonName;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final TextView tvTotalPrice;
    /**
     * Starts with every bit set, but the constructor's invalidateAll narrows it to 0x2 at once. A
     * new binding therefore reports pending work until its first executeBindings pass.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private View.OnClickListener mOnClickListener;

    public ActivityConfirmOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 13 is the slot count, one more than the largest slot index (12) listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.clAddress = (ConstraintLayout) bindings[1];
        // mapBindings found the tag-located views through their tags, and nulling the tag frees it
        // for other use. Views found by id, such as imageView4, keep their tags.
        this.clAddress.setTag(null);
        this.imageView4 = (ImageView) bindings[6];
        this.lcTitle = (TextView) bindings[3];
        this.lcTitle.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerGoods = (MyRecyclerView) bindings[10];
        this.tvAddress = (TextView) bindings[9];
        this.tvComptyName = (TextView) bindings[8];
        this.tvEmptyAddress = (TextView) bindings[2];
        this.tvEmptyAddress.setTag(null);
        this.tvGotoPay = (TextView) bindings[4];
        this.tvGotoPay.setTag(null);
        this.tvHeji = (TextView) bindings[11];
        this.tvPersonName = (TextView) bindings[5];
        this.tvPhone = (TextView) bindings[7];
        this.tvTotalPrice = (TextView) bindings[12];
        // Links the root view back to this binding so the binding can later be looked up from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {    synchronized(this) {
            // Bit 0x2 falls inside executeBindings' 0x3 mask. The listener is therefore reapplied
            // on a full refresh even if setOnClickListener was never called, in which case null is
            // set.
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

    /**
     * Only variable id 1 is recognised, and its value is cast to View.OnClickListener, so another
     * type under id 1 throws ClassCastException. Any other id changes nothing and returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setOnClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The listener is stored before the lock is taken, then bit 0x1 marks it for the next pass.
     * notifyPropertyChanged(1) informs property callbacks, and requestRebind schedules
     * executeBindings rather than running it now.
     */
    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock keeps a setter that runs during this pass
        // from being lost: it sets fresh bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListenerJavaLangObjectNull = mOnClickListener;
        // Either bit passes the mask: flags of 0x2 after invalidateAll or 0x1 after
        // setOnClickListener both give a nonzero result. The four views then get the current
        // listener, and a null listener removes their click handling.
        if ((dirtyFlags & 0x3L) != 0) {

            this.clAddress.setOnClickListener(onClickListenerJavaLangObjectNull);
            this.lcTitle.setOnClickListener(onClickListenerJavaLangObjectNull);
            this.tvEmptyAddress.setOnClickListener(onClickListenerJavaLangObjectNull);
            this.tvGotoPay.setOnClickListener(onClickListenerJavaLangObjectNull);
        }
    }

    @NonNull
    public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then hands the root to bind for the tag
        // check.
        return bind(inflater.inflate(R.layout.activity_confirm_order, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityConfirmOrderBinding)DataBindingUtil.<ActivityConfirmOrderBinding>inflate(inflater, R.layout.activity_confirm_order, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityConfirmOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityConfirmOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not exactly this marker, including an untagged view, throws rather
        // than producing a binding with wrongly cast fields.
        if (!"layout/activity_confirm_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityConfirmOrderBinding(bindingComponent, view);
    }

}
