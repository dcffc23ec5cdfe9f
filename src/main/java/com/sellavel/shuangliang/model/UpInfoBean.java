/*
 * Holds a top-level info String and a DataBean with code, type and url Strings.
 */
package com.sellavel.shuangliang.model;

public class UpInfoBean {

    private String info;
    private DataBean data;

    // data.type: "1" no prompt, "2" optional update, "3" forced update
    public static final String FORCEUPDATE = "3";

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String code;
        private String type;
        private String url;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
