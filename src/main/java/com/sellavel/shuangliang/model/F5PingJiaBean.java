/*
 * Wraps a list of selectable entries, each with an id, content text and a checked flag.
 */
package com.sellavel.shuangliang.model;

import java.util.List;

public class F5PingJiaBean {

    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public static class InfoBean {

        private String id;
        private String content;
        /**
         * The only primitive field in these entries, so it starts false rather than null and
         * setChecked can toggle it without a null check.
         */
        private boolean checked;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
