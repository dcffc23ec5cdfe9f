/*
 * Tracks one editable row made of a name, a whole-number count and a unit. Step methods raise or
 * lower the count, and a test checks whether the row is filled in.
 */
package com.sellavel.shuangliang.model;

import android.text.TextUtils;

public class OrderRemarksBean {

    private String goods_name;
    private int goods_count;
    private String goods_unit;

    /**
     * The name is not a constructor argument, so a new row starts with a null goods_name.
     * isEffective stays false until setGoods_name gives it text.
     */
    public OrderRemarksBean(int goods_count, String goods_unit) {
        this.goods_count = goods_count;
        this.goods_unit = goods_unit;
    }

    public void plusCount() {
        // No upper bound: past Integer.MAX_VALUE the count wraps to Integer.MIN_VALUE.
        goods_count++;
    }

    /**
     * Never goes below zero: a count of 1 becomes 0, and further calls leave it at 0.
     */
    public void minuteCount() {
        if (goods_count > 0) {
            goods_count--;
        }
    }

    // A row counts once it has a name and at least one piece
    public boolean isEffective() {
        // TextUtils.isEmpty is true for null and "", so a name made only of spaces still counts as
        // set.
        return !TextUtils.isEmpty(goods_name) && goods_count > 0;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public int getGoods_count() {
        return goods_count;
    }

    public void setGoods_count(int goods_count) {
        this.goods_count = goods_count;
    }

    public String getGoods_unit() {
        return goods_unit;
    }

    public void setGoods_unit(String goods_unit) {
        this.goods_unit = goods_unit;
    }
}
