/*
 * Binds the views of the activity_personal layout to typed fields and gives one shared click
 * listener to fourteen of them. The constructor finds every view once through mapBindings, clears
 * the lookup tags on the tagged views and marks the binding dirty. setOnClickListener stores the
 * listener and sets a dirty bit. The rebind that follows runs executeBindings, which reads and
 * resets mDirtyFlags under the instance lock and pushes the current listener to the clickable
 * containers, the head image and the log-out button. The static inflate and bind methods create
 * instances, and bind rejects any view whose tag differs from the one this layout expects.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.view.RoundImageView;

public class ActivityPersonalBinding extends ViewDataBinding {
    /**
     * The layout has no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the resource ids of views that carry no binding tag to their slots in the bindings
     * array. Tagged views fill slots 0 to 14 and these fill 15 to 39, which is why the constructor
     * asks mapBindings for 40 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Each slot number must match the index the constructor reads for that view. For example,
        // R.id.tv_address is put at 28, and the constructor casts bindings[28] into tvAddress.
        sViewsWithIds.put(R.id.cl_headImg, 15);
        sViewsWithIds.put(R.id.textVie, 16);
        sViewsWithIds.put(R.id.imageView5, 17);
        sViewsWithIds.put(R.id.textView5, 18);
        sViewsWithIds.put(R.id.tv_compty_name, 19);
        sViewsWithIds.put(R.id.textView61, 20);
        sViewsWithIds.put(R.id.tv_simple_name, 21);
        sViewsWithIds.put(R.id.textView6, 22);
        sViewsWithIds.put(R.id.tv_fanren_name, 23);
        sViewsWithIds.put(R.id.textView11, 24);
        sViewsWithIds.put(R.id.tv_lianxi_phone, 25);
        sViewsWithIds.put(R.id.textView7, 26);
        sViewsWithIds.put(R.id.textView8, 27);
        sViewsWithIds.put(R.id.tv_address, 28);
        sViewsWithIds.put(R.id.textView81, 29);
        sViewsWithIds.put(R.id.tv_change, 30);
        sViewsWithIds.put(R.id.textView82, 31);
        sViewsWithIds.put(R.id.tv_certification, 32);
        sViewsWithIds.put(R.id.textView83, 33);
        sViewsWithIds.put(R.id.tv_invoice, 34);
        sViewsWithIds.put(R.id.textView9, 35);
        sViewsWithIds.put(R.id.tv_fanwei, 36);
        sViewsWithIds.put(R.id.textView10, 37);
        sViewsWithIds.put(R.id.tv_fenlei, 38);
        sViewsWithIds.put(R.id.tv_clear_info, 39);
    }

    /**
     * The clickable containers below all receive the shared listener in executeBindings, except
     * clHeadImg, which is never given one.
     */
    @NonNull
    public final ConstraintLayout clAddress;
    @NonNull
    public final ConstraintLayout clCertification;
    @NonNull
    public final ConstraintLayout clChange;
    @NonNull
    public final ConstraintLayout clClearInfo;
    @NonNull
    public final ConstraintLayout clComptyName;
    @NonNull
    public final ConstraintLayout clFanwei;
    @NonNull
    public final ConstraintLayout clFarenName;
    @NonNull
    public final ConstraintLayout clHeadImg;
    @NonNull
    public final ConstraintLayout clInvoice;
    @NonNull
    public final ConstraintLayout clLianixWay;
    @NonNull
    public final ConstraintLayout clSimpleName;
    @NonNull
    public final ConstraintLayout clType;
    @NonNull
    public final ConstraintLayout clYingyeInfo;
    @NonNull
    public final ImageView imageView5;
    @NonNull
    public final RoundImageView imgHead;
    @NonNull
    public final Button securityLogOut;
    @NonNull
    public final TextView textVie;
    @NonNull
    public final TextView textView10;
    @NonNull
    public final TextView textView11;
    @NonNull
    public final TextView textView5;
    @NonNull
    public final TextView textView6;
    @NonNull
    public final TextView textView61;
    @NonNull
    public final TextView textView7;
    @NonNull
    public final TextView textView8;
    @NonNull
    public final TextView textView81;
    @NonNull
    public final TextView textView82;
    @NonNull
    public final TextView textView83;
    @NonNull
    public final TextView textView9;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvCertification;
    @NonNull
    public final TextView tvChange;
    @NonNull
    public final TextView tvClearInfo;
    @NonNull
    public final TextView tvComptyName;
    @NonNull
    public final TextView tvFanrenName;
    @NonNull
    public final TextView tvFanwei;
    @NonNull
    public final TextView tvFenlei;
    @NonNull
    public final TextView tvInvoice;
    @NonNull
    public final TextView tvLianxiPhone;
    @NonNull
    public final TextView tvSimpleName;
    /**
     * Bit 0x1 marks a changed listener and bit 0x2 marks a full invalidation. The field starts
     * with every bit set, and the constructor's invalidateAll then replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;
    /**
     * The root ScrollView sits at slot 0; nothing is bound on it beyond clearing its tag.
     */
    @NonNull
    private final ScrollView mboundView0;
    /**
     * May be null; executeBindings passes it on unchanged, so a null value clears the listeners on
     * all fourteen views.
     */
    @Nullable
    private View.OnClickListener mOnClickListener;

    public ActivityPersonalBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class there are no observable fields, which is why onFieldChange
        // has nothing to handle.
        super(bindingComponent, root, 0);
        // Walks the view tree once, placing tagged views by their tag index and the others by
        // sViewsWithIds.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds);
        this.clAddress = (ConstraintLayout) bindings[7];
        // Views found by tag have the tag cleared after lookup. Views found by id (slot 15 and up,
        // such as clHeadImg) keep theirs.
        this.clAddress.setTag(null);
        this.clCertification = (ConstraintLayout) bindings[9];
        this.clCertification.setTag(null);
        this.clChange = (ConstraintLayout) bindings[8];
        this.clChange.setTag(null);
        this.clClearInfo = (ConstraintLayout) bindings[13];
        this.clClearInfo.setTag(null);
        this.clComptyName = (ConstraintLayout) bindings[2];
        this.clComptyName.setTag(null);
        this.clFanwei = (ConstraintLayout) bindings[11];
        this.clFanwei.setTag(null);
        this.clFarenName = (ConstraintLayout) bindings[4];
        this.clFarenName.setTag(null);
        this.clHeadImg = (ConstraintLayout) bindings[15];
        this.clInvoice = (ConstraintLayout) bindings[10];
        this.clInvoice.setTag(null);
        this.clLianixWay = (ConstraintLayout) bindings[5];
        this.clLianixWay.setTag(null);
        this.clSimpleName = (ConstraintLayout) bindings[3];
        this.clSimpleName.setTag(null);
        this.clType = (ConstraintLayout) bindings[12];
        this.clType.setTag(null);
        this.clYingyeInfo = (ConstraintLayout) bindings[6];
        this.clYingyeInfo.setTag(null);
        this.imageView5 = (ImageView) bindings[17];
        this.imgHead = (RoundImageView) bindings[1];
        this.imgHead.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.securityLogOut = (Button) bindings[14];
        this.securityLogOut.setTag(null);
        this.textVie = (TextView) bindings[16];
        this.textView10 = (TextView) bindings[37];
        this.textView11 = (TextView) bindings[24];
        this.textView5 = (TextView) bindings[18];
        this.textView6 = (TextView) bindings[22];
        this.textView61 = (TextView) bindings[20];
        this.textView7 = (TextView) bindings[26];
        this.textView8 = (TextView) bindings[27];
        this.textView81 = (TextView) bindings[29];
        this.textView82 = (TextView) bindings[31];
        this.textView83 = (TextView) bindings[33];
        this.textView9 = (TextView) bindings[35];
        this.tvAddress = (TextView) bindings[28];
        this.tvCertification = (TextView) bindings[32];
        this.tvChange = (TextView) bindings[30];
        this.tvClearInfo = (TextView) bindings[39];
        this.tvComptyName = (TextView) bindings[19];
        this.tvFanrenName = (TextView) bindings[23];
        this.tvFanwei = (TextView) bindings[36];
        this.tvFenlei = (TextView) bindings[38];
        this.tvInvoice = (TextView) bindings[34];
        this.tvLianxiPhone = (TextView) bindings[25];
        this.tvSimpleName = (TextView) bindings[21];
        setRootTag(root);
        // Schedules the first executeBindings, so the listeners get applied even if
        // setOnClickListener is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending 0x1 bit is replaced. That does no harm,
            // because executeBindings tests both bits with the mask 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setOnClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        // Only the dirty bit is set under the lock. notifyPropertyChanged(1) informs observers of
        // variable 1, and requestRebind then schedules executeBindings.
        this.mOnClickListener = OnClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copying the field once ensures every view gets the same listener, even if the field is
        // reassigned mid-pass.
        android.view.View.OnClickListener mOnClickListener = this.mOnClickListener;
        if ((dirtyFlags & 0x3L) != 0) {
            this.clAddress.setOnClickListener(mOnClickListener);
            this.clCertification.setOnClickListener(mOnClickListener);
            this.clChange.setOnClickListener(mOnClickListener);
            this.clClearInfo.setOnClickListener(mOnClickListener);
            this.clComptyName.setOnClickListener(mOnClickListener);
            this.clFanwei.setOnClickListener(mOnClickListener);
            this.clFarenName.setOnClickListener(mOnClickListener);
            this.clInvoice.setOnClickListener(mOnClickListener);
            this.clLianixWay.setOnClickListener(mOnClickListener);
            this.clSimpleName.setOnClickListener(mOnClickListener);
            this.clType.setOnClickListener(mOnClickListener);
            this.clYingyeInfo.setOnClickListener(mOnClickListener);
            this.imgHead.setOnClickListener(mOnClickListener);
            this.securityLogOut.setOnClickListener(mOnClickListener);
        }
    }

    @NonNull
    public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Delegates inflation and binding to DataBindingUtil for this layout id and casts the
        // result.
        return (ActivityPersonalBinding) DataBindingUtil.inflate(inflater, R.layout.activity_personal, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_personal, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityPersonalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPersonalBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_personal_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPersonalBinding(bindingComponent, view);
    }
}
