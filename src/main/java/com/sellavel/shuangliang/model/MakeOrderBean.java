/*
 * Models an order summary as three nested levels. The top object holds one InfoBean. InfoBean
 * holds totals and logistics values plus a list of ListBean groups, and each ListBean holds its
 * own goods_list of GoodsListBean rows. Readers walk info, then list, then goods_list, and any
 * level can be null when unset, so each step needs a null check. Every amount and flag is a
 * String, and no code here parses, sums or compares them.
 */
package com.sellavel.shuangliang.model;

import java.util.List;

public class MakeOrderBean {

    /**
     * info starts null and getInfo returns null until setInfo is called, so getInfo().getList() on
     * a fresh object throws a NullPointerException.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {

        /**
         * sum_price is stored as given. It is not computed from the groups' all_freight or
         * show_total, nor from any row's total, and nothing here keeps them equal.
         */
        private String sum_price;
        /**
         * logistics_point and logistics_point_ratio are separate Strings. Any value derived from
         * them has to be worked out by the caller after parsing both.
         */
        private String logistics_point;
        private String logistics_point_ratio;
        private String logistics_title;
        private String logistics_url;
        private List<ListBean> list;

        public String getSum_price() {
            return sum_price;
        }

        public void setSum_price(String sum_price) {
            this.sum_price = sum_price;
        }

        public String getLogistics_point() {
            return logistics_point;
        }

        public void setLogistics_point(String logistics_point) {
            this.logistics_point = logistics_point;
        }

        public String getLogistics_point_ratio() {
            return logistics_point_ratio;
        }

        public void setLogistics_point_ratio(String logistics_point_ratio) {
            this.logistics_point_ratio = logistics_point_ratio;
        }

        public String getLogistics_title() {
            return logistics_title;
        }

        public void setLogistics_title(String logistics_title) {
            this.logistics_title = logistics_title;
        }

        public String getLogistics_url() {
            return logistics_url;
        }

        public void setLogistics_url(String logistics_url) {
            this.logistics_url = logistics_url;
        }

        /**
         * Returns the stored list itself, so a change a caller makes to it is seen by every other
         * holder of this InfoBean.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One group of rows keyed by supplier_id, with its own freight, total and remake text
         * alongside the goods it covers.
         */
        public static class ListBean {

            private String supplier_id;
            private String companyname;
            private String all_freight;
            private String show_total;
            /**
             * is_monthly_statement and use_wuliu_point are flag-like Strings with no allowed
             * values defined here, so callers decide how each string is read.
             */
            private String is_monthly_statement;
            private String use_wuliu_point;
            private String remake;
            private List<GoodsListBean> goods_list;

            public String getSupplier_id() {
                return supplier_id;
            }

            public void setSupplier_id(String supplier_id) {
                this.supplier_id = supplier_id;
            }

            public String getCompanyname() {
                return companyname;
            }

            public void setCompanyname(String companyname) {
                this.companyname = companyname;
            }

            public String getAll_freight() {
                return all_freight;
            }

            public void setAll_freight(String all_freight) {
                this.all_freight = all_freight;
            }

            public String getShow_total() {
                return show_total;
            }

            public void setShow_total(String show_total) {
                this.show_total = show_total;
            }

            public String getIs_monthly_statement() {
                return is_monthly_statement;
            }

            public void setIs_monthly_statement(String is_monthly_statement) {
                this.is_monthly_statement = is_monthly_statement;
            }

            public String getUse_wuliu_point() {
                return use_wuliu_point;
            }

            public void setUse_wuliu_point(String use_wuliu_point) {
                this.use_wuliu_point = use_wuliu_point;
            }

            public String getRemake() {
                return remake;
            }

            public void setRemake(String remake) {
                this.remake = remake;
            }

            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            public void setGoods_list(List<GoodsListBean> goods_list) {
                this.goods_list = goods_list;
            }

            /**
             * A single goods row. number and total are both Strings, so a total is not checked
             * against number here.
             */
            public static class GoodsListBean {

                private String goods_name;
                private String goods_img;
                private String specification_name;
                private String number;
                private String total;
                /**
                 * is_fast and is_night are kept independently, and both can be set on the same row
                 * because no rule ties them.
                 */
                private String is_fast;
                private String is_night;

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
}
