/*
 * Holds eight String fields: an address_id, a consignee, a telephone, three region parts and a
 * place, each with a plain getter and setter. Nothing here validates or joins them, so any field
 * may be null until it is set.
 */
package com.sellavel.shuangliang.model;

/**
 * A mutable holder: each setter replaces the value outright, and each getter returns exactly what
 * was last set, with no trimming or formatting.
 */
public class MakeOrderAddressBean {

    private String address_id;
    private String consignee;
    private String telephone;
    /**
     * province, city and country are kept as separate Strings. Building a one-line address from
     * them is left to the caller, which must handle nulls.
     */
    private String province;
    private String city;
    private String country;
    private String industrial_name;
    private String place;

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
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

    public String getIndustrial_name() {
        return industrial_name;
    }

    public void setIndustrial_name(String industrial_name) {
        this.industrial_name = industrial_name;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }
}
