/*
 * Holds one detail record as a single InfoBean, plus a list of ImageBean files and a list of
 * AddressListBean addresses, each reached through getter and setter pairs. InfoBean keeps status
 * and money fields, several id and name pairs, and two matching blocks of contact and location
 * fields prefixed receiver_ and supplier_. ImageBean is the only type with logic: getShowImageUrl
 * builds a display address from Url.SHOW_IMAGE and its two fields. No field is initialised, so
 * info and both lists are null until set.
 */
package com.sellavel.shuangliang.model;

import com.sellavel.shuangliang.utils.Url;
import java.util.List;

public class F5DaiFaDetailBean {

    /**
     * One InfoBean per detail, unlike the two lists beside it, so callers reading any info field
     * must first check getInfo() for null.
     */
    private InfoBean info;
    /**
     * Stored by reference: the setter keeps the list passed in and the getter returns that same
     * list, so changes made through the returned list show up here.
     */
    private List<ImageBean> image;
    /**
     * Separate from the receiver_ and supplier_ fields in InfoBean. Nothing in this class copies
     * values between them, so the list and those fields can describe different places.
     */
    private List<AddressListBean> address_list;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public List<ImageBean> getImage() {
        return image;
    }

    public void setImage(List<ImageBean> image) {
        this.image = image;
    }

    public List<AddressListBean> getAddress_list() {
        return address_list;
    }

    public void setAddress_list(List<AddressListBean> address_list) {
        this.address_list = address_list;
    }

    /**
     * Every field is a String, including amounts such as price_difference and pay, flags, times
     * and coordinates. Converting them is left to the caller, who must handle null and text that
     * does not parse.
     */
    public static class InfoBean {

        /**
         * status and status_message are stored independently, so nothing here keeps the message in
         * step with the status value.
         */
        private String status;
        private String status_message;
        private String reject_reason;
        private String money_reason;
        private String s_message;
        /**
         * price_difference and pay are text and need parsing before arithmetic. Joining two of
         * them with + concatenates rather than adds, so "5" and "3" give "53" rather than 8.
         */
        private String price_difference;
        private String pay;
        private String send_type;
        /**
         * Vehicle, size and place are each stored as an id and a name set by separate setters. The
         * name is never looked up from the id here, so the two can fall out of step if only one is
         * updated.
         */
        private String car_id;
        private String car_name;
        private String size_id;
        private String size_name;
        private String place_id;
        private String place_name;
        private String receipt;
        private String start_time;
        private String goods_info;
        private String add_place;
        /**
         * The receiver block runs from name and phone through company to a province, city,
         * district, address and area breakdown, and ends with latitude and longitude.
         */
        private String receiver_name;
        private String receiver_phone;
        private String receiver_company;
        private String receiver_province;
        private String receiver_city;
        private String receiver_district;
        private String receiver_address;
        private String receiver_area;
        /**
         * Coordinates are strings, so a map or distance calculation must parse them first.
         * Double.parseDouble, for example, throws on null or malformed text.
         */
        private String receiver_latitude;
        private String receiver_longitude;
        /**
         * The supplier block has the same ten fields, in the same order, as the receiver block
         * above, so code written for one side can be mirrored for the other by swapping the
         * prefix.
         */
        private String supplier_name;
        private String supplier_phone;
        private String supplier_company;
        private String supplier_province;
        private String supplier_city;
        private String supplier_district;
        private String supplier_address;
        private String supplier_area;
        private String supplier_latitude;
        private String supplier_longitude;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus_message() {
            return status_message;
        }

        public void setStatus_message(String status_message) {
            this.status_message = status_message;
        }

        public String getReject_reason() {
            return reject_reason;
        }

        public void setReject_reason(String reject_reason) {
            this.reject_reason = reject_reason;
        }

        public String getMoney_reason() {
            return money_reason;
        }

        public void setMoney_reason(String money_reason) {
            this.money_reason = money_reason;
        }

        public String getS_message() {
            return s_message;
        }

        public void setS_message(String s_message) {
            this.s_message = s_message;
        }

        public String getPrice_difference() {
            return price_difference;
        }

        public void setPrice_difference(String price_difference) {
            this.price_difference = price_difference;
        }

        public String getPay() {
            return pay;
        }

        public void setPay(String pay) {
            this.pay = pay;
        }

        public String getSend_type() {
            return send_type;
        }

        public void setSend_type(String send_type) {
            this.send_type = send_type;
        }

        public String getCar_id() {
            return car_id;
        }

        public void setCar_id(String car_id) {
            this.car_id = car_id;
        }

        public String getCar_name() {
            return car_name;
        }

        public void setCar_name(String car_name) {
            this.car_name = car_name;
        }

        public String getSize_id() {
            return size_id;
        }

        public void setSize_id(String size_id) {
            this.size_id = size_id;
        }

        public String getSize_name() {
            return size_name;
        }

        public void setSize_name(String size_name) {
            this.size_name = size_name;
        }

        public String getPlace_id() {
            return place_id;
        }

        public void setPlace_id(String place_id) {
            this.place_id = place_id;
        }

        public String getPlace_name() {
            return place_name;
        }

        public void setPlace_name(String place_name) {
            this.place_name = place_name;
        }

        public String getReceipt() {
            return receipt;
        }

        public void setReceipt(String receipt) {
            this.receipt = receipt;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getGoods_info() {
            return goods_info;
        }

        public void setGoods_info(String goods_info) {
            this.goods_info = goods_info;
        }

        public String getAdd_place() {
            return add_place;
        }

        public void setAdd_place(String add_place) {
            this.add_place = add_place;
        }

        public String getReceiver_name() {
            return receiver_name;
        }

        public void setReceiver_name(String receiver_name) {
            this.receiver_name = receiver_name;
        }

        public String getReceiver_phone() {
            return receiver_phone;
        }

        public void setReceiver_phone(String receiver_phone) {
            this.receiver_phone = receiver_phone;
        }

        public String getReceiver_company() {
            return receiver_company;
        }

        public void setReceiver_company(String receiver_company) {
            this.receiver_company = receiver_company;
        }

        public String getReceiver_province() {
            return receiver_province;
        }

        public void setReceiver_province(String receiver_province) {
            this.receiver_province = receiver_province;
        }

        public String getReceiver_city() {
            return receiver_city;
        }

        public void setReceiver_city(String receiver_city) {
            this.receiver_city = receiver_city;
        }

        public String getReceiver_district() {
            return receiver_district;
        }

        public void setReceiver_district(String receiver_district) {
            this.receiver_district = receiver_district;
        }

        public String getReceiver_address() {
            return receiver_address;
        }

        public void setReceiver_address(String receiver_address) {
            this.receiver_address = receiver_address;
        }

        public String getReceiver_area() {
            return receiver_area;
        }

        public void setReceiver_area(String receiver_area) {
            this.receiver_area = receiver_area;
        }

        public String getReceiver_latitude() {
            return receiver_latitude;
        }

        public void setReceiver_latitude(String receiver_latitude) {
            this.receiver_latitude = receiver_latitude;
        }

        public String getReceiver_longitude() {
            return receiver_longitude;
        }

        public void setReceiver_longitude(String receiver_longitude) {
            this.receiver_longitude = receiver_longitude;
        }

        public String getSupplier_name() {
            return supplier_name;
        }

        public void setSupplier_name(String supplier_name) {
            this.supplier_name = supplier_name;
        }

        public String getSupplier_phone() {
            return supplier_phone;
        }

        public void setSupplier_phone(String supplier_phone) {
            this.supplier_phone = supplier_phone;
        }

        public String getSupplier_company() {
            return supplier_company;
        }

        public void setSupplier_company(String supplier_company) {
            this.supplier_company = supplier_company;
        }

        public String getSupplier_province() {
            return supplier_province;
        }

        public void setSupplier_province(String supplier_province) {
            this.supplier_province = supplier_province;
        }

        public String getSupplier_city() {
            return supplier_city;
        }

        public void setSupplier_city(String supplier_city) {
            this.supplier_city = supplier_city;
        }

        public String getSupplier_district() {
            return supplier_district;
        }

        public void setSupplier_district(String supplier_district) {
            this.supplier_district = supplier_district;
        }

        public String getSupplier_address() {
            return supplier_address;
        }

        public void setSupplier_address(String supplier_address) {
            this.supplier_address = supplier_address;
        }

        public String getSupplier_area() {
            return supplier_area;
        }

        public void setSupplier_area(String supplier_area) {
            this.supplier_area = supplier_area;
        }

        public String getSupplier_latitude() {
            return supplier_latitude;
        }

        public void setSupplier_latitude(String supplier_latitude) {
            this.supplier_latitude = supplier_latitude;
        }

        public String getSupplier_longitude() {
            return supplier_longitude;
        }

        public void setSupplier_longitude(String supplier_longitude) {
            this.supplier_longitude = supplier_longitude;
        }
    }

    public static class ImageBean {

        /**
         * Only these two fields are stored. The display address is rebuilt on each getShowImageUrl
         * call, so changing either field through its setter changes the next address returned.
         */
        private String filename;
        private String product;

        // Image-server file, shown through the server's img/ address
        public String getShowImageUrl() {
            // Plain concatenation with no encoding: filename "a.jpg" and product "p1" give
            // Url.SHOW_IMAGE followed by "a.jpg?product=p1". A null field becomes the text "null"
            // rather than throwing, and a filename that already holds a query string would produce
            // a second question mark.
            return Url.SHOW_IMAGE + filename + "?product=" + product;
        }

        public String getFilename() {
            return filename;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public String getProduct() {
            return product;
        }

        public void setProduct(String product) {
            this.product = product;
        }
    }

    public static class AddressListBean {

        /**
         * is_main and is_get are string flags whose values this class gives no meaning.
         * Comparisons must match the exact text received, including case and any surrounding
         * spaces.
         */
        private String is_main;
        private String is_get;
        private String province;
        private String city;
        /**
         * Address parts here are split as province, city, country and place. This differs from the
         * InfoBean blocks, which use district, address and area, so code moving values between the
         * two must map fields by hand.
         */
        private String country;
        private String place;

        public String getIs_main() {
            return is_main;
        }

        public void setIs_main(String is_main) {
            this.is_main = is_main;
        }

        public String getIs_get() {
            return is_get;
        }

        public void setIs_get(String is_get) {
            this.is_get = is_get;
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
}
