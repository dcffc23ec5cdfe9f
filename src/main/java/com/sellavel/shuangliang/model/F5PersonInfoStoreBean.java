/*
 * Holds one profile record made of names, contact strings, head_img, servise_phone, wallet and
 * logistics_point text, a list of scope strings, supplier categories, banner pictures and a single
 * address. The outer class only wraps InfoBean. Each nested type is a plain holder filled by
 * setters and read back by getters with no checks, so unset references read as null.
 */
package com.sellavel.shuangliang.model;

import java.util.List;

public class F5PersonInfoStoreBean {

    /**
     * Null until setInfo runs, so guard before reading nested fields.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {

        private String abbname;
        private String companyname;
        private String username;
        private String telephone;
        private String head_img;
        /**
         * The field name servise_phone is kept as spelled, and its getter and setter names follow
         * it, so renaming the field changes them too.
         */
        private String servise_phone;
        /**
         * wallet and logistics_point are Strings, so any balance arithmetic needs the caller to
         * parse them and handle null or non-numeric text.
         */
        private String wallet;
        private String logistics_point;
        /**
         * A list of plain strings, while supplier_cate holds id and name pairs, and both stay
         * null, not empty, until set.
         */
        private List<String> scope;
        private List<SupplierCateBean> supplier_cate;
        private List<BannerBean> banner;
        /**
         * A single address object rather than a list, so only one address is carried per profile.
         */
        private AddressBean address;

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

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public String getServise_phone() {
            return servise_phone;
        }

        public void setServise_phone(String servise_phone) {
            this.servise_phone = servise_phone;
        }

        public String getWallet() {
            return wallet;
        }

        public void setWallet(String wallet) {
            this.wallet = wallet;
        }

        public String getLogistics_point() {
            return logistics_point;
        }

        public void setLogistics_point(String logistics_point) {
            this.logistics_point = logistics_point;
        }

        public List<String> getScope() {
            return scope;
        }

        public void setScope(List<String> scope) {
            this.scope = scope;
        }

        public List<SupplierCateBean> getSupplier_cate() {
            return supplier_cate;
        }

        public void setSupplier_cate(List<SupplierCateBean> supplier_cate) {
            this.supplier_cate = supplier_cate;
        }

        public List<BannerBean> getBanner() {
            return banner;
        }

        public void setBanner(List<BannerBean> banner) {
            this.banner = banner;
        }

        public AddressBean getAddress() {
            return address;
        }

        public void setAddress(AddressBean address) {
            this.address = address;
        }

        /**
         * Uses country and place where F5OrderDetailBean uses district and address, and the two
         * address shapes are separate types that are not converted into each other.
         */
        public static class AddressBean {

            private String a_id;
            private String consignee;
            /**
             * Separate from the profile's own telephone field above, and the two are set
             * independently.
             */
            private String telephone;
            private String province;
            private String city;
            private String country;
            private String place;

            public String getA_id() {
                return a_id;
            }

            public void setA_id(String a_id) {
                this.a_id = a_id;
            }

            public String getConsignee() {
                return consignee;
            }

            public void setConsignee(String consignee) {
                this.consignee = consignee;
            }

            public String getTelephone() {
                return telephone;
            }

            public void setTelephone(String telephone) {
                this.telephone = telephone;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getCountry() {
                return country;
            }

            public void setCountry(String country) {
                this.country = country;
            }

            public String getPlace() {
                return place;
            }

            public void setPlace(String place) {
                this.place = place;
            }
        }

        /**
         * Wraps one pic string per banner entry, and the list keeps whatever order the setter was
         * given.
         */
        public static class BannerBean {

            private String pic;

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }
        }

        /**
         * Pairs cate_id with classname, and nothing here enforces unique ids within the list.
         */
        public static class SupplierCateBean {

            private String cate_id;
            private String classname;

            public String getCate_id() {
                return cate_id;
            }

            public void setCate_id(String cate_id) {
                this.cate_id = cate_id;
            }

            public String getClassname() {
                return classname;
            }

            public void setClassname(String classname) {
                this.classname = classname;
            }
        }
    }
}
