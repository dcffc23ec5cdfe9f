/*
 * Carries one result object holding a single star_mean string and a list of content entries, each
 * pairing a content string with a sum string, stored as given with no parsing.
 */
package com.sellavel.shuangliang.model;

import java.util.List;

public class F5MyPinFenBean {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {

        private String star_mean;
        private List<ContentBean> content;

        public String getStar_mean() {
            return star_mean;
        }

        public void setStar_mean(String star_mean) {
            this.star_mean = star_mean;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean {

            /**
             * Has the same name as the list field in the enclosing InfoBean but is a single String
             * here, so getContent returns different types at the two levels.
             */
            private String content;
            private String sum;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getSum() {
                return sum;
            }

            public void setSum(String sum) {
                this.sum = sum;
            }
        }
    }
}
