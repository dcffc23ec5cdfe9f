/*
 * Wraps a single InfoBean, not a list, under a re string. The InfoBean gathers the details for one
 * purchaser_id: easemob_name, remark_name, abbname and companyname; head_img; money and order
 * figures with their refund counterparts; is_pay and is_monthly_statement; is_stick and
 * is_collect; and sum_num and sum_price. Every accessor is a plain field read or write with no
 * parsing, so numbers and flags stay strings and unset fields stay null.
 */
package com.sellavel.shuangliang.model;

public class F4AccountInfoBean {

    private String re;
    private InfoBean info;

    public String getRe() {
        return re;
    }

    public void setRe(String re) {
        this.re = re;
    }

    public InfoBean getInfo() {
        // info is null until setInfo runs, so callers must check it before reading any nested
        // field.
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {

        private String purchaser_id;
        private String easemob_name;
        /**
         * remark_name sits beside abbname and companyname, and this class chooses none of them for
         * display, so any fallback order between the names belongs to the caller.
         */
        private String remark_name;
        private String abbname;
        private String companyname;
        private String head_img;
        /**
         * money, order_num, refund_money and refund_order_num are strings, and nothing here
         * subtracts refunds. For example, money "100.50" and refund_money "20" give a net 80.50
         * only after the caller parses both.
         */
        private String money;
        private String order_num;
        private String refund_money;
        private String refund_order_num;
        /**
         * is_pay, is_monthly_statement, is_stick and is_collect are text flags, and this class
         * does not define their allowed values.
         */
        private String is_pay;

        private String is_monthly_statement;
        private String is_stick;
        private String is_collect;

        /**
         * sum_num and sum_price are separate from order_num and money, and nothing here derives
         * one pair from the other.
         */
        private String sum_num;
        private String sum_price;

        public String getPurchaser_id() {
            return purchaser_id;
        }

        public void setPurchaser_id(String purchaser_id) {
            this.purchaser_id = purchaser_id;
        }

        public String getRemark_name() {
            return remark_name;
        }

        public void setRemark_name(String remark_name) {
            this.remark_name = remark_name;
        }

        public String getIs_stick() {
            return is_stick;
        }

        public void setIs_stick(String is_stick) {
            this.is_stick = is_stick;
        }

        public String getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(String is_collect) {
            this.is_collect = is_collect;
        }

        public String getIs_monthly_statement() {
            return is_monthly_statement;
        }

        public void setIs_monthly_statement(String is_monthly_statement) {
            this.is_monthly_statement = is_monthly_statement;
        }

        public String getEasemob_name() {
            return easemob_name;
        }

        public void setEasemob_name(String easemob_name) {
            this.easemob_name = easemob_name;
        }

        public String getAbbname() {
            return abbname;
        }

        public void setAbbname(String abbname) {
            this.abbname = abbname;
        }

        public String getCompanyname() {
            return companyname;
        }

        public void setCompanyname(String companyname) {
            this.companyname = companyname;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getOrder_num() {
            return order_num;
        }

        public void setOrder_num(String order_num) {
            this.order_num = order_num;
        }

        public String getRefund_money() {
            return refund_money;
        }

        public void setRefund_money(String refund_money) {
            this.refund_money = refund_money;
        }

        public String getRefund_order_num() {
            return refund_order_num;
        }

        public void setRefund_order_num(String refund_order_num) {
            this.refund_order_num = refund_order_num;
        }

        public String getIs_pay() {
            return is_pay;
        }

        public void setIs_pay(String is_pay) {
            this.is_pay = is_pay;
        }

        public String getSum_num() {
            return sum_num;
        }

        public void setSum_num(String sum_num) {
            this.sum_num = sum_num;
        }

        public String getSum_price() {
            return sum_price;
        }

        public void setSum_price(String sum_price) {
            this.sum_price = sum_price;
        }
    }
}
