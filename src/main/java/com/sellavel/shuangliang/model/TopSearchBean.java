package com.sellavel.shuangliang.model;

import java.util.List;

public class TopSearchBean {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {

        private List<SupplierListBean> supplier_list;

        public List<SupplierListBean> getSupplier_list() {
            return supplier_list;
        }

        public void setSupplier_list(List<SupplierListBean> supplier_list) {
            this.supplier_list = supplier_list;
        }

        public static class SupplierListBean {

            private String supplier_id;
            private String abbname;
            private String head_img;
            private String industrial_name;
            private String star;
            private String is_collect;
            private List<GoodsListBean> goods_list;
            private boolean open;

            public String getSupplier_id() {
                return supplier_id;
            }

            public void setSupplier_id(String supplier_id) {
                this.supplier_id = supplier_id;
            }

            public String getAbbname() {
                return abbname;
            }

            public void setAbbname(String abbname) {
                this.abbname = abbname;
            }

            public String getHead_img() {
                return head_img;
            }

            public void setHead_img(String head_img) {
                this.head_img = head_img;
            }

            public String getIndustrial_name() {
                return industrial_name;
            }

            public void setIndustrial_name(String industrial_name) {
                this.industrial_name = industrial_name;
            }

            public String getStar() {
                return star;
            }

            public void setStar(String star) {
                this.star = star;
            }

            public String getIs_collect() {
                return is_collect;
            }

            public void setIs_collect(String is_collect) {
                this.is_collect = is_collect;
            }

            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            public void setGoods_list(List<GoodsListBean> goods_list) {
                this.goods_list = goods_list;
            }

            public boolean isOpen() {
                return open;
            }

            public void setOpen(boolean open) {
                this.open = open;
            }

            public static class GoodsListBean {

                private String goods_name;

                public String getGoods_name() {
                    return goods_name;
                }

                public void setGoods_name(String goods_name) {
                    this.goods_name = goods_name;
                }
            }
        }
    }
}
