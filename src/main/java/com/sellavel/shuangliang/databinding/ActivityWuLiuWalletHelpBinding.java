/*
 * Binds the wallet help layout, whose root LinearLayout llOut contains a WebView, and installs a
 * click listener on the root itself. setOnClickListener, or setVariable with id 1, stores the
 * listener, sets dirty bit 1 and requests a rebind. executeBindings then applies the stored
 * listener to llOut. mDirtyFlags is guarded by the instance lock, with bit 1 for the listener and
 * bit 2 for a full invalidation. The static inflate and bind methods build instances from a view
 * tagged for this layout.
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

public class ActivityWuLiuWalletHelpBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The WebView is found by its id and stored in slot 1; slot 0 is the root, which is also
        // llOut.
        sViewsWithIds.put(R.id.wuLiuWalletHelp_webView, 1);
    }

    private long mDirtyFlags;
    @Nullable
    private View.OnClickListener mOnClickListener;
    @NonNull
    public final LinearLayout llOut;
    @NonNull
    public final WebView wuLiuWalletHelpWebView;

    public ActivityWuLiuWalletHelpBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All bits are set first, then invalidateAll narrows them to 2, so the first pass always
        // sets the root's listener, even a null one.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.llOut = (LinearLayout) bindings[0];
        // The root's layout tag is cleared once it is mapped, and setRootTag then links the root
        // back to this binding.
        this.llOut.setTag(null);
        this.wuLiuWalletHelpWebView = (WebView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone is enough, since executeBindings tests mask 3.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 1 is taken; other ids return false. A value of any other type fails the cast
        // with ClassCastException.
        if (1 == variableId) {
            setOnClickListener((View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Observers hear of the change under id 1, but llOut gets the listener only when
        // executeBindings runs.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return this.mOnClickListener;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under one lock keeps a flag set by another thread afterwards
            // for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        View.OnClickListener onClick = this.mOnClickListener;
        // Example: flags of 1 after setOnClickListener or 2 after invalidateAll both give a
        // nonzero result with mask 3, so the whole root becomes clickable with the stored
        // listener, or loses its listener if that is null.
        if ((dirtyFlags & 3) != 0) {
            this.llOut.setOnClickListener(onClick);
        }
    }

    @NonNull
    public static ActivityWuLiuWalletHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWuLiuWalletHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityWuLiuWalletHelpBinding) DataBindingUtil.inflate(inflater, R.layout.activity_wu_liu_wallet_help, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityWuLiuWalletHelpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWuLiuWalletHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_wu_liu_wallet_help, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityWuLiuWalletHelpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWuLiuWalletHelpBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag for variant 0 of this layout; otherwise a RuntimeException
        // reports the tag it found.
        if ("layout/activity_wu_liu_wallet_help_0".equals(view.getTag())) {
            return new ActivityWuLiuWalletHelpBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields were registered, so there is never a field change to handle.
        return false;
    }
}
