/*
 * Holds a list of help entries, each a title with a rule_url string stored as given, so the class
 * neither checks nor builds the address and a null or malformed rule_url reaches whatever code
 * opens it.
 */
package com.sellavel.shuangliang.model;

import java.util.List;

public class F5HelpListBean {

    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public static class InfoBean {

        private String title;
        private String rule_url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getRule_url() {
            return rule_url;
        }

        public void setRule_url(String rule_url) {
            this.rule_url = rule_url;
        }
    }
}
