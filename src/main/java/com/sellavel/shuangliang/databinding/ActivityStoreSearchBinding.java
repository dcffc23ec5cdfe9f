/*
 * Binds the store search layout to a single click-listener variable. Construction maps the
 * inflated views into public fields, setOnClickListener records the listener and sets a dirty bit,
 * and executeBindings later puts it on four clickable views. An included empty-layout binding is
 * nested inside. Invalidation, pending checks, the lifecycle owner and every binding pass are all
 * forwarded to it. Dirty state lives in mDirtyFlags, which is read and written under this object's
 * lock. Instances come from the static inflate and bind factories, which require the root view to
 * carry this layout's tag.
 */
package com.sellavel.shuangliang.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sellavel.shuangliang.R;

public class ActivityStoreSearchBinding extends ViewDataBinding {
    public final EmptyLayoutBinding emptyLayout;

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final EditText etInput;
    public final ImageView item2Down;
    public final ImageView item2Up;
    public final ImageView item3Down;
    public final ImageView item3Up;
    public final LinearLayout linearLayout;
    private final RelativeLayout mboundView0;
    private final LinearLayout mboundView5;
    public final RecyclerView recycler;
    public final RecyclerView recyclerZimu;
    public final SmartRefreshLayout refreshLayout;
    public final LinearLayout topBar;
    public final TextView tvCancel;
    public final TextView tvItem1;
    public final LinearLayout tvItem2;
    public final TextView tvItem2Text;
    public final LinearLayout tvItem3;
    public final TextView tvItem3Text;
    public final View viewStates;
    /**
     * Bit 1 marks a change in the included layout, bit 2 a newly set click listener, and bit 4 a
     * full invalidation.
     */
    private long mDirtyFlags;
    private View.OnClickListener mOnClickListener;

    public ActivityStoreSearchBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves one observed local field; onFieldChange handles it as id 0, the included empty
        // layout.
        super(bindingComponent, root, 1);
        // The -1 is replaced by 4 when invalidateAll runs at the end of this constructor.
        this.mDirtyFlags = -1;
        // Twenty slots. Slots 0 to 5 are the views whose tags are cleared below, slot 6 holds the
        // included empty-layout binding, and slots 7 to 19 are found by view id through
        // sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.emptyLayout = (EmptyLayoutBinding) bindings[6];
        // Links the include to this binding as its container.
        setContainedBinding(this.emptyLayout);
        this.etInput = (EditText) bindings[9];
        this.item2Down = (ImageView) bindings[13];
        this.item2Up = (ImageView) bindings[12];
        this.item3Down = (ImageView) bindings[16];
        this.item3Up = (ImageView) bindings[15];
        this.linearLayout = (LinearLayout) bindings[10];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the mapping tags on these views; setRootTag then stores this binding on the root.
        this.mboundView0.setTag((Object) null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag((Object) null);
        this.recycler = (RecyclerView) bindings[18];
        this.recyclerZimu = (RecyclerView) bindings[19];
        this.refreshLayout = (SmartRefreshLayout) bindings[17];
        this.topBar = (LinearLayout) bindings[8];
        this.tvCancel = (TextView) bindings[1];
        this.tvCancel.setTag((Object) null);
        this.tvItem1 = (TextView) bindings[2];
        this.tvItem1.setTag((Object) null);
        this.tvItem2 = (LinearLayout) bindings[3];
        this.tvItem2.setTag((Object) null);
        this.tvItem2Text = (TextView) bindings[11];
        this.tvItem3 = (LinearLayout) bindings[4];
        this.tvItem3.setTag((Object) null);
        this.tvItem3Text = (TextView) bindings[14];
        this.viewStates = (View) bindings[7];
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, so the four views are bound even if
        // setOnClickListener is never called; in that case they get a null listener.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces, rather than ORs, any pending bits with the full-invalidate bit, which the
            // mask of 6 in executeBindings includes.
            this.mDirtyFlags = 4;
        }
        this.emptyLayout.invalidateAll();
        requestRebind();
    }

    /**
     * True while this binding has any dirty bit or the included empty layout still has work
     * pending.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.emptyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 1 is accepted; other ids return false. A non-listener object makes the
        // cast throw ClassCastException, while null passes and clears the listeners on the next
        // pass.
        if (1 != variableId) {
            return false;
        }
        setOnClickListener((View.OnClickListener) variable);
        return true;
    }

    public void setOnClickListener(View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Observers are told property 1 changed before a rebind is scheduled; the views only get
        // the listener when executeBindings runs.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public View.OnClickListener getOnClickListener() {
        return this.mOnClickListener;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same lifecycle owner as this binding.
        this.emptyLayout.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included empty layout; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeEmptyLayout((EmptyLayoutBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeEmptyLayout(EmptyLayoutBinding EmptyLayout, int fieldId) {
        // Only change id 0 of the include counts. It sets bit 1, which the listener mask of 6
        // ignores, so such a change alone only rebinds the include.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear the flags under the lock, so a change made during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        View.OnClickListener onClickListener = this.mOnClickListener;
        // Mask 6 covers the listener bit 2 and the invalidate bit 4. After setOnClickListener the
        // flags are 2 and 2&6=2, so all four views get the listener. After only an include change
        // the flags are 1 and 1&6=0, so this block is skipped.
        if ((dirtyFlags & 6) != 0) {
            this.tvCancel.setOnClickListener(onClickListener);
            this.tvItem1.setOnClickListener(onClickListener);
            this.tvItem2.setOnClickListener(onClickListener);
            this.tvItem3.setOnClickListener(onClickListener);
        }
        // The include is bound on every pass, whatever bits were set.
        executeBindingsOn(this.emptyLayout);
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // The view in slot 5 holds one empty_layout include, whose binding goes in slot 6; the
        // id-only views fill slots 7 to 19 of the 20.
        sIncludes.setIncludes(5, new String[]{"empty_layout"}, new int[]{6}, new int[]{R.layout.empty_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_states, 7);
        sViewsWithIds.put(R.id.top_bar, 8);
        sViewsWithIds.put(R.id.et_input, 9);
        sViewsWithIds.put(R.id.linearLayout, 10);
        sViewsWithIds.put(R.id.tv_item2_text, 11);
        sViewsWithIds.put(R.id.item2_up, 12);
        sViewsWithIds.put(R.id.item2_down, 13);
        sViewsWithIds.put(R.id.tv_item3_text, 14);
        sViewsWithIds.put(R.id.item3_up, 15);
        sViewsWithIds.put(R.id.item3_down, 16);
        sViewsWithIds.put(R.id.refresh_layout, 17);
        sViewsWithIds.put(R.id.recycler, 18);
        sViewsWithIds.put(R.id.recycler_zimu, 19);
    }

    @NonNull
    public static ActivityStoreSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates through DataBindingUtil with the default component, attaching to root when
        // asked.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityStoreSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityStoreSearchBinding) DataBindingUtil.inflate(inflater, R.layout.activity_store_search, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityStoreSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityStoreSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_store_search, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityStoreSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityStoreSearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout's tag. A null tag or another layout's tag makes
        // equals false and throws, with the tag text in the message, e.g. "view tag isn't correct
        // on view:null".
        if ("layout/activity_store_search_0".equals(view.getTag())) {
            return new ActivityStoreSearchBinding(bindingComponent, view);
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("view tag isn't correct on view:");
        stringBuilder.append(view.getTag());
        throw new RuntimeException(stringBuilder.toString());
    }
}
