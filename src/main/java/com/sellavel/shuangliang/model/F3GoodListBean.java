/*
 * Holds a list of goods entries next to a top-level list of strings named initial. Each entry
 * carries goods, price and owner text fields and a list of GoodsPecificationBean items, each with
 * a sku id, a name, a last price, a deletion marker and a boolean checked flag. The types store
 * and return values without copying, parsing or checking them, so a list from getInfo is the same
 * object that later changes will show through.
 */
package com.sellavel.shuangliang.model;

import java.util.List;

/**
 * A supplier's goods that a buyer has bought, with their specs (the goods-history lists of both sides); the buyer's
 * goods library (BuyerStocksGoodListBean) and the supplier's sold-goods list (F3GoodNewListBean) read the same list.
 */
public class F3GoodListBean {

    private List<InfoBean> info;
    /**
     * Read and written apart from info; nothing here keeps its entries in step with the goods
     * names.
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
         * is_del marks the goods entry and is_sku_del marks each specification. The two are
         * separate strings and neither is derived from the other, so an entry can be marked while
         * its items are not, or the reverse.
         */
        private String is_del;
        /**
         * The entry's last_price is stored apart from the last_price of its specifications, and
         * nothing here derives one from the others.
         */
        private String last_price;
        private String member_id;
        private String user_id;
        /**
         * member_id, user_id and easemob_name are three separate text fields; nothing here links
         * them.
         */
        private String easemob_name;
        private String abbname;
        private String head_img;
        /**
         * The field and accessor names spell goods_pecification as they stand, so code reading
         * this list must use getGoods_pecification.
         */
        private List<GoodsPecificationBean> goods_pecification;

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

        public String getLast_price() {
            return last_price;
        }

        public void setLast_price(String last_price) {
            this.last_price = last_price;
        }

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getEasemob_name() {
            return easemob_name;
        }

        public void setEasemob_name(String easemob_name) {
            this.easemob_name = easemob_name;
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

        public List<GoodsPecificationBean> getGoods_pecification() {
            return goods_pecification;
        }

        public void setGoods_pecification(List<GoodsPecificationBean> goods_pecification) {
            this.goods_pecification = goods_pecification;
        }

        public static class GoodsPecificationBean {

            private String sku_id;
            private String specification_name;
            private String last_price;
            private String is_sku_del;
            /**
             * A primitive flag that starts false for each specification and changes only through
             * setChecked; nothing here updates it when is_sku_del changes.
             */
            private boolean checked;

            public String getSku_id() {
                return sku_id;
            }

            public void setSku_id(String sku_id) {
                this.sku_id = sku_id;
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
