/*
 * Models a list of store groups, each with a company name, a list of line items and a boolean
 * storeChecked flag. Each line item holds identifiers, names, price, number and total, several is_
 * fields and a boolean checked flag. Every value other than the two flags is text, and the types
 * only store and return what they are given. Totals are therefore not recomputed from price and
 * number, and the group flag is not kept in step with its items' flags.
 */
package com.sellavel.shuangliang.model;

import java.util.List;

public class F1ShopCarListBean {

    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public static class InfoBean {

        private String companyname;
        private List<GoodsListBean> goods_list;
        /**
         * A primitive that starts false; setting it does not touch the checked flag of any goods
         * entry, and changing those flags does not update it, so any code that wants them
         * consistent must set both.
         */
        private boolean storeChecked;

        public String getCompanyname() {
            return companyname;
        }

        public void setCompanyname(String companyname) {
            this.companyname = companyname;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        public boolean isStoreChecked() {
            return storeChecked;
        }

        public void setStoreChecked(boolean storeChecked) {
            this.storeChecked = storeChecked;
        }

        public static class GoodsListBean {

            private String cart_id;
            private String goods_id;
            private String specification_id;
            private String goods_name;
            private String goods_img;
            private String specification_name;
            /**
             * price, number and total are separate strings; for example price "2.50" and number
             * "4" do not make total "10.00" by themselves, because nothing here multiplies them.
             */
            private String price;
            private String number;
            private String total;
            /**
             * The field and its accessors are named string as they stand; getString returns this
             * field, not a text form of the whole object.
             */
            private String string;
            /**
             * The is_ fields are strings rather than booleans, so a test must compare their text,
             * and an unset one is null.
             */
            private String is_aging;
            private String aging_string;
            private String is_fast;
            private String is_night;
            /**
             * Starts false for each new entry and changes only through setChecked.
             */
            private boolean checked;

            public String getCart_id() {
                return cart_id;
            }

            public void setCart_id(String cart_id) {
                this.cart_id = cart_id;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getSpecification_id() {
                return specification_id;
            }

            public void setSpecification_id(String specification_id) {
                this.specification_id = specification_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getGoods_img() {
                return goods_img;
            }

            public void setGoods_img(String goods_img) {
                this.goods_img = goods_img;
            }

            public String getSpecification_name() {
                return specification_name;
            }

            public void setSpecification_name(String specification_name) {
                this.specification_name = specification_name;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public String getString() {
                return string;
            }

            public void setString(String string) {
                this.string = string;
            }

            public String getIs_aging() {
                return is_aging;
            }

            public void setIs_aging(String is_aging) {
                this.is_aging = is_aging;
            }

            public String getAging_string() {
                return aging_string;
            }

            public void setAging_string(String aging_string) {
                this.aging_string = aging_string;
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

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
