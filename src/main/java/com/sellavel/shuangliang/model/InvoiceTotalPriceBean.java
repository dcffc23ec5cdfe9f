/*
 * Holds invoice totals under a re string: issuie and logistics counts as int, and their money plus
 * all_money as strings. Float accessors parse the two money strings. The field names match
 * InfoBean in InvoiceDoneTotalBean, but money is kept as text, so the raw value is preserved and
 * conversion happens only when getIssuie_price or getLogistics_price is called.
 */
package com.sellavel.shuangliang.model;

import android.text.TextUtils;

public class InvoiceTotalPriceBean {

    private String re;
    private InfoBean info;

    public String getRe() {
        return re;
    }

    public void setRe(String re) {
        this.re = re;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {

        private int issuie_count;
        private String issuie_money;
        private int logistics_count;
        private String logistics_money;
        private String all_money;

        public int getIssuie_count() {
            return issuie_count;
        }

        public void setIssuie_count(int issuie_count) {
            this.issuie_count = issuie_count;
        }

        public String getIssuie_money() {
            return issuie_money;
        }

        public void setIssuie_money(String issuie_money) {
            this.issuie_money = issuie_money;
        }

        public int getLogistics_count() {
            return logistics_count;
        }

        public void setLogistics_count(int logistics_count) {
            this.logistics_count = logistics_count;
        }

        public String getLogistics_money() {
            return logistics_money;
        }

        public void setLogistics_money(String logistics_money) {
            this.logistics_money = logistics_money;
        }

        public String getAll_money() {
            return all_money;
        }

        public void setAll_money(String all_money) {
            this.all_money = all_money;
        }

        /**
         * A null or empty issuie_money yields 0. Otherwise Float.valueOf parses it, so "99.9"
         * returns 99.9f, and a non-numeric value throws NumberFormatException instead of returning
         * 0.
         */
        public float getIssuie_price(){
            if(!TextUtils.isEmpty(issuie_money))
                return Float.valueOf(issuie_money);
            else
                return 0;
        }

        /**
         * Mirrors getIssuie_price for logistics_money. all_money has no float accessor, so callers
         * must parse it themselves.
         */
        public float getLogistics_price(){
            if(!TextUtils.isEmpty(logistics_money))
                return Float.valueOf(logistics_money);
            else
                return 0;
        }
    }
}
