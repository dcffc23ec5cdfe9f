/*
 * Wraps a single invoice object inside info, holding status, bank, res_phone, bank_account and
 * refuse_reason as strings with no parsing or checks.
 */
package com.sellavel.shuangliang.model;

public class InvoiceInfoBean {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {

        /**
         * This type is the nested InfoBean.InvoiceBean declared below, not the top-level
         * InvoiceBean in the same package, because inside InfoBean the member class shadows the
         * package class of that name.
         */
        private InvoiceBean invoice;

        public InvoiceBean getInvoice() {
            return invoice;
        }

        public void setInvoice(InvoiceBean invoice) {
            this.invoice = invoice;
        }

        /**
         * Shares its simple name with the top-level InvoiceBean, so code elsewhere that imports
         * both must qualify one. The two have different fields, and this one has no getFMoney.
         */
        public static class InvoiceBean {

            private String status;
            private String bank;
            private String res_phone;
            private String bank_account;
            private String refuse_reason;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getBank() {
                return bank;
            }

            public void setBank(String bank) {
                this.bank = bank;
            }

            public String getRes_phone() {
                return res_phone;
            }

            public void setRes_phone(String res_phone) {
                this.res_phone = res_phone;
            }

            public String getBank_account() {
                return bank_account;
            }

            public void setBank_account(String bank_account) {
                this.bank_account = bank_account;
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
