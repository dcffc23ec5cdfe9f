/*
 * Holds one order row of order_id, order_no, start_time and money, all as strings, and adds
 * getFMoney to read money as a float.
 */
package com.sellavel.shuangliang.model;

import android.text.TextUtils;

public class InvoiceBean {

    private String order_id;
    private String order_no;
    private String start_time;
    private String money;

    /**
     * Null or empty money gives 0. Other text goes through Float.valueOf, so "12.5" gives 12.5f,
     * while non-numeric text such as "-" throws NumberFormatException.
     */
    public float getFMoney() {
        return TextUtils.isEmpty(money) ? 0 : Float.valueOf(money);
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
