/*
 * Holds two lists side by side: a list of per-purchaser InfoBean records and a list of plain
 * strings under initial. Each list is reached only through its own getter and setter pair. Nothing
 * in this class links an entry of initial to an entry of info, so any pairing or grouping between
 * them is left to the caller. Both lists start null and stay null until their setter runs, so
 * callers must check for null before iterating.
 */
package com.sellavel.shuangliang.model;

import java.util.List;

public class F4HomeKeFuListBean {

    /**
     * The setter stores the list reference it is given and the getter returns that same reference,
     * so adding to or clearing the returned list changes what this bean holds.
     */
    private List<InfoBean> info;
    private List<String> initial;

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public List<String> getInitial() {
        return initial;
    }

    public void setInitial(List<String> initial) {
        this.initial = initial;
    }

    /**
     * One purchaser row. Every value, including order_num, total_price and is_monthly_statement,
     * is kept as a String, so numeric or flag use needs the caller to parse it and to handle null
     * or non-numeric text.
     */
    public static class InfoBean {

        private String purchaser_id;
        private String easemob_name;
        private String abbname;
        private String companyname;
        private String head_img;
        private String order_num;
        private String total_price;
        private String order_time;
        private String is_monthly_statement;

        public String getPurchaser_id() {
            return purchaser_id;
        }

        public void setPurchaser_id(String purchaser_id) {
            this.purchaser_id = purchaser_id;
        }

        public String getEasemob_name() {
            return easemob_name;
        }

        public void setEasemob_name(String easemob_name) {
            this.easemob_name = easemob_name;
        }

        public String getAbbname() {
            return abbname;
        }

        public void setAbbname(String abbname) {
            this.abbname = abbname;
        }

        public String getCompanyname() {
            return companyname;
        }

        public void setCompanyname(String companyname) {
            this.companyname = companyname;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public String getOrder_num() {
            return order_num;
        }

        public void setOrder_num(String order_num) {
            this.order_num = order_num;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public String getOrder_time() {
            return order_time;
        }

        public void setOrder_time(String order_time) {
            this.order_time = order_time;
        }

        public String getIs_monthly_statement() {
            return is_monthly_statement;
        }

        public void setIs_monthly_statement(String is_monthly_statement) {
            this.is_monthly_statement = is_monthly_statement;
        }
    }
}
