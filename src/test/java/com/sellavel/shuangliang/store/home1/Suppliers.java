package com.sellavel.shuangliang.store.home1;

import com.sellavel.shuangliang.Driver;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import backend.Backend;
import backend.Store;

/**
 * Accounts for the supplier-goods tests: new suppliers like the seed supplier 湖塘纺织 (13800000500), with copies of its
 * categories, goods and specs, so that a test that changes them leaves the seed alone.
 */
public final class Suppliers {
    public static final String SEED = "13800000500";

    private Suppliers() {
    }

    /** A new supplier, a copy of 13800000500 with its categories, goods and specs; returns its phone. */
    public static String newSupplier() {
        String phone = Driver.newAccountLike(SEED);
        Store store = Backend.running().store;
        synchronized (store) {
            Object id = Driver.user(phone).get("id");
            Map<Object, Object> ids = new HashMap<>();
            for (Map<String, Object> row : store.where("classifies", "supplier_id", "500")) {
                Map<String, Object> copy = new LinkedHashMap<>(row);
                copy.put("supplier_id", id);
                copy.put("parent_id", ids.containsKey(row.get("parent_id")) ? ids.get(row.get("parent_id")) : "");
                ids.put(row.get("id"), store.insert("classifies", copy).get("id"));
            }
            for (Map<String, Object> goods : store.where("goods", "supplier_id", "500")) {
                Map<String, Object> copy = new LinkedHashMap<>(goods);
                copy.put("supplier_id", id);
                copy.put("classify_id", ids.containsKey(goods.get("classify_id")) ? ids.get(goods.get("classify_id")) : "");
                Object goodsId = store.insert("goods", copy).get("id");
                for (Map<String, Object> spec : store.where("specifications", "goods_id", goods.get("id"))) {
                    Map<String, Object> specCopy = new LinkedHashMap<>(spec);
                    specCopy.put("goods_id", goodsId);
                    store.insert("specifications", specCopy);
                }
            }
        }
        return phone;
    }

    /** The supplier's goods of this name. */
    public static Map<String, Object> goods(String phone, String name) {
        Store store = Backend.running().store;
        synchronized (store) {
            for (Map<String, Object> goods : store.where("goods", "supplier_id", Driver.user(phone).get("id"))) {
                if (name.equals(goods.get("goods_name"))) {
                    return goods;
                }
            }
        }
        return null;
    }

    /** The supplier's category of this name. */
    public static Map<String, Object> classify(String phone, String name) {
        Store store = Backend.running().store;
        synchronized (store) {
            for (Map<String, Object> row : store.where("classifies", "supplier_id", Driver.user(phone).get("id"))) {
                if (name.equals(row.get("classify_name"))) {
                    return row;
                }
            }
        }
        return null;
    }
}
