/*
 * Models a goods list paired with a top-level list of strings named initial. Each goods entry
 * holds text fields and a list of SpecificationBean items, each with an id, a name, a last price
 * as text and a boolean checked flag. The classes only store and return values; nothing links
 * entries in initial to goods, and list references are shared, not copied.
 */
package com.sellavel.shuangliang.model;

import java.util.List;

public class F2StoreStokeListBean {

    private List<InfoBean> info;
    /**
     * Set and read separately from info, and nothing here makes its length or order follow the
     * goods list.
     */
    private List<String> initial;

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public List<String> getInitial() {
        return initial;
    }

    public void setInitial(List<String> initial) {
        this.initial = initial;
    }

    public static class InfoBean {

        private String goods_id;
        private String goods_name;
        private String goods_img;
        /**
         * is_del is text, so tests must compare its string value; nothing here filters deleted
         * entries out of info.
         */
        private String is_del;
        private List<SpecificationBean> specification;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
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

        public String getIs_del() {
            return is_del;
        }

        public void setIs_del(String is_del) {
            this.is_del = is_del;
        }

        public List<SpecificationBean> getSpecification() {
            return specification;
        }

        public void setSpecification(List<SpecificationBean> specification) {
            this.specification = specification;
        }

        public static class SpecificationBean {

            private String specification_id;
            private String specification_name;
            /**
             * last_price is a string, so no numeric format is enforced here.
             */
            private String last_price;
            /**
             * A primitive flag that starts false for each item; it belongs to each specification,
             * and the goods entry has no flag that summarises its items.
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

            public String getLast_price() {
                return last_price;
            }

            public void setLast_price(String last_price) {
                this.last_price = last_price;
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
