/*
 * Wraps a list of goods id and name pairs, both kept as text; the wrapper only stores and returns
 * the list reference it was given, which stays null until setInfo is called.
 */
package com.sellavel.shuangliang.model;

import java.util.List;

public class F1GoodsNameListBean {

    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public static class InfoBean {

        private String goods_id;
        private String goods_name;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }
    }
}
