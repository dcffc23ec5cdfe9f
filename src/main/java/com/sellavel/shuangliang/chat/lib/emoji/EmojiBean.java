/*
 * Pairs a panel id with one code point that is turned into display text on demand.
 */
package com.sellavel.shuangliang.chat.lib.emoji;

/**
 * 表情：id 为 0 的是删除键，其余是一个 unicode 表情字符
 */
public class EmojiBean {
    private int id;
    private int unicodeInt;

    public EmojiBean(int id, int unicodeInt) {
        this.id = id;
        this.unicodeInt = unicodeInt;
    }

    public int getId() {
        return id;
    }

    /**
     * 表情的字符串形式
     */
    public String getUnicodeInt() {
        // Builds a new String on each call; code points above 0xFFFF, such as 0x1F600, become two
        // chars.
        return new String(Character.toChars(unicodeInt));
    }
}
