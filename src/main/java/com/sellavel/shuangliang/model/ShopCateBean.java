/*
 * Holds a two-level category tree as a list of top categories. Each has a cate_id, a cate_name, a
 * junior list of sub-categories and a checked flag, and each sub-category has its own id, name and
 * checked flag.
 */
package com.sellavel.shuangliang.model;

import java.util.List;

public class ShopCateBean {

    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public static class InfoBean {

        private String cate_id;
        private String cate_name;
        private List<JuniorBean> junior;
        /**
         * checked defaults to false and changes only through setChecked. Changing it does not
         * touch any junior item's flag, so a caller that wants parent and children to agree must
         * update both.
         */
        private boolean checked;

        public String getCate_id() {
            return cate_id;
        }

        public void setCate_id(String cate_id) {
            this.cate_id = cate_id;
        }

        public String getCate_name() {
            return cate_name;
        }

        public void setCate_name(String cate_name) {
            this.cate_name = cate_name;
        }

        public List<JuniorBean> getJunior() {
            return junior;
        }

        public void setJunior(List<JuniorBean> junior) {
            this.junior = junior;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public static class JuniorBean {

            private String cate_id;
            private String cate_name;
            /**
             * Each junior flag is independent of its siblings, and nothing here limits how many
             * may be checked at once.
             */
            private boolean checked;

            public String getCate_id() {
                return cate_id;
            }

            public void setCate_id(String cate_id) {
                this.cate_id = cate_id;
            }

            public String getCate_name() {
                return cate_name;
            }

            public void setCate_name(String cate_name) {
                this.cate_name = cate_name;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
