/*
 * Holds a list of areas, each with an industrial_id and industrial_name. Each InfoBean can be
 * handed straight to the picker library as a row.
 */
package com.sellavel.shuangliang.model;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class ShopAreaBean {

    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public static class InfoBean implements IPickerViewData {

        private String industrial_id;
        private String industrial_name;

        public String getIndustrial_id() {
            return industrial_id;
        }

        public void setIndustrial_id(String industrial_id) {
            this.industrial_id = industrial_id;
        }

        public String getIndustrial_name() {
            return industrial_name;
        }

        public void setIndustrial_name(String industrial_name) {
            this.industrial_name = industrial_name;
        }

        /**
         * The picker calls this for the row's label, so each row shows industrial_name. An area
         * with a null name gives a null label, and industrial_id is never shown.
         */
        @Override
        public String getPickerViewText() {
            return industrial_name;
        }
    }
}
