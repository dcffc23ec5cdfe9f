/*
 * Wraps an inflated activity_change_phone view tree and sets one click listener on both ivLook1
 * and changePhoneButton. setOnClickListener, or setVariable with the listener id, stores the
 * listener and sets a dirty bit. A later executeBindings takes the bits under the lock and applies
 * the listener to the two views together. The constructor's invalidateAll makes the first pass run
 * even before any listener is given.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sellavel.shuangliang.BR;
import com.sellavel.shuangliang.R;

/**
 * Binds activity_change_phone: the password input, with the listener on ivLook1 and
 * changePhoneButton.
 */
public class ActivityChangePhoneBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root. The clickable views are tagged binding_N in the layout: 1=iv_look1,
        // 2=change_phone_button.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only et_zhanghao needs an id entry; the two clickable views and the root are found by
        // their tags.
        sViewsWithIds.put(R.id.et_zhanghao, 3);
    }

    @NonNull
    public final Button changePhoneButton;
    @NonNull
    public final EditText etZhanghao;
    @NonNull
    public final ImageView ivLook1;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * The single listener given to both clickable views. It is null until set, and a null value
     * clears theirs on the next pass.
     */
    @Nullable
    private View.OnClickListener mOnClickListener;
    /**
     * Bits: 0x1 means a new listener and 0x2 means everything. The value -1 reads as fully dirty
     * until invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1L;

    /**
     * The 4 slots are the root at 0, the two tagged views at 1 and 2, and et_zhanghao at 3. The 0
     * passed to super means nothing is observed.
     */
    public ActivityChangePhoneBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.changePhoneButton = (Button) bindings[2];
        this.changePhoneButton.setTag(null);
        this.etZhanghao = (EditText) bindings[3];
        this.ivLook1 = (ImageView) bindings[1];
        // The lookup tags on the clickable views and the root are cleared once mapping is done.
        // setRootTag then stores this binding on the root.
        this.ivLook1.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns 0x2 instead of ORing, so any pending listener bit is absorbed. 0x2 is inside the 0x3
     * mask, so the listener is still reapplied.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True from any setter call or invalidateAll until executeBindings zeroes the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.onClickListener is accepted and other ids return false. A value for that id that is
     * not a listener throws a ClassCastException at the cast.
     */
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

    /**
     * Example: after the first pass the flags are 0; setting listener l makes them 0x1, and 0x1 &
     * 0x3 is nonzero, so both views receive l on the next pass. Observers of BR.onClickListener
     * are told before the rebind is asked for.
     */
    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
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

    /**
     * The flags are copied and cleared in one locked step, so a listener set during a pass leaves
     * its bit for the following pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener onClickListener = mOnClickListener;
        // A new listener or a full invalidate reapplies it; null removes it.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivLook1.setOnClickListener(onClickListener);
            this.changePhoneButton.setOnClickListener(onClickListener);
        }
    }

    @NonNull
    public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates the layout and creates this binding, attaching the view to root if
     * asked.
     */
    @NonNull
    public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityChangePhoneBinding>inflate(inflater, R.layout.activity_change_phone, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates unattached with no parent, then builds the binding through bind and its tag
        // check.
        return bind(inflater.inflate(R.layout.activity_change_phone, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityChangePhoneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Any view whose tag is not exactly this layout's tag string throws a RuntimeException, so a
     * binding is never built over another layout's tree.
     */
    @NonNull
    public static ActivityChangePhoneBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_change_phone_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChangePhoneBinding(bindingComponent, view);
    }
}
