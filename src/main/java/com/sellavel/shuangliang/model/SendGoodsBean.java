package com.sellavel.shuangliang.model;

import java.io.Serializable;

public class SendGoodsBean {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean implements Serializable {

        private GoodsInfoBean goods_info;

        public GoodsInfoBean getGoods_info() {
            return goods_info;
        }

        public void setGoods_info(GoodsInfoBean goods_info) {
            this.goods_info = goods_info;
        }

        public static class GoodsInfoBean implements Serializable {

            private String brand;
            private String is_import;
            private String companty_name;

            public String getBrand() {
                return brand;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }

            public String getIs_import() {
                return is_import;
            }

            public void setIs_import(String is_import) {
                this.is_import = is_import;
            }

            public String getCompanty_name() {
                return companty_name;
            }

            public void setCompanty_name(String companty_name) {
                this.companty_name = companty_name;
            }
        }
    }
}
