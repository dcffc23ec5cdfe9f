/*
 * Groups seven String counters and a type under the nested static class InfoBean. The outer
 * NewsBean declares no fields, so an instance of it holds nothing, and the values live only in
 * NewsBean.InfoBean objects.
 */
package com.sellavel.shuangliang.model;

public class NewsBean {

    /**
     * Static nested, so it is created on its own with new NewsBean.InfoBean(), without any
     * NewsBean instance.
     */
    public static class InfoBean {

        private String cart_num;
        private String systemMessageNum;
        /**
         * order_count1 through order_count5 are five separate fields rather than a list, so code
         * that loops over them must call each getter by name. All are Strings and may be null.
         */
        private String order_count1;
        private String order_count2;
        private String order_count3;
        private String order_count4;
        private String order_count5;
        /**
         * type is a free String with no allowed values defined here.
         */
        private String type;

        public String getCart_num() {
            return cart_num;
        }

        public void setCart_num(String cart_num) {
            this.cart_num = cart_num;
        }

        public String getSystemMessageNum() {
            return systemMessageNum;
        }

        public void setSystemMessageNum(String systemMessageNum) {
            this.systemMessageNum = systemMessageNum;
        }

        public String getOrder_count1() {
            return order_count1;
        }

        public void setOrder_count1(String order_count1) {
            this.order_count1 = order_count1;
        }

        public String getOrder_count2() {
            return order_count2;
        }

        public void setOrder_count2(String order_count2) {
            this.order_count2 = order_count2;
        }

        public String getOrder_count3() {
            return order_count3;
        }

        public void setOrder_count3(String order_count3) {
            this.order_count3 = order_count3;
        }

        public String getOrder_count4() {
            return order_count4;
        }

        public void setOrder_count4(String order_count4) {
            this.order_count4 = order_count4;
        }

        public String getOrder_count5() {
            return order_count5;
        }

        public void setOrder_count5(String order_count5) {
            this.order_count5 = order_count5;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
