/*
 * Holds one InfoBean with logistics_point, exchangeAmount and rule_url Strings.
 */
package com.sellavel.shuangliang.model;

public class WuLiuWalletBean {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {

        private String logistics_point;
        /**
         * exchangeAmount is kept as given and is not computed from logistics_point here, so the
         * two can disagree if only one is updated.
         */
        private String exchangeAmount;
        private String rule_url;

        public String getLogistics_point() {
            return logistics_point;
        }

        public void setLogistics_point(String logistics_point) {
            this.logistics_point = logistics_point;
        }

        public String getExchangeAmount() {
            return exchangeAmount;
        }

        public void setExchangeAmount(String exchangeAmount) {
            this.exchangeAmount = exchangeAmount;
        }

        public String getRule_url() {
            return rule_url;
        }

        public void setRule_url(String rule_url) {
            this.rule_url = rule_url;
        }
    }
}
