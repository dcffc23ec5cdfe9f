/*
 * Holds one company record as a single InfoBean. It carries names, a contact telephone, region
 * parts and place, an industrial id and name, business licence text and picture, one category
 * pair, coordinates, a list of scope strings and a list of category pairs. Apart from lat and lng,
 * every scalar is a String, and no method here validates, parses or links the values.
 */
package com.sellavel.shuangliang.model;

import java.util.List;

public class RenZhenInfoBean {

    /**
     * info is null until setInfo runs, so reads should check getInfo() first.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {

        private String type;
        private String companyname;
        private String abbname;
        private String username;
        private String telephone;
        private String province;
        private String city;
        private String country;
        private String place;
        /**
         * industrial_id and industrial_name are stored side by side. The class does not look one
         * up from the other, so a setter call on one leaves the other unchanged.
         */
        private String industrial_id;
        private String industrial_name;
        private String business_license;
        private String business_pic;
        /**
         * cate_id and classname hold one category directly on InfoBean, while supplier_cate holds
         * a list of the same pair. Nothing here keeps the single pair in step with the list.
         */
        private String cate_id;
        private String classname;
        /**
         * lat and lng are primitive doubles that default to 0.0 when never set. By these fields
         * alone, a missing position cannot be told apart from a real 0.0, 0.0.
         */
        private double lat;
        private double lng;
        /**
         * scope is a List of Strings with no order or uniqueness rule here. Duplicates are kept as
         * given, and the field stays null when not set.
         */
        private List<String> scope;
        private List<SupplierCateBean> supplier_cate;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCompanyname() {
            return companyname;
        }

        public void setCompanyname(String companyname) {
            this.companyname = companyname;
        }

        public String getAbbname() {
            return abbname;
        }

        public void setAbbname(String abbname) {
            this.abbname = abbname;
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

        public String getIndustrial_id() {
            return industrial_id;
        }

        public void setIndustrial_id(String industrial_id) {
            this.industrial_id = industrial_id;
        }

        public String getIndustrial_name() {
            return industrial_name;
        }

        public void setIndustrial_name(String industrial_name) {
            this.industrial_name = industrial_name;
        }

        public String getBusiness_license() {
            return business_license;
        }

        public void setBusiness_license(String business_license) {
            this.business_license = business_license;
        }

        public String getBusiness_pic() {
            return business_pic;
        }

        public void setBusiness_pic(String business_pic) {
            this.business_pic = business_pic;
        }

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

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        /**
         * Returns the stored list, not a copy, so edits by a caller change this object.
         */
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

        /**
         * A plain cate_id and classname pair, used as the element type of supplier_cate.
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
