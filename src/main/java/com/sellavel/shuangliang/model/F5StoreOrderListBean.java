/*
 * Holds a list of orders, each with id, time, status and order_message text, payment and fee
 * strings, flag strings, is_expire with due_time, and its goods lines. The outer class only wraps
 * that list. Each entry is filled through setters and read through getters with no parsing,
 * defaults or checks, so unset references stay null.
 */
package com.sellavel.shuangliang.model;

import java.util.List;

public class F5StoreOrderListBean {

    /**
     * Null until setInfo runs, so a caller iterating getInfo must guard against that.
     */
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public static class InfoBean {

        private String o_id;
        private String order_time;
        private String order_status;
        /**
         * order_message is kept apart from order_status, and the two are set separately with
         * nothing tying one to the other.
         */
        private String order_message;
        /**
         * pay_price, total_fee and express_fee are independent text values, and no getter derives
         * one from the others.
         */
        private String pay_price;
        private String total_fee;
        private String express_fee;
        private String is_monthly_statement;
        /**
         * Only is_night exists at order level here, while each GoodsBean carries both is_fast and
         * is_night.
         */
        private String is_night;
        /**
         * is_expire and due_time are separate Strings, and nothing here compares due_time with the
         * current time to set is_expire, so the two can disagree if set that way.
         */
        private String is_expire;
        private String due_time;
        private List<GoodsBean> goods;

        public String getO_id() {
            return o_id;
        }

        public void setO_id(String o_id) {
            this.o_id = o_id;
        }

        public String getOrder_time() {
            return order_time;
        }

        public void setOrder_time(String order_time) {
            this.order_time = order_time;
        }

        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public String getOrder_message() {
            return order_message;
        }

        public void setOrder_message(String order_message) {
            this.order_message = order_message;
        }

        public String getPay_price() {
            return pay_price;
        }

        public void setPay_price(String pay_price) {
            this.pay_price = pay_price;
        }

        public String getTotal_fee() {
            return total_fee;
        }

        public void setTotal_fee(String total_fee) {
            this.total_fee = total_fee;
        }

        public String getExpress_fee() {
            return express_fee;
        }

        public void setExpress_fee(String express_fee) {
            this.express_fee = express_fee;
        }

        public String getIs_monthly_statement() {
            return is_monthly_statement;
        }

        public void setIs_monthly_statement(String is_monthly_statement) {
            this.is_monthly_statement = is_monthly_statement;
        }

        public String getIs_night() {
            return is_night;
        }

        public void setIs_night(String is_night) {
            this.is_night = is_night;
        }

        public String getIs_expire() {
            return is_expire;
        }

        public void setIs_expire(String is_expire) {
            this.is_expire = is_expire;
        }

        public String getDue_time() {
            return due_time;
        }

        public void setDue_time(String due_time) {
            this.due_time = due_time;
        }

        /**
         * Returns the stored list itself, so changes made through the result alter this order.
         */
        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        /**
         * Carries no order_goods_id, unlike the goods types in F5OrderDetailBean and
         * F5OrderDetailShouHouBean.
         */
        public static class GoodsBean {

            private String goods_name;
            private String goods_pic;
            private String specification_name;
            /**
             * goods_nums, goods_price and sum_price are text, so they must be parsed before
             * checking that sum_price equals goods_price times goods_nums, for example 3 and 2.50
             * giving 7.50.
             */
            private String goods_nums;
            private String goods_price;
            private String sum_price;
            /**
             * Per-line flags are Strings, so an unset one reads as null rather than false.
             */
            private String is_fast;
            private String is_night;

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getGoods_pic() {
                return goods_pic;
            }

            public void setGoods_pic(String goods_pic) {
                this.goods_pic = goods_pic;
            }

            public String getSpecification_name() {
                return specification_name;
            }

            public void setSpecification_name(String specification_name) {
                this.specification_name = specification_name;
            }

            public String getGoods_nums() {
                return goods_nums;
            }

            public void setGoods_nums(String goods_nums) {
                this.goods_nums = goods_nums;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }

            public String getSum_price() {
                return sum_price;
            }

            public void setSum_price(String sum_price) {
                this.sum_price = sum_price;
            }

            public String getIs_fast() {
                return is_fast;
            }

            public void setIs_fast(String is_fast) {
                this.is_fast = is_fast;
            }

            public String getIs_night() {
                return is_night;
            }

            public void setIs_night(String is_night) {
                this.is_night = is_night;
            }
        }
    }
}
