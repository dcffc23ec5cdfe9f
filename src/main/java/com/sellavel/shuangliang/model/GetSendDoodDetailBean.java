/*
 * Wraps one detail record in info, holding goods and specification identifiers and names, brand,
 * is_import, inventory, price, order_num, total, remark and a list of image strings, all as
 * strings. The inner record implements Serializable while the wrapper does not, so only the inner
 * object can go through Java serialization on its own.
 */
package com.sellavel.shuangliang.model;

import java.io.Serializable;
import java.util.List;

/**
 * Not Serializable, so writing this wrapper through Java serialization throws
 * NotSerializableException; pass the object from getInfo instead.
 */
public class GetSendDoodDetailBean {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Declares no serialVersionUID, so the runtime derives one from the class shape; adding,
     * removing or renaming a field changes it and makes earlier serialized forms unreadable.
     */
    public static class InfoBean implements Serializable {

        private String send_id;
        private String goods_id;
        private String goods_name;
        private String company_name;
        private String specification_id;
        private String specification_name;
        private String brand;
        private String is_import;
        private String inventory;
        /**
         * price, order_num and total are separate strings, and nothing here ties total to the
         * other two; any relation between them must come from whoever fills the object.
         */
        private String price;
        private String order_num;
        private String total;
        private String remark;
        /**
         * Serialization writes the list object actually stored here, so it must be a serializable
         * implementation such as ArrayList; every element is a String.
         */
        private List<String> goods_img;

        public String getSend_id() {
            return send_id;
        }

        public void setSend_id(String send_id) {
            this.send_id = send_id;
        }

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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOrder_num() {
            return order_num;
        }

        public void setOrder_num(String order_num) {
            this.order_num = order_num;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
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
    }
}
