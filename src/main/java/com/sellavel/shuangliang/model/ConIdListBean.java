/*
 * Carries a string re and a list of InfoBean rows. Each row holds supplier and purchaser ids,
 * easemob_name, head_img, abbname, star, several flag strings, an unReadUnm string, the last
 * message as styled Spannable text with a long timestamp, and a scroll position. Only the id
 * getters do any work: they merge supplier_id and purchaser_id into one value, so a caller can
 * read either getter and get the same answer.
 */
package com.sellavel.shuangliang.model;

import android.text.Spannable;
import android.text.TextUtils;

import java.util.List;

public class ConIdListBean {

    private String re;
    private List<InfoBean> info;

    public String getRe() {
        return re;
    }

    public void setRe(String re) {
        this.re = re;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public static class InfoBean {

        private String supplier_id;
        private String purchaser_id;
        private String easemob_name;
        private String head_img;
        private String abbname;
        private String star;
        private String is_collect;
        private String is_buy;
        /**
         * unReadUnm is stored as text, so any numeric use needs parsing first.
         */
        private String unReadUnm;
        /**
         * lastMsg is a Spannable rather than a String, so it can carry styling spans. It stays
         * null until setLastMsg is called.
         */
        private Spannable lastMsg;
        /**
         * Defaults to 0 until it is set, so a row with no message time compares lower than any
         * positive timestamp.
         */
        private long lastMsgTime;
        private String is_stick;

        /**
         * Starts at -1 rather than the int default of 0, so an untouched row can be told apart
         * from one whose stored position is 0.
         */
        private int scrollPosition = -1;
        public int getScrollPosition() {
            return scrollPosition;
        }

        public void setScrollPosition(int scrollPosition) {
            this.scrollPosition = scrollPosition;
        }

        public String getIs_stick() {
            return is_stick;
        }

        public void setIs_stick(String is_stick) {
            this.is_stick = is_stick;
        }

        // Both ids resolve to supplier_id, falling back to purchaser_id when it is empty
        public String getPurchaser_id() {
            // Example: supplier_id "" with purchaser_id "42" yields "42", while supplier_id "7"
            // yields "7" whatever purchaser_id holds. TextUtils.isEmpty treats null and "" alike.
            return TextUtils.isEmpty(supplier_id) ? purchaser_id : supplier_id;
        }

        /**
         * The stored purchaser_id only reaches callers when supplier_id is null or empty. While
         * supplier_id is non-empty, setting this changes what neither getter returns.
         */
        public void setPurchaser_id(String purchaser_id) {
            this.purchaser_id = purchaser_id;
        }

        /**
         * Uses the same expression as getPurchaser_id, so the two getters always agree. If both
         * fields are null or empty, the result is purchaser_id, meaning null or "".
         */
        public String getSupplier_id() {
            return TextUtils.isEmpty(supplier_id) ? purchaser_id : supplier_id;
        }

        public void setSupplier_id(String supplier_id) {
            this.supplier_id = supplier_id;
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

        public String getAbbname() {
            return abbname;
        }

        public void setAbbname(String abbname) {
            this.abbname = abbname;
        }

        public String getStar() {
            return star;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public String getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(String is_collect) {
            this.is_collect = is_collect;
        }

        public String getIs_buy() {
            return is_buy;
        }

        public void setIs_buy(String is_buy) {
            this.is_buy = is_buy;
        }

        public String getUnReadUnm() {
            return unReadUnm;
        }

        public void setUnReadUnm(String unReadUnm) {
            this.unReadUnm = unReadUnm;
        }

        public Spannable getLastMsg() {
            return lastMsg;
        }

        public void setLastMsg(Spannable lastMsg) {
            this.lastMsg = lastMsg;
        }

        public long getLastMsgTime() {
            return lastMsgTime;
        }

        public void setLastMsgTime(long lastMsgTime) {
            this.lastMsgTime = lastMsgTime;
        }
    }
}
