/*
 * Pairs a list of per-line InfoBean records with a single SumBean of totals, and both are filled
 * only through setters. The totals are stored as given and are never computed from the info list
 * here. They can therefore disagree with the listed rows if only one side is set or updated. Every
 * value in both nested types is a String, including prices, counts and flags.
 */
package com.sellavel.shuangliang.model;

import java.util.List;

public class F4TransactonListBean {

    /**
     * Null until setInfo runs, and an empty list and a missing list are different states, so a
     * caller that checks only size() must test for null first.
     */
    private List<InfoBean> info;
    /**
     * A single object, not a list: one totals record goes with the whole info list however many
     * rows it has.
     */
    private SumBean sum;

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public SumBean getSum() {
        return sum;
    }

    public void setSum(SumBean sum) {
        this.sum = sum;
    }

    /**
     * s_price and num are strings, so summing or ordering them needs parsing. For example, "10"
     * and "9" compare as text with "10" first, which is the opposite of their numeric order.
     */
    public static class SumBean {

        private String s_price;
        private String num;

        public String getS_price() {
            return s_price;
        }

        public void setS_price(String s_price) {
            this.s_price = s_price;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }

    /**
     * One transaction line. sum_price and goods_nums are held separately, and no unit price field
     * exists, so nothing here checks that one is consistent with the other.
     */
    public static class InfoBean {

        private String order_id;
        private String goods_name;
        private String goods_pic;
        private String specification_name;
        private String brand;
        private String order_time;
        private String refund_status;
        private String sum_price;
        private String goods_nums;
        private String is_monthly_statement;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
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

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getOrder_time() {
            return order_time;
        }

        public void setOrder_time(String order_time) {
            this.order_time = order_time;
        }

        public String getRefund_status() {
            return refund_status;
        }

        public void setRefund_status(String refund_status) {
            this.refund_status = refund_status;
        }

        public String getSum_price() {
            return sum_price;
        }

        public void setSum_price(String sum_price) {
            this.sum_price = sum_price;
        }

        public String getGoods_nums() {
            return goods_nums;
        }

        public void setGoods_nums(String goods_nums) {
            this.goods_nums = goods_nums;
        }

        public String getIs_monthly_statement() {
            return is_monthly_statement;
        }

        public void setIs_monthly_statement(String is_monthly_statement) {
            this.is_monthly_statement = is_monthly_statement;
        }
    }
}
