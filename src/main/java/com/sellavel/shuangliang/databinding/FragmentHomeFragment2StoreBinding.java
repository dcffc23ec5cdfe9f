/*
 * Binds a view tree inflated from fragment_home_fragment2_store to typed fields and keeps one
 * click listener on three ConstraintLayout containers. The static inflate overloads end in
 * construction through bind or DataBindingUtil, and bind first checks the root tag. The
 * constructor pulls every view out of a 22-slot array from mapBindings and then calls
 * invalidateAll. Changes are recorded as bits in mDirtyFlags under the instance lock, and
 * executeBindings later consumes them and, when the listener or invalidation bit is set, gives the
 * current listener to all three containers.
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

public class FragmentHomeFragment2StoreBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.view_states, 4);
        sViewsWithIds.put(R.id.textView4, 5);
        sViewsWithIds.put(R.id.img_logo, 6);
        sViewsWithIds.put(R.id.tv_news_num, 7);
        sViewsWithIds.put(R.id.textView7, 8);
        sViewsWithIds.put(R.id.tv_news, 9);
        sViewsWithIds.put(R.id.tv_time, 10);
        sViewsWithIds.put(R.id.img_system_logo, 11);
        sViewsWithIds.put(R.id.tv_system_news_num, 12);
        sViewsWithIds.put(R.id.textView7_system, 13);
        sViewsWithIds.put(R.id.tv_news_system, 14);
        sViewsWithIds.put(R.id.tv_system_time, 15);
        sViewsWithIds.put(R.id.img_system_logo2, 16);
        sViewsWithIds.put(R.id.tv_system_news_num2, 17);
        sViewsWithIds.put(R.id.textView7_system2, 18);
        sViewsWithIds.put(R.id.tv_news_system2, 19);
        sViewsWithIds.put(R.id.tv_system_time2, 20);
        sViewsWithIds.put(R.id.recycler, 21);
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
    /**
     * Bit 0x1 records a new listener and bit 0x2 a full invalidation. The initial -1, which sets
     * every bit, is overwritten with 0x2 by the constructor's invalidateAll.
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

    public FragmentHomeFragment2StoreBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        super(component, view, 0);
        // Requests 22 slots, indices 0 to 21, and each cast below depends on the view type at its
        // index. For example, tvTime comes from slot 10 because R.id.tv_time is mapped to 10
        // above.
        final Object[] bindings = mapBindings(component, view, 22, sIncludes, sViewsWithIds);
        this.clSystemNews = (ConstraintLayout) bindings[2];
        // Tags on the tagged views are cleared once each view is captured; views located by id are
        // left alone.
        this.clSystemNews.setTag(null);
        this.clSystemNews2 = (ConstraintLayout) bindings[3];
        this.clSystemNews2.setTag(null);
        this.clXitongNews = (ConstraintLayout) bindings[1];
        this.clXitongNews.setTag(null);
        this.imgLogo = (ImageView) bindings[6];
        this.imgSystemLogo = (ImageView) bindings[11];
        this.imgSystemLogo2 = (ImageView) bindings[16];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recycler = (MyRecyclerView) bindings[21];
        this.textView4 = (TextView) bindings[5];
        this.textView7 = (TextView) bindings[8];
        this.textView7System = (TextView) bindings[13];
        this.textView7System2 = (TextView) bindings[18];
        this.tvNews = (TextView) bindings[9];
        this.tvNewsNum = (TextView) bindings[7];
        this.tvNewsSystem = (TextView) bindings[14];
        this.tvNewsSystem2 = (TextView) bindings[19];
        this.tvSystemNewsNum = (TextView) bindings[12];
        this.tvSystemNewsNum2 = (TextView) bindings[17];
        this.tvSystemTime = (TextView) bindings[15];
        this.tvSystemTime2 = (TextView) bindings[20];
        this.tvTime = (TextView) bindings[10];
        this.viewStates = (View) bindings[4];
        // Links the root view back to this binding, then invalidateAll queues the first pass so
        // the listener, even a null one, is applied once.
        setRootTag(view);
        invalidateAll();
    }

    @NonNull
    public static FragmentHomeFragment2StoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeFragment2StoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates without a parent or attachment and passes the root through bind, so the tag
        // check applies here too.
        return bind(inflater.inflate(R.layout.fragment_home_fragment2_store, null, false), component);
    }

    @NonNull
    public static FragmentHomeFragment2StoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeFragment2StoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // DataBindingUtil inflates into the optional parent and creates the binding; the cast
        // relies on this layout mapping to this class.
        return (FragmentHomeFragment2StoreBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_home_fragment2_store, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHomeFragment2StoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeFragment2StoreBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Rejects a root whose tag is not exactly this layout's tag. An untagged root also fails,
        // since equals on null is false, so a mismatched view never reaches the casts in the
        // constructor.
        if (!"layout/fragment_home_fragment2_store_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHomeFragment2StoreBinding(component, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the bits instead of OR-ing them. A pending 0x1 is lost, but 0x2 passes
            // the same 0x3 mask and the listener is read fresh, so the outcome is unchanged.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while any bit awaits executeBindings, including straight after
            // construction, when 0x2 is set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the only one this binding knows and it goes to setOnClickListener.
        // Other ids return false with no effect, and a non-listener value fails at the cast.
        if (1 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields were registered in the constructor, so there is never a field change
        // to act on.
        return false;
    }

    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized (this) {
            // The listener is stored before this bit is set, so any pass that sees 0x1 also sees
            // the new listener.
            mDirtyFlags |= 0x1L;
        }
        // Signals property id 1, matching the id in setVariable, then requests the rebind that
        // does the view work.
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
            // Reads and resets the bits atomically. Changes made while the views are being updated
            // land in fresh bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null listener here removes any listener the containers had.
        android.view.View.OnClickListener onClickListener = mOnClickListener;

        // Example: after invalidateAll, dirtyFlags is 0x2, and 0x2 & 0x3 is non-zero, so all three
        // containers receive the listener. If no bit is set, nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            this.clSystemNews.setOnClickListener(onClickListener);
            this.clSystemNews2.setOnClickListener(onClickListener);
            this.clXitongNews.setOnClickListener(onClickListener);
        }
    }
}
