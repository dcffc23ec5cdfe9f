/*
 * Holds a two-level classify tree: a list of top entries, each with an id, a name, a list of
 * junior entries and a checked flag. Juniors carry the same id, name and flag but have no children
 * of their own.
 */
package com.sellavel.shuangliang.model;

import java.io.Serializable;
import java.util.List;

public class GoodsCateBean {

    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    /**
     * Serializable, and because it holds a List<JuniorBean>, JuniorBean must be Serializable too
     * or writing this object throws NotSerializableException. The outer GoodsCateBean is not
     * Serializable, so pass entries rather than the wrapper.
     */
    public static class InfoBean implements Serializable {

        private String classify_id;
        private String classify_name;
        private List<JuniorBean> junior;
        /**
         * A parent's checked flag and its juniors' flags are stored separately, and setting one
         * does not change the others.
         */
        private boolean checked;

        public String getClassify_id() {
            return classify_id;
        }

        public void setClassify_id(String classify_id) {
            this.classify_id = classify_id;
        }

        public String getClassify_name() {
            return classify_name;
        }

        public void setClassify_name(String classify_name) {
            this.classify_name = classify_name;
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

        public static class JuniorBean implements Serializable {

            private String classify_id;
            private String classify_name;
            /**
             * Defaults to false on each new instance.
             */
            private boolean checked;

            public String getClassify_id() {
                return classify_id;
            }

            public void setClassify_id(String classify_id) {
                this.classify_id = classify_id;
            }

            public String getClassify_name() {
                return classify_name;
            }

            public void setClassify_name(String classify_name) {
                this.classify_name = classify_name;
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
