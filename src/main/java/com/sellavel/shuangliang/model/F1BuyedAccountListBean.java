/*
 * Groups a list of InfoBean rows and a separate list of initial strings under a single re value.
 * Each row carries user_id and member_id, price, count and time figures as text, abbname,
 * companyname and head_img, flags such as is_monthly_statement and hav_refund, an initial_name,
 * and a nested UserArrBean. No method computes anything: every getter returns its field as stored
 * and every setter overwrites it, so values, including null, come back exactly as they were set.
 */
package com.sellavel.shuangliang.model;

import java.util.List;

public class F1BuyedAccountListBean {

    private String re;
    private List<InfoBean> info;
    /**
     * initial is kept apart from the rows, and nothing here ties its entries to any row's
     * initial_name, so whoever fills the bean must keep the two consistent.
     */
    private List<String> initial;

    public String getRe() {
        return re;
    }

    public void setRe(String re) {
        this.re = re;
    }

    public List<InfoBean> getInfo() {
        // Returns the list reference itself, not a copy, so changes made through it show up in
        // this bean. It is null until setInfo is called.
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public List<String> getInitial() {
        return initial;
    }

    public void setInitial(List<String> initial) {
        this.initial = initial;
    }

    public static class InfoBean {

        private String user_id;
        private String member_id;
        /**
         * last_price, order_num, sum_price and sum_num are strings, so totals or numeric sorting
         * need parsing first. An empty or non-numeric value makes Float.valueOf or Integer.valueOf
         * throw NumberFormatException.
         */
        private String last_price;
        private String order_num;
        private String update_time;
        private String head_img;
        private String abbname;
        private String companyname;
        private String is_monthly_statement;
        /**
         * hav_refund, like is_monthly_statement, is a flag held as a string, and this class does
         * not define which values count as set.
         */
        private String hav_refund;
        private String initial_name;
        /**
         * user_arr is a single nested object. It is null unless setUser_arr is called, so callers
         * reading its fields need a null check.
         */
        private UserArrBean user_arr;
        private String sum_price;
        private String sum_num;

        public String getHav_refund() {
            return hav_refund;
        }

        public void setHav_refund(String hav_refund) {
            this.hav_refund = hav_refund;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public String getLast_price() {
            return last_price;
        }

        public void setLast_price(String last_price) {
            this.last_price = last_price;
        }

        public String getOrder_num() {
            return order_num;
        }

        public void setOrder_num(String order_num) {
            this.order_num = order_num;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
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

        public String getIs_monthly_statement() {
            return is_monthly_statement;
        }

        public void setIs_monthly_statement(String is_monthly_statement) {
            this.is_monthly_statement = is_monthly_statement;
        }

        public String getInitial_name() {
            return initial_name;
        }

        public void setInitial_name(String initial_name) {
            this.initial_name = initial_name;
        }

        public UserArrBean getUser_arr() {
            return user_arr;
        }

        public void setUser_arr(UserArrBean user_arr) {
            this.user_arr = user_arr;
        }

        public String getSum_price() {
            return sum_price;
        }

        public void setSum_price(String sum_price) {
            this.sum_price = sum_price;
        }

        public String getSum_num() {
            return sum_num;
        }

        public void setSum_num(String sum_num) {
            this.sum_num = sum_num;
        }

        /**
         * UserArrBean has purchase_id, easemob_name, abbname, companyname and head_img. The last
         * three overlap the outer row's fields of the same names, but the two copies are separate
         * fields and nothing keeps them in step.
         */
        public static class UserArrBean {

            private String purchase_id;
            private String easemob_name;
            private String abbname;
            private String companyname;
            private String head_img;

            public String getPurchase_id() {
                return purchase_id;
            }

            public void setPurchase_id(String purchase_id) {
                this.purchase_id = purchase_id;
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
        }
    }
}
