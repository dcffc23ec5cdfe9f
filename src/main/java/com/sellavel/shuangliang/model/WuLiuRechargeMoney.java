/*
 * Holds a list of options, each with money, discount and discount_money Strings.
 */
package com.sellavel.shuangliang.model;

import java.util.List;

public class WuLiuRechargeMoney {

    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public static class InfoBean {

        private String money;
        /**
         * discount and discount_money are stored separately, and nothing here derives either one
         * from money or from the other. All three are read exactly as given.
         */
        private String discount;
        private String discount_money;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getDiscount_money() {
            return discount_money;
        }

        public void setDiscount_money(String discount_money) {
            this.discount_money = discount_money;
        }
    }
}
