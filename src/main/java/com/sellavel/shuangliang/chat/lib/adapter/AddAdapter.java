/*
 * Binds a list of AddMenuBean entries to item_chat_menu rows, each row showing the entry's image
 * and name.
 */
package com.sellavel.shuangliang.chat.lib.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.chat.lib.bean.AddMenuBean;

import java.util.List;

/**
 * 对话界面选择适配器
 */

public class AddAdapter extends BaseQuickAdapter<AddMenuBean, BaseViewHolder> {
    public AddAdapter(@Nullable List<AddMenuBean> data) {
        super(R.layout.item_chat_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddMenuBean item) {
        // The image value is handed to setImageResource, so it is an int drawable resource id, not
        // a URL.
        helper.setImageResource(R.id.image, item.getImage())
                .setText(R.id.text, item.getName());
    }
}
