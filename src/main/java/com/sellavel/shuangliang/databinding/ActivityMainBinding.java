/*
 * Wraps the inflated buyer main screen so callers reach its fragment container, the bottom bar
 * llMenu and its five tab TextViews as typed fields. Each static inflate and bind overload leads
 * to the constructor, which uses the static id table to sort views into slots and casts them into
 * the fields. The layout declares no variables, so invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear a single pending-rebind bit.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellavel.shuangliang.R;

/**
 * Binds activity_main, the buyer's main screen: flContainer holds the tab fragments and llMenu is
 * the bottom bar with the five tabs tvTab1 to tvTab5. It has no variables.
 *
 * Slot 0 is the root LinearLayout, found by its tag "layout/activity_main_0".
 */
public class ActivityMainBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final LinearLayout llMenu;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvTab1;
    @NonNull
    public final TextView tvTab2;
    @NonNull
    public final TextView tvTab3;
    @NonNull
    public final TextView tvTab4;
    @NonNull
    public final TextView tvTab5;
    /**
     * Dirty bits: 0x1 = full rebind.
     * Every bit is set until the first invalidateAll.
     */
    private long mDirtyFlags = -1L;

    /**
     * The root must already have passed bind's tag check or come from DataBindingUtil.inflate; the
     * trailing invalidateAll requests the first rebind.
     */
    public ActivityMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 8 sizes the slot array: slot 0 for the root and slots 1 to 7 from
        // sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.flContainer = (FrameLayout) bindings[1];
        // llMenu is also a LinearLayout, so a slot mix-up with mboundView0 would not fail the cast
        // and would quietly bind the wrong view.
        this.llMenu = (LinearLayout) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The layout tag is only needed while mapBindings finds the root.
        this.mboundView0.setTag(null);
        this.tvTab1 = (TextView) bindings[3];
        this.tvTab2 = (TextView) bindings[4];
        this.tvTab3 = (TextView) bindings[5];
        this.tvTab4 = (TextView) bindings[6];
        // Tab slots are offset by two from the tab numbers, since slots 1 and 2 hold flContainer
        // and llMenu: tvTab1 is slot 3 and tvTab5 is slot 7.
        this.tvTab5 = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x1, the only flag, also replaces the initial -1.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout declares no variables; every id is reported as set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The 0 passed to super means no observable fields are registered, so this always reports
        // no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The read-and-clear is done under the lock so it cannot interleave with
            // invalidateAll; with no variables, the captured flags update no view.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Forwards root and attachToRoot unchanged; when attachToRoot is true the new view is
        // added to root.
        return (ActivityMainBinding) DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then bind checks the root tag.
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from activity_main carries this tag.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            // Thrown for any view without exactly this tag, including one whose tag is null.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;
        // Keys are view ids and values are the constructor's slot indexes: ll_menu maps to 2, read
        // as llMenu = bindings[2]. Each value must stay below the count 8 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_container, 1);
        sViewsWithIds.put(R.id.ll_menu, 2);
        sViewsWithIds.put(R.id.tv_tab1, 3);
        sViewsWithIds.put(R.id.tv_tab2, 4);
        sViewsWithIds.put(R.id.tv_tab3, 5);
        sViewsWithIds.put(R.id.tv_tab4, 6);
        sViewsWithIds.put(R.id.tv_tab5, 7);
    }
}
