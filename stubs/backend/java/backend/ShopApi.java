package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeSet;

import static backend.Call.map;
import static backend.Call.ok;
import static backend.Call.refuse;
import static backend.ProfileApi.field;

/**
 * Buyer shopping (the jobs B1 to B9): suppliers by tab, area, category and keyword, search history and the hot list,
 * saved suppliers, the traded-goods warehouse, offers, the cart, orders and their payment, the wallet and the address
 * picker. The core trade tables, which the order, "my", supplier-goods and dispatch endpoints build on (values are
 * strings as the app's JSON has them; ids are the rows' "id"; times "yyyy-MM-dd HH:mm:ss", Beijing time):
 * <ul>
 * <li>users: a supplier is a user with cate "2" (listed once certified, type "2"), in an industrial area (industrial_id,
 *   table industrials) with categories (cate_id: ids of the table categories, comma-joined); money is the wallet
 *   balance, pay_password the pay PIN, logistics_point the logistics points (LOGISTICS_RATIO points pay 1 yuan of
 *   freight).</li>
 * <li>goods: supplier_id, goods_name, goods_img (image-server names, comma-joined), initial (the capital letter of the
 *   letter index; a name that starts with a Latin letter gives its own), classify_id (the supplier's own category),
 *   is_del ("1" taken off sale).</li>
 * <li>specifications (a goods' specs; the app's sku_id is their id): goods_id, specification_name, brand, is_import
 *   ("0" no, "1" yes, "2" unknown), inventory, price (list price), initial_number (smallest quantity), is_del.</li>
 * <li>send_goods ("send goods": an offer a supplier sends a buyer, or a buyer's request to a supplier; the app's send_id
 *   is its id): supplier_id, purchaser_id, goods_id, specification_id, price (agreed unit price), order_num (agreed
 *   smallest quantity), total, remark, sender ("2" the supplier, "1" the buyer), add_time. A buyer buys a spec at the
 *   price of the latest offer a supplier sent them for it.</li>
 * <li>collects: user_id saved member_id (a buyer's saved supplier, or a supplier's favourite customer), add_time.</li>
 * <li>keywords (search history): user_id, or imei when not logged in; keyword, add_time.</li>
 * <li>hot_suppliers: supplier_id, sort (the search screen's hot list, lowest sort first).</li>
 * <li>banners: type ("1" buyer home, "2" supplier home, "3" dispatch goods, "my" the My page), filename (image-server
 *   name), product.</li>
 * <li>evaluations: supplier_id, star: a supplier's star is the average (5 without any).</li>
 * <li>carts: user_id, supplier_id, goods_id, specification_id, send_id, price, number, initial_number (the offer's
 *   order_num), is_fast, is_night ("1" urgent / night delivery, else "0"), add_time.</li>
 * <li>addresses: user_id, is_default ("1" the default; the app's lists read "2" for it, "1" for the others),
 *   consignee, telephone, province, city, country (the district), industrial_id, place.</li>
 * <li>orders (one per supplier; the app's o_id is the id): order_sn, pay_no (the payment number of the orders made
 *   together: MakeOrder_make_order answers it as order_no, MakeOrder_payOrder pays it), user_id (the buyer),
 *   supplier_id, order_status (0 cancelled, 1 unpaid, 2 paid / to ship, 3 shipped, 4 received / to rate, 5 done,
 *   6 refund asked, 7 refund agreed, 8 refunded, 9 deleted, 10 return asked, 11 return agreed, 12 returned, as
 *   OrderFragment shows them), goods_price, express_fee, use_logistics_point, logistics_price (freight paid with the
 *   points), total_fee (what is paid), pay_price, pay_way (1 Alipay, 2 WeChat, 4 balance), pay_time ("" until paid),
 *   order_time, is_fast, is_night, is_monthly_statement, remark, and the address as ordered: address_id, consignee,
 *   mobile, province, city, district, industrial_name, address (the place). An unpaid order can be paid for
 *   PAY_MINUTES after order_time. A payment stays with the market until the buyer confirms receipt.</li>
 * <li>order_goods: order_id, goods_id, specification_id, send_id, goods_name, goods_pic (an image-server name),
 *   specification_name, goods_price, goods_nums, sum_price, is_fast, is_night.</li>
 * <li>wallet_records (wallet movements): user_id, type ("1" in, "2" out), cate (1 top-up, 2 withdrawal, 3 refund,
 *   4 payment, 5 receipt, 6 return refund), amount, pay_way (1 Alipay, 2 WeChat, 3 bank card, 4 balance), pay_no,
 *   add_time.</li>
 * <li>monthly_statements: supplier_id, purchaser_id: the pairs that settle monthly (their orders say so).</li>
 * </ul>
 */
class ShopApi {
    static final int PAGE = 10;
    static final int PAY_MINUTES = 30;
    static final int LOGISTICS_RATIO = 10;
    /** Freight of one order: from a supplier in the address's industrial area, from another, and the extras. */
    static final BigDecimal FREIGHT_SAME_AREA = new BigDecimal("10.00");
    static final BigDecimal FREIGHT_OTHER_AREA = new BigDecimal("20.00");
    static final BigDecimal FREIGHT_FAST = new BigDecimal("10.00");
    static final BigDecimal FREIGHT_NIGHT = new BigDecimal("10.00");
    /** Urgent delivery is offered from this hour to the night hour; night delivery the rest of the day. */
    static final int DAY_FROM = 8;
    static final int NIGHT_FROM = 18;

    static void register(Backend b) {
        b.on("Ucenter_banner_image", call -> {
            List<Map<String, Object>> banners = new ArrayList<>();
            for (Map<String, Object> row : call.store.where("banners", "type", call.param("type"))) {
                banners.add(map("filename", field(row, "filename"), "product", field(row, "product")));
            }
            return ok("info", banners);
        });
        b.on("Index_index", call -> suppliers(call, false));
        b.on("Index_search", call -> suppliers(call, true));
        b.on("Index_keyword_list", call -> {
            List<Map<String, Object>> keywords = new ArrayList<>();
            for (Map<String, Object> row : keywords(call)) {
                keywords.add(map("keyword", field(row, "keyword")));
            }
            return ok("info", keywords);
        });
        b.on("Index_keyword_del", call -> {
            List<Map<String, Object>> rows = keywords(call);
            if (rows.isEmpty()) {
                return refuse("暂无历史记录");
            }
            call.store.table("keywords").removeAll(rows);
            return ok("info", "已清空历史记录");
        });
        b.on("Index_hot_supplier", call -> {
            Map<String, Object> user = call.param("token").isEmpty() ? null : call.user();
            List<Map<String, Object>> hot = new ArrayList<>(call.store.table("hot_suppliers"));
            hot.sort((x, y) -> Integer.compare(number(field(x, "sort")), number(field(y, "sort"))));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> row : hot) {
                Map<String, Object> supplier = call.store.find("users", "id", field(row, "supplier_id"));
                if (supplier != null && listed(supplier)) {
                    list.add(supplierEntry(call.store, user, supplier));
                }
            }
            return ok("info", map("supplier_list", list));
        });
        b.on("MemberPurchaser_set_collect", ShopApi::collect);
        b.on("Goods_goods_warehouse", ShopApi::warehouse);
        b.on("Ucenter_is_goods", call -> {
            call.user();
            String refusal = saleRefusal(call.store, call.param("goods_id"), call.param("sku_id"));
            return refusal == null ? ok("info", "商品有效") : refuse(refusal);
        });
        b.on("Goods_get_history_goods", ShopApi::goodsDetail);
        b.on("Goods_get_send_goods", ShopApi::offer);
        b.on("PurchaserOrder_judge_time", call -> ok("info", map("type", nightNow() ? "2" : "1")));
        b.on("Cart_add_cart", ShopApi::addToCart);
        b.on("Cart_cart_list", ShopApi::cart);
        b.on("Cart_edit_num_cart", call -> {
            Map<String, Object> row = ownCart(call, call.param("cart_id"));
            if (row == null) {
                return refuse("购物车商品不存在");
            }
            String refusal = setNumber(row, call.param("number"));
            return refusal == null ? ok("info", "修改成功") : refuse(refusal);
        });
        b.on("Cart_edit_cart", ShopApi::editCart);
        b.on("Cart_del_mult_cart", call -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String id : call.param("cart_ids").split(",")) {
                Map<String, Object> row = ownCart(call, id.trim());
                if (row == null) {
                    return refuse("购物车商品不存在");
                }
                rows.add(row);
            }
            call.store.table("carts").removeAll(rows);
            return ok("info", "删除成功");
        });
        b.on("Ucenter_addressList", call -> {
            Map<String, Object> user = call.user();
            List<Map<String, Object>> rows = new ArrayList<>(call.store.where("addresses", "user_id", user.get("id")));
            // The default first, then the others as added.
            rows.sort((x, y) -> Boolean.compare(!"1".equals(field(x, "is_default")), !"1".equals(field(y, "is_default"))));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> row : page(rows, number(call.param("page")))) {
                Map<String, Object> area = call.store.find("industrials", "id", field(row, "industrial_id"));
                list.add(map("aid", field(row, "id"), "consignee", field(row, "consignee"),
                        "telephone", field(row, "telephone"), "province", field(row, "province"),
                        "city", field(row, "city"), "address", field(row, "country"), "place", field(row, "place"),
                        "industrial", area == null ? "" : field(area, "name"), "industrial_id", field(row, "industrial_id"),
                        "is_default", "1".equals(field(row, "is_default")) ? "2" : "1"));
            }
            return list.isEmpty() && number(call.param("page")) > 0 ? refuse("没有更多地址了") : ok("info", list);
        });
        b.on("MakeOrder_order", call -> {
            Map<String, Object> user = call.user();
            Draft draft = draft(call, user);
            return draft.refusal != null ? refuse(draft.refusal) : ok("info", draft.answer(call.store, user));
        });
        b.on("MakeOrder_make_order", ShopApi::makeOrder);
        b.on("MakeOrder_payOrder", call -> {
            Map<String, Object> user = call.user();
            List<Map<String, Object>> orders = new ArrayList<>();
            for (Map<String, Object> order : call.store.where("orders", "pay_no", call.param("order_no"))) {
                if (field(order, "user_id").equals(field(user, "id")) && "1".equals(field(order, "order_status"))) {
                    orders.add(order);
                }
            }
            return pay(call, user, orders);
        });
        b.on("MakeOrder_make_order_non_payment", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> order = call.store.find("orders", "id", call.param("order_id"));
            List<Map<String, Object>> orders = new ArrayList<>();
            if (order != null && field(order, "user_id").equals(field(user, "id")) && "1".equals(field(order, "order_status"))) {
                orders.add(order);
            }
            return pay(call, user, orders);
        });
        b.on("Ucenter_wallet", call -> {
            Map<String, Object> user = call.user();
            boolean supplier = "2".equals(field(user, "cate"));
            BigDecimal market = BigDecimal.ZERO;
            BigDecimal freeze = BigDecimal.ZERO;
            for (Map<String, Object> order : call.store.where("orders", supplier ? "supplier_id" : "user_id", user.get("id"))) {
                if (!field(order, "pay_time").isEmpty()) {
                    market = market.add(money(field(order, "pay_price")));
                }
                // A supplier's takings under after-sales (refund or return asked or agreed) are frozen.
                if (supplier && Arrays.asList("6", "7", "10", "11").contains(field(order, "order_status"))) {
                    freeze = freeze.add(money(field(order, "pay_price")));
                }
            }
            BigDecimal balance = money(field(user, "money"));
            return ok("info", map("waller", text(balance), "market", text(market), "freeze_price", text(freeze),
                    "withdrawal_price", text(balance.subtract(freeze).max(BigDecimal.ZERO))));
        });
    }

    // ---- suppliers (B1 to B4)

    /** A supplier the buyers see: a certified user of cate "2". */
    static boolean listed(Map<String, Object> user) {
        return "2".equals(field(user, "cate")) && "2".equals(field(user, "type"));
    }

    /**
     * The supplier list of the home screen and the search (model/F1HomeStoreListBean), by type (0 all, 1 saved, 2 traded
     * with, 3 by area), industrial_id, cate_id (comma-joined category ids: a supplier in one of them or in a
     * sub-category of one), keyword (short or full name, or a goods name) and paging; a search keeps its keyword in
     * the history of the user or, logged out, of the device (IMEI).
     */
    static Map<String, Object> suppliers(Call call, boolean search) {
        String type = call.param("type");
        // Logged out, the lists show everyone; the saved and traded-with lists need the login.
        Map<String, Object> user = !call.param("token").isEmpty() || "1".equals(type) || "2".equals(type) ? call.user() : null;
        String keyword = call.param("keyword");
        if (search && !keyword.isEmpty() && number(call.param("paging")) == 0) {
            remember(call, user, keyword);
        }
        List<String> cates = new ArrayList<>();
        for (String id : call.param("cate_id").split(",")) {
            if (!id.trim().isEmpty()) {
                cates.add(id.trim());
            }
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> supplier : call.store.table("users")) {
            if (!listed(supplier)
                    || "1".equals(type) && collected(call.store, user, supplier) == null
                    || "2".equals(type) && !traded(call.store, user, supplier)
                    || !call.param("industrial_id").isEmpty() && !call.param("industrial_id").equals(field(supplier, "industrial_id"))
                    || !cates.isEmpty() && !inCategories(call.store, supplier, cates)
                    || !keyword.isEmpty() && !matches(call.store, supplier, keyword)) {
                continue;
            }
            found.add(supplier);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> supplier : page(found, number(call.param("paging")))) {
            list.add(supplierEntry(call.store, user, supplier));
        }
        return ok("info", map("all_paging", String.valueOf(Math.max(0, (found.size() - 1) / PAGE)), "supplier_list", list));
    }

    /** A supplier as the lists show it; is_collect for this user (who may be logged out). */
    static Map<String, Object> supplierEntry(Store store, Map<String, Object> user, Map<String, Object> supplier) {
        Map<String, Object> area = store.find("industrials", "id", field(supplier, "industrial_id"));
        List<Map<String, Object>> goods = new ArrayList<>();
        for (Map<String, Object> row : store.where("goods", "supplier_id", supplier.get("id"))) {
            if (!"1".equals(field(row, "is_del"))) {
                goods.add(map("goods_name", field(row, "goods_name")));
            }
        }
        return map("supplier_id", field(supplier, "id"), "abbname", field(supplier, "abbname"),
                "head_img", ProfileApi.image(field(supplier, "head_img")), "industrial_name", area == null ? "" : field(area, "name"),
                "star", star(store, supplier), "is_collect", collected(store, user, supplier) == null ? "0" : "1", "goods_list", goods);
    }

    /** The rating tags given to the supplier with how often each was given, most given first (then in the tags' order). */
    static List<Map<String, Object>> ratingTags(Store store, Map<String, Object> supplier) {
        List<Map<String, Object>> contents = new ArrayList<>();
        for (Map<String, Object> tag : store.table("evaluate_contents")) {
            int sum = 0;
            for (Map<String, Object> evaluation : store.where("evaluations", "supplier_id", supplier.get("id"))) {
                for (String id : field(evaluation, "content_id").split(",")) {
                    sum += id.trim().equals(field(tag, "id")) ? 1 : 0;
                }
            }
            if (sum > 0) {
                contents.add(map("content", field(tag, "content"), "sum", String.valueOf(sum)));
            }
        }
        contents.sort((x, y) -> number((String) y.get("sum")) - number((String) x.get("sum")));
        return contents;
    }

    /** The supplier's star: the average of their evaluations, 5 without any. */
    static String star(Store store, Map<String, Object> supplier) {
        List<Map<String, Object>> rows = store.where("evaluations", "supplier_id", supplier.get("id"));
        if (rows.isEmpty()) {
            return "5";
        }
        double sum = 0;
        for (Map<String, Object> row : rows) {
            sum += number(field(row, "star"));
        }
        return String.valueOf(Math.round(sum / rows.size() * 10) / 10.0);
    }

    static Map<String, Object> collected(Store store, Map<String, Object> user, Map<String, Object> member) {
        if (user == null) {
            return null;
        }
        for (Map<String, Object> row : store.where("collects", "user_id", user.get("id"))) {
            if (field(row, "member_id").equals(field(member, "id"))) {
                return row;
            }
        }
        return null;
    }

    /** True when the buyer has paid an order of this supplier. */
    static boolean traded(Store store, Map<String, Object> buyer, Map<String, Object> supplier) {
        for (Map<String, Object> order : store.where("orders", "user_id", buyer.get("id"))) {
            if (field(order, "supplier_id").equals(field(supplier, "id")) && !field(order, "pay_time").isEmpty()) {
                return true;
            }
        }
        return false;
    }

    static boolean inCategories(Store store, Map<String, Object> supplier, List<String> cates) {
        for (String id : field(supplier, "cate_id").split(",")) {
            Map<String, Object> cate = store.find("categories", "cate_id", id.trim());
            if (cates.contains(id.trim()) || cate != null && cates.contains(field(cate, "parent_id"))) {
                return true;
            }
        }
        return false;
    }

    static boolean matches(Store store, Map<String, Object> supplier, String keyword) {
        if (field(supplier, "abbname").contains(keyword) || field(supplier, "company").contains(keyword)) {
            return true;
        }
        for (Map<String, Object> goods : store.where("goods", "supplier_id", supplier.get("id"))) {
            if (!"1".equals(field(goods, "is_del")) && field(goods, "goods_name").contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /** Keeps a searched keyword once, as the latest, in the history of the user or of the device. */
    static void remember(Call call, Map<String, Object> user, String keyword) {
        List<Map<String, Object>> history = keywords(call);
        for (Map<String, Object> row : history) {
            if (keyword.equals(field(row, "keyword"))) {
                call.store.table("keywords").remove(row);
            }
        }
        call.store.insert("keywords", map("user_id", user == null ? "" : field(user, "id"),
                "imei", user == null ? call.param("IMEI") : "", "keyword", keyword, "add_time", now()));
    }

    /** The search history (latest first, ten at the most) of the call's user, or logged out of its IMEI. */
    static List<Map<String, Object>> keywords(Call call) {
        Map<String, Object> user = call.param("token").isEmpty() ? null : call.user();
        if (user == null && call.param("IMEI").isEmpty()) {
            return new ArrayList<>();
        }
        List<Map<String, Object>> rows = user != null ? call.store.where("keywords", "user_id", user.get("id"))
                : call.store.where("keywords", "imei", call.param("IMEI"));
        Collections.reverse(rows);
        return rows.size() > PAGE ? new ArrayList<>(rows.subList(0, PAGE)) : rows;
    }

    /** Saves (is_collect "1") or forgets (is_collect "0") a supplier for the buyer. */
    static Map<String, Object> collect(Call call) {
        Map<String, Object> user = call.user();
        Map<String, Object> supplier = call.store.find("users", "id", call.param("supplier_id"));
        if (supplier == null || !listed(supplier)) {
            return refuse("该供应商不存在");
        }
        if (!"1".equals(field(user, "cate"))) {
            return refuse("仅采购商可收藏供应商");
        }
        Map<String, Object> row = collected(call.store, user, supplier);
        // Without is_collect (the saved-suppliers list sends none) the call toggles.
        String wanted = call.param("is_collect").isEmpty() ? (row == null ? "1" : "0") : call.param("is_collect");
        if ("1".equals(wanted)) {
            if (row == null) {
                call.store.insert("collects", map("user_id", field(user, "id"), "member_id", field(supplier, "id"), "add_time", now()));
            }
            return ok("info", "收藏成功");
        }
        if ("0".equals(wanted)) {
            call.store.table("collects").remove(row);
            return ok("info", "已取消收藏");
        }
        return refuse("收藏状态错误");
    }

    // ---- goods and offers (B5, B6)

    /** Why this goods (and spec, when given) can't be bought, or null. */
    static String saleRefusal(Store store, String goodsId, String specId) {
        Map<String, Object> goods = store.find("goods", "id", goodsId);
        if (goods == null || "1".equals(field(goods, "is_del"))) {
            return "该商品已下架";
        }
        if (specId.isEmpty()) {
            return null;
        }
        Map<String, Object> spec = store.find("specifications", "id", specId);
        if (spec == null || !field(spec, "goods_id").equals(goodsId) || "1".equals(field(spec, "is_del"))) {
            return "该规格已下架";
        }
        return null;
    }

    /** The goods' images as the app shows them. */
    static List<String> images(Map<String, Object> goods) {
        List<String> urls = new ArrayList<>();
        for (String name : field(goods, "goods_img").split(",")) {
            if (!name.trim().isEmpty()) {
                urls.add(ProfileApi.image(name.trim()));
            }
        }
        return urls;
    }

    /** The letter of the goods in the letter index. */
    static String initial(Map<String, Object> goods) {
        String name = field(goods, "goods_name");
        if (!name.isEmpty() && Character.isLetter(name.charAt(0)) && name.charAt(0) < 128) {
            return name.substring(0, 1).toUpperCase();
        }
        return field(goods, "initial").isEmpty() ? "#" : field(goods, "initial").toUpperCase();
    }

    /** The buyer's paid order goods, latest first. */
    static List<Map<String, Object>> bought(Store store, Map<String, Object> buyer) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> order : store.where("orders", "user_id", buyer.get("id"))) {
            if (!field(order, "pay_time").isEmpty()) {
                rows.addAll(store.where("order_goods", "order_id", order.get("id")));
            }
        }
        rows.sort((x, y) -> Integer.compare(number(field(y, "order_id")), number(field(x, "order_id"))));
        return rows;
    }

    /**
     * The supplier's goods the buyer has paid for, latest bought first, by the call's keyword and letter, a page at a
     * time; each with its specs and what the buyer last paid, and the fields of the other side of the chat (peer).
     */
    static Map<String, Object> boughtGoods(Call call, Map<String, Object> buyer, Map<String, Object> supplier, Map<String, Object> peer) {
        List<Map<String, Object>> bought = bought(call.store, buyer);
        List<Map<String, Object>> goodsList = new ArrayList<>();
        TreeSet<String> letters = new TreeSet<>();
        for (Map<String, Object> row : bought) {
            Map<String, Object> goods = call.store.find("goods", "id", field(row, "goods_id"));
            if (goods != null && field(goods, "supplier_id").equals(field(supplier, "id")) && !goodsList.contains(goods)) {
                goodsList.add(goods);
                letters.add(initial(goods));
            }
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> goods : goodsList) {
            if ((call.param("keyword").isEmpty() || field(goods, "goods_name").contains(call.param("keyword")))
                    && (call.param("initial").isEmpty() || call.param("initial").equalsIgnoreCase(initial(goods)))) {
                found.add(goods);
            }
        }
        int page = number(call.param("page"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> goods : page(found, page)) {
            List<Map<String, Object>> specs = new ArrayList<>();
            for (Map<String, Object> spec : call.store.where("specifications", "goods_id", goods.get("id"))) {
                specs.add(map("sku_id", field(spec, "id"), "specification_name", field(spec, "specification_name"),
                        "last_price", lastPrice(bought, spec.get("id")), "is_sku_del", "1".equals(field(spec, "is_del")) ? "1" : "0"));
            }
            List<String> images = images(goods);
            list.add(map("goods_id", field(goods, "id"), "goods_name", field(goods, "goods_name"),
                    "goods_img", images.isEmpty() ? "" : images.get(0), "last_price", specs.isEmpty() ? "" : specs.get(0).get("last_price"),
                    "is_del", "1".equals(field(goods, "is_del")) ? "1" : "0", "member_id", field(supplier, "id"),
                    "user_id", field(buyer, "id"), "easemob_name", field(peer, "abbname"), "abbname", field(peer, "abbname"),
                    "head_img", ProfileApi.image(field(peer, "head_img")), "goods_pecification", specs));
        }
        if (list.isEmpty() && page > 0) {
            return refuse("没有更多商品了");
        }
        return ok("info", list, "initial", new ArrayList<>(letters));
    }

    /** What the buyer last paid for one of this spec, "" when never. */
    static String lastPrice(List<Map<String, Object>> bought, Object specId) {
        for (Map<String, Object> row : bought) {
            if (field(row, "specification_id").equals(String.valueOf(specId))) {
                return field(row, "goods_price");
            }
        }
        return "";
    }

    /** The traded-goods warehouse (model/F3GoodListBean): the goods the buyer has bought, by keyword and letter. */
    static Map<String, Object> warehouse(Call call) {
        Map<String, Object> user = call.user();
        List<Map<String, Object>> bought = bought(call.store, user);
        List<Map<String, Object>> goodsList = new ArrayList<>();
        TreeSet<String> letters = new TreeSet<>();
        for (Map<String, Object> row : bought) {
            Map<String, Object> goods = call.store.find("goods", "id", field(row, "goods_id"));
            if (goods != null && !goodsList.contains(goods)) {
                goodsList.add(goods);
                letters.add(initial(goods));
            }
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> goods : goodsList) {
            Map<String, Object> supplier = call.store.find("users", "id", field(goods, "supplier_id"));
            if (call.param("keyword").isEmpty() || field(goods, "goods_name").contains(call.param("keyword"))
                    || supplier != null && field(supplier, "abbname").contains(call.param("keyword"))) {
                if (call.param("initial").isEmpty() || call.param("initial").equalsIgnoreCase(initial(goods))) {
                    found.add(goods);
                }
            }
        }
        int page = number(call.param("page"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> goods : page(found, page)) {
            Map<String, Object> supplier = call.store.find("users", "id", field(goods, "supplier_id"));
            List<Map<String, Object>> specs = new ArrayList<>();
            for (Map<String, Object> spec : call.store.where("specifications", "goods_id", goods.get("id"))) {
                specs.add(map("sku_id", field(spec, "id"), "specification_name", field(spec, "specification_name"),
                        "last_price", lastPrice(bought, spec.get("id")), "is_sku_del", "1".equals(field(spec, "is_del")) ? "1" : "0"));
            }
            List<String> images = images(goods);
            list.add(map("goods_id", field(goods, "id"), "goods_name", field(goods, "goods_name"),
                    "goods_img", images.isEmpty() ? "" : images.get(0), "is_del", "1".equals(field(goods, "is_del")) ? "1" : "0",
                    "member_id", field(goods, "supplier_id"), "user_id", field(goods, "supplier_id"),
                    "easemob_name", supplier == null ? "" : field(supplier, "abbname"),
                    "abbname", supplier == null ? "" : field(supplier, "abbname"),
                    "head_img", supplier == null ? "" : ProfileApi.image(field(supplier, "head_img")), "goods_pecification", specs));
        }
        if (list.isEmpty() && page > 0) {
            return refuse("没有更多商品了");
        }
        return ok("info", list, "initial", new ArrayList<>(letters));
    }

    /**
     * One goods with its specs (model/GoodsDetailBuyerSendBean, GYSGoodStoreLoadMoreBean); last_price is what the buyer
     * (the caller, or for a supplier the buyer purchaser_id) last paid for the spec.
     */
    static Map<String, Object> goodsDetail(Call call) {
        Map<String, Object> user = call.user();
        Map<String, Object> goods = call.store.find("goods", "id", call.param("goods_id"));
        if (goods == null) {
            return refuse("该商品不存在");
        }
        Map<String, Object> buyer = user;
        if ("2".equals(field(user, "cate"))) {
            buyer = call.store.find("users", "id", call.param("purchaser_id"));
        }
        List<Map<String, Object>> bought = buyer == null ? new ArrayList<>() : bought(call.store, buyer);
        Map<String, Object> supplier = call.store.find("users", "id", field(goods, "supplier_id"));
        Map<String, Object> classify = call.store.find("classifies", "id", field(goods, "classify_id"));
        List<Map<String, Object>> specs = new ArrayList<>();
        for (Map<String, Object> spec : call.store.where("specifications", "goods_id", goods.get("id"))) {
            specs.add(map("specification_id", field(spec, "id"), "specification_name", field(spec, "specification_name"),
                    "brand", field(spec, "brand"), "is_import", field(spec, "is_import"), "inventory", field(spec, "inventory"),
                    "last_price", lastPrice(bought, spec.get("id")), "initial_number", field(spec, "initial_number"),
                    "is_sku_del", "1".equals(field(spec, "is_del")) ? "1" : "0"));
        }
        String company = supplier == null ? "" : field(supplier, "company");
        return ok("info", map("goods_id", field(goods, "id"), "goods_name", field(goods, "goods_name"),
                "companyname", company, "company_name", company, "classify_id", field(goods, "classify_id"),
                "classify_name", classify == null ? "" : field(classify, "classify_name"),
                "goods_img", images(goods), "specification_array", specs));
    }

    /** An offer (model/GetSendDoodDetailBean), for its supplier and its buyer. */
    static Map<String, Object> offer(Call call) {
        Map<String, Object> user = call.user();
        Map<String, Object> send = call.store.find("send_goods", "id", call.param("send_id"));
        if (send == null || !field(user, "id").equals(field(send, "supplier_id")) && !field(user, "id").equals(field(send, "purchaser_id"))) {
            return refuse("该商品信息不存在");
        }
        String refusal = saleRefusal(call.store, field(send, "goods_id"), field(send, "specification_id"));
        if (refusal != null) {
            return refuse(refusal);
        }
        Map<String, Object> goods = call.store.find("goods", "id", field(send, "goods_id"));
        Map<String, Object> spec = call.store.find("specifications", "id", field(send, "specification_id"));
        Map<String, Object> supplier = call.store.find("users", "id", field(send, "supplier_id"));
        return ok("info", map("send_id", field(send, "id"), "goods_id", field(goods, "id"), "goods_name", field(goods, "goods_name"),
                "company_name", supplier == null ? "" : field(supplier, "company"),
                "specification_id", field(spec, "id"), "specification_name", field(spec, "specification_name"),
                "brand", field(spec, "brand"), "is_import", field(spec, "is_import"), "inventory", field(spec, "inventory"),
                "price", field(send, "price"), "order_num", field(send, "order_num"), "total", field(send, "total"),
                "remark", field(send, "remark"), "goods_img", images(goods)));
    }

    /** The latest offer a supplier sent this buyer for this spec, or null. */
    static Map<String, Object> latestOffer(Store store, Map<String, Object> buyer, String specId) {
        Map<String, Object> latest = null;
        for (Map<String, Object> send : store.where("send_goods", "purchaser_id", buyer.get("id"))) {
            if (specId.equals(field(send, "specification_id")) && "2".equals(field(send, "sender"))
                    && !field(send, "price").isEmpty()) {
                latest = send;
            }
        }
        return latest;
    }

    /** True at night delivery time (Beijing time); urgent delivery the rest of the day. */
    static boolean nightNow() {
        int hour = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai")).get(Calendar.HOUR_OF_DAY);
        return hour < DAY_FROM || hour >= NIGHT_FROM;
    }

    /** Why this buyer can't buy, or null. */
    static String buyerRefusal(Map<String, Object> user) {
        if (!"1".equals(field(user, "cate"))) {
            return "仅采购商可下单";
        }
        return "2".equals(field(user, "type")) ? null : "亲，您还没有完成注册信息认证";
    }

    // ---- cart (B6, B7)

    /** Puts an offered spec in the cart at the offer's price (the same spec again adds to its quantity). */
    static Map<String, Object> addToCart(Call call) {
        Map<String, Object> user = call.user();
        String refusal = buyerRefusal(user);
        if (refusal == null) {
            refusal = saleRefusal(call.store, call.param("goods_id"), call.param("specification_id"));
        }
        if (refusal != null) {
            return refuse(refusal);
        }
        Map<String, Object> send = latestOffer(call.store, user, call.param("specification_id"));
        if (send == null) {
            return refuse("请先与商家确认价格");
        }
        int number = number(call.param("number"));
        if (number < Math.max(1, number(field(send, "order_num")))) {
            return refuse("请您保证采购数量大于您和商家约定的采购量");
        }
        boolean fast = "1".equals(call.param("is_fast"));
        boolean night = "1".equals(call.param("is_night"));
        if (fast && night) {
            return refuse("加急和夜送只能选一种");
        }
        Map<String, Object> row = null;
        for (Map<String, Object> cart : call.store.where("carts", "user_id", user.get("id"))) {
            if (field(cart, "send_id").equals(field(send, "id"))) {
                row = cart;
            }
        }
        if (row == null) {
            row = call.store.insert("carts", map("user_id", field(user, "id"), "supplier_id", field(send, "supplier_id"),
                    "goods_id", field(send, "goods_id"), "specification_id", field(send, "specification_id"),
                    "send_id", field(send, "id"), "price", field(send, "price"), "number", "0",
                    "initial_number", field(send, "order_num"), "add_time", now()));
        }
        row.put("number", String.valueOf(number(field(row, "number")) + number));
        row.put("is_fast", fast ? "1" : "0");
        row.put("is_night", night ? "1" : "0");
        return ok("info", "加入购物车成功");
    }

    static Map<String, Object> ownCart(Call call, String cartId) {
        Map<String, Object> user = call.user();
        Map<String, Object> row = call.store.find("carts", "id", cartId);
        return row != null && field(row, "user_id").equals(field(user, "id")) ? row : null;
    }

    /** Sets a cart row's quantity: at least 1 and at least the offer's agreed quantity. */
    static String setNumber(Map<String, Object> row, String value) {
        if (!value.matches("\\d{1,6}")) {
            return "请输入正确的数量";
        }
        int number = Integer.parseInt(value);
        if (number < 1) {
            return "数量不能小于1";
        }
        if (number < number(field(row, "initial_number"))) {
            return "请您保证采购数量大于您和商家约定的采购量";
        }
        row.put("number", String.valueOf(number));
        return null;
    }

    /**
     * Why a cart row can't be bought now ("" when it can), as the cart says it after "该商品" and an order after
     * "商品": 已下架 (its goods off sale) or 规格已下架.
     */
    static String aging(Store store, Map<String, Object> row) {
        String refusal = saleRefusal(store, field(row, "goods_id"), field(row, "specification_id"));
        return refusal == null ? "" : refusal.replaceFirst("^该(商品)?", "");
    }

    /** The cart by supplier (model/F1ShopCarListBean), ten suppliers a page. */
    static Map<String, Object> cart(Call call) {
        Map<String, Object> user = call.user();
        Map<String, List<Map<String, Object>>> bySupplier = new LinkedHashMap<>();
        List<Map<String, Object>> rows = call.store.where("carts", "user_id", user.get("id"));
        Collections.reverse(rows);
        for (Map<String, Object> row : rows) {
            bySupplier.computeIfAbsent(field(row, "supplier_id"), k -> new ArrayList<>()).add(row);
        }
        List<Map<String, Object>> stores = new ArrayList<>();
        for (String supplierId : page(new ArrayList<>(bySupplier.keySet()), number(call.param("page")))) {
            Map<String, Object> supplier = call.store.find("users", "id", supplierId);
            List<Map<String, Object>> goodsList = new ArrayList<>();
            for (Map<String, Object> row : bySupplier.get(supplierId)) {
                Map<String, Object> goods = call.store.find("goods", "id", field(row, "goods_id"));
                Map<String, Object> spec = call.store.find("specifications", "id", field(row, "specification_id"));
                List<String> images = goods == null ? new ArrayList<>() : images(goods);
                String aging = aging(call.store, row);
                goodsList.add(map("cart_id", field(row, "id"), "goods_id", field(row, "goods_id"),
                        "specification_id", field(row, "specification_id"),
                        "goods_name", goods == null ? "" : field(goods, "goods_name"), "goods_img", images.isEmpty() ? "" : images.get(0),
                        "specification_name", spec == null ? "" : field(spec, "specification_name"), "price", field(row, "price"),
                        "number", field(row, "number"), "total", text(money(field(row, "price")).multiply(new BigDecimal(number(field(row, "number"))))),
                        "string", "1".equals(field(row, "is_fast")) ? "加急" : "1".equals(field(row, "is_night")) ? "夜送" : "",
                        "is_aging", aging.isEmpty() ? "0" : "1", "aging_string", aging,
                        "is_fast", "1".equals(field(row, "is_fast")) ? "1" : "0", "is_night", "1".equals(field(row, "is_night")) ? "1" : "0"));
            }
            stores.add(map("companyname", supplier == null ? "" : field(supplier, "company"), "goods_list", goodsList));
        }
        if (stores.isEmpty()) {
            return refuse(number(call.param("page")) > 0 ? "没有更多了" : "购物车是空的");
        }
        return ok("info", stores);
    }

    /** Saves the quantities and urgent/night flags of the cart ({cart_id: {number, is_fast or is_night}}). */
    static Map<String, Object> editCart(Call call) {
        JsonObject changes;
        try {
            changes = JsonParser.parseString(call.param("cart_array")).getAsJsonObject();
        } catch (RuntimeException e) {
            return refuse("参数错误");
        }
        List<Runnable> edits = new ArrayList<>();
        for (Map.Entry<String, JsonElement> change : changes.entrySet()) {
            Map<String, Object> row = ownCart(call, change.getKey());
            if (row == null || !change.getValue().isJsonObject()) {
                return refuse("购物车商品不存在");
            }
            JsonObject values = change.getValue().getAsJsonObject();
            Map<String, Object> copy = new LinkedHashMap<>(row);
            String refusal = values.has("number") && !values.get("number").isJsonNull()
                    ? setNumber(copy, values.get("number").getAsString()) : null;
            if (refusal != null) {
                return refuse(refusal);
            }
            for (String flag : new String[]{"is_fast", "is_night"}) {
                if (values.has(flag) && !values.get(flag).isJsonNull()) {
                    boolean on = "1".equals(values.get(flag).getAsString());
                    copy.put(flag, on ? "1" : "0");
                    if (on) {
                        copy.put("is_fast".equals(flag) ? "is_night" : "is_fast", "0");
                    }
                }
            }
            edits.add(() -> row.putAll(copy));
        }
        edits.forEach(Runnable::run);
        return ok("info", "修改成功");
    }

    // ---- orders (B6, B8)

    /** One line of an order being made: a spec at the offer's price. */
    static class Line {
        Map<String, Object> supplier, goods, spec, cart;
        String sendId;
        BigDecimal price;
        int number;
        boolean fast, night;

        BigDecimal total() {
            return price.multiply(new BigDecimal(number));
        }
    }

    /** The orders being made (one per supplier) from the cart rows cart_ids or from an offered spec, to an address. */
    static class Draft {
        String refusal;
        Map<String, Object> address;
        final Map<String, List<Line>> bySupplier = new LinkedHashMap<>();

        BigDecimal goodsPrice(String supplierId) {
            BigDecimal sum = BigDecimal.ZERO;
            for (Line line : bySupplier.get(supplierId)) {
                sum = sum.add(line.total());
            }
            return sum;
        }

        boolean any(String supplierId, boolean night) {
            for (Line line : bySupplier.get(supplierId)) {
                if (night ? line.night : line.fast) {
                    return true;
                }
            }
            return false;
        }

        /** The freight of one supplier's order to the address. */
        BigDecimal freight(String supplierId) {
            Map<String, Object> supplier = bySupplier.get(supplierId).get(0).supplier;
            BigDecimal freight = address != null && field(address, "industrial_id").equals(field(supplier, "industrial_id"))
                    ? FREIGHT_SAME_AREA : FREIGHT_OTHER_AREA;
            if (any(supplierId, false)) {
                freight = freight.add(FREIGHT_FAST);
            }
            if (any(supplierId, true)) {
                freight = freight.add(FREIGHT_NIGHT);
            }
            return freight;
        }

        /** The answer of MakeOrder_order (model/MakeOrderBean, MakeOrderAddressBean). */
        Map<String, Object> answer(Store store, Map<String, Object> user) {
            BigDecimal sum = BigDecimal.ZERO;
            List<Map<String, Object>> list = new ArrayList<>();
            for (String supplierId : bySupplier.keySet()) {
                Map<String, Object> supplier = bySupplier.get(supplierId).get(0).supplier;
                BigDecimal total = goodsPrice(supplierId).add(freight(supplierId));
                sum = sum.add(total);
                List<Map<String, Object>> goodsList = new ArrayList<>();
                for (Line line : bySupplier.get(supplierId)) {
                    List<String> images = images(line.goods);
                    goodsList.add(map("goods_name", field(line.goods, "goods_name"), "goods_img", images.isEmpty() ? "" : images.get(0),
                            "specification_name", field(line.spec, "specification_name"), "number", String.valueOf(line.number),
                            "total", text(line.total()), "is_fast", line.fast ? "1" : "0", "is_night", line.night ? "1" : "0"));
                }
                list.add(map("supplier_id", supplierId, "companyname", field(supplier, "company"),
                        "all_freight", text(freight(supplierId)), "show_total", text(total),
                        "is_monthly_statement", monthly(store, supplierId, user), "goods_list", goodsList));
            }
            Object addressInfo = "";
            if (address != null) {
                Map<String, Object> area = store.find("industrials", "id", field(address, "industrial_id"));
                addressInfo = map("address_id", field(address, "id"), "consignee", field(address, "consignee"),
                        "telephone", field(address, "telephone"), "province", field(address, "province"),
                        "city", field(address, "city"), "country", field(address, "country"),
                        "industrial_name", area == null ? "" : field(area, "name"), "place", field(address, "place"));
            }
            return map("sum_price", text(sum), "logistics_point", points(user).stripTrailingZeros().toPlainString(),
                    "logistics_point_ratio", String.valueOf(LOGISTICS_RATIO), "logistics_title", "物流点抵扣说明",
                    "logistics_url", Backend.pageUrl("logistics_point"), "list", list, "address_info", addressInfo);
        }
    }

    static String monthly(Store store, String supplierId, Map<String, Object> buyer) {
        for (Map<String, Object> row : store.where("monthly_statements", "supplier_id", supplierId)) {
            if (field(row, "purchaser_id").equals(field(buyer, "id"))) {
                return "1";
            }
        }
        return "0";
    }

    static BigDecimal points(Map<String, Object> user) {
        return money(field(user, "logistics_point"));
    }

    static Draft draft(Call call, Map<String, Object> user) {
        Draft draft = new Draft();
        draft.refusal = buyerRefusal(user);
        if (draft.refusal != null) {
            return draft;
        }
        List<Line> lines = new ArrayList<>();
        if (!call.param("cart_ids").isEmpty()) {
            for (String id : call.param("cart_ids").split(",")) {
                Map<String, Object> row = ownCart(call, id.trim());
                if (row == null) {
                    draft.refusal = "购物车商品不存在";
                    return draft;
                }
                String aging = aging(call.store, row);
                if (!aging.isEmpty()) {
                    draft.refusal = "商品" + aging;
                    return draft;
                }
                Line line = line(call.store, field(row, "specification_id"));
                line.cart = row;
                line.sendId = field(row, "send_id");
                line.price = money(field(row, "price"));
                line.number = number(field(row, "number"));
                line.fast = "1".equals(field(row, "is_fast"));
                line.night = "1".equals(field(row, "is_night"));
                lines.add(line);
            }
        } else if (!call.param("specification_id").isEmpty()) {
            draft.refusal = saleRefusal(call.store, call.param("goods_id"), call.param("specification_id"));
            if (draft.refusal != null) {
                return draft;
            }
            Map<String, Object> send = latestOffer(call.store, user, call.param("specification_id"));
            if (send == null) {
                draft.refusal = "请先与商家确认价格";
                return draft;
            }
            Line line = line(call.store, call.param("specification_id"));
            line.sendId = field(send, "id");
            line.price = money(field(send, "price"));
            line.number = number(call.param("number"));
            line.fast = "1".equals(call.param("is_fast"));
            line.night = "1".equals(call.param("is_night"));
            if (line.number < Math.max(1, number(field(send, "order_num")))) {
                draft.refusal = "请您保证采购数量大于您和商家约定的采购量";
                return draft;
            }
            lines.add(line);
        } else {
            draft.refusal = "请选择商品";
            return draft;
        }
        for (Line line : lines) {
            draft.bySupplier.computeIfAbsent(field(line.supplier, "id"), k -> new ArrayList<>()).add(line);
        }
        if (!call.param("address_id").isEmpty()) {
            draft.address = call.store.find("addresses", "id", call.param("address_id"));
            if (draft.address == null || !field(draft.address, "user_id").equals(field(user, "id"))) {
                draft.refusal = "收货地址不存在";
            }
        } else {
            for (Map<String, Object> row : call.store.where("addresses", "user_id", user.get("id"))) {
                if (draft.address == null || "1".equals(field(row, "is_default"))) {
                    draft.address = row;
                }
            }
        }
        return draft;
    }

    static Line line(Store store, String specId) {
        Line line = new Line();
        line.spec = store.find("specifications", "id", specId);
        line.goods = store.find("goods", "id", field(line.spec, "goods_id"));
        line.supplier = store.find("users", "id", field(line.goods, "supplier_id"));
        return line;
    }

    /**
     * Makes the orders (unpaid, one per supplier) with each supplier's logistics points and remark from message_array
     * ({supplier_id: {logistics_point, remark}}), takes the points and the cart rows; answers the payment number
     * (order_no) and the sum to pay.
     */
    static Map<String, Object> makeOrder(Call call) {
        Map<String, Object> user = call.user();
        Draft draft = draft(call, user);
        if (draft.refusal != null) {
            return refuse(draft.refusal);
        }
        if (call.param("address_id").isEmpty()) {
            return refuse("请选择收货地址");
        }
        JsonObject messages = new JsonObject();
        if (!call.param("message_array").isEmpty()) {
            try {
                messages = JsonParser.parseString(call.param("message_array")).getAsJsonObject();
            } catch (RuntimeException e) {
                return refuse("参数错误");
            }
        }
        Map<String, BigDecimal> usedPoints = new LinkedHashMap<>();
        Map<String, String> remarks = new LinkedHashMap<>();
        BigDecimal allPoints = BigDecimal.ZERO;
        for (String supplierId : draft.bySupplier.keySet()) {
            JsonObject message = messages.has(supplierId) && messages.get(supplierId).isJsonObject()
                    ? messages.getAsJsonObject(supplierId) : new JsonObject();
            BigDecimal used = message.has("logistics_point") && !message.get("logistics_point").isJsonNull()
                    ? money(message.get("logistics_point").getAsString()) : BigDecimal.ZERO;
            if (used.signum() < 0) {
                return refuse("物流点数量错误");
            }
            if (used.compareTo(draft.freight(supplierId).multiply(new BigDecimal(LOGISTICS_RATIO))) > 0) {
                return refuse("超过可抵扣邮费");
            }
            allPoints = allPoints.add(used);
            usedPoints.put(supplierId, used);
            remarks.put(supplierId, message.has("remark") && !message.get("remark").isJsonNull() ? message.get("remark").getAsString() : "");
        }
        if (allPoints.compareTo(points(user)) > 0) {
            return refuse("物流点不足");
        }
        String time = now();
        String payNo = "P" + compact(time) + call.store.nextId();
        Map<String, Object> area = call.store.find("industrials", "id", field(draft.address, "industrial_id"));
        BigDecimal all = BigDecimal.ZERO;
        for (String supplierId : draft.bySupplier.keySet()) {
            BigDecimal freight = draft.freight(supplierId);
            BigDecimal pointsPrice = usedPoints.get(supplierId).divide(new BigDecimal(LOGISTICS_RATIO), 2, RoundingMode.DOWN);
            BigDecimal total = draft.goodsPrice(supplierId).add(freight).subtract(pointsPrice);
            all = all.add(total);
            Map<String, Object> order = call.store.insert("orders", map("pay_no", payNo, "user_id", field(user, "id"),
                    "supplier_id", supplierId, "order_status", "1", "goods_price", text(draft.goodsPrice(supplierId)),
                    "express_fee", text(freight), "use_logistics_point", usedPoints.get(supplierId).stripTrailingZeros().toPlainString(),
                    "logistics_price", text(pointsPrice), "total_fee", text(total), "pay_price", "", "pay_way", "", "pay_time", "",
                    "order_time", time, "is_fast", draft.any(supplierId, false) ? "1" : "0", "is_night", draft.any(supplierId, true) ? "1" : "0",
                    "is_monthly_statement", monthly(call.store, supplierId, user), "remark", remarks.get(supplierId),
                    "address_id", field(draft.address, "id"), "consignee", field(draft.address, "consignee"),
                    "mobile", field(draft.address, "telephone"), "province", field(draft.address, "province"),
                    "city", field(draft.address, "city"), "district", field(draft.address, "country"),
                    "industrial_name", area == null ? "" : field(area, "name"), "address", field(draft.address, "place")));
            order.put("order_sn", "D" + compact(time) + order.get("id"));
            for (Line line : draft.bySupplier.get(supplierId)) {
                List<String> images = field(line.goods, "goods_img").isEmpty() ? new ArrayList<>()
                        : Arrays.asList(field(line.goods, "goods_img").split(","));
                call.store.insert("order_goods", map("order_id", order.get("id"), "goods_id", field(line.goods, "id"),
                        "specification_id", field(line.spec, "id"), "send_id", line.sendId, "goods_name", field(line.goods, "goods_name"),
                        "goods_pic", images.isEmpty() ? "" : images.get(0).trim(), "specification_name", field(line.spec, "specification_name"),
                        "goods_price", text(line.price), "goods_nums", String.valueOf(line.number), "sum_price", text(line.total()),
                        "is_fast", line.fast ? "1" : "0", "is_night", line.night ? "1" : "0"));
                if (line.cart != null) {
                    call.store.table("carts").remove(line.cart);
                }
            }
        }
        user.put("logistics_point", points(user).subtract(allPoints).stripTrailingZeros().toPlainString());
        return ok("info", "下单成功", "order_no", payNo, "all_total_price", text(all));
    }

    // ---- payment and wallet (B9)

    /**
     * Pays the buyer's unpaid orders: by balance (pay_way 4) with the pay PIN (payment_code, Base64), lowering the
     * balance, recording the movement and marking the orders paid; Alipay (1) and WeChat (2) answer the request their
     * SDK takes, and the orders stay unpaid until the pay service reports (which it can't here).
     */
    static Map<String, Object> pay(Call call, Map<String, Object> user, List<Map<String, Object>> orders) {
        if (orders.isEmpty()) {
            return refuse("订单不存在或已支付");
        }
        BigDecimal total = BigDecimal.ZERO;
        for (Map<String, Object> order : orders) {
            if (expired(order)) {
                return refuse("订单已过期");
            }
            total = total.add(money(field(order, "total_fee")));
        }
        String payNo = field(orders.get(0), "pay_no");
        switch (call.param("pay_way")) {
            case "4": {
                if (field(user, "pay_password").isEmpty()) {
                    return refuse("请先设置支付密码");
                }
                if (!field(user, "pay_password").equals(AccountApi.decoded(call.param("payment_code")))) {
                    return refuse("支付密码错误");
                }
                BigDecimal balance = money(field(user, "money"));
                if (balance.compareTo(total) < 0) {
                    return refuse("余额不足");
                }
                String time = now();
                user.put("money", text(balance.subtract(total)));
                call.store.insert("wallet_records", map("user_id", field(user, "id"), "type", "2", "cate", "4",
                        "amount", text(total), "pay_way", "4", "pay_no", payNo, "add_time", time));
                for (Map<String, Object> order : orders) {
                    order.put("order_status", "2");
                    order.put("pay_way", "4");
                    order.put("pay_price", field(order, "total_fee"));
                    order.put("pay_time", time);
                }
                return ok("info", "支付成功");
            }
            case "1":
                return ok("info", "app_id=" + AccountApi.str(user, "id") + "&method=alipay.trade.app.pay&charset=utf-8"
                        + "&biz_content={\"out_trade_no\":\"" + payNo + "\",\"total_amount\":\"" + text(total)
                        + "\",\"subject\":\"订单支付\"}&timestamp=" + now() + "&version=1.0");
            case "2": {
                long timestamp = System.currentTimeMillis() / 1000;
                String prepay = "appid=YOUR_WX_APP_ID&noncestr=" + payNo + "&package=Sign=WXPay&partnerid=market&prepayid=wx"
                        + payNo + "&timestamp=" + timestamp;
                return ok("info", map("appid", "YOUR_WX_APP_ID", "partnerid", "market", "prepayid", "wx" + payNo,
                        "noncestr", payNo, "timestamp", timestamp, "sign", md5(prepay)));
            }
            default:
                return refuse("暂不支持该支付方式");
        }
    }

    /** True when an unpaid order is past its time to pay. */
    static boolean expired(Map<String, Object> order) {
        try {
            Date time = format().parse(field(order, "order_time"));
            return System.currentTimeMillis() > time.getTime() + PAY_MINUTES * 60_000L;
        } catch (java.text.ParseException e) {
            return false;
        }
    }

    // ---- helpers

    static SimpleDateFormat format() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return format;
    }

    static String now() {
        return format().format(new Date());
    }

    /** The upper-case MD5 of a text, as the pay services sign their requests. */
    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String compact(String time) {
        return time.replaceAll("[^0-9]", "");
    }

    static int number(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static BigDecimal money(String value) {
        try {
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** An amount as the app shows it, two decimals. */
    static String text(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** One page (from 0) of PAGE rows. */
    static <T> List<T> page(List<T> rows, int page) {
        int from = Math.max(0, page) * PAGE;
        return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE)));
    }
}
