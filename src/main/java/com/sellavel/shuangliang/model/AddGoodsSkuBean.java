/*
 * Holds five string values (specification id and name, brand, an is_import flag and inventory),
 * with one getter and one setter per field and no other logic. It implements Serializable without
 * declaring a serialVersionUID, so adding, removing or retyping a field changes the computed one,
 * and copies serialized earlier stop deserializing.
 */
package com.sellavel.shuangliang.model;

import java.io.Serializable;

public class AddGoodsSkuBean implements Serializable {
    private String specification_id;
    private String is_import;
    private String brand;
    private String specification_name;
    /**
     * inventory is kept as text, and nothing here checks that it is numeric, so callers must parse
     * it before doing arithmetic.
     */
    private String inventory;

    public String getSpecification_id() {
        return specification_id;
    }

    public void setSpecification_id(String specification_id) {
        this.specification_id = specification_id;
    }

    public String getIs_import() {
        return is_import;
    }

    public void setIs_import(String is_import) {
        this.is_import = is_import;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getSpecification_name() {
        return specification_name;
    }

    public void setSpecification_name(String specification_name) {
        this.specification_name = specification_name;
    }


    public String getInventory() {
        return inventory;
    }

    public void setInventory(String inventory) {
        this.inventory = inventory;
    }
}
