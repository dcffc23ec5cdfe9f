/*
 * Binds the activity_web_view layout, which exposes a root LinearLayout and a WebView. The root is
 * found by binding tag in slot 0, and the WebView is found by id in slot 1. A single
 * click-listener variable is stored, marked dirty, and attached to the root on the next
 * executeBindings pass; nothing is observed, so there are no child bindings.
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
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.sellavel.shuangliang.R;

public class ActivityWebViewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout llOut;
    @NonNull
    public final WebView webView;
    /**
     * Bit 1 means the listener changed and bit 2 means everything is invalid; zero means up to
     * date.
     */
    private long mDirtyFlags;
    @Nullable
    private View.OnClickListener mOnClickListener;

    public ActivityWebViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields, matching onFieldChange, which declines every change.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Two slots: the tagged root at 0 and the WebView, looked up by id, at 1.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.llOut = (LinearLayout) bindings[0];
                // Clears the binding tag used to locate the root; the WebView was found by id, so
                // its tag is untouched.
                this.llOut.setTag((Object) null);
        this.webView = (WebView) bindings[1];
        this.setRootTag(root);
        // Sets the flags to 2 and schedules the first pass, so the root receives the current
        // listener.
        this.invalidateAll();
    }

    @NonNull
    public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityWebViewBinding) DataBindingUtil.inflate(inflater, R.layout.activity_web_view, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return ActivityWebViewBinding.bind(inflater.inflate(R.layout.activity_web_view, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityWebViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWebViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root tag, reporting the tag it found.
        if (!"layout/activity_web_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityWebViewBinding(bindingComponent, view);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 1 is known; it must hold a View.OnClickListener or the cast fails.
        if (1 == variableId) {
            this.setOnClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        // Announces the change under id 1 and schedules a rebind rather than setting the view
        // directly.
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return this.mOnClickListener;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Flags are read and reset together under the lock, so a change made during the pass
            // marks a new pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        View.OnClickListener listener = this.mOnClickListener;
        // Mask 3 is bits 1 and 2, so both a listener change (flags 1) and a full invalidation
        // (flags 2) reach the root; a null listener removes its callback.
        if ((dirtyFlags & 3L) != 0L) {
            this.llOut.setOnClickListener(listener);
        }

    }

    static {
        IncludedLayouts includedLayouts = null;
        SparseIntArray viewsWithIds = new SparseIntArray();
        // The WebView has an id but no binding tag, so it is placed in slot 1 by id.
        viewsWithIds.put(R.id.webView, 1);
        sIncludes = includedLayouts;
        sViewsWithIds = viewsWithIds;
    }
}
