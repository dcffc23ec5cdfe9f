/*
 * Carries a list of address entries, each a set of string fields with getters and setters. Only
 * the entry class InfoBean implements Serializable, which lets a single entry be written with
 * writeSerializable, as DaifaInfoBean does for its addressBean field; the outer class itself is
 * not serializable.
 */
package com.sellavel.shuangliang.model;

import java.io.Serializable;
import java.util.List;

public class AddAddressBean {

    /**
     * Null until set, so a missing list and an empty one are different states for callers.
     */
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    /**
     * There is no serialVersionUID, so Java computes one from the class shape; changing the fields
     * changes that id, and an entry written under the old shape no longer deserializes.
     */
    public static class InfoBean implements Serializable {

        private String aid;
        private String consignee;
        private String telephone;
        private String province;
        private String city;
        private String address;
        private String place;
        private String industrial;
        private String industrial_id;
        /**
         * Held as text, not as a boolean, like every other field here.
         */
        private String is_default;

        public String getAid() {
            return aid;
        }

        public void setAid(String aid) {
            this.aid = aid;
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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPlace() {
            return place;
        }

        public void setPlace(String place) {
            this.place = place;
        }

        public String getIndustrial() {
            return industrial;
        }

        public void setIndustrial(String industrial) {
            this.industrial = industrial;
        }

        public String getIndustrial_id() {
            return industrial_id;
        }

        public void setIndustrial_id(String industrial_id) {
            this.industrial_id = industrial_id;
        }

        public String getIs_default() {
            return is_default;
        }

        public void setIs_default(String is_default) {
            this.is_default = is_default;
        }
    }
}
