/*
 * Holds a nested response of info, then certification. The certification level has ten strings
 * named for a status, the company, the corporation, its number, a tax number, a place, a licence,
 * front and back values and a refusal reason. Every level and field is null until filled, and the
 * class does no checks or conversions, so callers interpret status and every other value.
 */
package com.sellavel.shuangliang.model;

public class CertificationInfo {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * info holds a single certification object, not a list, unlike the info lists in
     * AddAddressBean and CouponBean.
     */
    public static class InfoBean {

        private CertificationBean certification;

        public CertificationBean getCertification() {
            return certification;
        }

        public void setCertification(CertificationBean certification) {
            this.certification = certification;
        }

        public static class CertificationBean {

            /**
             * status is text, so callers compare it as a string, and it may be null when absent.
             */
            private String status;
            private String company;
            private String corporation;
            private String corporation_number;
            private String tax_number;
            private String res_place;
            /**
             * business_license, corporation_front and corporation_back are plain strings; whatever
             * they refer to is resolved by the code that reads them.
             */
            private String business_license;
            private String corporation_front;
            private String corporation_back;
            /**
             * Nothing in this class ties refuse_reason to status; each is set and read on its own.
             */
            private String refuse_reason;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getCompany() {
                return company;
            }

            public void setCompany(String company) {
                this.company = company;
            }

            public String getCorporation() {
                return corporation;
            }

            public void setCorporation(String corporation) {
                this.corporation = corporation;
            }

            public String getCorporation_number() {
                return corporation_number;
            }

            public void setCorporation_number(String corporation_number) {
                this.corporation_number = corporation_number;
            }

            public String getTax_number() {
                return tax_number;
            }

            public void setTax_number(String tax_number) {
                this.tax_number = tax_number;
            }

            public String getRes_place() {
                return res_place;
            }

            public void setRes_place(String res_place) {
                this.res_place = res_place;
            }

            public String getBusiness_license() {
                return business_license;
            }

            public void setBusiness_license(String business_license) {
                this.business_license = business_license;
            }

            public String getCorporation_front() {
                return corporation_front;
            }

            public void setCorporation_front(String corporation_front) {
                this.corporation_front = corporation_front;
            }

            public String getCorporation_back() {
                return corporation_back;
            }

            public void setCorporation_back(String corporation_back) {
                this.corporation_back = corporation_back;
            }

            public String getRefuse_reason() {
                return refuse_reason;
            }

            public void setRefuse_reason(String refuse_reason) {
                this.refuse_reason = refuse_reason;
            }
        }
    }
}
