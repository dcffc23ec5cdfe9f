/*
 * Models a nested record: the outer object holds one InfoBean, which groups a list of goods, a
 * list of strings named initial, and a YesterdayBean with two text counts. Each goods entry
 * carries text fields, its own list of single-field SpecificationNameBean items, and a boolean
 * open flag. All types are plain holders with getter and setter pairs, and none computes or checks
 * anything. Every value arrives and leaves exactly as set, and list references are shared rather
 * than copied.
 */
package com.sellavel.shuangliang.model;

import java.util.List;

public class F1HomeGoodsListBean {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {

        /**
         * Nothing ties goods_list to initial; the two lists are set separately, and nothing here
         * makes their sizes or order match.
         */
        private List<GoodsListBean> goods_list;
        private List<String> initial;
        private YesterdayBean yesterday;

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        public List<String> getInitial() {
            return initial;
        }

        public void setInitial(List<String> initial) {
            this.initial = initial;
        }

        public YesterdayBean getYesterday() {
            return yesterday;
        }

        public void setYesterday(YesterdayBean yesterday) {
            this.yesterday = yesterday;
        }

        public static class YesterdayBean {

            /**
             * Both counts are text, so a caller must parse them before any arithmetic; an unset
             * value is null, not zero.
             */
            private String visitor;
            private String volume;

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

        public static class GoodsListBean {

            private String goods_id;
            private String goods_name;
            private String goods_img;
            private List<SpecificationNameBean> specification_name;
            /**
             * Unlike the other fields, open is a primitive, so it starts as false and cannot be
             * null; it changes only through setOpen.
             */
            private boolean open;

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

            public List<SpecificationNameBean> getSpecification_name() {
                return specification_name;
            }

            public void setSpecification_name(List<SpecificationNameBean> specification_name) {
                this.specification_name = specification_name;
            }

            public boolean isOpen() {
                return open;
            }

            public void setOpen(boolean open) {
                this.open = open;
            }

            /**
             * Wraps a single string in its own type, so a list of these is a list of objects
             * rather than of plain strings; read the text through getSpecification_name.
             */
            public static class SpecificationNameBean {

                private String specification_name;

                public String getSpecification_name() {
                    return specification_name;
                }

                public void setSpecification_name(String specification_name) {
                    this.specification_name = specification_name;
                }
            }
        }
    }
}
