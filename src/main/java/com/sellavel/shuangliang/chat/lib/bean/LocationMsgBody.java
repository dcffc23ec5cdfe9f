/*
 * Message body for a shared location: a latitude and longitude pair, a readable address and a map
 * image address, each read and written through plain getters and setters.
 */
package com.sellavel.shuangliang.chat.lib.bean;

/**
 * 位置消息对象
 */
public class LocationMsgBody extends MsgBody {
    private double lat;  //纬度
    private double lng;  //经度
    private String address;  //地址
    private String mapUrl;  //地图截图地址

    /**
     * Sets the inherited customType so code that switches on it treats this body as a location.
     */
    public LocationMsgBody() {
        customType = MessageType.LOCATION;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMapUrl() {
        return mapUrl;
    }

    public void setMapUrl(String mapUrl) {
        this.mapUrl = mapUrl;
    }
}
