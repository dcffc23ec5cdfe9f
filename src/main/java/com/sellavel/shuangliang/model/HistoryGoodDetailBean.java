/*
 * Holds one goods record under a re string. It has an InfoBean with goods_id, goods_name,
 * company_name, an is_goods_del flag and a list of goods_img strings; a UserArrBean pairing a
 * PurchaseBean with a SupplierBean; and a list of GoodsSkuBean rows. Every accessor reads or
 * writes a single field with no parsing or defaulting, so null fields stay null and numeric values
 * stay text. GoodsSkuBean declares some fields between its methods, which has no effect, because
 * Java field order does not affect access.
 */
package com.sellavel.shuangliang.model;

import java.util.List;

public class HistoryGoodDetailBean {

    private String re;
    private InfoBean info;
    /**
     * user_arr is a single object that holds both sides, not a list, and either side inside it may
     * be null on its own.
     */
    private UserArrBean user_arr;
    /**
     * goods_sku is returned as the stored list reference. It is null until setGoods_sku runs, so
     * loops over it need a null check.
     */
    private List<GoodsSkuBean> goods_sku;

    public String getRe() {
        return re;
    }

    public void setRe(String re) {
        this.re = re;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public UserArrBean getUser_arr() {
        return user_arr;
    }

    public void setUser_arr(UserArrBean user_arr) {
        this.user_arr = user_arr;
    }

    public List<GoodsSkuBean> getGoods_sku() {
        return goods_sku;
    }

    public void setGoods_sku(List<GoodsSkuBean> goods_sku) {
        this.goods_sku = goods_sku;
    }

    public static class InfoBean {

        private String goods_id;
        private String goods_name;
        private String company_name;
        /**
         * is_goods_del is a text flag. Nothing in this class filters on it, so callers decide what
         * its values mean.
         */
        private String is_goods_del;
        /**
         * goods_img is a list of strings returned by reference. An empty list and null are
         * different states here, and callers must handle both before reading index 0.
         */
        private List<String> goods_img;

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

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getIs_goods_del() {
            return is_goods_del;
        }

        public void setIs_goods_del(String is_goods_del) {
            this.is_goods_del = is_goods_del;
        }

        public List<String> getGoods_img() {
            return goods_img;
        }

        public void setGoods_img(List<String> goods_img) {
            this.goods_img = goods_img;
        }
    }

    /**
     * UserArrBean splits into PurchaseBean and SupplierBean. The two have the same shape except
     * that the id field is purchase_id in one and supplier_id in the other, so code handling both
     * must pick the right getter.
     */
    public static class UserArrBean {

        private PurchaseBean purchase;
        private SupplierBean supplier;

        public PurchaseBean getPurchase() {
            return purchase;
        }

        public void setPurchase(PurchaseBean purchase) {
            this.purchase = purchase;
        }

        public SupplierBean getSupplier() {
            return supplier;
        }

        public void setSupplier(SupplierBean supplier) {
            this.supplier = supplier;
        }

        public static class PurchaseBean {

            private String purchase_id;
            private String easemob_name;
            private String abbname;
            private String companyname;
            private String head_img;

            public String getPurchase_id() {
                return purchase_id;
            }

            public void setPurchase_id(String purchase_id) {
                this.purchase_id = purchase_id;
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

            public String getCompanyname() {
                return companyname;
            }

            public void setCompanyname(String companyname) {
                this.companyname = companyname;
            }

            public String getHead_img() {
                return head_img;
            }

            public void setHead_img(String head_img) {
                this.head_img = head_img;
            }
        }

        public static class SupplierBean {

            private String supplier_id;
            private String easemob_name;
            private String abbname;
            private String companyname;
            private String head_img;

            public String getSupplier_id() {
                return supplier_id;
            }

            public void setSupplier_id(String supplier_id) {
                this.supplier_id = supplier_id;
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

            public String getCompanyname() {
                return companyname;
            }

            public void setCompanyname(String companyname) {
                this.companyname = companyname;
            }

            public String getHead_img() {
                return head_img;
            }

            public void setHead_img(String head_img) {
                this.head_img = head_img;
            }
        }
    }

    /**
     * Carries one row of figures: brand, user_id, goods_id and member_id, s_num and s_price,
     * refund_order_num and refund_money, order_num, sum_price, sum, last_price and is_sku_del.
     * None of these is computed from the others here, so sum_price is not derived from s_num times
     * s_price and holds whatever was set.
     */
    public static class GoodsSkuBean {

        private String brand;
        private String user_id;
        private String goods_id;
        private String member_id;
        /**
         * s_num and s_price are strings, so multiplying them needs parsing first; for example, "3"
         * and "2.50" give 7.50 only after numeric conversion.
         */
        private String s_num;
        private String s_price;
        /**
         * refund_order_num and refund_money sit beside order_num and sum_price, and nothing in
         * this class subtracts one from the other.
         */
        private String refund_order_num;
        private String refund_money;
        private String specification_name;

        private String specification_id;
        private String order_num;
        private String sum_price;

        public String getSpecification_id() {
            return specification_id;
        }

        public void setSpecification_id(String specification_id) {
            this.specification_id = specification_id;
        }

        /**
         * is_sku_del is declared here between accessors, which has no effect on its use. Like
         * is_goods_del, it is a text flag with no filtering in this class.
         */
        private String is_sku_del;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        /**
         * Reads last_price, which is declared just below its accessors; Java allows a method to
         * use a field declared later in the class.
         */
        public String getLast_price() {
            return last_price;
        }

        public void setLast_price(String last_price) {
            this.last_price = last_price;
        }

        private String last_price;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getOrder_num() {
            return order_num;
        }

        public void setOrder_num(String order_num) {
            this.order_num = order_num;
        }

        public String getSum_price() {
            return sum_price;
        }

        public void setSum_price(String sum_price) {
            this.sum_price = sum_price;
        }

        public String getSpecification_name() {
            return specification_name;
        }

        public void setSpecification_name(String specification_name) {
            this.specification_name = specification_name;
        }

        public String getIs_sku_del() {
            return is_sku_del;
        }

        public void setIs_sku_del(String is_sku_del) {
            this.is_sku_del = is_sku_del;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getS_num() {
            return s_num;
        }

        public void setS_num(String s_num) {
            this.s_num = s_num;
        }

        public String getS_price() {
            return s_price;
        }

        public void setS_price(String s_price) {
            this.s_price = s_price;
        }

        public String getRefund_order_num() {
            return refund_order_num;
        }

        public void setRefund_order_num(String refund_order_num) {
            this.refund_order_num = refund_order_num;
        }

        public String getRefund_money() {
            return refund_money;
        }

        public void setRefund_money(String refund_money) {
            this.refund_money = refund_money;
        }

        /**
         * sum is separate from sum_price. The class defines no relation between them, so each must
         * be set on its own.
         */
        private String sum;

        public String getSum() {
            return sum;
        }

        public void setSum(String sum) {
            this.sum = sum;
        }
    }
}
