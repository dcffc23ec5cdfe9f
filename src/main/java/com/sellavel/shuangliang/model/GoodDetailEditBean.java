/*
 * Holds one goods record for editing: name, company, classify id and name, remark, image strings
 * and a list of specifications. It follows the shape of GYSGoodStoreLoadMoreBean but adds remark,
 * and each specification has is_sold in place of last_price, initial_number and is_sku_del, so the
 * two classes cannot be swapped for each other. Nothing here is Serializable.
 */
package com.sellavel.shuangliang.model;

import java.util.List;

public class GoodDetailEditBean {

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
         * GYSGoodStoreLoadMoreBean's InfoBean has the same fields as this class except this
         * remark.
         */
        private String remark;
        private List<String> goods_img;
        /**
         * Held and returned by reference, so a caller that adds or removes entries through
         * getSpecification_array changes this object's list; null means the list was never set.
         */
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

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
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
         * Static nested, so it can be built without an InfoBean. Its simple name repeats in other
         * classes of the package, so code that imports more than one must qualify it with its
         * outer class.
         */
        public static class SpecificationArrayBean {

            private String specification_id;
            private String specification_name;
            private String brand;
            private String is_import;
            private String inventory;
            /**
             * is_sold is a string, not a boolean; the text that marks sold or unsold is decided
             * outside this class and must be compared as text.
             */
            private String is_sold;
            /**
             * Defaults to false and changes only through setChecked; it is independent of is_sold.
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

            public String getIs_sold() {
                return is_sold;
            }

            public void setIs_sold(String is_sold) {
                this.is_sold = is_sold;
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
