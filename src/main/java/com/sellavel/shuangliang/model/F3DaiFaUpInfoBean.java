/*
 * Holds one InfoBean that groups three independent lists: CarInfoBean entries with car id, name,
 * carry, length, bulk and image text; GoodsInfoBean entries with a car_id and size fields; and
 * PlaceInfoBean id and name pairs. All types only store and return values. Only CarInfoBean is
 * Serializable, so a car entry can go through Java serialization on its own, but the wrapper,
 * InfoBean and the other two entry types cannot.
 */
package com.sellavel.shuangliang.model;

import java.io.Serializable;
import java.util.List;

public class F3DaiFaUpInfoBean {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {

        /**
         * The three lists are set separately, and nothing here checks that their lengths match or
         * that each goods car_id names an entry in car_info.
         */
        private List<CarInfoBean> car_info;
        private List<GoodsInfoBean> goods_info;
        private List<PlaceInfoBean> place_info;

        public List<CarInfoBean> getCar_info() {
            return car_info;
        }

        public void setCar_info(List<CarInfoBean> car_info) {
            this.car_info = car_info;
        }

        public List<GoodsInfoBean> getGoods_info() {
            return goods_info;
        }

        public void setGoods_info(List<GoodsInfoBean> goods_info) {
            this.goods_info = goods_info;
        }

        public List<PlaceInfoBean> getPlace_info() {
            return place_info;
        }

        public void setPlace_info(List<PlaceInfoBean> place_info) {
            this.place_info = place_info;
        }

        /**
         * Implements Serializable without a serialVersionUID, so the JVM computes one from the
         * class shape, and changing the fields or methods changes that id. Every field is a
         * String, so serializing an entry needs no further types.
         */
        public static class CarInfoBean implements Serializable {

            private String car_id;
            private String car_name;
            /**
             * car_carry, car_length and car_bulk are text, so no unit or numeric form is enforced;
             * compare or sort them only after parsing.
             */
            private String car_carry;
            private String car_length;
            private String car_bulk;
            private String car_img;

            public String getCar_id() {
                return car_id;
            }

            public void setCar_id(String car_id) {
                this.car_id = car_id;
            }

            public String getCar_name() {
                return car_name;
            }

            public void setCar_name(String car_name) {
                this.car_name = car_name;
            }

            public String getCar_carry() {
                return car_carry;
            }

            public void setCar_carry(String car_carry) {
                this.car_carry = car_carry;
            }

            public String getCar_length() {
                return car_length;
            }

            public void setCar_length(String car_length) {
                this.car_length = car_length;
            }

            public String getCar_bulk() {
                return car_bulk;
            }

            public void setCar_bulk(String car_bulk) {
                this.car_bulk = car_bulk;
            }

            public String getCar_img() {
                return car_img;
            }

            public void setCar_img(String car_img) {
                this.car_img = car_img;
            }
        }

        public static class GoodsInfoBean {

            /**
             * Has the same name and type as CarInfoBean's car_id, and it is the only field the
             * three entry types have in common; no method here looks up the matching car.
             */
            private String car_id;
            private String size_id;
            private String size_name;
            private String size_img;
            private String size_describe;

            public String getCar_id() {
                return car_id;
            }

            public void setCar_id(String car_id) {
                this.car_id = car_id;
            }

            public String getSize_id() {
                return size_id;
            }

            public void setSize_id(String size_id) {
                this.size_id = size_id;
            }

            public String getSize_name() {
                return size_name;
            }

            public void setSize_name(String size_name) {
                this.size_name = size_name;
            }

            public String getSize_img() {
                return size_img;
            }

            public void setSize_img(String size_img) {
                this.size_img = size_img;
            }

            public String getSize_describe() {
                return size_describe;
            }

            public void setSize_describe(String size_describe) {
                this.size_describe = size_describe;
            }
        }

        /**
         * A minimal id and name pair; unlike CarInfoBean, it is not Serializable.
         */
        public static class PlaceInfoBean {

            private String place_id;
            private String place_name;

            public String getPlace_id() {
                return place_id;
            }

            public void setPlace_id(String place_id) {
                this.place_id = place_id;
            }

            public String getPlace_name() {
                return place_name;
            }

            public void setPlace_name(String place_name) {
                this.place_name = place_name;
            }
        }
    }
}
