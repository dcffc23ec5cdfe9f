/*
 * Wraps a list of records, each holding contact and location values as text, including latitude
 * and longitude strings. getLat and getLon turn those two strings into doubles on each call,
 * treating a null or empty string as 0; every other member only stores or returns a value.
 * InfoBean is Serializable, so a whole entry can be written with Java serialization, while the
 * outer wrapper is not.
 */
package com.sellavel.shuangliang.model;

import android.text.TextUtils;
import java.io.Serializable;
import java.util.List;

public class F3DaiFaListBean {

    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    /**
     * With no explicit serialVersionUID, Java derives one from the class shape, so adding,
     * removing or renaming fields changes it and breaks reading entries serialized under the old
     * shape. All its fields are String, which is itself Serializable.
     */
    public static class InfoBean implements Serializable {

        private String issuing_id;
        private String username;
        private String telephone;
        private String phone_type;
        private String company;
        private String province;
        private String city;
        private String district;
        private String place;
        private String area;
        private String area_name;
        private String add_place;
        /**
         * is_forbidden and is_del are text, not booleans, so callers must compare their string
         * values.
         */
        private String is_forbidden;
        private String is_del;
        private String latitude;
        private String longitude;

        /**
         * TextUtils.isEmpty is true for null or a zero-length string, and either yields 0.0.
         * Otherwise Double.parseDouble parses the text, so "31.23" gives 31.23, while text that is
         * not a number, such as "abc", throws NumberFormatException. The value is parsed again on
         * each call rather than cached.
         */
        public double getLat() {
            return TextUtils.isEmpty(latitude) ? 0 : Double.parseDouble(latitude);
        }

        /**
         * Applies the same rule as getLat to longitude. A string of only spaces is not empty to
         * TextUtils.isEmpty, so it reaches Double.parseDouble, which trims it to nothing and
         * throws.
         */
        public double getLon() {
            return TextUtils.isEmpty(longitude) ? 0 : Double.parseDouble(longitude);
        }

        public String getIssuing_id() {
            return issuing_id;
        }

        public void setIssuing_id(String issuing_id) {
            this.issuing_id = issuing_id;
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

        public String getPhone_type() {
            return phone_type;
        }

        public void setPhone_type(String phone_type) {
            this.phone_type = phone_type;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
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

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getPlace() {
            return place;
        }

        public void setPlace(String place) {
            this.place = place;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getArea_name() {
            return area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public String getAdd_place() {
            return add_place;
        }

        public void setAdd_place(String add_place) {
            this.add_place = add_place;
        }

        public String getIs_forbidden() {
            return is_forbidden;
        }

        public void setIs_forbidden(String is_forbidden) {
            this.is_forbidden = is_forbidden;
        }

        public String getIs_del() {
            return is_del;
        }

        public void setIs_del(String is_del) {
            this.is_del = is_del;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }
    }
}
