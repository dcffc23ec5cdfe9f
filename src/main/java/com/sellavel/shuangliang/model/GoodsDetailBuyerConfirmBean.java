/*
 * Wraps a single goods summary in info: name, company, last_price, brand, is_import,
 * initial_number and image strings. Unlike the other goods classes in this package, it has no
 * specification list and no selection flag.
 */
package com.sellavel.shuangliang.model;

import java.util.List;

public class GoodsDetailBuyerConfirmBean {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {

        private String goods_name;
        private String company_name;
        /**
         * last_price and initial_number arrive as strings; a caller that needs numbers must parse
         * them and handle null or non-numeric text, since nothing here checks them.
         */
        private String last_price;
        private String brand;
        private String is_import;
        private String initial_number;
        /**
         * Null until set; getGoods_img returns this same list, so changes made through it are seen
         * by every holder of this object.
         */
        private List<String> goods_img;

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getLast_price() {
            return last_price;
        }

        public void setLast_price(String last_price) {
            this.last_price = last_price;
        }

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

        public String getInitial_number() {
            return initial_number;
        }

        public void setInitial_number(String initial_number) {
            this.initial_number = initial_number;
        }

        public List<String> getGoods_img() {
            return goods_img;
        }

        public void setGoods_img(List<String> goods_img) {
            this.goods_img = goods_img;
        }
    }
}
