/*
 * Holds issuie_result and logistics_result as strings under a re value, and offers float views of
 * both that turn an unset or empty result into 0.
 */
package com.sellavel.shuangliang.model;

import android.text.TextUtils;

public class InvoicePriceBean {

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

        private String issuie_result;
        private String logistics_result;

        public String getIssuie_result() {
            return issuie_result;
        }

        public void setIssuie_result(String issuie_result) {
            this.issuie_result = issuie_result;
        }

        public String getLogistics_result() {
            return logistics_result;
        }

        public void setLogistics_result(String logistics_result) {
            this.logistics_result = logistics_result;
        }

        /**
         * TextUtils.isEmpty covers both null and "", which give 0. Otherwise Float.valueOf parses
         * and unboxes the value, so "12.5" gives 12.5f, while "abc" or a blank " " throws
         * NumberFormatException to the caller.
         */
        public float getIssuie_price(){
            if(!TextUtils.isEmpty(issuie_result))
                return Float.valueOf(issuie_result);
            else
                return 0;
        }

        /**
         * Applies the same rule as getIssuie_price to logistics_result.
         */
        public float getLogistics_price(){
            if(!TextUtils.isEmpty(logistics_result))
                return Float.valueOf(logistics_result);
            else
                return 0;
        }
    }
}
