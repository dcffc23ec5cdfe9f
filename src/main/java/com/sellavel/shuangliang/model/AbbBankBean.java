/*
 * Mirrors a nested response as getter and setter pairs: the top object holds data, data holds
 * result, and result holds four strings plus an information object with bankname and cardtype.
 * Every field stays null until a setter or a deserializer fills it, so a reader has to check each
 * level before walking down; for example, getData().getResult() throws NullPointerException when
 * data is absent.
 */
package com.sellavel.shuangliang.model;

public class AbbBankBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested classes need no outer instance, so each level can be created on its own.
     */
    public static class DataBean {

        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        public static class ResultBean {

            /**
             * All four values are kept as strings, so any number in them has to be parsed by the
             * caller.
             */
            private String bankcard;
            private String mobile;
            private String realName;
            private String cardNo;
            private InformationBean information;

            public String getBankcard() {
                return bankcard;
            }

            public void setBankcard(String bankcard) {
                this.bankcard = bankcard;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public String getCardNo() {
                return cardNo;
            }

            public void setCardNo(String cardNo) {
                this.cardNo = cardNo;
            }

            public InformationBean getInformation() {
                return information;
            }

            public void setInformation(InformationBean information) {
                this.information = information;
            }

            /**
             * information may be null even when result is set, and bankname and cardtype are then
             * out of reach.
             */
            public static class InformationBean {

                private String bankname;
                private String cardtype;

                public String getBankname() {
                    return bankname;
                }

                public void setBankname(String bankname) {
                    this.bankname = bankname;
                }

                public String getCardtype() {
                    return cardtype;
                }

                public void setCardtype(String cardtype) {
                    this.cardtype = cardtype;
                }
            }
        }
    }
}
