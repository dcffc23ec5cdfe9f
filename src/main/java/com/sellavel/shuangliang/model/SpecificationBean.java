/*
 * Holds one specification id and name, with a checked flag for selection state.
 */
package com.sellavel.shuangliang.model;

public class SpecificationBean {

    private String specification_id;
    private String specification_name;
    /**
     * A boolean field, so it starts false. Nothing here clears other items when one is set to
     * true.
     */
    private boolean checked;

    public String getSpecification_id() {
        return specification_id;
    }

    public void setSpecification_id(String specification_id) {
        this.specification_id = specification_id;
    }

    public String getSpecification_name() {
        return specification_name;
    }

    public void setSpecification_name(String specification_name) {
        this.specification_name = specification_name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
