/*
 * Registers handlers on Backend for the supplier's dispatch requests: each handler reads request
 * parameters through Call, works on Store rows held as string maps, and answers with the ok or
 * refuse maps from Call. Order creation first passes orderRefusal and partyRefusal, then saves the
 * counterpart as a recipient, builds both sides, and has newOrder price the trip with quote from
 * the great-circle distance before inserting a row at status 0. Later actions go through act or
 * order, which admit only the caller's undeleted orders and, in act, only the listed statuses.
 * Wallet payment converts the due amount to points at ShopApi.LOGISTICS_RATIO and moves the order
 * to status 5 or 7, while Alipay and WeChat payments only add an unpaid logistics_payments row.
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.Call.map;
import static backend.Call.ok;
import static backend.Call.refuse;
import static backend.ProfileApi.field;

/**
 * A supplier's dispatch through the market's logistics (the jobs D1 to D5) and the forced zone update (D13).
 * Tables:
 * - issuing_addresses, saved recipients: user_id, username, telephone, phone_type (1 mobile, 0 landline), company,
 *   province, city, district, place, area (an industrial id), add_place, latitude, longitude, is_del ("1" deleted);
 * - dispatch_orders: user_id, issuing_id, send_type (1 dispatch, 2 return, 3 convenient return of parent_id), status
 *   (0 not accepted, 1 refused, 2 cancelled, 3 accepted, 4 freight unpaid, 5 paid, 6 price difference unpaid,
 *   7 done), car_id, size_id, place_id, receipt (0/1), goods_info, goods_img (image-server names), add_place, the
 *   sending side supplier_* and the receiving side receiver_* (name, phone, company, province, city, district,
 *   address, area (its name), latitude, longitude), pickups (address_id, is_main, is_get 1 waiting/2 picked up,
 *   province, city, country, place), distance (metres), the price parts original_/discounted_ base, receipt,
 *   place, address and all, pay (the freight), paid (what the wallet paid for it, less a coupon), price_difference,
 *   money_reason, reject_reason, charge_phone (the driver's), create_at, reminders, cancel_asked, is_del;
 * - dispatch_tracks: order_id, time, address, dispatch (the driver), telephone, msg;
 * - dispatch_cars (car_id, car_name, car_carry, car_length, car_bulk, car_img, free_km, km_price), dispatch_sizes
 *   (size_id, car_id, size_name, size_img, size_describe, price, discount), dispatch_places (place_id, place_name,
 *   price, discount), dispatch_fees (name "receipt" or "address", price, discount): a freight is the size's price
 *   plus km_price for each km beyond the car's free_km (great-circle, pickup to recipient), the place, the receipt and
 *   each pickup address beyond the first, each less its discount;
 * - the logistics wallet: points on the user row (logistics_point; ShopApi.LOGISTICS_RATIO points pay a yuan),
 *   logistics_records (user_id, type 1 top-up/2 freight/3 price difference, points, money, order_id, create_at),
 *   recharge_options (money, discount, discount_money), third-party payments (Alipay, WeChat) in logistics_payments
 *   (user_id, purpose, order_id, way, money, status "0" unpaid, out_trade_no), coupons (user_id, coupon_name, money,
 *   full: the least freight it serves, expired_date, quantity);
 * - helps (title, page): the help pages (Ucenter_helpList);
 * - the pickup addresses are the table addresses (ShopApi lists them; Ucenter_changeAddress here changes them).
 */
class DispatchApi {
    private static final int PAGE = 10;
    private static final String MOBILE = AccountApi.MOBILE;
    private static final String LANDLINE = "^0\\d{2,3}-?\\d{7,8}(-\\d{1,6})?$";
    private static final List<String> UNPAID = Arrays.asList("4", "6");
    private static final List<String> DELIVERING = Arrays.asList("3", "4", "5");
    private static final List<String> DELIVERED = Arrays.asList("4", "5", "6", "7");
    private static final String[] STATUS_NAMES = {"未受理", "已拒绝", "已取消", "已受理", "未支付", "已支付", "未完成", "已完成"};
    private static final String[] STATUS_MESSAGES = {"订单已提交，等待平台受理", "", "订单已取消", "平台已受理，司机正在前往取货",
            "货物已送达，请支付运费", "运费已支付", "", "订单已完成"};

    static void register(Backend b) {
        b.on("IssuingOrder_issuing_address", DispatchApi::recipients);
        b.on("IssuingOrder_issuing_address_del", call -> {
            Map<String, Object> saved = recipient(call, call.user());
            if (saved == null) {
                return refuse("该地址不存在");
            }
            saved.put("is_del", "1");
            return ok("info", "删除成功");
        });
        b.on("IssuingOrder_update_address", DispatchApi::updateRecipient);
        b.on("IssuingOrder_issuie_prompt", call -> {
            List<Map<String, Object>> orders = orders(call.store, call.user());
            boolean unpaid = false;
            int delivering = 0;
            for (Map<String, Object> order : orders) {
                unpaid |= UNPAID.contains(field(order, "status"));
                delivering += DELIVERING.contains(field(order, "status")) ? 1 : 0;
            }
            return ok("info", map("unpaid_order", unpaid ? "1" : "0", "allow_order", unpaid ? "0" : "1",
                    "deliver_order", String.valueOf(delivering)));
        });
        b.on("IssuingOrder_distribution_order", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> order : orders(call.store, call.user())) {
                if (DELIVERING.contains(field(order, "status"))) {
                    list.add(map("issuie_id", field(order, "id"), "receiver_company", field(order, "receiver_company"),
                            "charge_phone", field(order, "charge_phone")));
                }
            }
            return ok("info", list);
        });
        b.on("IssuingOrder_get_distance", call -> {
            String month = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date());
            double metres = 0;
            double money = 0;
            for (Map<String, Object> order : orders(call.store, call.user())) {
                if (DELIVERED.contains(field(order, "status")) && field(order, "create_at").startsWith(month)) {
                    metres += number(field(order, "distance"));
                    money += number(field(order, "pay"));
                }
            }
            return ok("info", map("distance", Math.round(metres), "money", round(money),
                    "month", String.valueOf(Integer.parseInt(month.substring(5)))));
        });
        b.on("IssuingOrder_get_uploadInfo", call -> {
            call.user();
            List<Map<String, Object>> cars = new ArrayList<>();
            for (Map<String, Object> car : call.store.table("dispatch_cars")) {
                cars.add(pick(car, "car_id", "car_name", "car_carry", "car_length", "car_bulk", "car_img"));
            }
            List<Map<String, Object>> sizes = new ArrayList<>();
            for (Map<String, Object> size : call.store.table("dispatch_sizes")) {
                sizes.add(pick(size, "car_id", "size_id", "size_name", "size_img", "size_describe"));
            }
            List<Map<String, Object>> places = new ArrayList<>();
            for (Map<String, Object> place : call.store.table("dispatch_places")) {
                places.add(pick(place, "place_id", "place_name"));
            }
            return ok("info", map("car_info", cars, "goods_info", sizes, "place_info", places));
        });
        b.on("IssuingOrder_get_price", DispatchApi::price);
        b.on("IssuingOrder_add_order", DispatchApi::addOrder);
        b.on("IssuingOrder_convenient_order", DispatchApi::convenientOrder);
        b.on("IssuingOrder_get_list", DispatchApi::orderList);
        b.on("IssuingOrder_order_detail", DispatchApi::orderDetail);
        b.on("IssuieUnAccept_Cancel", call -> act(call, "0", order -> {
            order.put("status", "2");
            return ok("info", "订单已取消");
        }));
        b.on("IssuieUnAccept_Noti_Admin", call -> act(call, "0", order -> remind(order, "已提醒平台尽快受理")));
        b.on("IssuieAccept_Noti_Pickup", call -> act(call, "3", order -> remind(order, "已提醒司机尽快取货")));
        b.on("IssuieAccept_Noti_Cancel", call -> act(call, "3", order -> {
            for (Object pickup : list(order.get("pickups"))) {
                if ("2".equals(field(asMap(pickup), "is_get"))) {
                    return refuse("司机已取货，无法取消");
                }
            }
            order.put("cancel_asked", "1");
            return ok("info", "已通知平台取消订单");
        }));
        b.on("IssuieStatus_Delete_Order", call -> act(call, "1,2,7", order -> {
            order.put("is_del", "1");
            return ok("info", "删除成功");
        }));
        b.on("IssuieDistribution_Check_Send", call -> {
            Map<String, Object> order = order(call, call.param("i_m_id"));
            if (order == null) {
                return refuse("订单不存在");
            }
            List<Map<String, Object>> tracks = new ArrayList<>(call.store.where("dispatch_tracks", "order_id", order.get("id")));
            tracks.sort((x, y) -> field(y, "time").compareTo(field(x, "time")));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> track : tracks) {
                String time = field(track, "time");
                list.add(map("hour_time", time.substring(11, 16), "year_time", time.substring(0, 10),
                        "address", field(track, "address"), "dispatch", field(track, "dispatch"),
                        "telephone", field(track, "telephone"), "msg", field(track, "msg")));
            }
            return ok("info", list);
        });
        b.on("IssuingOrder_get_coupon", call -> {
            Map<String, Object> user = call.user();
            // Without an order: all the user's coupons; with one: those its unpaid freight can take.
            double due = -1;
            if (!call.param("issuie_id").isEmpty()) {
                Map<String, Object> order = order(call, call.param("issuie_id"));
                if (order == null) {
                    return refuse("订单不存在");
                }
                if (!"4".equals(field(order, "status"))) {
                    return ok("info", new ArrayList<>());
                }
                due = number(field(order, "pay"));
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> coupon : call.store.where("coupons", "user_id", user.get("id"))) {
                if (usable(coupon) && (due < 0 || number(field(coupon, "full")) <= due)) {
                    list.add(map("coupon_id", field(coupon, "id"), "coupon_name", field(coupon, "coupon_name"),
                            "expired_date", field(coupon, "expired_date"), "quantity", field(coupon, "quantity"),
                            "money", number(field(coupon, "money"))));
                }
            }
            return ok("info", list);
        });
        b.on("IssuieDistribution_Pay_Money", call -> payOutside(call, "4"));
        b.on("IssuieUnFinish_Pay_Diffrent_Money", call -> payOutside(call, "6"));
        b.on("IssuieStatus_Wallet_Pay", DispatchApi::payFromWallet);
        b.on("IssueWallet_lgpoint", call -> {
            Map<String, Object> user = call.user();
            return ok("info", map("logistics_point", String.valueOf(points(user)), "exchangeAmount", String.valueOf(ShopApi.LOGISTICS_RATIO),
                    "rule_url", Backend.pageUrl("logistics_rule")));
        });
        b.on("IssueWallet_wallet_money", call -> {
            call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> option : call.store.table("recharge_options")) {
                list.add(pick(option, "money", "discount", "discount_money"));
            }
            return ok("info", list);
        });
        b.on("IssueWallet_wallet_recharge", call -> {
            Map<String, Object> user = call.user();
            if (!"2".equals(field(user, "type"))) {
                return refuse("请先完成注册信息认证");
            }
            for (Map<String, Object> option : call.store.table("recharge_options")) {
                if (same(number(call.param("money")), number(field(option, "money")))) {
                    if (!same(number(call.param("discount")), number(field(option, "discount_money")))) {
                        return refuse("充值金额有误");
                    }
                    return outside(call, user, "recharge", "", number(field(option, "discount_money")));
                }
            }
            return refuse("请选择充值金额");
        });
        b.on("Ucenter_changeAddress", DispatchApi::changeAddress);
        b.on("Ucenter_helpList", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> help : call.store.table("helps")) {
                list.add(map("title", field(help, "title"), "rule_url", Backend.pageUrl(field(help, "page"))));
            }
            return ok("info", list);
        });
    }

    // ---- saved recipients ----

    /** The user's saved recipients (model/F3DaiFaListBean), newest first, by page and keyword. */
    private static Map<String, Object> recipients(Call call) {
        Map<String, Object> user = call.user();
        String keyword = call.param("keyword");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : newestFirst(call.store.where("issuing_addresses", "user_id", user.get("id")))) {
            String text = field(row, "username") + field(row, "company") + field(row, "telephone") + field(row, "place");
            if (!"1".equals(field(row, "is_del")) && text.contains(keyword)) {
                Map<String, Object> area = call.store.find("industrials", "id", field(row, "area"));
                String gone = area == null ? "1" : "0";
                found.add(map("issuing_id", field(row, "id"), "username", field(row, "username"), "telephone", field(row, "telephone"),
                        "phone_type", field(row, "phone_type"), "company", field(row, "company"), "province", field(row, "province"),
                        "city", field(row, "city"), "district", field(row, "district"), "place", field(row, "place"),
                        "area", field(row, "area"), "area_name", area == null ? "" : field(area, "name"),
                        "add_place", field(row, "add_place"), "is_forbidden", gone, "is_del", gone,
                        "latitude", field(row, "latitude"), "longitude", field(row, "longitude")));
            }
        }
        return ok("info", page(found, call.param("page")));
    }

    private static Map<String, Object> recipient(Call call, Map<String, Object> user) {
        Map<String, Object> saved = call.store.find("issuing_addresses", "id", call.param("issuing_id"));
        return saved == null || !field(saved, "user_id").equals(field(user, "id")) || "1".equals(field(saved, "is_del")) ? null : saved;
    }

    private static Map<String, Object> updateRecipient(Call call) {
        Map<String, Object> user = call.user();
        Map<String, Object> saved = recipient(call, user);
        if (saved == null) {
            return refuse("该地址不存在");
        }
        String refusal = partyRefusal(call, user);
        if (refusal != null) {
            return refuse(refusal);
        }
        saveParty(call, saved);
        return ok("info", "保存成功");
    }

    /** Why the counterpart of an order or saved recipient in the request can't be taken, or null. */
    private static String partyRefusal(Call call, Map<String, Object> user) {
        if (call.param("name").isEmpty() && "2".equals(field(user, "cate"))) {
            return "请输入姓名";
        }
        if (call.param("company").isEmpty()) {
            return "请输入公司名称";
        }
        boolean mobile = !"0".equals(call.param("phoneType"));
        if (!call.param("phone").matches(mobile ? MOBILE : LANDLINE)) {
            return mobile ? "请输入正确的手机号" : "请输入正确的座机号";
        }
        if (call.param("province").isEmpty() || call.param("city").isEmpty() || call.param("district").isEmpty()
                || call.param("address").isEmpty()) {
            return "请设置定位信息";
        }
        Map<String, Object> area = call.store.find("industrials", "id", call.param("area"));
        if (area == null || !call.param("city").equals(field(area, "city"))) {
            return "该地址不在服务区域内";
        }
        return null;
    }

    /** Keeps the request's counterpart on a saved recipient. */
    private static void saveParty(Call call, Map<String, Object> saved) {
        saved.put("username", call.param("name"));
        saved.put("telephone", call.param("phone"));
        saved.put("phone_type", "0".equals(call.param("phoneType")) ? "0" : "1");
        saved.put("company", call.param("company"));
        saved.put("province", call.param("province"));
        saved.put("city", call.param("city"));
        saved.put("district", call.param("district"));
        saved.put("place", call.param("address"));
        // Not every form sends the extra place: an old one stays unless the area changed.
        if (!call.param("add_place").isEmpty() || !call.param("area").equals(field(saved, "area"))) {
            saved.put("add_place", call.param("add_place"));
        }
        saved.put("area", call.param("area"));
        if (number(call.param("latitude")) != 0 && number(call.param("longitude")) != 0) {
            saved.put("latitude", call.param("latitude"));
            saved.put("longitude", call.param("longitude"));
        }
    }

    // ---- prices ----

    /** IssuingOrder_get_price: type 2 the price table, 1 a freight by its parts, 3 an order's freight. */
    private static Map<String, Object> price(Call call) {
        call.user();
        Store store = call.store;
        switch (call.param("type")) {
            case "2": {
                Map<String, Object> base = new LinkedHashMap<>();
                for (Map<String, Object> size : store.table("dispatch_sizes")) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> ofCar = (Map<String, Object>) base.computeIfAbsent(field(size, "car_id"), id -> new LinkedHashMap<>());
                    ofCar.put(field(size, "size_id"), fee(size));
                }
                Map<String, Object> places = new LinkedHashMap<>();
                for (Map<String, Object> place : store.table("dispatch_places")) {
                    places.put(field(place, "place_id"), fee(place));
                }
                return ok("info", map("base_return", base, "receipt_return", fee(store.find("dispatch_fees", "name", "receipt")),
                        "place_return", places, "address_return", fee(store.find("dispatch_fees", "name", "address"))));
            }
            case "1": {
                Map<String, Object> parts = quote(store, call.param("car_id"), call.param("size_id"), call.param("place_id"),
                        call.param("receipt"), (int) number(call.param("address_count")), 0);
                return parts == null ? refuse("请选择车型、货物规格和场地") : ok("info", answerParts(parts));
            }
            case "3": {
                Map<String, Object> order = order(call, call.param("issuie_id"));
                return order == null ? refuse("订单不存在") : ok("info", answerParts(order));
            }
            default:
                return refuse("价格类型错误");
        }
    }

    private static Map<String, Object> fee(Map<String, Object> row) {
        return map("original", money(number(field(row, "price"))), "discounted", money(number(field(row, "discount"))));
    }

    /**
     * The freight's parts (original_x and discounted_x for base, receipt, place, address and all, with distance in
     * metres), or null when the car, size or place is unknown.
     */
    static Map<String, Object> quote(Store store, String carId, String sizeId, String placeId, String receipt, int extraAddresses, double km) {
        Map<String, Object> car = store.find("dispatch_cars", "car_id", carId);
        Map<String, Object> size = store.find("dispatch_sizes", "size_id", sizeId);
        Map<String, Object> place = store.find("dispatch_places", "place_id", placeId);
        if (car == null || size == null || place == null || !carId.equals(field(size, "car_id"))) {
            return null;
        }
        double beyond = Math.max(0, km - number(field(car, "free_km")));
        double base = number(field(size, "price")) + round(beyond * number(field(car, "km_price")));
        Map<String, Object> receiptFee = store.find("dispatch_fees", "name", "receipt");
        Map<String, Object> addressFee = store.find("dispatch_fees", "name", "address");
        boolean withReceipt = "1".equals(receipt);
        double[] original = {base, withReceipt ? number(field(receiptFee, "price")) : 0, number(field(place, "price")),
                extraAddresses * number(field(addressFee, "price"))};
        double[] discount = {number(field(size, "discount")), withReceipt ? number(field(receiptFee, "discount")) : 0,
                number(field(place, "discount")), extraAddresses * number(field(addressFee, "discount"))};
        String[] names = {"base", "receipt", "place", "address"};
        Map<String, Object> parts = new LinkedHashMap<>();
        double all = 0;
        double paid = 0;
        for (int i = 0; i < names.length; i++) {
            double after = Math.max(0, original[i] - discount[i]);
            parts.put("original_" + names[i], money(original[i]));
            parts.put("discounted_" + names[i], money(after));
            all += original[i];
            paid += after;
        }
        parts.put("original_all", money(all));
        parts.put("discounted_all", money(paid));
        parts.put("distance", String.valueOf(Math.round(km * 1000)));
        return parts;
    }

    /** The price parts as get_price answers them: the extra-address part only when there is one. */
    private static Map<String, Object> answerParts(Map<String, Object> parts) {
        Map<String, Object> answer = new LinkedHashMap<>();
        for (String name : Arrays.asList("base", "receipt", "place", "address", "all")) {
            if (!"address".equals(name) || number(field(parts, "original_address")) > 0) {
                answer.put("original_" + name, field(parts, "original_" + name));
                answer.put("discounted_" + name, field(parts, "discounted_" + name));
            }
        }
        return answer;
    }

    // ---- orders ----

    private static Map<String, Object> addOrder(Call call) {
        Map<String, Object> user = call.user();
        Store store = call.store;
        boolean isReturn = "2".equals(call.param("send_type"));
        String refusal = orderRefusal(call, user);
        if (refusal == null) {
            refusal = partyRefusal(call, user);
        }
        Map<String, Object> saved = null;
        if (refusal == null && "2".equals(call.param("type"))) {
            saved = recipient(call, user);
            refusal = saved == null ? "该地址不存在" : null;
        }
        List<Map<String, Object>> pickups = new ArrayList<>();
        for (String id : call.param("address_id").split(",")) {
            Map<String, Object> address = store.find("addresses", "id", id.trim());
            if (address != null && field(address, "user_id").equals(field(user, "id"))) {
                pickups.add(address);
            }
        }
        if (refusal == null && !isReturn && pickups.isEmpty()) {
            refusal = "最少需要一个揽件地址";
        } else if (refusal == null && pickups.size() > 3) {
            refusal = "最多支持三个地点取货";
        }
        if (refusal != null) {
            return refuse(refusal);
        }
        if (saved == null) {
            saved = store.insert("issuing_addresses", map("user_id", user.get("id"), "is_del", "0"));
        }
        saveParty(call, saved);

        Map<String, Object> own = ownSide(store, user, pickups.isEmpty() ? null : pickups.get(0));
        Map<String, Object> other = map("name", call.param("name"), "phone", call.param("phone"), "company", call.param("company"),
                "province", call.param("province"), "city", call.param("city"), "district", call.param("district"),
                "address", call.param("address"), "area", areaName(store, call.param("area")));
        double[] at = number(call.param("latitude")) != 0 && number(call.param("longitude")) != 0
                ? new double[]{number(call.param("latitude")), number(call.param("longitude"))}
                : centroid(store.find("industrials", "id", call.param("area")));
        other.put("latitude", coordinate(at[0]));
        other.put("longitude", coordinate(at[1]));
        Map<String, Object> order = newOrder(call, user, isReturn ? "2" : "1", isReturn ? other : own, isReturn ? own : other,
                Math.max(0, pickups.size() - 1));
        order.put("issuing_id", saved.get("id"));
        order.put("add_place", call.param("add_place"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> address : pickups) {
            rows.add(map("address_id", field(address, "id"), "is_main", rows.isEmpty() ? "1" : "0", "is_get", "1",
                    "province", field(address, "province"), "city", field(address, "city"), "country", field(address, "country"),
                    "place", field(address, "place")));
        }
        order.put("pickups", rows);
        return ok("info", "下单成功", "issuie_id", field(order, "id"));
    }

    /** The convenient return: goods brought back from the recipient of a dispatch order on the same trip. */
    private static Map<String, Object> convenientOrder(Call call) {
        Map<String, Object> user = call.user();
        Map<String, Object> parent = order(call, call.param("issuie_id"));
        String refusal = orderRefusal(call, user);
        if (parent == null || !"1".equals(field(parent, "send_type"))) {
            refusal = "原订单不存在";
        } else if (!"0".equals(field(parent, "status")) && !"3".equals(field(parent, "status"))) {
            refusal = "原订单已取货，无法顺路带回";
        } else if (call.store.find("dispatch_orders", "parent_id", parent.get("id")) != null) {
            refusal = "该订单已有顺路带回";
        } else if (refusal == null && !call.param("car_id").equals(field(parent, "car_id"))) {
            refusal = "顺路带回须与原订单车型相同";
        } else if (refusal == null && call.param("name").isEmpty()) {
            refusal = "请输入姓名";
        } else if (refusal == null && !call.param("phone").matches("0".equals(call.param("phoneType")) ? LANDLINE : MOBILE)) {
            refusal = "0".equals(call.param("phoneType")) ? "请输入正确的座机号" : "请输入正确的手机号";
        }
        if (refusal != null) {
            return refuse(refusal);
        }
        Map<String, Object> from = new LinkedHashMap<>();
        Map<String, Object> to = new LinkedHashMap<>();
        for (String part : Arrays.asList("name", "phone", "company", "province", "city", "district", "address", "area", "latitude", "longitude")) {
            from.put(part, field(parent, "receiver_" + part));
            to.put(part, field(parent, "supplier_" + part));
        }
        from.put("name", call.param("name"));
        from.put("phone", call.param("phone"));
        Map<String, Object> order = newOrder(call, user, "3", from, to, 0);
        order.put("parent_id", parent.get("id"));
        order.put("issuing_id", field(parent, "issuing_id"));
        order.put("add_place", field(parent, "add_place"));
        order.put("pickups", new ArrayList<>());
        return ok("info", "下单成功", "issuie_id", field(order, "id"));
    }

    /** The checks an order's goods part and the account make; null when they pass. */
    private static String orderRefusal(Call call, Map<String, Object> user) {
        if (!"2".equals(field(user, "type"))) {
            return "请先完成注册信息认证";
        }
        for (Map<String, Object> order : orders(call.store, user)) {
            if (UNPAID.contains(field(order, "status"))) {
                return "您还有尚未支付的订单，请先支付";
            }
        }
        Map<String, Object> size = call.store.find("dispatch_sizes", "size_id", call.param("goods_size"));
        if (call.store.find("dispatch_cars", "car_id", call.param("car_id")) == null) {
            return "请选择车型";
        }
        if (size == null || !call.param("car_id").equals(field(size, "car_id"))) {
            return "请选择货物尺寸";
        }
        if (call.store.find("dispatch_places", "place_id", call.param("place_type")) == null) {
            return "填写确认收货地点";
        }
        if (images(call).size() > 3) {
            return "最多上传3张图片";
        }
        return null;
    }

    /** A new order (status 0) between the two sides, priced by the great-circle distance between them. */
    private static Map<String, Object> newOrder(Call call, Map<String, Object> user, String sendType, Map<String, Object> from,
                                                Map<String, Object> to, int extraAddresses) {
        double km = kilometres(number(field(from, "latitude")), number(field(from, "longitude")),
                number(field(to, "latitude")), number(field(to, "longitude")));
        Map<String, Object> order = map("user_id", user.get("id"), "send_type", sendType, "status", "0",
                "car_id", call.param("car_id"), "size_id", call.param("goods_size"), "place_id", call.param("place_type"),
                "receipt", "1".equals(call.param("receipt")) ? "1" : "0", "goods_info", call.param("goods_info"),
                "goods_img", images(call), "create_at", now(), "is_del", "0", "price_difference", "0.00", "reminders", "0");
        for (Map.Entry<String, Object> e : from.entrySet()) {
            order.put("supplier_" + e.getKey(), e.getValue());
        }
        for (Map.Entry<String, Object> e : to.entrySet()) {
            order.put("receiver_" + e.getKey(), e.getValue());
        }
        order.putAll(quote(call.store, call.param("car_id"), call.param("goods_size"), call.param("place_type"),
                call.param("receipt"), extraAddresses, km));
        order.put("pay", order.get("discounted_all"));
        return call.store.insert("dispatch_orders", order);
    }

    /** The user's side of an order: the pickup address (or the company address) at its industrial area. */
    private static Map<String, Object> ownSide(Store store, Map<String, Object> user, Map<String, Object> address) {
        if (address == null) {
            for (Map<String, Object> row : store.where("addresses", "user_id", user.get("id"))) {
                if (address == null || "1".equals(field(row, "is_default"))) {
                    address = row;
                }
            }
        }
        Map<String, Object> side = map("name", field(user, "name"), "phone", field(user, "telephone"), "company", field(user, "company"),
                "province", field(user, "province"), "city", field(user, "city"), "district", field(user, "country"),
                "address", field(user, "address"), "area", areaName(store, field(user, "industrial_id")),
                "latitude", field(user, "lat"), "longitude", field(user, "lng"));
        if (address != null) {
            Map<String, Object> area = store.find("industrials", "id", field(address, "industrial_id"));
            side.putAll(map("name", field(address, "consignee"), "phone", field(address, "telephone"),
                    "province", field(address, "province"), "city", field(address, "city"), "district", field(address, "country"),
                    "address", field(address, "place"), "area", area == null ? "" : field(area, "name")));
            if (area != null) {
                double[] at = centroid(area);
                side.put("latitude", coordinate(at[0]));
                side.put("longitude", coordinate(at[1]));
            }
        }
        return side;
    }

    /** The image-server names sent as goods_img[] (the field repeats). */
    private static List<String> images(Call call) {
        List<String> names = new ArrayList<>();
        List<String> values = call.session.getParameters().get("goods_img[]");
        if (values != null) {
            for (String value : values) {
                if (value != null && !value.trim().isEmpty()) {
                    names.add(value.trim());
                }
            }
        }
        return names;
    }

    /** IssuingOrder_get_list (model/F5DaiFaListBean): by send_type and status lists ("2,3"), newest first, by page. */
    private static Map<String, Object> orderList(Call call) {
        List<String> sendTypes = Arrays.asList(call.param("send_type").split(","));
        List<String> statuses = Arrays.asList(call.param("status").split(","));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> order : orders(call.store, call.user())) {
            if ((call.param("send_type").isEmpty() || sendTypes.contains(field(order, "send_type")))
                    && (call.param("status").isEmpty() || statuses.contains(field(order, "status")))) {
                found.add(pick(order, "status", "send_type", "create_at", "pay", "price_difference", "supplier_name",
                        "supplier_company", "receiver_name", "receiver_company"));
                found.get(found.size() - 1).put("i_m_id", field(order, "id"));
            }
        }
        return ok("info", page(found, call.param("page")));
    }

    /** IssuingOrder_order_detail (model/F5DaiFaDetailBean): the order, its goods photos and pickup addresses. */
    private static Map<String, Object> orderDetail(Call call) {
        Map<String, Object> order = order(call, call.param("issuie_id"));
        if (order == null) {
            return refuse("订单不存在");
        }
        Store store = call.store;
        int status = Integer.parseInt(field(order, "status"));
        Map<String, Object> info = pick(order, "status", "reject_reason", "money_reason", "price_difference", "pay", "send_type",
                "car_id", "size_id", "place_id", "receipt", "goods_info", "add_place");
        info.put("status_message", STATUS_NAMES[status]);
        info.put("s_message", STATUS_MESSAGES[status]);
        info.put("car_name", field(asMap(store.find("dispatch_cars", "car_id", field(order, "car_id"))), "car_name"));
        info.put("size_name", field(asMap(store.find("dispatch_sizes", "size_id", field(order, "size_id"))), "size_name"));
        info.put("place_name", field(asMap(store.find("dispatch_places", "place_id", field(order, "place_id"))), "place_name"));
        info.put("start_time", field(order, "create_at"));
        for (String side : Arrays.asList("receiver_", "supplier_")) {
            for (String part : Arrays.asList("name", "phone", "company", "province", "city", "district", "address", "area", "latitude", "longitude")) {
                info.put(side + part, field(order, side + part));
            }
        }
        List<Map<String, Object>> images = new ArrayList<>();
        for (Object name : list(order.get("goods_img"))) {
            images.add(map("filename", name, "product", "android_substitute_goods"));
        }
        List<Map<String, Object>> addresses = new ArrayList<>();
        for (Object pickup : list(order.get("pickups"))) {
            addresses.add(pick(asMap(pickup), "is_main", "is_get", "province", "city", "country", "place"));
        }
        return ok("info", info, "image", images, "address_list", addresses);
    }

    private interface OrderAction {
        Map<String, Object> on(Map<String, Object> order);
    }

    /** An action on one of the user's orders (i_m_id) that its status (one of the listed) allows. */
    private static Map<String, Object> act(Call call, String statuses, OrderAction action) {
        Map<String, Object> order = order(call, call.param("i_m_id"));
        if (order == null) {
            return refuse("订单不存在");
        }
        if (!Arrays.asList(statuses.split(",")).contains(field(order, "status"))) {
            return refuse("订单状态已更改，请刷新后重试");
        }
        return action.on(order);
    }

    private static Map<String, Object> remind(Map<String, Object> order, String info) {
        order.put("reminders", String.valueOf((int) number(field(order, "reminders")) + 1));
        return ok("info", info);
    }

    // ---- payments ----

    /** Pays an order's freight (status 4) or price difference (6) through Alipay (type 0) or WeChat (1): it stays unpaid here. */
    private static Map<String, Object> payOutside(Call call, String status) {
        Map<String, Object> user = call.user();
        Map<String, Object> order = order(call, call.param("issue_id"));
        if (order == null || !status.equals(field(order, "status"))) {
            return map("re", "2", "info", "订单状态已更改，请重试");
        }
        double due = due(order);
        if (!same(number(call.param("money")), due)) {
            return refuse("支付金额与订单不符");
        }
        Map<String, Object> coupon = null;
        if (!call.param("coupon_id").isEmpty()) {
            coupon = coupon(call, user, due);
            if (coupon == null || "6".equals(status)) {
                return refuse("该优惠券不可用");
            }
        }
        double money = coupon == null ? due : Math.max(0, due - number(field(coupon, "money")));
        return outside(call, user, "4".equals(status) ? "freight" : "difference", field(order, "id"), money);
    }

    /** A payment through Alipay (type 0: an order string) or WeChat (type 1: the pay request), recorded unpaid. */
    private static Map<String, Object> outside(Call call, Map<String, Object> user, String purpose, String orderId, double money) {
        String way = "1".equals(call.param("type")) ? "wechat" : "alipay";
        String tradeNo = "LG" + System.currentTimeMillis() + call.store.nextId();
        call.store.insert("logistics_payments", map("user_id", user.get("id"), "purpose", purpose, "order_id", orderId,
                "way", way, "money", money(money), "status", "0", "out_trade_no", tradeNo, "create_at", now()));
        if ("alipay".equals(way)) {
            return ok("info", "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                    + java.net.URLEncoder.encode("{\"out_trade_no\":\"" + tradeNo + "\",\"total_amount\":\"" + money(money)
                    + "\",\"subject\":\"物流运费\"}", java.nio.charset.StandardCharsets.UTF_8) + "&sign_type=RSA2&sign=");
        }
        return ok("info", map("appid", "wx0000000000000000", "partnerid", "1900000000", "prepayid", "wx" + tradeNo,
                "noncestr", Long.toHexString(Double.doubleToLongBits(Math.random())), "timestamp", System.currentTimeMillis() / 1000,
                "sign", ""));
    }

    /** Pays an order's freight (type 0) or price difference (1) from the logistics wallet with the pay PIN. */
    private static Map<String, Object> payFromWallet(Call call) {
        Map<String, Object> user = call.user();
        boolean difference = "1".equals(call.param("type"));
        Map<String, Object> order = order(call, call.param("order_id"));
        if (order == null || !field(order, "status").equals(difference ? "6" : "4")) {
            return refuse("订单状态已更改，请重试");
        }
        if (field(user, "pay_password").isEmpty()) {
            return refuse("请先设置支付密码");
        }
        if (!field(user, "pay_password").equals(AccountApi.decoded(call.param("password")))) {
            return refuse("支付密码错误");
        }
        double due = due(order);
        if (!same(number(call.param("money")), due)) {
            return refuse("支付金额与订单不符");
        }
        Map<String, Object> coupon = null;
        if (!call.param("coupon_id").isEmpty()) {
            coupon = coupon(call, user, due);
            if (coupon == null || difference) {
                return refuse("该优惠券不可用");
            }
        }
        double money = coupon == null ? due : Math.max(0, due - number(field(coupon, "money")));
        long cost = Math.round(money * ShopApi.LOGISTICS_RATIO);
        if (cost > points(user)) {
            return refuse("钱包余额不足！");
        }
        user.put("logistics_point", String.valueOf(points(user) - cost));
        if (coupon != null) {
            coupon.put("quantity", String.valueOf((int) number(field(coupon, "quantity")) - 1));
        }
        order.put("status", difference ? "7" : "5");
        if (!difference) {
            order.put("paid", money(money));
        }
        call.store.insert("logistics_records", map("user_id", user.get("id"), "type", difference ? "3" : "2",
                "points", String.valueOf(-cost), "money", money(money), "order_id", order.get("id"), "create_at", now()));
        return ok("info", "支付成功");
    }

    /** What an unpaid order asks: the freight (status 4) or the price difference (status 6). */
    private static double due(Map<String, Object> order) {
        return number(field(order, "6".equals(field(order, "status")) ? "price_difference" : "pay"));
    }

    /** The request's coupon when it is the user's, not used up or expired, and serves this amount; else null. */
    private static Map<String, Object> coupon(Call call, Map<String, Object> user, double amount) {
        Map<String, Object> coupon = call.store.find("coupons", "id", call.param("coupon_id"));
        return coupon != null && field(coupon, "user_id").equals(field(user, "id")) && usable(coupon)
                && number(field(coupon, "full")) <= amount ? coupon : null;
    }

    private static boolean usable(Map<String, Object> coupon) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        return number(field(coupon, "quantity")) > 0 && field(coupon, "expired_date").compareTo(today) >= 0;
    }

    /** The user's logistics wallet in points (user row logistics_point, none as 0). */
    static long points(Map<String, Object> user) {
        return Math.round(number(field(user, "logistics_point")));
    }


    // ---- the address book (ShopApi lists it; the zone update D13 changes it) ----

    /**
     * Ucenter_changeAddress by type: 1 add, 2 edit, 3 delete, 4 make default (aid; county is the district, address the
     * street detail, telephone Base64). An edit of the default (company) address moves the company there too.
     */
    private static Map<String, Object> changeAddress(Call call) {
        Map<String, Object> user = call.user();
        String type = call.param("type");
        Map<String, Object> row = null;
        if (!"1".equals(type)) {
            row = call.store.find("addresses", "id", call.param("aid"));
            if (row == null || !field(row, "user_id").equals(field(user, "id"))) {
                return refuse("地址不存在");
            }
        }
        switch (type) {
            case "1":
            case "2": {
                String phone = AccountApi.decoded(call.param("telephone"));
                String zone = call.param("industrial_id");
                Map<String, Object> area = call.store.find("industrials", "id", zone);
                if (call.param("consignee").isEmpty()) {
                    return refuse("请填写联系人");
                }
                if (!phone.matches(MOBILE)) {
                    return refuse("请填写正确的手机号");
                }
                if (call.param("province").isEmpty() || call.param("city").isEmpty() || call.param("county").isEmpty()) {
                    return refuse("请选择地址");
                }
                if (!zone.isEmpty() && (area == null || !call.param("city").equals(field(area, "city")))) {
                    return refuse("请选择工业区");
                }
                if (call.param("address").isEmpty()) {
                    return refuse("请填写详细地址");
                }
                if (row == null) {
                    row = call.store.insert("addresses", map("user_id", user.get("id"),
                            "is_default", call.store.where("addresses", "user_id", user.get("id")).isEmpty() ? "1" : "0"));
                }
                row.putAll(map("consignee", call.param("consignee"), "telephone", phone, "province", call.param("province"),
                        "city", call.param("city"), "country", call.param("county"), "place", call.param("address")));
                if (!zone.isEmpty()) {
                    row.put("industrial_id", zone);
                }
                if ("1".equals(field(row, "is_default"))) {
                    user.putAll(map("province", field(row, "province"), "city", field(row, "city"), "country", field(row, "country"),
                            "address", field(row, "place")));
                    if (!zone.isEmpty()) {
                        double[] at = centroid(area);
                        user.putAll(map("industrial_id", zone, "lat", coordinate(at[0]), "lng", coordinate(at[1])));
                    }
                }
                return ok("info", "1".equals(type) ? "添加成功" : "修改成功", "aid", field(row, "id"));
            }
            case "3":
                if ("1".equals(field(row, "is_default"))) {
                    return refuse("默认地址不能删除");
                }
                call.store.table("addresses").remove(row);
                return ok("info", "删除成功", "aid", field(row, "id"));
            case "4":
                for (Map<String, Object> other : call.store.where("addresses", "user_id", user.get("id"))) {
                    other.put("is_default", other == row ? "1" : "0");
                }
                return ok("info", "设置成功", "aid", field(row, "id"));
            default:
                return refuse("操作类型错误");
        }
    }

    // ---- helpers ----

    /** The user's orders (not deleted), newest first. */
    private static List<Map<String, Object>> orders(Store store, Map<String, Object> user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> order : newestFirst(store.where("dispatch_orders", "user_id", user.get("id")))) {
            if (!"1".equals(field(order, "is_del"))) {
                list.add(order);
            }
        }
        return list;
    }

    /** One of the caller's orders by id, or null. */
    private static Map<String, Object> order(Call call, String id) {
        Map<String, Object> user = call.user();
        Map<String, Object> order = call.store.find("dispatch_orders", "id", id);
        return order == null || !field(order, "user_id").equals(field(user, "id")) || "1".equals(field(order, "is_del")) ? null : order;
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        List<Map<String, Object>> sorted = new ArrayList<>(rows);
        sorted.sort((x, y) -> Long.compare((long) number(field(y, "id")), (long) number(field(x, "id"))));
        return sorted;
    }

    /** One page (0-based page number) of a list. */
    private static List<Map<String, Object>> page(List<Map<String, Object>> rows, String page) {
        int from = (int) number(page) * PAGE;
        return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE)));
    }

    private static Map<String, Object> pick(Map<String, Object> row, String... fields) {
        Map<String, Object> picked = new LinkedHashMap<>();
        for (String name : fields) {
            picked.put(name, field(row, name));
        }
        return picked;
    }

    private static String areaName(Store store, String id) {
        Map<String, Object> area = store.find("industrials", "id", id);
        return area == null ? "" : field(area, "name");
    }

    /** The middle of an industrial area (the mean of its "lng,lat;..." corners) as {lat, lng}; {0, 0} for none. */
    static double[] centroid(Map<String, Object> area) {
        double lat = 0;
        double lng = 0;
        int n = 0;
        for (String corner : area == null ? new String[0] : field(area, "location").split(";")) {
            String[] parts = corner.split(",");
            if (parts.length == 2) {
                lng += number(parts[0]);
                lat += number(parts[1]);
                n++;
            }
        }
        return n == 0 ? new double[]{0, 0} : new double[]{lat / n, lng / n};
    }

    /** The great-circle distance in km between two points; 0 when either is unknown. */
    static double kilometres(double lat1, double lng1, double lat2, double lng2) {
        if ((lat1 == 0 && lng1 == 0) || (lat2 == 0 && lng2 == 0)) {
            return 0;
        }
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371.0 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object value) {
        return value instanceof List ? (List<Object>) value : Collections.emptyList();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object value) {
        return value instanceof Map ? (Map<String, Object>) value : map();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static String coordinate(double value) {
        return String.format(Locale.US, "%.6f", value);
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static boolean same(double a, double b) {
        return Math.abs(a - b) < 0.005;
    }

    private static double number(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
