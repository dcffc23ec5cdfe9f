/*
 * Wraps a list of entries, each with hour_time, year_time, address, dispatch, telephone and msg
 * strings, kept as given with no formatting or parsing.
 */
package com.sellavel.shuangliang.model;

import java.util.List;

public class LogisticsBean {

    /**
     * Null until setInfo is called. getInfo returns this same list, so code that sorts or filters
     * it in place changes what every other holder of this object sees.
     */
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public static class InfoBean {

        /**
         * The time is held as two separate strings, and nothing here joins or orders them, so any
         * sort by time must combine and parse both.
         */
        private String hour_time;
        private String year_time;
        private String address;
        private String dispatch;
        private String telephone;
        private String msg;

        public String getHour_time() {
            return hour_time;
        }

        public void setHour_time(String hour_time) {
            this.hour_time = hour_time;
        }

        public String getYear_time() {
            return year_time;
        }

        public void setYear_time(String year_time) {
            this.year_time = year_time;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getDispatch() {
            return dispatch;
        }

        public void setDispatch(String dispatch) {
            this.dispatch = dispatch;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
