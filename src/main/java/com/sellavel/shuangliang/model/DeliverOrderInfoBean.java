/*
 * Holds a list of entries, each a plain record of three text values with getter and setter pairs
 * and no logic. The outer object only wraps the list; getInfo returns the stored list itself, so
 * changes made through it show in every holder of the same reference.
 */
package com.sellavel.shuangliang.model;

import java.util.List;

public class DeliverOrderInfoBean {

    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public static class InfoBean {

        private String issuie_id;
        private String receiver_company;
        private String charge_phone;

        public String getIssuie_id() {
            return issuie_id;
        }

        public void setIssuie_id(String issuie_id) {
            this.issuie_id = issuie_id;
        }

        public String getReceiver_company() {
            return receiver_company;
        }

        public void setReceiver_company(String receiver_company) {
            this.receiver_company = receiver_company;
        }

        public String getCharge_phone() {
            return charge_phone;
        }

        public void setCharge_phone(String charge_phone) {
            this.charge_phone = charge_phone;
        }
    }
}
