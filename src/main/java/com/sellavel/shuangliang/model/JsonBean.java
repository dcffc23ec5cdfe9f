/*
 * Holds a name and a list of cities, each with a name and area strings; getPickerViewText gives
 * the pickerview library that name as the row text.
 */
package com.sellavel.shuangliang.model;

import com.bigkoo.pickerview.model.IPickerViewData;
import java.util.List;

public class JsonBean implements IPickerViewData {

    private String name;
    private List<CityBean> city;

    @Override
    public String getPickerViewText() {
        return this.name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The accessors say CityList but the field is city, so mapping by getter sees cityList and
     * mapping by field sees city.
     */
    public List<CityBean> getCityList() {
        return city;
    }

    public void setCityList(List<CityBean> city) {
        this.city = city;
    }

    public static class CityBean {

        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
