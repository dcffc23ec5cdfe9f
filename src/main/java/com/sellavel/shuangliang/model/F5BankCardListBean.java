/*
 * Wraps a single InfoBean whose only content is bank_list, a list of BankListBean card records.
 * Reaching a card takes getInfo().getBank_list() and then an index. Either level can be null,
 * because neither field is initialised and only the setters assign them.
 */
package com.sellavel.shuangliang.model;

import java.util.List;

public class F5BankCardListBean {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {

        private List<BankListBean> bank_list;

        public List<BankListBean> getBank_list() {
            return bank_list;
        }

        public void setBank_list(List<BankListBean> bank_list) {
            this.bank_list = bank_list;
        }

        /**
         * Each card's values, including bank_num and type, are plain strings. Keeping bank_num as
         * a String preserves any leading zeros that a numeric type would drop.
         */
        public static class BankListBean {

            private String bank_id;
            private String bank_name;
            private String bank_num;
            private String banklogo;
            private String type;

            public String getBank_id() {
                return bank_id;
            }

            public void setBank_id(String bank_id) {
                this.bank_id = bank_id;
            }

            public String getBank_name() {
                return bank_name;
            }

            public void setBank_name(String bank_name) {
                this.bank_name = bank_name;
            }

            public String getBank_num() {
                return bank_num;
            }

            public void setBank_num(String bank_num) {
                this.bank_num = bank_num;
            }

            public String getBanklogo() {
                return banklogo;
            }

            public void setBanklogo(String banklogo) {
                this.banklogo = banklogo;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
