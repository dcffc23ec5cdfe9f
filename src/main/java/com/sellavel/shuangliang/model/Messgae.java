/*
 * Wraps a single String info with a getter and setter; it starts null.
 */
package com.sellavel.shuangliang.model;

public class Messgae {

    private String info;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
