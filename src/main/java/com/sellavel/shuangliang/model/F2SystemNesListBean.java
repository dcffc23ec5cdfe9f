/*
 * Wraps a list of records, each with id, title, describe, send_time and status as text plus a
 * boolean check flag, all held without parsing or validation.
 */
package com.sellavel.shuangliang.model;

import java.util.List;

public class F2SystemNesListBean {

    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public static class InfoBean {

        private String id;
        private String title;
        private String describe;
        /**
         * send_time stays as given, so ordering by time needs parsing by the caller; sorting it as
         * plain text works only when every value shares one fixed-width format.
         */
        private String send_time;
        /**
         * status is a string; nothing here maps it to states or keeps it in step with check.
         */
        private String status;
        /**
         * A primitive flag that starts false and is separate from status; only setCheck changes
         * it.
         */
        private boolean check;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getSend_time() {
            return send_time;
        }

        public void setSend_time(String send_time) {
            this.send_time = send_time;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
