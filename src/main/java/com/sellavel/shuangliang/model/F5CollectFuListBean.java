/*
 * Wraps one page of ListBean rows in an InfoBean, which also holds paging and all_paging as
 * strings, all under a re value. Each ListBean describes a purchaser_id with easemob_name,
 * head_img, companyname and abbname, the flags is_monthly_statement, is_collect and is_stick, a
 * remark_name, and bargain_sum, bargain_count and bargain_time. There is no logic: values go in
 * through setters and come back unchanged, so paging and bargain figures must be parsed by the
 * caller before any comparison or arithmetic.
 */
package com.sellavel.shuangliang.model;

import java.util.List;

public class F5CollectFuListBean {

    private String re;
    private InfoBean info;

    public String getRe() {
        return re;
    }

    public void setRe(String re) {
        this.re = re;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {

        /**
         * all_paging and paging are strings, so any numeric comparison between them needs both
         * parsed first; compared as text, "10" sorts before "9".
         */
        private String all_paging;
        private String paging;
        /**
         * list is returned by reference, not copied, so appending to it changes this bean's
         * contents. It is null, not empty, until setList is called.
         */
        private List<ListBean> list;

        public String getPaging() {
            return paging;
        }

        public void setPaging(String paging) {
            this.paging = paging;
        }

        public String getAll_paging() {
            return all_paging;
        }

        public void setAll_paging(String all_paging) {
            this.all_paging = all_paging;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * ListBean repeats most of the fields of F4AccountInfoBean.InfoBean but is a separate
         * type, so a change to one does not carry over to the other.
         */
        public static class ListBean {

            private String purchaser_id;
            private String easemob_name;
            private String head_img;
            private String companyname;
            private String abbname;


            private String is_monthly_statement;
            private String is_collect;
            private String is_stick;
            /**
             * remark_name sits beside abbname and companyname, with no fallback between them in
             * this class.
             */
            private String remark_name;

            /**
             * bargain_sum, bargain_count and bargain_time are all strings. This class neither
             * parses the time nor checks that the count and the sum agree.
             */
            private String bargain_sum;
            private String bargain_count;
            private String bargain_time;

            public String getPurchaser_id() {
                return purchaser_id;
            }

            public void setPurchaser_id(String purchaser_id) {
                this.purchaser_id = purchaser_id;
            }

            public String getEasemob_name() {
                return easemob_name;
            }

            public void setEasemob_name(String easemob_name) {
                this.easemob_name = easemob_name;
            }

            public String getHead_img() {
                return head_img;
            }

            public void setHead_img(String head_img) {
                this.head_img = head_img;
            }

            public String getCompanyname() {
                return companyname;
            }

            public void setCompanyname(String companyname) {
                this.companyname = companyname;
            }

            public String getAbbname() {
                return abbname;
            }

            public void setAbbname(String abbname) {
                this.abbname = abbname;
            }

            public String getIs_monthly_statement() {
                return is_monthly_statement;
            }

            public void setIs_monthly_statement(String is_monthly_statement) {
                this.is_monthly_statement = is_monthly_statement;
            }

            public String getIs_collect() {
                return is_collect;
            }

            public void setIs_collect(String is_collect) {
                this.is_collect = is_collect;
            }

            public String getIs_stick() {
                return is_stick;
            }

            public void setIs_stick(String is_stick) {
                this.is_stick = is_stick;
            }

            public String getRemark_name() {
                return remark_name;
            }

            public void setRemark_name(String remark_name) {
                this.remark_name = remark_name;
            }

            public String getBargain_sum() {
                return bargain_sum;
            }

            public void setBargain_sum(String bargain_sum) {
                this.bargain_sum = bargain_sum;
            }

            public String getBargain_count() {
                return bargain_count;
            }

            public void setBargain_count(String bargain_count) {
                this.bargain_count = bargain_count;
            }

            public String getBargain_time() {
                return bargain_time;
            }

            public void setBargain_time(String bargain_time) {
                this.bargain_time = bargain_time;
            }
        }
    }
}
