/*
 * Models an order detail for after-sale handling as one InfoBean with order id, number, time,
 * status, payment and flag strings, a remark, a total, the goods lines, refund entries and the
 * party summaries. The goods and refund lists stay null until set. user_arr reuses the purchase
 * and supplier shapes of F5OrderDetailBean by subclassing. Fields are filled and read only through
 * setters and getters, with no validation or conversion.
 */
package com.sellavel.shuangliang.model;

import java.util.List;

public class F5OrderDetailShouHouBean {

    /**
     * Null until setInfo is called, and callers reach every other value through it.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {

        private String o_id;
        private String order_no;
        private String order_time;
        private String order_status;
        private String pay_way;
        private String is_monthly_statement;
        /**
         * is_past, like is_monthly_statement, is a String flag, so an unset value reads as null
         * rather than false.
         */
        private String is_past;
        private String remark;
        /**
         * Only total_fee is carried at order level here, with no pay_price or express_fee field as
         * in F5OrderDetailBean.
         */
        private String total_fee;
        private List<GoodsBean> goods;
        /**
         * Each RefundBean pairs a refund_content string with its own pic list, so several entries
         * can each carry several pictures.
         */
        private List<RefundBean> refund;
        private UserArrBean user_arr;

        public String getO_id() {
            return o_id;
        }

        public void setO_id(String o_id) {
            this.o_id = o_id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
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

        public String getPay_way() {
            return pay_way;
        }

        public void setPay_way(String pay_way) {
            this.pay_way = pay_way;
        }

        public String getIs_monthly_statement() {
            return is_monthly_statement;
        }

        public void setIs_monthly_statement(String is_monthly_statement) {
            this.is_monthly_statement = is_monthly_statement;
        }

        public String getIs_past() {
            return is_past;
        }

        public void setIs_past(String is_past) {
            this.is_past = is_past;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getTotal_fee() {
            return total_fee;
        }

        public void setTotal_fee(String total_fee) {
            this.total_fee = total_fee;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        /**
         * Returns the stored list itself, and a null result means setRefund was never called or
         * was given null.
         */
        public List<RefundBean> getRefund() {
            return refund;
        }

        public void setRefund(List<RefundBean> refund) {
            this.refund = refund;
        }

        /**
         * Returns the instance stored by setUser_arr, not a copy.
         */
        public UserArrBean getUser_arr() {
            return user_arr;
        }

        public void setUser_arr(UserArrBean user_arr) {
            this.user_arr = user_arr;
        }

        /**
         * Adds goods_price beside sum_price, which the GoodsBean in F5OrderDetailBean lacks, and
         * both are text, so any check that sum_price matches goods_price times goods_nums must
         * parse them first.
         */
        public static class GoodsBean {

            private String order_goods_id;
            private String goods_name;
            private String goods_pic;
            private String specification_name;
            private String goods_nums;
            private String goods_price;
            private String sum_price;
            /**
             * These per-line is_fast and is_night flags stand alone, because this InfoBean has no
             * order-level fields of those names.
             */
            private String is_fast;
            private String is_night;

            public String getOrder_goods_id() {
                return order_goods_id;
            }

            public void setOrder_goods_id(String order_goods_id) {
                this.order_goods_id = order_goods_id;
            }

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

        public static class RefundBean {

            private String refund_content;
            /**
             * Picture entries are plain strings, nothing here checks their format, and the list
             * may be null or empty.
             */
            private List<String> pic;

            public String getRefund_content() {
                return refund_content;
            }

            public void setRefund_content(String refund_content) {
                this.refund_content = refund_content;
            }

            public List<String> getPic() {
                return pic;
            }

            public void setPic(List<String> pic) {
                this.pic = pic;
            }
        }

        /**
         * Has no members of its own, so getPurchase and getSupplier return
         * F5OrderDetailBean.InfoBean.UserArrBean's PurchaseBean and SupplierBean, and the two
         * detail beans share those nested types.
         */
        public static class UserArrBean extends F5OrderDetailBean.InfoBean.UserArrBean {
        }
    }
}
