/*
 * Holds a list of entries, each carrying type, balance, logistics_point and create_at as plain
 * strings, with nothing parsed or checked here; the outer object only wraps the list in its info
 * field.
 */
package com.sellavel.shuangliang.model;

import java.util.List;

public class F5WuLiuWelletDetailListBean {

    /**
     * Stays null until setInfo is called, and getInfo hands back this same list, so callers should
     * check for null before iterating.
     */
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public static class InfoBean {

        private String type;
        private String balance;
        private String logistics_point;
        private String create_at;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getLogistics_point() {
            return logistics_point;
        }

        public void setLogistics_point(String logistics_point) {
            this.logistics_point = logistics_point;
        }

        public String getCreate_at() {
            return create_at;
        }

        public void setCreate_at(String create_at) {
            this.create_at = create_at;
        }
    }
}
