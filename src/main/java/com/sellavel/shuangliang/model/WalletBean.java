/*
 * Holds four String balances (waller, market, freeze_price, withdrawal_price) in one nested
 * InfoBean with plain getters and setters.
 */
package com.sellavel.shuangliang.model;

public class WalletBean {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {

        /**
         * All four are stored as text, and the class neither parses them nor relates one to
         * another. Any total or difference has to be computed by the caller after parsing,
         * allowing for null.
         */
        private String waller;
        private String market;
        private String freeze_price;
        private String withdrawal_price;

        public String getWaller() {
            return waller;
        }

        public void setWaller(String waller) {
            this.waller = waller;
        }

        public String getMarket() {
            return market;
        }

        public void setMarket(String market) {
            this.market = market;
        }

        public String getFreeze_price() {
            return freeze_price;
        }

        public void setFreeze_price(String freeze_price) {
            this.freeze_price = freeze_price;
        }

        public String getWithdrawal_price() {
            return withdrawal_price;
        }

        public void setWithdrawal_price(String withdrawal_price) {
            this.withdrawal_price = withdrawal_price;
        }
    }
}
