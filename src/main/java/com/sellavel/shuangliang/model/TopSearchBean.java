/*
 * Wraps a list of supplier entries under info.
 */
package com.sellavel.shuangliang.model;

import java.util.List;

public class TopSearchBean {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {

        private List<SupplierListBean> supplier_list;

        public List<SupplierListBean> getSupplier_list() {
            return supplier_list;
        }

        public void setSupplier_list(List<SupplierListBean> supplier_list) {
            this.supplier_list = supplier_list;
        }

        /**
         * The empty body means this type has exactly the members of
         * F1HomeStoreListBean.InfoBean.SupplierListBean. Any instance can be used wherever that
         * parent type is expected.
         */
        public static class SupplierListBean extends F1HomeStoreListBean.InfoBean.SupplierListBean {
        }
    }
}
