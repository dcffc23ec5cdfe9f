/*
 * Carries one record of contact, address, location, vehicle, goods and address-book data between
 * Android components as a Parcelable. writeToParcel writes the thirty fields in a fixed order, and
 * the Parcel constructor, called through CREATOR, reads them back in exactly that order. The two
 * lists must therefore change together, because a field added to only one side shifts every later
 * read. The record embeds one AddAddressBean.InfoBean through Java serialization and a list of
 * them through writeList.
 */
package com.sellavel.shuangliang.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class DaifaInfoBean implements Parcelable {

    /**
     * issuing_id and issuie_id are separate fields, each written and read on its own.
     */
    private String issuing_id;
    private String issuie_id;
    private String name;
    private String phone;
    /**
     * phoneType and hasReceipt are ints and isReturn is a boolean, so all three default to 0 or
     * false rather than null.
     */
    private int phoneType;
    private String company;
    private String province;
    private String city;
    private String district;
    private String address;
    private String area;
    private String area_name;
    private String add_place;
    /**
     * latitude and longitude default to 0.0, so an unset location can't be told apart from the
     * point 0,0 by value alone.
     */
    private double latitude;
    private double longitude;
    private String a_id;
    private String car_id;
    private String car_name;
    private String locationType;
    private String locationD;
    private int hasReceipt;
    private String goodsSize;
    private String goodsName;
    /**
     * goods_img travels as a string list; a null list is written as null and comes back as null
     * from createStringArrayList.
     */
    private List<String> goods_img;
    private String goods_info;
    private String is_forbidden;
    private String is_del;
    private boolean isReturn;
    /**
     * addressBean goes through Java serialization, which depends on AddAddressBean.InfoBean
     * implementing Serializable.
     */
    private AddAddressBean.InfoBean addressBean;
    /**
     * addressBeans goes through writeList, which also writes each InfoBean as a Serializable
     * value.
     */
    private List<AddAddressBean.InfoBean> addressBeans;

    /**
     * Leaves every field at its default (null, 0, 0.0 or false) for the setters to fill.
     */
    public DaifaInfoBean() {
    }

    /**
     * Reads in the exact order writeToParcel writes. For example, issuing_id is the first string
     * on both sides, and phoneType is the first int, between phone and company.
     */
    protected DaifaInfoBean(Parcel in) {
        this.issuing_id = in.readString();
        this.issuie_id = in.readString();
        this.name = in.readString();
        this.phone = in.readString();
        this.phoneType = in.readInt();
        this.company = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.district = in.readString();
        this.address = in.readString();
        this.area = in.readString();
        this.area_name = in.readString();
        this.add_place = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.a_id = in.readString();
        this.car_id = in.readString();
        this.car_name = in.readString();
        this.locationType = in.readString();
        this.locationD = in.readString();
        this.hasReceipt = in.readInt();
        this.goodsSize = in.readString();
        this.goodsName = in.readString();
        this.goods_img = in.createStringArrayList();
        this.goods_info = in.readString();
        this.is_forbidden = in.readString();
        this.is_del = in.readString();
        // The boolean comes back from one byte, and any non-zero byte reads as true, matching the
        // 1 written for true.
        this.isReturn = in.readByte() != 0;
        // The cast expects the serialized object to be an InfoBean; a null addressBean round-trips
        // as null.
        this.addressBean = (AddAddressBean.InfoBean) in.readSerializable();
        // InfoBean's class loader is passed so that the list items' class can be resolved when the
        // parcel is read.
        this.addressBeans = in.readArrayList(AddAddressBean.InfoBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.issuing_id);
        dest.writeString(this.issuie_id);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeInt(this.phoneType);
        dest.writeString(this.company);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.district);
        dest.writeString(this.address);
        dest.writeString(this.area);
        dest.writeString(this.area_name);
        dest.writeString(this.add_place);
        // Doubles are written raw, so 0.0 and NaN come back unchanged.
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeString(this.a_id);
        dest.writeString(this.car_id);
        dest.writeString(this.car_name);
        dest.writeString(this.locationType);
        dest.writeString(this.locationD);
        dest.writeInt(this.hasReceipt);
        dest.writeString(this.goodsSize);
        dest.writeString(this.goodsName);
        dest.writeStringList(this.goods_img);
        dest.writeString(this.goods_info);
        dest.writeString(this.is_forbidden);
        dest.writeString(this.is_del);
        // true becomes byte 1 and false byte 0, which the constructor turns back with readByte()
        // != 0.
        dest.writeByte(this.isReturn ? (byte) 1 : (byte) 0);
        dest.writeSerializable(this.addressBean);
        dest.writeList(this.addressBeans);
    }

    /**
     * The Parcelable machinery finds this public static field by the name CREATOR to rebuild
     * records from a parcel.
     */
    public static final Creator<DaifaInfoBean> CREATOR = new Creator<DaifaInfoBean>() {
        @Override
        public DaifaInfoBean createFromParcel(Parcel source) {
            return new DaifaInfoBean(source);
        }

        @Override
        public DaifaInfoBean[] newArray(int size) {
            // Only allocates the array; every entry stays null until filled.
            return new DaifaInfoBean[size];
        }
    };

    public String getIssuing_id() {
        return issuing_id;
    }

    public void setIssuing_id(String issuing_id) {
        this.issuing_id = issuing_id;
    }

    public String getIssuie_id() {
        return issuie_id;
    }

    public void setIssuie_id(String issuie_id) {
        this.issuie_id = issuie_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getPhoneType() {
        return phoneType;
    }

    public void setPhoneType(int phoneType) {
        this.phoneType = phoneType;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getA_id() {
        return a_id;
    }

    public void setA_id(String a_id) {
        this.a_id = a_id;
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

    public String getLocationType() {
        return locationType;
    }

    public void setLocationType(String locationType) {
        this.locationType = locationType;
    }

    public String getLocationD() {
        return locationD;
    }

    public void setLocationD(String locationD) {
        this.locationD = locationD;
    }

    public int getHasReceipt() {
        return hasReceipt;
    }

    public void setHasReceipt(int hasReceipt) {
        this.hasReceipt = hasReceipt;
    }

    public String getGoodsSize() {
        return goodsSize;
    }

    public void setGoodsSize(String goodsSize) {
        this.goodsSize = goodsSize;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes alter this record.
     */
    public List<String> getGoods_img() {
        return goods_img;
    }

    public void setGoods_img(List<String> goods_img) {
        this.goods_img = goods_img;
    }

    public String getGoods_info() {
        return goods_info;
    }

    public void setGoods_info(String goods_info) {
        this.goods_info = goods_info;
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

    public boolean isReturn() {
        return isReturn;
    }

    public void setReturn(boolean isReturn) {
        this.isReturn = isReturn;
    }

    /**
     * Returns the same InfoBean object that is stored, which a caller can change in place.
     */
    public AddAddressBean.InfoBean getAddressBean() {
        return addressBean;
    }

    public void setAddressBean(AddAddressBean.InfoBean addressBean) {
        this.addressBean = addressBean;
    }

    /**
     * Returns the stored list itself, so adding to it or removing from it changes what
     * writeToParcel later writes.
     */
    public List<AddAddressBean.InfoBean> getAddressBeans() {
        return addressBeans;
    }

    public void setAddressBeans(List<AddAddressBean.InfoBean> addressBeans) {
        this.addressBeans = addressBeans;
    }
}
