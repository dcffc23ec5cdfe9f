/*
 * Wraps a list of entries, each with invoice_id, invoice_no, type, month and money strings, a
 * choose flag, and getFMoney to read money as a float.
 */
package com.sellavel.shuangliang.model;

import android.text.TextUtils;
import java.util.List;

public class InvoiceOtherBean {

    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public static class InfoBean {

        private String invoice_id;
        private String invoice_no;
        private String type;
        private String month;
        private String money;
        /**
         * A primitive that defaults to false on each new instance; it changes only through
         * setChoose and has no link to the string fields.
         */
        private boolean choose;

        /**
         * Returns 0 for null or empty money and otherwise parses with Float.valueOf, so "300"
         * gives 300.0f. A float keeps about seven significant digits, so large amounts may round.
         */
        public float getFMoney() {
            return TextUtils.isEmpty(money) ? 0 : Float.valueOf(money);
        }

        public String getInvoice_id() {
            return invoice_id;
        }

        public void setInvoice_id(String invoice_id) {
            this.invoice_id = invoice_id;
        }

        public String getInvoice_no() {
            return invoice_no;
        }

        public void setInvoice_no(String invoice_no) {
            this.invoice_no = invoice_no;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }
}
