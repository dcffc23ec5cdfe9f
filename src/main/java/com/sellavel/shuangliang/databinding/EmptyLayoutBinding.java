/*
 * Wraps the empty_layout layout, exposing its root LinearLayout, image and text as fields found by
 * one mapBindings pass over three slots. It accepts a click listener through setVariable or
 * setOnClickListener and returns it from getOnClickListener, but executeBindings applies no value
 * to any view. The dirty flags therefore only drive hasPendingBindings. The factories either
 * inflate through DataBindingUtil, or inflate detached and pass through the tag check in bind.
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

public class EmptyLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout emptyLayout;
    @NonNull
    public final ImageView emptyLayoutImg;
    @NonNull
    public final TextView emptyLayoutText;
    private long mDirtyFlags;
    @Nullable
    private View.OnClickListener mOnClickListener;

    public EmptyLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Slot 0 is the root; slots 1 and 2 come from the ids in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.emptyLayout = (LinearLayout)bindings[0];
        // The root is the only view found without an id entry, so only its lookup tag is cleared.
        this.emptyLayout.setTag(null);
        this.emptyLayoutImg = (ImageView)bindings[1];
        this.emptyLayoutText = (TextView)bindings[2];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Value 2 is the only bit this class ever sets; it stays set until executeBindings
            // runs, which is what hasPendingBindings reports.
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
        // Id 1 stores the listener, and a value of the wrong type throws ClassCastException; any
        // other id is refused with false.
        if (1 == variableId) {
            this.setOnClickListener((View.OnClickListener)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        // Stores the value only: no dirty bit is raised and no rebind is requested, so
        // hasPendingBindings is unaffected.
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
            // Nothing is bound here; the pass only clears the pending flags so that
            // hasPendingBindings turns false.
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static EmptyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EmptyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (EmptyLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.empty_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static EmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EmptyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind verifies the layout tag before constructing.
        return bind(inflater.inflate(R.layout.empty_layout, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static EmptyLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EmptyLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this marker; any other tag, null included, throws a
        // RuntimeException.
        if (!"layout/empty_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new EmptyLayoutBinding(bindingComponent, view);
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 observed fields, so no change can arrive here to mark this
        // binding dirty.
        return false;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_layout_img, 1);
        sViewsWithIds.put(R.id.empty_layout_text, 2);
    }
}
