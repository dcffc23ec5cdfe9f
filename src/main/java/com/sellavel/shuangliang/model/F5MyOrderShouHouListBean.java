/*
 * Holds a list of order entries, each with an id, time and status text, is_past and
 * is_monthly_statement strings, and a goods list. The goods type takes its whole shape from
 * F5MyOrderListBean's goods type. Values are stored exactly as given, so every reference field
 * stays null until its setter runs.
 */
package com.sellavel.shuangliang.model;

import java.util.List;

public class F5MyOrderShouHouListBean {

    /**
     * Null until setInfo runs, so a caller reading getInfo before then gets null, not an empty
     * list.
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
        private String is_past;
        private String is_monthly_statement;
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

        public String getIs_past() {
            return is_past;
        }

        public void setIs_past(String is_past) {
            this.is_past = is_past;
        }

        public String getIs_monthly_statement() {
            return is_monthly_statement;
        }

        public void setIs_monthly_statement(String is_monthly_statement) {
            this.is_monthly_statement = is_monthly_statement;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        /**
         * Declares no members of its own, so its fields and accessors are exactly those inherited
         * from F5MyOrderListBean.InfoBean.GoodsBean, and editing that class changes this one too.
         */
        public static class GoodsBean extends F5MyOrderListBean.InfoBean.GoodsBean {
        }
    }
}
