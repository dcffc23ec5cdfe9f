/*
 * Wraps a list of entries holding issuie_id, order_no, start_time and money strings; each entry
 * converts money to a float the same way InvoiceBean does.
 */
package com.sellavel.shuangliang.model;

import android.text.TextUtils;
import java.util.List;

public class InvoiceDetailBean {

    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public static class InfoBean {

        private String issuie_id;
        private String order_no;
        private String start_time;
        private String money;

        /**
         * TextUtils.isEmpty is true for both null and "", and both give 0, while "99.90" gives
         * 99.9f. A lone space is not empty, so it reaches Float.valueOf and throws
         * NumberFormatException, as does any other non-numeric text.
         */
        public float getFMoney() {
            return TextUtils.isEmpty(money) ? 0 : Float.valueOf(money);
        }

        public String getIssuie_id() {
            return issuie_id;
        }

        public void setIssuie_id(String issuie_id) {
            this.issuie_id = issuie_id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
