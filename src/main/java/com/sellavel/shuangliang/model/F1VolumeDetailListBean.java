/*
 * Wraps a list of records, each holding six text values such as type, amount and add_time, with
 * getter and setter pairs only. No value is parsed, so amount and add_time stay as given, and any
 * sum or sort must parse them first.
 */
package com.sellavel.shuangliang.model;

import java.util.List;

public class F1VolumeDetailListBean {

    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public static class InfoBean {

        /**
         * type and cate are both free text here; nothing restricts them to a fixed set of values.
         */
        private String type;
        private String amount;
        /**
         * is_month is text, not a boolean, and it is null until set.
         */
        private String is_month;
        private String cate;
        private String pay_way;
        private String add_time;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getIs_month() {
            return is_month;
        }

        public void setIs_month(String is_month) {
            this.is_month = is_month;
        }

        public String getCate() {
            return cate;
        }

        public void setCate(String cate) {
            this.cate = cate;
        }

        public String getPay_way() {
            return pay_way;
        }

        public void setPay_way(String pay_way) {
            this.pay_way = pay_way;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }
    }
}
