/*
 * Wraps a single send_id string in info; both info and send_id stay null until their setters run,
 * so callers should check each level.
 */
package com.sellavel.shuangliang.model;

public class LoadSendGoodBean {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {

        private String send_id;

        public String getSend_id() {
            return send_id;
        }

        public void setSend_id(String send_id) {
            this.send_id = send_id;
        }
    }
}
