/*
 * Holds one InfoBean with a head_img, companyname, abbname, a star_mean string and a list of
 * EvaluateContentBean entries, each pairing a content text with a sum.
 */
package com.sellavel.shuangliang.model;

import java.util.List;

public class StorePinJiaBean {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {

        private String head_img;
        private String companyname;
        private String abbname;
        /**
         * star_mean is a String and is not computed from evaluate_content here. Any numeric use
         * needs parsing by the caller, which must allow for null or non-numeric text.
         */
        private String star_mean;
        /**
         * evaluate_content stays null until set, so code that iterates it needs a null check. An
         * empty list is a separate, valid state.
         */
        private List<EvaluateContentBean> evaluate_content;

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public String getCompanyname() {
            return companyname;
        }

        public void setCompanyname(String companyname) {
            this.companyname = companyname;
        }

        public String getAbbname() {
            return abbname;
        }

        public void setAbbname(String abbname) {
            this.abbname = abbname;
        }

        public String getStar_mean() {
            return star_mean;
        }

        public void setStar_mean(String star_mean) {
            this.star_mean = star_mean;
        }

        public List<EvaluateContentBean> getEvaluate_content() {
            return evaluate_content;
        }

        public void setEvaluate_content(List<EvaluateContentBean> evaluate_content) {
            this.evaluate_content = evaluate_content;
        }

        public static class EvaluateContentBean {

            private String content;
            /**
             * sum is a String kept beside content. The class does not total these values or check
             * them against star_mean.
             */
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
