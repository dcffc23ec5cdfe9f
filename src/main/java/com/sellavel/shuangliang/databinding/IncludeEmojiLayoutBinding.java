/*
 * Binds an emoji panel layout as typed fields found once by mapBindings: a container, a
 * height-wrapping pager of emoji pages and an IndicatorView. The binding also holds an
 * onClickListener variable (id 1), but setting it only stores the value. No dirty bit is raised
 * and no rebind is requested, and executeBindings applies it to no view. invalidateAll marks bit
 * 0x2, executeBindings clears the bits, and bind checks the root's tag before constructing.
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
import android.widget.LinearLayout;

import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.chat.lib.widget.IndicatorView;
import com.sellavel.shuangliang.chat.lib.widget.WrapContentHeightViewPager;

public class IncludeEmojiLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.home_emoji, 1);
        sViewsWithIds.put(R.id.vp_emoji, 2);
        sViewsWithIds.put(R.id.ind_emoji, 3);
    }
    // views
    @NonNull
    public final LinearLayout homeEmoji;
    @NonNull
    public final IndicatorView indEmoji;
    // variables
    @Nullable
    private View.OnClickListener mOnClickListener;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final WrapContentHeightViewPager vpEmoji;

    public IncludeEmojiLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.homeEmoji = (LinearLayout) bindings[1];
        this.indEmoji = (IndicatorView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Cast to the custom pager type; a view of another class at vp_emoji would throw
        // ClassCastException here.
        this.vpEmoji = (WrapContentHeightViewPager) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-rebind bit. Bit 0x1 is mapped to onClickListener, but no
                // code here sets it.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 1: onClickListener
        if (1 == variableId) {
            // Returns true for id 1 even though the value only ends up in the field.
            setOnClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        // Only the field changes. getOnClickListener returns the new value, but hasPendingBindings
        // and the views are unaffected.
        this.mOnClickListener = OnClickListener;
    }
    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Only resets the bits; with no bound expressions, hasPendingBindings returns false right
        // after.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static IncludeEmojiLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeEmojiLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<IncludeEmojiLayoutBinding>inflate(inflater, R.layout.include_emoji_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static IncludeEmojiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeEmojiLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attaches nothing, then checks the root's tag through bind.
        return bind(inflater.inflate(R.layout.include_emoji_layout, null, false), bindingComponent);
    }

    @NonNull
    public static IncludeEmojiLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeEmojiLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Putting the literal first makes a null tag fail the check rather than throw
        // NullPointerException.
        if (!"layout/include_emoji_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeEmojiLayoutBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): null
        flag mapping end*/
}
