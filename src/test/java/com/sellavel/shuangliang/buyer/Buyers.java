package com.sellavel.shuangliang.buyer;

import com.sellavel.shuangliang.Driver;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.Backend;
import backend.Store;

/** Accounts for the shopping tests: new buyers like the seed buyer, so that a test that buys leaves the seed alone. */
public final class Buyers {
    private Buyers() {
    }

    /** A new buyer, a copy of 13800000001 with copies of its addresses and of the offers sent to it; returns its phone. */
    public static String newBuyer() {
        String phone = Driver.newAccountLike("13800000001");
        Object id = Driver.user(phone).get("id");
        Driver.copyRows("addresses", "user_id", "1", id);
        Driver.copyRows("send_goods", "purchaser_id", "1", id);
        return phone;
    }

    /** The offer sent to the buyer for this spec (its copy of a seed offer). */
    public static Map<String, Object> offer(String phone, String specId) {
        Store store = Backend.running().store;
        synchronized (store) {
            for (Map<String, Object> send : store.where("send_goods", "purchaser_id", Driver.user(phone).get("id"))) {
                if (specId.equals(send.get("specification_id"))) {
                    return send;
                }
            }
        }
        throw new IllegalArgumentException("no offer of " + specId);
    }

    /** Puts this many of an offered spec in the buyer's cart at the offer's price, as Cart_add_cart does; returns the row. */
    public static Map<String, Object> inCart(String phone, String specId, int number) {
        Map<String, Object> send = offer(phone, specId);
        Store store = Backend.running().store;
        synchronized (store) {
            Map<String, Object> row = new LinkedHashMap<>();
            for (String field : new String[]{"supplier_id", "goods_id", "specification_id", "price"}) {
                row.put(field, send.get(field));
            }
            row.put("user_id", Driver.user(phone).get("id"));
            row.put("send_id", send.get("id"));
            row.put("number", String.valueOf(number));
            row.put("initial_number", send.get("order_num"));
            row.put("is_fast", "0");
            row.put("is_night", "0");
            return store.insert("carts", row);
        }
    }
}
