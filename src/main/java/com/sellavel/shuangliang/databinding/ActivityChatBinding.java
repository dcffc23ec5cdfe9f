/*
 * Binds the chat screen layout to typed view fields, links two nested bindings for the included
 * emoji and add panels, and applies one click-listener variable to the send button. The
 * constructor maps the view tree into a 15-slot array, reads each field from a fixed slot, then
 * calls invalidateAll so the first executeBindings pass sets the listener. setOnClickListener, and
 * change reports from either nested binding, set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits, then runs both nested bindings. Instances come from
 * bind or inflate, which throw for a root whose tag doesn't match this layout.
 */
package com.sellavel.shuangliang.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.chat.lib.widget.RecordButton;
import com.sellavel.shuangliang.chat.lib.widget.StateButton;

public class ActivityChatBinding extends ViewDataBinding {
    /**
     * Slot 2, the bottom layout, holds two included layouts whose bindings are placed in slots 4
     * and 5 of the mapped array. The constructor reads rlEmotion from slot 4 and llAdd from slot
     * 5, so these indexes must stay in step.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Assigns fixed slots to views found by id rather than by binding tag; each slot number must
     * match the index the constructor casts from.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        (sIncludes = new ViewDataBinding.IncludedLayouts(15)).setIncludes(2, new String[]{"include_emoji_layout", "include_add_layout"}, new int[]{4, 5}, new int[]{R.layout.include_emoji_layout, R.layout.include_add_layout});
        (sViewsWithIds = new SparseIntArray()).put(R.id.swipe_chat, 7);
        ActivityChatBinding.sViewsWithIds.put(R.id.rv_chat_list, 8);
        ActivityChatBinding.sViewsWithIds.put(R.id.ivAudio, 9);
        ActivityChatBinding.sViewsWithIds.put(R.id.et_content, 10);
        ActivityChatBinding.sViewsWithIds.put(R.id.btnAudio, 11);
        ActivityChatBinding.sViewsWithIds.put(R.id.ivEmo, 12);
        ActivityChatBinding.sViewsWithIds.put(R.id.ivAdd, 13);
        ActivityChatBinding.sViewsWithIds.put(R.id.recycler_add, 14);
        ActivityChatBinding.sViewsWithIds.put(R.id.layout_bar, 3);
        ActivityChatBinding.sViewsWithIds.put(R.id.llContent, 6);
    }
    
    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final RecordButton btnAudio;
    @NonNull
    public final StateButton btnSend;
    @NonNull
    public final EditText etContent;
    @NonNull
    public final ImageView ivAdd;
    @NonNull
    public final ImageView ivAudio;
    @NonNull
    public final ImageView ivEmo;
    @Nullable
    public final View layoutBar;
    @Nullable
    public final IncludeAddLayoutBinding llAdd;
    @NonNull
    public final LinearLayout llContent;
    /**
     * Bit 0x1 marks an llAdd change, 0x2 an rlEmotion change, 0x4 a new click listener and 0x8 a
     * full invalidation; every read and write holds the lock on this.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private View.OnClickListener mOnClickListener;
    @NonNull
    public final RecyclerView recyclerAdd;
    @Nullable
    public final IncludeEmojiLayoutBinding rlEmotion;
    @NonNull
    public final RecyclerView rvChatList;
    @NonNull
    public final SwipeRefreshLayout swipeChat;
    
    public ActivityChatBinding(@NonNull final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        // The 2 matches the two field ids that onFieldChange dispatches on: 0 for llAdd and 1 for
        // rlEmotion.
        super(dataBindingComponent, view, 2);
        // All bits are set only briefly, because invalidateAll at the end of the constructor
        // replaces the value with 8.
        this.mDirtyFlags = -1L;
        // Fills all 15 slots from the view tree; every cast below relies on its slot agreeing with
        // sIncludes and sViewsWithIds.
        final Object[] mapBindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 15, ActivityChatBinding.sIncludes, ActivityChatBinding.sViewsWithIds);
        (this.bottomLayout = (RelativeLayout) mapBindings[2]).setTag((Object) null);
        this.btnAudio = (RecordButton) mapBindings[11];
        (this.btnSend = (StateButton) mapBindings[1]).setTag((Object) null);
        this.etContent = (EditText) mapBindings[10];
        this.ivAdd = (ImageView) mapBindings[13];
        this.ivAudio = (ImageView) mapBindings[9];
        this.ivEmo = (ImageView) mapBindings[12];
        this.layoutBar = (View) mapBindings[3];
        this.llAdd = (IncludeAddLayoutBinding) mapBindings[5];
        // Links the nested binding to this one as its container; rlEmotion is linked the same way
        // below.
        this.setContainedBinding(this.llAdd);
        this.llContent = (LinearLayout) mapBindings[6];
        (this.mboundView0 = (LinearLayout) mapBindings[0]).setTag((Object) null);
        this.recyclerAdd = (RecyclerView) mapBindings[14];
        this.rlEmotion = (IncludeEmojiLayoutBinding) mapBindings[4];
        this.setContainedBinding(this.rlEmotion);
        this.rvChatList = (RecyclerView) mapBindings[8];
        this.swipeChat = (SwipeRefreshLayout) mapBindings[7];
        // Stores this binding on the root view so the binding can later be found from that view.
        this.setRootTag(view);
        // Marks everything dirty so the first pass attaches the current listener, even while it is
        // still null.
        this.invalidateAll();
    }
    
    @NonNull
    public static ActivityChatBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityChatBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // A root with any other tag, null included, throws here instead of being cast into
        // mismatched view types.
        if ("layout/activity_chat_0".equals(view.getTag())) {
            return new ActivityChatBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    
    @NonNull
    public static ActivityChatBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityChatBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container until it is
        // added to one.
        return bind(layoutInflater.inflate(R.layout.activity_chat, (ViewGroup)null, false), dataBindingComponent);
    }
    
    @NonNull
    public static ActivityChatBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityChatBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final DataBindingComponent dataBindingComponent) {
        // Here DataBindingUtil creates the binding during inflation itself, so this path does not
        // go through bind.
        return DataBindingUtil.inflate(layoutInflater, R.layout.activity_chat, viewGroup, b, dataBindingComponent);
    }
    
    public View.OnClickListener getOnClickListener() {
        return this.mOnClickListener;
    }
    
    /**
     * Reports pending work when any of its own dirty bits is set; otherwise it asks rlEmotion
     * first and then llAdd.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return this.rlEmotion.hasPendingBindings() || this.llAdd.hasPendingBindings();
    }
    
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, which drops any earlier bits; 8 still passes the 0xC
            // test in executeBindings.
            this.mDirtyFlags = 8L;
        }
        this.rlEmotion.invalidateAll();
        this.llAdd.invalidateAll();
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // Returning true tells the base class that a rebind is needed; unknown field ids return
        // false.
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                return this.onChangeLlAdd((IncludeAddLayoutBinding)o, n2);
            }
            case 1: {
                return this.onChangeRlEmotion((IncludeEmojiLayoutBinding)o, n2);
            }
        }
    }
    
    private boolean onChangeLlAdd(final IncludeAddLayoutBinding binding, final int n) {
        // Only property id 0 counts as a change; any other id leaves the flags alone and returns
        // false. onChangeRlEmotion follows the same rule with bit 0x2.
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeRlEmotion(final IncludeEmojiLayoutBinding binding, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * The flags are copied and cleared under the lock, so a change that arrives during this pass
     * sets new bits for the next pass.
     */
    protected void executeBindings() {
        final long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final View.OnClickListener mOnClickListener = this.mOnClickListener;
        // 0xC is 0x4 (new listener) plus 0x8 (full invalidation). Flags of 0x1 from an llAdd
        // change alone skip this step, while 0x4 set by setOnClickListener applies the listener.
        if ((mDirtyFlags & 0xCL) != 0x0L) {
            this.btnSend.setOnClickListener(mOnClickListener);
        }
        // The nested bindings run on every pass, whichever bits were set.
        this.executeBindingsOn(this.rlEmotion);
        this.executeBindingsOn(this.llAdd);
    }
    
    /**
     * Passes the owner on, so both nested bindings use the same lifecycle owner as this one.
     */
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.rlEmotion.setLifecycleOwner(lifecycleOwner);
        this.llAdd.setLifecycleOwner(lifecycleOwner);
    }
    
    public void setOnClickListener(@Nullable final View.OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        // Property id 1 is the same id that setVariable routes to this setter.
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }
    
    /**
     * Returns true only for variable id 1, which it hands to setOnClickListener; any other id is
     * ignored and returns false.
     */
    public boolean setVariable(final int n, @Nullable final Object o) {
        boolean b = true;
        if (1 == n) {
            this.setOnClickListener((View.OnClickListener)o);
        }
        else {
            b = false;
        }
        return b;
    }
}
