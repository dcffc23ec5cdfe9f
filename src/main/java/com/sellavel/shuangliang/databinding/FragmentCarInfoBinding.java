/*
 * Wraps fragment_car_info, a LinearLayout with a car image and a parameter row of three text
 * views, and exposes them as typed fields collected by one mapBindings pass over six slots. A
 * click listener can be set through setVariable or setOnClickListener and read back.
 * executeBindings binds nothing, so the dirty flags only serve hasPendingBindings. Instances come
 * from the inflate and bind factories, which check the root's layout tag.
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
import android.widget.TextView;

import com.sellavel.shuangliang.R;

public class FragmentCarInfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView carBulk;
    @NonNull
    public final TextView carCarry;
    @NonNull
    public final TextView carLength;
    @NonNull
    public final ImageView ivCarImg;
    @NonNull
    public final LinearLayout llCarParameter;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts at -1, invalidateAll then sets it to 2, and executeBindings resets it to 0.
     */
    private long mDirtyFlags;
    @Nullable
    private View.OnClickListener mOnClickListener;

    public FragmentCarInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Slot 0 is the root and slots 1 to 5 come from ids in the static block; each cast must
        // match the layout's view types or a ClassCastException is thrown.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.carBulk = (TextView)bindings[5];
        this.carCarry = (TextView)bindings[3];
        this.carLength = (TextView)bindings[4];
        this.ivCarImg = (ImageView)bindings[1];
        this.llCarParameter = (LinearLayout)bindings[2];
        this.mboundView0 = (LinearLayout)bindings[0];
        // Only the root lacks an id entry, so only its lookup tag is cleared.
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is the listener; other ids return false, and a value of the wrong type throws
        // ClassCastException.
        if (1 == variableId) {
            this.setOnClickListener((View.OnClickListener)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        // Only the field changes: no bit is raised and no rebind is requested.
        this.mOnClickListener = OnClickListener;
    }

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return this.mOnClickListener;
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            // Nothing is applied, so the pass only makes hasPendingBindings return false until the
            // next invalidateAll.
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static FragmentCarInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCarInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentCarInfoBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_car_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentCarInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCarInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then bind verifies the layout tag before
        // constructing.
        return bind(inflater.inflate(R.layout.fragment_car_info, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static FragmentCarInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCarInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root tag other than this marker, null included, throws a RuntimeException.
        if (!"layout/fragment_car_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentCarInfoBinding(bindingComponent, view);
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields there is nothing to react to, so this always returns false.
        return false;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // The slot numbers here must match the casts in the constructor: 1 image, 2 parameter row,
        // 3 carry, 4 length, 5 bulk.
        sViewsWithIds.put(R.id.iv_car_img, 1);
        sViewsWithIds.put(R.id.ll_car_parameter, 2);
        sViewsWithIds.put(R.id.car_carry, 3);
        sViewsWithIds.put(R.id.car_length, 4);
        sViewsWithIds.put(R.id.car_bulk, 5);
    }
}
