package com.sellavel.shuangliang.model;

import java.util.List;

public class F5MyOrderShouHouListBean {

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

        public static class GoodsBean {

            private String order_goods_id;
            private String goods_name;
            private String goods_pic;
            private String goods_nums;
            private String sum_price;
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

            public String getGoods_nums() {
                return goods_nums;
            }

            public void setGoods_nums(String goods_nums) {
                this.goods_nums = goods_nums;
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
