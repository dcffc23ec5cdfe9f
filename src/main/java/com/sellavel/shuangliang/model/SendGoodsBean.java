/*
 * Wraps an InfoBean that implements Serializable and holds one GoodsInfoBean. GoodsInfoBean adds
 * companty_name to the fields it inherits from GetSendDoodDetailBean.InfoBean.
 */
package com.sellavel.shuangliang.model;

import java.io.Serializable;

public class SendGoodsBean {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean implements Serializable {

        private GoodsInfoBean goods_info;

        public GoodsInfoBean getGoods_info() {
            return goods_info;
        }

        public void setGoods_info(GoodsInfoBean goods_info) {
            this.goods_info = goods_info;
        }

        /** The saved request (its send id, goods, spec, price and quantity), as the chat's goods card reads it. */
        public static class GoodsInfoBean extends GetSendDoodDetailBean.InfoBean {

            private String companty_name;

            @Override
            public String getCompany_name() {
                return companty_name;
            }

            public String getCompanty_name() {
                return companty_name;
            }

            public void setCompanty_name(String companty_name) {
                this.companty_name = companty_name;
            }
        }
    }
}
