/*
 * Holds a list of InfoBean summary rows, each a flat set of string fields. Several of these fields
 * share names with F5DaiFaDetailBean.InfoBean, such as status, send_type, pay and the supplier_
 * and receiver_ names. Nothing in this class fetches a detail bean, so any lookup from a row to
 * its detail goes through code elsewhere. All values start null until set.
 */
package com.sellavel.shuangliang.model;

import java.util.List;

public class F5DaiFaListBean {

    /**
     * Null until setInfo runs. The setter keeps the passed list itself rather than a copy, so
     * later changes to that list show here.
     */
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    /**
     * Every field is a string, so create_at is not a date object. Sorting rows by it orders them
     * as text, which matches time order only if every value shares one fixed-width format.
     */
    public static class InfoBean {

        private String i_m_id;
        private String status;
        private String send_type;
        private String create_at;
        private String pay;
        private String price_difference;
        private String supplier_name;
        private String supplier_company;
        private String receiver_name;
        private String receiver_company;

        public String getI_m_id() {
            return i_m_id;
        }

        public void setI_m_id(String i_m_id) {
            this.i_m_id = i_m_id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getSend_type() {
            return send_type;
        }

        public void setSend_type(String send_type) {
            this.send_type = send_type;
        }

        public String getCreate_at() {
            return create_at;
        }

        public void setCreate_at(String create_at) {
            this.create_at = create_at;
        }

        public String getPay() {
            return pay;
        }

        public void setPay(String pay) {
            this.pay = pay;
        }

        public String getPrice_difference() {
            return price_difference;
        }

        public void setPrice_difference(String price_difference) {
            this.price_difference = price_difference;
        }

        public String getSupplier_name() {
            return supplier_name;
        }

        public void setSupplier_name(String supplier_name) {
            this.supplier_name = supplier_name;
        }

        public String getSupplier_company() {
            return supplier_company;
        }

        public void setSupplier_company(String supplier_company) {
            this.supplier_company = supplier_company;
        }

        public String getReceiver_name() {
            return receiver_name;
        }

        public void setReceiver_name(String receiver_name) {
            this.receiver_name = receiver_name;
        }

        public String getReceiver_company() {
            return receiver_company;
        }

        public void setReceiver_company(String receiver_company) {
            this.receiver_company = receiver_company;
        }
    }
}
