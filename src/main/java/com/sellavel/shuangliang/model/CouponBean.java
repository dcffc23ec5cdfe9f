/*
 * Holds a list of coupon entries, with id, name, expiry date and quantity as strings and the
 * amount as a double.
 */
package com.sellavel.shuangliang.model;

import java.util.List;

public class CouponBean {

    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public static class InfoBean {

        private String coupon_id;
        private String coupon_name;
        /**
         * The expiry date is kept as text, so comparing dates requires parsing by the caller.
         */
        private String expired_date;
        /**
         * quantity is a string, not a number.
         */
        private String quantity;
        /**
         * money is a primitive double, so a missing value reads as 0.0, not null, unlike the
         * string fields beside it.
         */
        private double money;

        public String getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id;
        }

        public String getCoupon_name() {
            return coupon_name;
        }

        public void setCoupon_name(String coupon_name) {
            this.coupon_name = coupon_name;
        }

        public String getExpired_date() {
            return expired_date;
        }

        public void setExpired_date(String expired_date) {
            this.expired_date = expired_date;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }
    }
}
