/*
 * Mutable width and height pair; both start at 0 until set, so an unset size reads as 0 by 0.
 */
package com.sellavel.shuangliang.chat.lib.util;

/**
 * 聊天图片的显示宽高（px）
 */
public class ImageSize {
    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
