package com.sellavel.shuangliang.store.home4;

import com.sellavel.shuangliang.Driver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.Store;

/**
 * Accounts for the customer tests: the seed supplier 13800000555 (齐贤纺织) with its customers 滨江服饰 (550), 湖塘制衣
 * (551, monthly and a favourite) and 安昌制衣 (552, frozen), or a new supplier like it, so that a test that changes
 * data leaves the seed alone.
 */
public final class Customers {
    private Customers() {
    }

    /** A new supplier, a copy of 13800000555 with copies of its orders (with their goods lines), favourites, monthly customers and ratings; returns its phone. */
    public static String newSupplier() {
        String phone = Driver.newAccountLike("13800000555");
        Object id = Driver.user(phone).get("id");
        Store store = Backend.running().store;
        synchronized (store) {
            for (Map<String, Object> order : new ArrayList<>(store.where("orders", "supplier_id", "555"))) {
                Map<String, Object> copy = new LinkedHashMap<>(order);
                copy.put("supplier_id", id);
                store.insert("orders", copy);
                copy.put("seed_id", order.get("id"));
                Driver.copyRows("order_goods", "order_id", order.get("id"), copy.get("id"));
            }
        }
        Driver.copyRows("collects", "user_id", "555", id);
        Driver.copyRows("monthly_statements", "supplier_id", "555", id);
        Driver.copyRows("evaluations", "supplier_id", "555", id);
        return phone;
    }

    /** The new supplier's copy of a seed order (5971 to 5975). */
    public static Map<String, Object> order(String phone, String seedId) {
        Store store = Backend.running().store;
        synchronized (store) {
            return store.where("orders", "supplier_id", Driver.user(phone).get("id")).stream()
                    .filter(order -> seedId.equals(order.get("seed_id"))).findFirst().orElseThrow(AssertionError::new);
        }
    }

    /** The rows of a table kept for this supplier (the field supplierField) and this buyer (buyerField 550 to 552). */
    public static List<Map<String, Object>> pair(String table, String supplierField, Object supplierId, String buyerField, String buyerId) {
        Store store = Backend.running().store;
        synchronized (store) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : store.where(table, supplierField, supplierId)) {
                if (buyerId.equals(row.get(buyerField))) {
                    rows.add(row);
                }
            }
            return rows;
        }
    }
}
