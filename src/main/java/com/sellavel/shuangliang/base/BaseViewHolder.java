/*
 * ViewHolder that looks up a child view by id the first time it is asked for and keeps it in a
 * SparseArray. Rebinding a recycled row then skips repeated findViewById walks. All the typed
 * getters and setters go through getView.
 */
package com.sellavel.shuangliang.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * BaseRVAdapter 的 ViewHolder，按 id 缓存子控件
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The cast is unchecked. Asking for the wrong view class fails with ClassCastException at the
     * caller's assignment, not inside this method.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        // A null lookup result is stored as well, but null also means "not cached", so an id that
        // is absent from itemView is searched again on every call.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public TextView getTextView(int id) {
        return getView(id);
    }

    public ImageView getImageView(int id) {
        return getView(id);
    }

    /**
     * The setters call methods on the view they find, so the id must exist inside itemView.
     */
    public void setTextView(int id, CharSequence text) {
        getTextView(id).setText(text);
    }

    public void setImageResource(int id, int resId) {
        getImageView(id).setImageResource(resId);
    }

    /**
     * @param visible true 显示，false 隐藏（GONE）
     */
    public void setVisibility(int id, boolean visible) {
        // false uses GONE rather than INVISIBLE, so the hidden view also gives up its space in the
        // layout.
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
