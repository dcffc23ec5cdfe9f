/*
 * Shows a list of place entries as a popup attached to an anchor view, built on the XPopup attach
 * popup. Callers may set a container layout and an item layout through the chained bind methods
 * before it is shown, and a zero id falls back to the library's default list and text-item
 * layouts. When the content is built, each place is shown by its place name with the item image
 * hidden. A tap passes the position and the place to the select listener, then dismisses if the
 * popup's autoDismiss flag is set.
 */
package com.sellavel.shuangliang.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lxj.easyadapter.EasyAdapter;
import com.lxj.easyadapter.MultiItemTypeAdapter;
import com.lxj.easyadapter.ViewHolder;
import com.lxj.xpopup.core.AttachPopupView;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.model.F3DaiFaUpInfoBean;

import java.util.List;

@SuppressLint("ViewConstructor")
public class DaifaPlacePopup extends AttachPopupView {
    /**
     * Zero means unset, so getImplLayoutId falls back to the library's default list layout.
     */
    protected int bindLayoutId;
    protected int bindItemLayoutId;
    RecyclerView recyclerView;

    /**
     * Held as given and handed straight to the adapter in initPopupContent.
     */
    private List<F3DaiFaUpInfoBean.InfoBean.PlaceInfoBean> placeInfoBeans;

    public DaifaPlacePopup(@NonNull Context context,List<F3DaiFaUpInfoBean.InfoBean.PlaceInfoBean> placeInfoBeans) {
        super(context);
        this.placeInfoBeans=placeInfoBeans;
    }

    /**
     * Only takes effect if set before getImplLayoutId is read while the popup content is created.
     */
    public DaifaPlacePopup bindLayout(int layoutId){
        this.bindLayoutId = layoutId;
        return this;
    }
    public DaifaPlacePopup bindItemLayout(int layoutId){
        this.bindItemLayoutId = layoutId;
        return this;
    }
    @Override
    protected int getImplLayoutId() {
        return bindLayoutId==0? R.layout._xpopup_attach_impl_list:bindLayoutId;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        recyclerView = findViewById(R.id.recyclerView);
        // The chosen layouts must hold a view with id recyclerView, and each item must hold
        // tv_text and iv_image, or the lookups here and in bind fail.
        final EasyAdapter<F3DaiFaUpInfoBean.InfoBean.PlaceInfoBean> adapter = new EasyAdapter<F3DaiFaUpInfoBean.InfoBean.PlaceInfoBean>(placeInfoBeans, bindItemLayoutId==0? R.layout._xpopup_adapter_text:bindItemLayoutId) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void bind(@NonNull ViewHolder holder, @NonNull F3DaiFaUpInfoBean.InfoBean.PlaceInfoBean bean, int position) {
                holder.setText(R.id.tv_text, bean.getPlace_name());
                // Hidden because only the text is shown for a place.
                holder.getView(R.id.iv_image).setVisibility(GONE);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.SimpleOnItemClickListener(){
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if(selectListener!=null){
                    // The bean is read from the adapter's own data at the tapped position, so it
                    // matches what was drawn.
                    selectListener.onSelect(position,adapter.getData().get(position));
                }
                // Dismiss comes after the callback, so the listener runs while the popup is still
                // showing.
                if(popupInfo.autoDismiss)dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
    }
    /**
     * Optional; with none set, a tap only dismisses, and only when autoDismiss is on.
     */
    private OnSelectListener selectListener;
    public DaifaPlacePopup setOnSelectListener(OnSelectListener onSelectListener){
        this.selectListener = onSelectListener;
        return this;
    }
    /**
     * 选中某个地点条目时回调
     */
    public interface OnSelectListener {
        void onSelect(int position, F3DaiFaUpInfoBean.InfoBean.PlaceInfoBean text);
    }

}
