/*
 * Wraps two lists, issuie_list and logistics_list. The elements of both are the top-level
 * InvoiceBean of this package, which resolves without an import.
 */
package com.sellavel.shuangliang.model;

import java.util.List;

public class InvoiceListBean {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {

        /**
         * Both lists are null until set and are kept as separate references, so setting one never
         * fills the other.
         */
        private List<InvoiceBean> issuie_list;
        private List<InvoiceBean> logistics_list;

        public List<InvoiceBean> getIssuie_list() {
            return issuie_list;
        }

        public void setIssuie_list(List<InvoiceBean> issuie_list) {
            this.issuie_list = issuie_list;
        }

        public List<InvoiceBean> getLogistics_list() {
            return logistics_list;
        }

        public void setLogistics_list(List<InvoiceBean> logistics_list) {
            this.logistics_list = logistics_list;
        }
    }
}
