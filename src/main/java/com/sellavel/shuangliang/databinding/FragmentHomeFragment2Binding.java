/*
 * Binds a view tree inflated from fragment_home_fragment2 to typed fields and keeps one click
 * listener on three ConstraintLayout containers. The static inflate and bind methods check the
 * root tag and build the binding. Its constructor resolves every view through mapBindings into a
 * fixed index array and then calls invalidateAll. setOnClickListener and invalidateAll record work
 * as bits in mDirtyFlags under the instance lock and request a rebind. executeBindings later takes
 * and clears those bits and, when the listener or full-invalidation bit is set, hands the current
 * listener to all three containers.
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
import android.widget.TextView;

import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.view.MyRecyclerView;

public class FragmentHomeFragment2Binding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots 4 through 22 of the bindings array. Slots 0 to 3 hold the root
     * and the three click containers, which carry tags and so need no id entry here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.view_states, 4);
        sViewsWithIds.put(R.id.textView4, 5);
        sViewsWithIds.put(R.id.line, 6);
        sViewsWithIds.put(R.id.img_logo, 7);
        sViewsWithIds.put(R.id.tv_news_num, 8);
        sViewsWithIds.put(R.id.textView7, 9);
        sViewsWithIds.put(R.id.tv_news, 10);
        sViewsWithIds.put(R.id.tv_time, 11);
        sViewsWithIds.put(R.id.img_system_logo, 12);
        sViewsWithIds.put(R.id.tv_system_news_num, 13);
        sViewsWithIds.put(R.id.textView7_system, 14);
        sViewsWithIds.put(R.id.tv_news_system, 15);
        sViewsWithIds.put(R.id.tv_system_time, 16);
        sViewsWithIds.put(R.id.img_system_logo2, 17);
        sViewsWithIds.put(R.id.tv_system_news_num2, 18);
        sViewsWithIds.put(R.id.textView7_system2, 19);
        sViewsWithIds.put(R.id.tv_news_system2, 20);
        sViewsWithIds.put(R.id.tv_system_time2, 21);
        sViewsWithIds.put(R.id.recycler, 22);
    }

    @NonNull
    public final ConstraintLayout clSystemNews;
    @NonNull
    public final ConstraintLayout clSystemNews2;
    @NonNull
    public final ConstraintLayout clXitongNews;
    @NonNull
    public final ImageView imgLogo;
    @NonNull
    public final ImageView imgSystemLogo;
    @NonNull
    public final ImageView imgSystemLogo2;
    @NonNull
    public final View line;
    /**
     * Bit 0x1 means the listener changed and bit 0x2 means a full invalidation. Starting at -1
     * sets every bit, but the constructor's invalidateAll replaces this with 0x2 before any
     * rebind.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final MyRecyclerView recycler;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final TextView textView7;
    @NonNull
    public final TextView textView7System;
    @NonNull
    public final TextView textView7System2;
    @NonNull
    public final TextView tvNews;
    @NonNull
    public final TextView tvNewsNum;
    @NonNull
    public final TextView tvNewsSystem;
    @NonNull
    public final TextView tvNewsSystem2;
    @NonNull
    public final TextView tvSystemNewsNum;
    @NonNull
    public final TextView tvSystemNewsNum2;
    @NonNull
    public final TextView tvSystemTime;
    @NonNull
    public final TextView tvSystemTime2;
    @NonNull
    public final TextView tvTime;
    @Nullable
    private View.OnClickListener mOnClickListener;
    @NonNull
    public final View viewStates;

    public FragmentHomeFragment2Binding(@NonNull DataBindingComponent component, @NonNull View view) {
        super(component, view, 0);
        // Fills a 23-slot array covering indices 0 to 22, so each cast below must match the view
        // type at its index. For example, recycler is read from slot 22 because sViewsWithIds maps
        // R.id.recycler to 22.
        final Object[] bindings = mapBindings(component, view, 23, sIncludes, sViewsWithIds);
        this.clSystemNews = (ConstraintLayout) bindings[2];
        // The four tagged views have their tags cleared once they are captured; views found only
        // by id keep theirs.
        this.clSystemNews.setTag(null);
        this.clSystemNews2 = (ConstraintLayout) bindings[3];
        this.clSystemNews2.setTag(null);
        this.clXitongNews = (ConstraintLayout) bindings[1];
        this.clXitongNews.setTag(null);
        this.imgLogo = (ImageView) bindings[7];
        this.imgSystemLogo = (ImageView) bindings[12];
        this.imgSystemLogo2 = (ImageView) bindings[17];
        this.line = (View) bindings[6];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recycler = (MyRecyclerView) bindings[22];
        this.textView4 = (TextView) bindings[5];
        this.textView7 = (TextView) bindings[9];
        this.textView7System = (TextView) bindings[14];
        this.textView7System2 = (TextView) bindings[19];
        this.tvNews = (TextView) bindings[10];
        this.tvNewsNum = (TextView) bindings[8];
        this.tvNewsSystem = (TextView) bindings[15];
        this.tvNewsSystem2 = (TextView) bindings[20];
        this.tvSystemNewsNum = (TextView) bindings[13];
        this.tvSystemNewsNum2 = (TextView) bindings[18];
        this.tvSystemTime = (TextView) bindings[16];
        this.tvSystemTime2 = (TextView) bindings[21];
        this.tvTime = (TextView) bindings[11];
        this.viewStates = (View) bindings[4];
        // Tags the root with this binding so the view can lead back to it. invalidateAll then
        // queues the first pass that attaches the listener.
        setRootTag(view);
        invalidateAll();
    }

    @NonNull
    public static FragmentHomeFragment2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeFragment2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent and without attaching, then goes through bind so the root tag
        // check still runs.
        return bind(inflater.inflate(R.layout.fragment_home_fragment2, null, false), component);
    }

    @NonNull
    public static FragmentHomeFragment2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeFragment2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // Lets DataBindingUtil inflate into the optional parent and build the binding; the cast
        // assumes this layout resolves to this class.
        return (FragmentHomeFragment2Binding) DataBindingUtil.inflate(inflater, R.layout.fragment_home_fragment2, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHomeFragment2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeFragment2Binding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The root must carry exactly this layout tag. A view from another layout throws here
        // instead of being cast field by field, and so does an untagged view, since equals on null
        // is false.
        if (!"layout/fragment_home_fragment2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHomeFragment2Binding(component, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 bit is dropped. That does no harm: 0x2
            // also passes the 0x3 mask, and executeBindings reads the listener field fresh.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit means executeBindings has not run since the last change. Right
            // after construction this returns true because invalidateAll left 0x2.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted and routed to setOnClickListener. Any other id returns
        // false and changes nothing, and a value of another type fails at the cast with
        // ClassCastException.
        if (1 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registered zero observed fields, so every change report is declined.
        return false;
    }

    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized (this) {
            // Marks only the listener bit. The listener was stored first, so a rebind that sees
            // this bit reads the new value.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 1, the same id setVariable accepts, before scheduling
        // the rebind that actually attaches the listener.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public android.view.View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the bits in one locked step. A setter that runs during the view
            // updates below then sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // May be null; passing null to the containers below replaces any listener they had.
        android.view.View.OnClickListener onClickListener = mOnClickListener;

        // Example: after only setOnClickListener, dirtyFlags is 0x1, and 0x1 & 0x3 is non-zero, so
        // all three containers get the same listener. With no bits set the views are left
        // untouched.
        if ((dirtyFlags & 0x3L) != 0) {
            this.clSystemNews.setOnClickListener(onClickListener);
            this.clSystemNews2.setOnClickListener(onClickListener);
            this.clXitongNews.setOnClickListener(onClickListener);
        }
    }
}
