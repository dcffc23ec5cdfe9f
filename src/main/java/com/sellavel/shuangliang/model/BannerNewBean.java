/*
 * Holds a list of banner entries, each with a filename and a product value, and builds each
 * entry's display address from the two.
 */
package com.sellavel.shuangliang.model;

import com.sellavel.shuangliang.utils.Url;
import java.util.List;

public class BannerNewBean {

    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public static class InfoBean {

        private String filename;
        private String product;

        // Image-server file, shown through the server's img/ address
        public String getShowImageUrl() {
            // The parts are joined as they are, with no encoding: filename "a.jpg" and product "p"
            // give Url.SHOW_IMAGE + "a.jpg?product=p", and a null field becomes the text "null".
            return Url.SHOW_IMAGE + filename + "?product=" + product;
        }

        public String getFilename() {
            return filename;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public String getProduct() {
            return product;
        }

        public void setProduct(String product) {
            this.product = product;
        }
    }
}
