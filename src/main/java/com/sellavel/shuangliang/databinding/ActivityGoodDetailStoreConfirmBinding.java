/*
 * Binds the confirm screen, giving access to the banner and text views and routing one shared
 * click listener to imgBack, tvEdit and tvComit. setOnClickListener stores the listener, raises
 * dirty bit 0x1 and asks for a rebind, while invalidateAll sets bit 0x2 instead. executeBindings
 * takes and clears the flags under the lock. If either bit was up, it applies the current listener
 * to the three views. The constructor ends in invalidateAll, so the first rebind applies whatever
 * listener is stored, null included. The bind factories reject a root that lacks this layout's
 * tag.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellavel.shuangliang.BR;
import com.sellavel.shuangliang.R;
import com.youth.banner.Banner;

/**
 * Binds activity_good_detail_store_confirm: banner and goods fields, with the listener on imgBack,
 * tvEdit and tvComit.
 */
public class ActivityGoodDetailStoreConfirmBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root. The clickable views are tagged binding_N in the layout: 1=img_back,
        // 2=tv_edit, 3=tv_comit.
        sIncludes = null;
        // Views found by id keep their tags. Their slots, 4 to 9, follow the tagged ones and fill
        // the rest of the 10-slot array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_compty_name, 6);
        sViewsWithIds.put(R.id.tv_price, 7);
        sViewsWithIds.put(R.id.tv_pingpai, 8);
        sViewsWithIds.put(R.id.tv_is_import, 9);
    }

    @NonNull
    public final Banner banner;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView tvComit;
    @NonNull
    public final TextView tvComptyName;
    @NonNull
    public final TextView tvEdit;
    @NonNull
    public final TextView tvIsImport;
    @NonNull
    public final TextView tvPingpai;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvTitle;
    @Nullable
    private View.OnClickListener mOnClickListener;
    /**
     * -1 sets both bits 0x1 and 0x2 until the constructor's invalidateAll narrows the value to
     * 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityGoodDetailStoreConfirmBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 10 covers slots 0 to 3 for the root and tagged views, plus slots 4 to 9 from the id
        // map.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.banner = (Banner) bindings[4];
        this.imgBack = (ImageView) bindings[1];
        // Only the root and the tagged views have their tags cleared after mapping. Views found by
        // id, such as banner, are left as they are.
        this.imgBack.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvComit = (TextView) bindings[3];
        this.tvComit.setTag(null);
        this.tvComptyName = (TextView) bindings[6];
        this.tvEdit = (TextView) bindings[2];
        this.tvEdit.setTag(null);
        this.tvIsImport = (TextView) bindings[9];
        this.tvPingpai = (TextView) bindings[8];
        this.tvPrice = (TextView) bindings[7];
        this.tvTitle = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit, separate from the listener bit 0x1, and executeBindings
            // acts on either one.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.onClickListener is accepted, and any other id returns false. A value for this id
        // that is not a View.OnClickListener throws ClassCastException at the cast.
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
            // The OR keeps a pending 0x2 from being lost. A full invalidate followed by a listener
            // change leaves 0x2 | 0x1 = 0x3, and one pass handles both.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear of the change now, but the three views change only when
        // executeBindings runs.
        notifyPropertyChanged(BR.onClickListener);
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
        synchronized (this) {
            // Copying and zeroing in one locked step means a setter that runs after this point
            // raises its bit again and queues its own rebind instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once, so all three views receive the same listener in this pass.
        View.OnClickListener onClickListener = mOnClickListener;
        // A new listener or a full invalidate reapplies it; null removes it.
        if ((dirtyFlags & 0x3L) != 0) {
            this.imgBack.setOnClickListener(onClickListener);
            this.tvEdit.setOnClickListener(onClickListener);
            this.tvComit.setOnClickListener(onClickListener);
        }
    }

    @NonNull
    public static ActivityGoodDetailStoreConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGoodDetailStoreConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under the given parent and returns it as this
        // binding type.
        return DataBindingUtil.<ActivityGoodDetailStoreConfirmBinding>inflate(inflater, R.layout.activity_good_detail_store_confirm, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityGoodDetailStoreConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGoodDetailStoreConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated without a parent, then passes through bind and its tag check.
        return bind(inflater.inflate(R.layout.activity_good_detail_store_confirm, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityGoodDetailStoreConfirmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGoodDetailStoreConfirmBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for a root whose tag is not this layout's marker. That includes a root this class
        // already bound, since the constructor sets slot 0's tag to null.
        if (!"layout/activity_good_detail_store_confirm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGoodDetailStoreConfirmBinding(bindingComponent, view);
    }
}
