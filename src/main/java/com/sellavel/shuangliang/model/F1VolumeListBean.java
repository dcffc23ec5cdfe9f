/*
 * Holds one summary InfoBean with sum_price, visitor and volume text values, plus a separate list
 * of OrderBean records, each with a name, a receive time and a total price. The two parts are set
 * independently, so sum_price is not derived from the order totals and may differ from their sum.
 */
package com.sellavel.shuangliang.model;

import java.util.List;

public class F1VolumeListBean {

    private InfoBean info;
    /**
     * order sits beside info at the top level rather than inside it, so getOrder and getInfo can
     * each be null independently.
     */
    private List<OrderBean> order;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public List<OrderBean> getOrder() {
        return order;
    }

    public void setOrder(List<OrderBean> order) {
        this.order = order;
    }

    public static class InfoBean {

        private String sum_price;
        private String visitor;
        private String volume;

        public String getSum_price() {
            return sum_price;
        }

        public void setSum_price(String sum_price) {
            this.sum_price = sum_price;
        }

        public String getVisitor() {
            return visitor;
        }

        public void setVisitor(String visitor) {
            this.visitor = visitor;
        }

        public String getVolume() {
            return volume;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }
    }

    public static class OrderBean {

        private String abbname;
        private String receive_time;
        /**
         * Stored as text; summing totals needs parsing, and an unset value is null.
         */
        private String total_price;

        public String getAbbname() {
            return abbname;
        }

        public void setAbbname(String abbname) {
            this.abbname = abbname;
        }

        public String getReceive_time() {
            return receive_time;
        }

        public void setReceive_time(String receive_time) {
            this.receive_time = receive_time;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }
    }
}
