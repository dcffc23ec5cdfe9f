/*
 * Carries one goods record: an info object with name, company, classify id and name, a list of
 * image strings, and a list of specification entries. Each specification keeps figures such as
 * inventory, last_price and initial_number as strings, so any arithmetic on them needs parsing by
 * the caller. It also adds a checked flag that lives only on the object. Getters return the held
 * lists themselves, so edits made through them change this object.
 */
package com.sellavel.shuangliang.model;

import java.util.List;

public class GYSGoodStoreLoadMoreBean {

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
        private String classify_id;
        private String classify_name;
        /**
         * Null until set; an empty list and null are different states that callers must tell
         * apart.
         */
        private List<String> goods_img;
        private List<SpecificationArrayBean> specification_array;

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

        public String getClassify_id() {
            return classify_id;
        }

        public void setClassify_id(String classify_id) {
            this.classify_id = classify_id;
        }

        public String getClassify_name() {
            return classify_name;
        }

        public void setClassify_name(String classify_name) {
            this.classify_name = classify_name;
        }

        public List<String> getGoods_img() {
            return goods_img;
        }

        public void setGoods_img(List<String> goods_img) {
            this.goods_img = goods_img;
        }

        public List<SpecificationArrayBean> getSpecification_array() {
            return specification_array;
        }

        public void setSpecification_array(List<SpecificationArrayBean> specification_array) {
            this.specification_array = specification_array;
        }

        /**
         * Static nested, so instances hold no reference to an enclosing InfoBean and can be
         * created on their own. It has the same fields as the specification class in
         * GoodsDetailBuyerSendBean, but the two are distinct types and cannot be assigned to each
         * other.
         */
        public static class SpecificationArrayBean {

            private String specification_id;
            private String specification_name;
            private String brand;
            private String is_import;
            /**
             * inventory, last_price and initial_number are strings, and comparing them as strings
             * puts "10" before "9", so parse them before comparing or summing.
             */
            private String inventory;
            private String last_price;
            private String initial_number;
            private String is_sku_del;
            /**
             * A primitive, so it defaults to false on each new instance and is never null, unlike
             * the String fields beside it; nothing in this class changes it except setChecked.
             */
            private boolean checked;

            public String getSpecification_id() {
                return specification_id;
            }

            public void setSpecification_id(String specification_id) {
                this.specification_id = specification_id;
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

            public String getIs_import() {
                return is_import;
            }

            public void setIs_import(String is_import) {
                this.is_import = is_import;
            }

            public String getInventory() {
                return inventory;
            }

            public void setInventory(String inventory) {
                this.inventory = inventory;
            }

            public String getLast_price() {
                return last_price;
            }

            public void setLast_price(String last_price) {
                this.last_price = last_price;
            }

            public String getInitial_number() {
                return initial_number;
            }

            public void setInitial_number(String initial_number) {
                this.initial_number = initial_number;
            }

            public String getIs_sku_del() {
                return is_sku_del;
            }

            public void setIs_sku_del(String is_sku_del) {
                this.is_sku_del = is_sku_del;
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
