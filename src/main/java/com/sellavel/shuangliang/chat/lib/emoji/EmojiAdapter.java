/*
 * Binds EmojiBean items into R.layout.item_emoji cells through BaseQuickAdapter. Each cell shows
 * either the delete icon or the emoji character.
 */
package com.sellavel.shuangliang.chat.lib.emoji;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavel.shuangliang.R;

import java.util.List;

public class EmojiAdapter extends BaseQuickAdapter<EmojiBean, BaseViewHolder> {

    public EmojiAdapter(@Nullable List<EmojiBean> data, int spanCount, int orientation) {
        super(R.layout.item_emoji, data);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, EmojiBean emojiBean) {
        // An id of 0 marks the delete key, which shows the delete icon with empty text.
        if (emojiBean.getId() == 0) {
            baseViewHolder.setBackgroundRes(R.id.et_emoji, R.mipmap.rc_icon_emoji_delete);
            baseViewHolder.setText(R.id.et_emoji, "");
        } else {
            // Setting the background to 0 clears a delete icon left on a recycled view before the
            // emoji text is shown.
            baseViewHolder.setBackgroundRes(R.id.et_emoji, 0);
            baseViewHolder.setText(R.id.et_emoji, emojiBean.getUnicodeInt());
        }
    }


}
