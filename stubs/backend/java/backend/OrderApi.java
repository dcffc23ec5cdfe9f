package backend;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static backend.Call.map;
import static backend.Call.ok;
import static backend.Call.refuse;
import static backend.ProfileApi.field;
import static backend.ShopApi.money;
import static backend.ShopApi.now;
import static backend.ShopApi.number;
import static backend.ShopApi.text;

/**
 * Orders after they are made (the buyer's jobs O1 to O7, the supplier's D10 and D11): the lists by status of both
 * sides, the detail, cancel, reminders, receipt, rating, refund and return with the supplier's answer, the after-sales
 * lists, the deal history and the parcel's track; and a shop's visit count. Builds on ShopApi's orders and
 * order_goods (order_status 0..12 as listed there) and adds (values strings, times "yyyy-MM-dd HH:mm:ss"):
 * <ul>
 * <li>orders.confirm_time: when the buyer confirmed receipt; the payment then goes to the supplier's balance
 *   (wallet_records cate 5). A return can be asked for AFTER_SALE_DAYS after it (till then is_past "0").</li>
 * <li>refunds (an after-sales request): order_id, order_goods_id, user_id, type ("1" refund before shipment: status
 *   2 to 6; "2" return after receipt: 4 or 5 to 10), content (the reason), img (image-server names, comma-joined),
 *   from_status (the status it was asked in, which a refusal gives back), status ("1" asked, "2" agreed, "3"
 *   refused), add_time. The supplier agrees (6 to 7, 10 to 11) or refuses; an agreed refund gives the paid amount
 *   back to the buyer's balance (wallet_records cate 3).</li>
 * <li>reminders: order_id, user_id, kind ("1" the buyer reminds the supplier to ship, who gets a system message;
 *   "2" the supplier reminds the market to ship), add_time; one per order and kind each REMIND_MINUTES.</li>
 * <li>order_logistics (a shipped order's track, written by the market's logistics): order_id, time, address,
 *   dispatch (the courier), telephone, msg.</li>
 * <li>evaluations (ShopApi, ChatApi): a rating adds order_id, user_id, supplier_id, star, content_id (ids of
 *   evaluate_contents, comma-joined), add_time, and the order is done (4 to 5).</li>
 * <li>users.browse_num: how often buyers opened a supplier's shop (Goods_browse).</li>
 * </ul>
 */
class OrderApi {
    static final int AFTER_SALE_DAYS = 7;
    static final int REMIND_MINUTES = 30;
    /** The status texts of order_status 0..12, as the buyer's lists show them. */
    static final String[] STATUS_TEXT = {"订单已取消", "待付款", "待发货", "待收货", "待评价", "交易完成", "申请退款中",
            "同意退款", "退款完成", "订单已删除", "申请退货中", "同意退货", "退货完成"};
    /** The statuses of the after-sales lists (asked, agreed, done for a refund and a return). */
    static final List<String> AFTER_SALE = Arrays.asList("6", "7", "8", "10", "11", "12");

    static void register(Backend b) {
        b.on("PurchaserOrder_Purchaser_order", call -> orders(call, "user_id"));
        b.on("ShopOrder_shopmyOrder", call -> orders(call, "supplier_id"));
        b.on("PurchaserOrder_PurchaserOrderDetail", OrderApi::detail);
        b.on("PurchaserOrder_cancelOrder", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> order = own(call.store, user, call.param("order_id"), "user_id");
            if (order == null) {
                return refuse("订单不存在");
            }
            if (!"1".equals(field(order, "order_status"))) {
                return refuse("该订单不能取消");
            }
            order.put("order_status", "0");
            // The logistics points used on the order go back to the buyer.
            user.put("logistics_point", ShopApi.points(user).add(money(field(order, "use_logistics_point"))).stripTrailingZeros().toPlainString());
            return ok("info", "订单已取消");
        });
        b.on("PurchaserOrder_reminder", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> order = own(call.store, user, call.param("orderId"), "user_id");
            if (order == null) {
                return refuse("订单不存在");
            }
            if (!"2".equals(field(order, "order_status"))) {
                return refuse("该订单不是待发货订单");
            }
            if (!remind(call.store, user, order, "1")) {
                return refuse("您已提醒过商家，请稍后再试");
            }
            call.store.insert("system_messages", map("user_id", field(order, "supplier_id"), "title", "催单提醒",
                    "describe", field(user, "abbname") + "提醒您尽快发货", "content", "采购商" + field(user, "abbname")
                            + "提醒您尽快发出订单" + field(order, "order_sn") + "的货物。", "send_time", now(), "is_read", "0"));
            return ok("info", "已提醒商家尽快发货");
        });
        b.on("ShopOrder_remindShipment", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> order = own(call.store, user, call.param("orderId"), "supplier_id");
            if (order == null) {
                return refuse("订单不存在");
            }
            if (!"2".equals(field(order, "order_status"))) {
                return refuse("该订单不是待发货订单");
            }
            if (!remind(call.store, user, order, "2")) {
                return refuse("您已提醒过平台，请稍后再试");
            }
            return ok("info", "已提醒平台尽快发货");
        });
        b.on("PurchaserOrder_confirm", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> order = own(call.store, user, call.param("order_id"), "user_id");
            if (order == null) {
                return refuse("订单不存在");
            }
            if (!"3".equals(field(order, "order_status"))) {
                return refuse("该订单不是待收货订单");
            }
            String time = now();
            order.put("order_status", "4");
            order.put("confirm_time", time);
            Map<String, Object> supplier = call.store.find("users", "id", field(order, "supplier_id"));
            if (supplier != null) {
                BigDecimal paid = money(field(order, "pay_price"));
                supplier.put("money", text(money(field(supplier, "money")).add(paid)));
                call.store.insert("wallet_records", map("user_id", field(supplier, "id"), "type", "1", "cate", "5",
                        "amount", text(paid), "pay_way", field(order, "pay_way"), "pay_no", field(order, "pay_no"), "add_time", time));
            }
            return ok("info", "确认收货成功");
        });
        b.on("PurchaserOrder_evaluateContent", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> row : call.store.table("evaluate_contents")) {
                list.add(map("id", field(row, "id"), "content", field(row, "content")));
            }
            return list.isEmpty() ? refuse("暂无评价内容") : ok("info", list);
        });
        b.on("PurchaserOrder_evaluateOrder", OrderApi::evaluate);
        b.on("PurchaserOrder_refund", OrderApi::refund);
        b.on("PurchaserOrder_afterSale", OrderApi::afterSales);
        b.on("PurchaserOrder_saleDetail", OrderApi::afterSaleDetail);
        b.on("ShopOrder_alreturn", call -> answer(call, true));
        b.on("ShopOrder_dereturn", call -> answer(call, false));
        b.on("PurchaserOrder_Purchaser_history_order", OrderApi::history);
        b.on("ShopOrder_viewLogistics", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> order = party(call.store, user, call.param("orderId"));
            if (order == null) {
                return refuse("订单不存在");
            }
            List<Map<String, Object>> rows = new ArrayList<>(call.store.where("order_logistics", "order_id", order.get("id")));
            rows.sort((x, y) -> field(y, "time").compareTo(field(x, "time")));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> row : rows) {
                String time = field(row, "time");
                list.add(map("year_time", time.length() >= 10 ? time.substring(0, 10) : time,
                        "hour_time", time.length() >= 16 ? time.substring(11, 16) : "", "address", field(row, "address"),
                        "dispatch", field(row, "dispatch"), "telephone", field(row, "telephone"), "msg", field(row, "msg")));
            }
            return ok("info", list);
        });
        b.on("Goods_browse", call -> {
            call.user();
            Map<String, Object> supplier = call.store.find("users", "id", call.param("member_id"));
            if (supplier == null || !"2".equals(field(supplier, "cate"))) {
                return refuse("店铺不存在");
            }
            supplier.put("browse_num", String.valueOf(number(field(supplier, "browse_num")) + 1));
            return ok("info", "成功");
        });
    }

    // ---- lists and detail (O1, O6, D10)

    /**
     * The buyer's (user_id) or the supplier's (supplier_id) orders by type (none: all but the deleted; 1 unpaid,
     * 2 to ship, 3 shipped, 5 finished: received or rated), newest first, a page at a time.
     */
    static Map<String, Object> orders(Call call, String owner) {
        Map<String, Object> user = call.user();
        List<String> statuses;
        switch (call.param("type")) {
            case "":
                statuses = null;
                break;
            case "1":
            case "2":
            case "3":
                statuses = Collections.singletonList(call.param("type"));
                break;
            case "5":
                statuses = Arrays.asList("4", "5");
                break;
            default:
                return refuse("订单类型错误");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> order : newestFirst(call.store.where("orders", owner, user.get("id")))) {
            String status = field(order, "order_status");
            if (statuses == null ? !"9".equals(status) : statuses.contains(status)) {
                rows.add(order);
            }
        }
        return listAnswer(call, rows, order -> {
            Map<String, Object> entry = entry(call.store, order);
            entry.put("member_id", field(order, "user_id".equals(owner) ? "supplier_id" : "user_id"));
            entry.put("is_past", past(order) ? "1" : "0");
            return entry;
        });
    }

    /** The buyer's deals: the orders received (rated or not), by a goods or supplier name (name), newest first. */
    static Map<String, Object> history(Call call) {
        Map<String, Object> user = call.user();
        String name = call.param("name");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> order : newestFirst(call.store.where("orders", "user_id", user.get("id")))) {
            if (Arrays.asList("4", "5").contains(field(order, "order_status")) && (name.isEmpty() || named(call.store, order, name))) {
                rows.add(order);
            }
        }
        return listAnswer(call, rows, order -> {
            Map<String, Object> entry = entry(call.store, order);
            entry.put("pay_price", field(order, "pay_price"));
            entry.put("is_night", field(order, "is_night"));
            return entry;
        });
    }

    static boolean named(Store store, Map<String, Object> order, String name) {
        Map<String, Object> supplier = store.find("users", "id", field(order, "supplier_id"));
        if (supplier != null && (field(supplier, "abbname").contains(name) || field(supplier, "company").contains(name))) {
            return true;
        }
        for (Map<String, Object> goods : store.where("order_goods", "order_id", order.get("id"))) {
            if (field(goods, "goods_name").contains(name)) {
                return true;
            }
        }
        return false;
    }

    interface Entry {
        Map<String, Object> of(Map<String, Object> order);
    }

    /** One page (param page, from 0) of the rows; a page past the end is refused. */
    static Map<String, Object> listAnswer(Call call, List<Map<String, Object>> rows, Entry entry) {
        int page = number(call.param("page"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> order : ShopApi.page(rows, page)) {
            list.add(entry.of(order));
        }
        return list.isEmpty() && page > 0 ? refuse("没有更多订单了") : ok("info", list);
    }

    /** What every order list shows of an order (model/F5MyOrderListBean, F5StoreOrderListBean). */
    static Map<String, Object> entry(Store store, Map<String, Object> order) {
        String status = field(order, "order_status");
        boolean expired = "1".equals(status) && ShopApi.expired(order);
        return map("o_id", field(order, "id"), "order_time", field(order, "order_time"), "order_status", status,
                "order_message", expired ? "已过期" : statusText(status), "express_fee", field(order, "express_fee"),
                "total_fee", field(order, "total_fee"), "is_monthly_statement", field(order, "is_monthly_statement"),
                "is_expire", expired ? "1" : "0", "due_time", "1".equals(status) && !expired ? dueTime(order) : "",
                "goods", goods(store, order));
    }

    static String statusText(String status) {
        int i = number(status);
        return i >= 0 && i < STATUS_TEXT.length && String.valueOf(i).equals(status) ? STATUS_TEXT[i] : "";
    }

    /** The time left to pay an unpaid order, "HH:mm:ss". */
    static String dueTime(Map<String, Object> order) {
        long left = Math.max(0, time(field(order, "order_time")) + ShopApi.PAY_MINUTES * 60_000L - System.currentTimeMillis()) / 1000;
        return String.format("%02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60);
    }

    /** The goods of an order as the lists and details show them. */
    static List<Map<String, Object>> goods(Store store, Map<String, Object> order) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> row : store.where("order_goods", "order_id", order.get("id"))) {
            list.add(map("order_goods_id", field(row, "id"), "goods_name", field(row, "goods_name"),
                    "goods_pic", ProfileApi.image(field(row, "goods_pic")), "specification_name", field(row, "specification_name"),
                    "goods_nums", field(row, "goods_nums"), "goods_price", field(row, "goods_price"),
                    "sum_price", field(row, "sum_price"), "is_fast", field(row, "is_fast"), "is_night", field(row, "is_night")));
        }
        return list;
    }

    /**
     * An order as its detail shows it (model/F5OrderDetailBean), to its buyer or its supplier: member_id and company
     * are the other side's.
     */
    static Map<String, Object> detail(Call call) {
        Map<String, Object> user = call.user();
        Map<String, Object> order = party(call.store, user, call.param("orderId"));
        if (order == null) {
            return refuse("订单不存在");
        }
        boolean buyer = field(order, "user_id").equals(field(user, "id"));
        Map<String, Object> other = call.store.find("users", "id", field(order, buyer ? "supplier_id" : "user_id"));
        Map<String, Object> info = map("o_id", field(order, "id"), "member_id", field(order, buyer ? "supplier_id" : "user_id"),
                "order_no", field(order, "order_sn"), "order_time", field(order, "order_time"),
                "order_status", field(order, "order_status"), "pay_way", field(order, "pay_way"),
                "is_monthly_statement", field(order, "is_monthly_statement"), "consignee", field(order, "consignee"),
                "mobile", field(order, "mobile"), "province", field(order, "province"), "city", field(order, "city"),
                "district", field(order, "district"), "industrial_name", field(order, "industrial_name"),
                "address", field(order, "address"), "company", other == null ? "" : field(other, "company"),
                "express_fee", field(order, "express_fee"), "use_logistics_point", field(order, "use_logistics_point"),
                "logistics_price", field(order, "logistics_price"), "remark", field(order, "remark"),
                "pay_price", field(order, "pay_price"), "total_fee", field(order, "total_fee"),
                "is_fast", field(order, "is_fast"), "is_night", field(order, "is_night"), "goods", goods(call.store, order),
                "user_arr", parties(call.store, order));
        return ok("info", info);
    }

    static Map<String, Object> parties(Store store, Map<String, Object> order) {
        Map<String, Object> buyer = store.find("users", "id", field(order, "user_id"));
        Map<String, Object> supplier = store.find("users", "id", field(order, "supplier_id"));
        return map("purchase", map("purchase_id", field(order, "user_id"), "abbname", buyer == null ? "" : field(buyer, "abbname"),
                        "head_img", buyer == null ? "" : ProfileApi.image(field(buyer, "head_img"))),
                "supplier", map("supplier_id", field(order, "supplier_id"), "abbname", supplier == null ? "" : field(supplier, "abbname"),
                        "head_img", supplier == null ? "" : ProfileApi.image(field(supplier, "head_img"))));
    }

    // ---- reminders (O2, D10)

    /** Records a reminder; false (none recorded) when one of this kind was made within REMIND_MINUTES. */
    static boolean remind(Store store, Map<String, Object> user, Map<String, Object> order, String kind) {
        for (Map<String, Object> row : store.where("reminders", "order_id", order.get("id"))) {
            if (kind.equals(field(row, "kind")) && System.currentTimeMillis() < time(field(row, "add_time")) + REMIND_MINUTES * 60_000L) {
                return false;
            }
        }
        store.insert("reminders", map("order_id", field(order, "id"), "user_id", field(user, "id"), "kind", kind, "add_time", now()));
        return true;
    }

    // ---- rating (O3)

    /** The buyer rates a received order (orderId) of the supplier member_id: star 1 to 5 and the tags content_id. */
    static Map<String, Object> evaluate(Call call) {
        Map<String, Object> user = call.user();
        Map<String, Object> order = own(call.store, user, call.param("orderId"), "user_id");
        if (order == null || !field(order, "supplier_id").equals(call.param("member_id"))) {
            return refuse("订单不存在");
        }
        if (!"4".equals(field(order, "order_status"))) {
            return refuse("该订单不是待评价订单");
        }
        int star = number(call.param("star"));
        if (star < 1 || star > 5) {
            return refuse("请为商家打星");
        }
        List<String> ids = new ArrayList<>();
        for (String id : call.param("content_id").split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            if (call.store.find("evaluate_contents", "id", id.trim()) == null) {
                return refuse("评价内容不存在");
            }
            ids.add(id.trim());
        }
        if (ids.isEmpty()) {
            return refuse("请选择评价内容");
        }
        call.store.insert("evaluations", map("order_id", field(order, "id"), "user_id", field(user, "id"),
                "supplier_id", field(order, "supplier_id"), "star", String.valueOf(star), "content_id", String.join(",", ids),
                "add_time", now()));
        order.put("order_status", "5");
        return ok("info", "评价成功");
    }

    // ---- after-sales (O4, O5, D11)

    /**
     * The buyer asks for a refund (type 1, a paid order not shipped) or a return (type 2, a received order within
     * AFTER_SALE_DAYS) of an order's goods (order_goods_id), with the reason (content) and photos (img).
     */
    static Map<String, Object> refund(Call call) {
        Map<String, Object> user = call.user();
        Map<String, Object> order = own(call.store, user, call.param("order_id"), "user_id");
        Map<String, Object> goods = call.store.find("order_goods", "id", call.param("order_goods_id"));
        if (order == null || goods == null || !field(goods, "order_id").equals(field(order, "id"))) {
            return refuse("订单不存在");
        }
        String type = call.param("type");
        String status = field(order, "order_status");
        if ("1".equals(type)) {
            if (!"2".equals(status)) {
                return refuse("该订单不能申请退款");
            }
        } else if ("2".equals(type)) {
            if (!"4".equals(status) && !"5".equals(status)) {
                return refuse("该订单不能申请退货");
            }
            if (past(order)) {
                return refuse("已超过售后期限");
            }
        } else {
            return refuse("售后类型错误");
        }
        if (call.param("content").isEmpty()) {
            return refuse("请填写理由");
        }
        List<String> images = new ArrayList<>();
        for (String name : call.param("img").split(",")) {
            if (name.trim().isEmpty()) {
                continue;
            }
            if (call.store.find("uploads", "name", name.trim()) == null) {
                return refuse("图片不存在");
            }
            images.add(name.trim());
        }
        if (images.size() > 3) {
            return refuse("最多上传3张图片");
        }
        call.store.insert("refunds", map("order_id", field(order, "id"), "order_goods_id", field(goods, "id"),
                "user_id", field(user, "id"), "type", type, "content", call.param("content"), "img", String.join(",", images),
                "from_status", status, "status", "1", "add_time", now()));
        order.put("order_status", "1".equals(type) ? "6" : "10");
        return ok("info", "申请已提交，等待商家处理");
    }

    /**
     * The after-sales list (model/F5MyOrderShouHouListBean): the buyer's (type 1: received orders, which may still
     * ask for a return, and those under after-sales) or the supplier's (type 2: those under after-sales).
     */
    static Map<String, Object> afterSales(Call call) {
        Map<String, Object> user = call.user();
        boolean buyer = "1".equals(call.param("type"));
        if (!buyer && !"2".equals(call.param("type"))) {
            return refuse("售后类型错误");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> order : newestFirst(call.store.where("orders", buyer ? "user_id" : "supplier_id", user.get("id")))) {
            String status = field(order, "order_status");
            if (AFTER_SALE.contains(status) || buyer && ("4".equals(status) || "5".equals(status))) {
                rows.add(order);
            }
        }
        return listAnswer(call, rows, order -> map("o_id", field(order, "id"), "order_time", field(order, "order_time"),
                "order_status", field(order, "order_status"), "is_past", past(order) ? "1" : "0",
                "is_monthly_statement", field(order, "is_monthly_statement"), "goods", goods(call.store, order)));
    }

    /** An order's after-sales detail (model/F5OrderDetailShouHouBean), with its requests, latest first. */
    static Map<String, Object> afterSaleDetail(Call call) {
        Map<String, Object> user = call.user();
        Map<String, Object> order = party(call.store, user, call.param("orderid"));
        if (order == null) {
            return refuse("订单不存在");
        }
        List<Map<String, Object>> refunds = new ArrayList<>();
        List<Map<String, Object>> rows = call.store.where("refunds", "order_id", order.get("id"));
        for (int i = rows.size() - 1; i >= 0; i--) {
            List<String> pics = new ArrayList<>();
            for (String name : field(rows.get(i), "img").split(",")) {
                if (!name.trim().isEmpty()) {
                    pics.add(ProfileApi.image(name.trim()));
                }
            }
            refunds.add(map("refund_content", field(rows.get(i), "content"), "pic", pics));
        }
        return ok("info", map("o_id", field(order, "id"), "order_no", field(order, "order_sn"),
                "order_time", field(order, "order_time"), "order_status", field(order, "order_status"),
                "pay_way", field(order, "pay_way"), "is_monthly_statement", field(order, "is_monthly_statement"),
                "is_past", past(order) ? "1" : "0", "remark", field(order, "remark"), "total_fee", field(order, "total_fee"),
                "goods", goods(call.store, order), "refund", refunds, "user_arr", parties(call.store, order)));
    }

    /** The supplier agrees to (6 to 7, 10 to 11) or refuses (back to the status it was asked in) a refund (type 1) or return (2). */
    static Map<String, Object> answer(Call call, boolean agree) {
        Map<String, Object> user = call.user();
        Map<String, Object> order = own(call.store, user, call.param("orderId"), "supplier_id");
        if (order == null) {
            return refuse("订单不存在");
        }
        boolean refund = "1".equals(call.param("type"));
        if (!refund && !"2".equals(call.param("type"))) {
            return refuse("售后类型错误");
        }
        if (!(refund ? "6" : "10").equals(field(order, "order_status"))) {
            return refuse(refund ? "该订单没有待处理的退款申请" : "该订单没有待处理的退货申请");
        }
        Map<String, Object> request = null;
        for (Map<String, Object> row : call.store.where("refunds", "order_id", order.get("id"))) {
            if ("1".equals(field(row, "status"))) {
                request = row;
            }
        }
        if (request != null) {
            request.put("status", agree ? "2" : "3");
        }
        if (agree) {
            order.put("order_status", refund ? "7" : "11");
            Map<String, Object> buyer = call.store.find("users", "id", field(order, "user_id"));
            if (refund && buyer != null) {
                BigDecimal paid = money(field(order, "pay_price"));
                buyer.put("money", text(money(field(buyer, "money")).add(paid)));
                call.store.insert("wallet_records", map("user_id", field(buyer, "id"), "type", "1", "cate", "3",
                        "amount", text(paid), "pay_way", "4", "pay_no", field(order, "pay_no"), "add_time", now()));
            }
            return ok("info", refund ? "已同意退款" : "已同意退货");
        }
        order.put("order_status", request == null ? (refund ? "2" : "5") : field(request, "from_status"));
        return ok("info", refund ? "已拒绝退款" : "已拒绝退货");
    }

    // ---- helpers

    /** The order with this id when the user is its buyer (owner user_id) or supplier (supplier_id), else null. */
    static Map<String, Object> own(Store store, Map<String, Object> user, String orderId, String owner) {
        Map<String, Object> order = store.find("orders", "id", orderId);
        return order != null && field(order, owner).equals(field(user, "id")) && !"9".equals(field(order, "order_status")) ? order : null;
    }

    /** The order with this id when the user is its buyer or its supplier, else null. */
    static Map<String, Object> party(Store store, Map<String, Object> user, String orderId) {
        Map<String, Object> order = own(store, user, orderId, "user_id");
        return order != null ? order : own(store, user, orderId, "supplier_id");
    }

    /** True when the order was received more than AFTER_SALE_DAYS ago (a return can no longer be asked). */
    static boolean past(Map<String, Object> order) {
        String received = field(order, "confirm_time").isEmpty() ? field(order, "pay_time") : field(order, "confirm_time");
        return !received.isEmpty() && Arrays.asList("4", "5").contains(field(order, "order_status"))
                && System.currentTimeMillis() > time(received) + AFTER_SALE_DAYS * 24 * 3_600_000L;
    }

    static List<Map<String, Object>> newestFirst(List<Map<String, Object>> orders) {
        List<Map<String, Object>> rows = new ArrayList<>(orders);
        rows.sort((x, y) -> {
            int byTime = field(y, "order_time").compareTo(field(x, "order_time"));
            return byTime != 0 ? byTime : Integer.compare(number(field(y, "id")), number(field(x, "id")));
        });
        return rows;
    }

    static long time(String time) {
        try {
            return ShopApi.format().parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
