/*
 * Holds invoice totals under a re string: issuie and logistics counts as int, their money as
 * float, and all_money as a String. The counts and amounts are primitives, so an unset one reads
 * as 0 rather than null and cannot signal that it is absent.
 */
package com.sellavel.shuangliang.model;

public class InvoiceDoneTotalBean {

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
        /**
         * A float keeps about seven significant digits, so 123456.78 is held as 123456.78125, and
         * showing it with two decimals rounds it back.
         */
        private float issuie_money;
        private int logistics_count;
        private float logistics_money;
        /**
         * all_money is text while the parts are floats, and nothing here adds issuie_money and
         * logistics_money into it.
         */
        private String all_money;

        public int getIssuie_count() {
            return issuie_count;
        }

        public void setIssuie_count(int issuie_count) {
            this.issuie_count = issuie_count;
        }

        public float getIssuie_money() {
            return issuie_money;
        }

        public void setIssuie_money(float issuie_money) {
            this.issuie_money = issuie_money;
        }

        public int getLogistics_count() {
            return logistics_count;
        }

        public void setLogistics_count(int logistics_count) {
            this.logistics_count = logistics_count;
        }

        public float getLogistics_money() {
            return logistics_money;
        }

        public void setLogistics_money(float logistics_money) {
            this.logistics_money = logistics_money;
        }

        public String getAll_money() {
            return all_money;
        }

        public void setAll_money(String all_money) {
            this.all_money = all_money;
        }
    }
}
