/*
 * Holds four String fields of a company record (companyname, abbname, business_license,
 * business_pic) inside one nested InfoBean, with plain getters and setters.
 */
package com.sellavel.shuangliang.model;

public class RenzhengChangeBean {

    /**
     * info is null until setInfo is called.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {

        /**
         * These four names also appear on RenZhenInfoBean.InfoBean, but neither class extends the
         * other. Moving values between them means calling each getter and setter in turn.
         */
        private String companyname;
        private String abbname;
        private String business_license;
        private String business_pic;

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

        public String getBusiness_license() {
            return business_license;
        }

        public void setBusiness_license(String business_license) {
            this.business_license = business_license;
        }

        public String getBusiness_pic() {
            return business_pic;
        }

        public void setBusiness_pic(String business_pic) {
            this.business_pic = business_pic;
        }
    }
}
