/*
 * Holds a list of entries, each with one keyword string; the list is null until setInfo is called,
 * and getInfo returns it without copying.
 */
package com.sellavel.shuangliang.model;

import java.util.List;

public class HistorySearchBean {

    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public static class InfoBean {

        private String keyword;

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }
    }
}
