/*
 * Registers handlers on the backend that answer a supplier's customer screens from the store's
 * rows. Most handlers first resolve the caller through call.user() as a supplier (cate "2") and
 * the requested customer id as a buyer (cate "1"), and refuse when either lookup fails. Pair
 * gathers, for each request, the supplier's orders whose user_id is the buyer and the last
 * matching remark_names row. Its traded, refunded and placed figures are rebuilt from those orders
 * on every call, summed as BigDecimal through ShopApi.money and sent back as text. List handlers
 * build their whole result, sort it in memory and only then cut one page with ShopApi.page. Pin,
 * favourite, remark-name and monthly-settlement requests insert a row only when none matches the
 * pair, so repeating a set request adds no second row.
 */
package backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import static backend.Call.map;
import static backend.Call.ok;
import static backend.Call.refuse;
import static backend.ProfileApi.field;
import static backend.ShopApi.money;
import static backend.ShopApi.number;
import static backend.ShopApi.text;

/**
 * A supplier's customers (the jobs D6 to D9 and D12): the customer list and a customer's profile with its pin,
 * favourite, remark name and monthly settlement, the transaction records, the goods a customer bought, the favourite
 * customers, the supplier's rating and the share link of the My tab. A supplier's customers are the buyers with
 * orders from it (ShopApi's orders and order_goods). Per supplier-customer pair it keeps:
 * <ul>
 * <li>sticks (ChatApi's): user_id the supplier, member_id the buyer: a pinned customer, listed first and its
 *   conversation kept on top.</li>
 * <li>collects (ShopApi's): user_id the supplier, member_id the buyer: a favourite customer.</li>
 * <li>remark_names: supplier_id, purchaser_id, remark_name: the name the supplier gave the customer, shown instead of
 *   the short name in the supplier's lists.</li>
 * <li>monthly_statements (ShopApi's): supplier_id, purchaser_id, add_time: the pairs that settle monthly.</li>
 * </ul>
 * An order counts as traded once paid (pay_time set) and not refunded or returned (order_status 8, 12); placed, any
 * order. Reads also users (is_frozen), evaluations and evaluate_contents (ChatApi's), settings (share_title,
 * share_content, share_logo: an image-server name) and the pages monthly_rules and share.
 */
class CustomerApi {
    private static final int REMARK_MAX = 20;

    static void register(Backend b) {
        b.on("MemberSupplier_client", CustomerApi::customers);
        b.on("MemberSupplier_index", call -> {
            Map<String, Object> supplier = supplier(call);
            Map<String, Object> buyer = buyer(call.store, call.param("purchaser_id"));
            if (supplier == null || buyer == null) {
                return refuse(supplier == null ? "仅供应商可查看客户" : "该客户不存在");
            }
            Pair pair = new Pair(call.store, supplier, buyer);
            Map<String, Object> info = member(call.store, supplier, buyer);
            info.putAll(map("remark_name", pair.remark(), "money", text(pair.tradedSum()), "order_num", String.valueOf(pair.traded().size()),
                    "sum_price", text(pair.placedSum()), "sum_num", String.valueOf(pair.orders.size()),
                    "refund_money", text(pair.refundedSum()), "refund_order_num", String.valueOf(pair.refunded().size()),
                    "is_pay", field(supplier, "pay_password").isEmpty() ? "0" : "1",
                    "is_monthly_statement", ShopApi.monthly(call.store, field(supplier, "id"), buyer),
                    "is_stick", stick(call.store, supplier, buyer) == null ? "0" : "1",
                    "is_collect", ShopApi.collected(call.store, supplier, buyer) == null ? "0" : "1"));
            return ok("info", info);
        });
        b.on("MemberSupplier_set_stick", call -> {
            Map<String, Object> supplier = supplier(call);
            Map<String, Object> buyer = buyer(call.store, call.param("purchaser_id"));
            if (supplier == null || buyer == null) {
                return refuse(supplier == null ? "仅供应商可置顶客户" : "该客户不存在");
            }
            Map<String, Object> row = stick(call.store, supplier, buyer);
            if ("1".equals(call.param("is_stick"))) {
                if (row == null) {
                    call.store.insert("sticks", map("user_id", field(supplier, "id"), "member_id", field(buyer, "id"), "add_time", ShopApi.now()));
                }
                return ok("info", "置顶成功");
            }
            if ("0".equals(call.param("is_stick"))) {
                call.store.table("sticks").remove(row);
                return ok("info", "已取消置顶");
            }
            return refuse("置顶状态错误");
        });
        b.on("MemberSupplier_set_collect", call -> {
            Map<String, Object> supplier = supplier(call);
            Map<String, Object> buyer = buyer(call.store, call.param("purchaser_id"));
            if (supplier == null || buyer == null) {
                return refuse(supplier == null ? "仅供应商可收藏客户" : "该客户不存在");
            }
            Map<String, Object> row = ShopApi.collected(call.store, supplier, buyer);
            // The favourite lists send no is_collect: their delete button forgets the customer.
            if ("1".equals(call.param("is_collect"))) {
                if (row == null) {
                    call.store.insert("collects", map("user_id", field(supplier, "id"), "member_id", field(buyer, "id"), "add_time", ShopApi.now()));
                }
                return ok("info", "收藏成功");
            }
            call.store.table("collects").remove(row);
            return ok("info", "已取消收藏");
        });
        b.on("MemberSupplier_set_remark_name", call -> {
            Map<String, Object> supplier = supplier(call);
            Map<String, Object> buyer = buyer(call.store, call.param("purchaser_id"));
            if (supplier == null || buyer == null) {
                return refuse(supplier == null ? "仅供应商可设置备注名" : "该客户不存在");
            }
            String name = call.param("remark_name");
            if (name.length() > REMARK_MAX) {
                return refuse("备注名不能超过" + REMARK_MAX + "个字");
            }
            Map<String, Object> row = new Pair(call.store, supplier, buyer).remarkRow;
            if (name.isEmpty()) {
                call.store.table("remark_names").remove(row);
                return ok("info", "已清除备注名");
            }
            if (row == null) {
                row = call.store.insert("remark_names", map("supplier_id", field(supplier, "id"), "purchaser_id", field(buyer, "id")));
            }
            row.put("remark_name", name);
            return ok("info", "设置成功");
        });
        b.on("MemberSupplier_rules", call -> ok("info", map("rules_url", Backend.pageUrl("monthly_rules"))));
        b.on("MemberSupplier_set_monthly_statement", CustomerApi::setMonthly);
        b.on("MemberSupplier_clientRecord", CustomerApi::records);
        b.on("Goods_goods_supplier", CustomerApi::boughtGoods);
        b.on("MemberSupplier_goodsDetail", CustomerApi::boughtGoodsDetail);
        b.on("MemberSupplier_supplier_list", CustomerApi::favourites);
        b.on("Ucenter_supplierEvaluate", call -> {
            Map<String, Object> supplier = supplier(call);
            if (supplier == null) {
                return refuse("仅供应商可查看评分");
            }
            return ok("info", map("star_mean", ShopApi.star(call.store, supplier), "content", ShopApi.ratingTags(call.store, supplier)));
        });
        b.on("Ucenter_share", call -> {
            Map<String, Object> user = call.user();
            String logo = setting(call.store, "share_logo");
            return ok("info", map("title", setting(call.store, "share_title"), "content", setting(call.store, "share_content"),
                    "reg_url", Backend.pageUrl("share") + "?invite=" + field(user, "id"), "logo", ProfileApi.image(logo)));
        });
    }

    // ---- the pair of a supplier and a customer

    /** A supplier and one buyer: their orders, as the supplier's screens count them. */
    static class Pair {
        final List<Map<String, Object>> orders = new ArrayList<>();
        final Map<String, Object> remarkRow;

        Pair(Store store, Map<String, Object> supplier, Map<String, Object> buyer) {
            for (Map<String, Object> order : store.where("orders", "supplier_id", supplier.get("id"))) {
                if (field(order, "user_id").equals(field(buyer, "id"))) {
                    orders.add(order);
                }
            }
            Map<String, Object> remark = null;
            for (Map<String, Object> row : store.where("remark_names", "supplier_id", supplier.get("id"))) {
                if (field(row, "purchaser_id").equals(field(buyer, "id"))) {
                    remark = row;
                }
            }
            remarkRow = remark;
        }

        String remark() {
            return remarkRow == null ? "" : field(remarkRow, "remark_name");
        }

        List<Map<String, Object>> traded() {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> order : orders) {
                if (CustomerApi.traded(order)) {
                    rows.add(order);
                }
            }
            return rows;
        }

        List<Map<String, Object>> refunded() {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> order : orders) {
                if (CustomerApi.refunded(order)) {
                    rows.add(order);
                }
            }
            return rows;
        }

        BigDecimal tradedSum() {
            return sum(traded(), "pay_price");
        }

        BigDecimal refundedSum() {
            return sum(refunded(), "pay_price");
        }

        BigDecimal placedSum() {
            return sum(orders, "total_fee");
        }

        /** The time of the latest traded order, "" when none. */
        String lastTraded() {
            String last = "";
            for (Map<String, Object> order : traded()) {
                if (field(order, "order_time").compareTo(last) > 0) {
                    last = field(order, "order_time");
                }
            }
            return last;
        }
    }

    static boolean paid(Map<String, Object> order) {
        return !field(order, "pay_time").isEmpty();
    }

    static boolean refunded(Map<String, Object> order) {
        return paid(order) && ("8".equals(field(order, "order_status")) || "12".equals(field(order, "order_status")));
    }

    static boolean traded(Map<String, Object> order) {
        return paid(order) && !refunded(order);
    }

    static BigDecimal sum(List<Map<String, Object>> rows, String field) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> row : rows) {
            sum = sum.add(money(field(row, field)));
        }
        return sum;
    }

    /** The caller when a supplier, else null. */
    static Map<String, Object> supplier(Call call) {
        Map<String, Object> user = call.user();
        return "2".equals(field(user, "cate")) ? user : null;
    }

    /** A buyer by id, or null. */
    static Map<String, Object> buyer(Store store, String id) {
        Map<String, Object> user = store.find("users", "id", id);
        return user != null && "1".equals(field(user, "cate")) ? user : null;
    }

    static Map<String, Object> stick(Store store, Map<String, Object> supplier, Map<String, Object> buyer) {
        for (Map<String, Object> row : store.where("sticks", "user_id", supplier.get("id"))) {
            if (field(row, "member_id").equals(field(buyer, "id"))) {
                return row;
            }
        }
        return null;
    }

    /** The buyer as the supplier's lists show it: abbname is the remark name when the supplier gave one. */
    static Map<String, Object> member(Store store, Map<String, Object> supplier, Map<String, Object> buyer) {
        String remark = new Pair(store, supplier, buyer).remark();
        return map("purchaser_id", field(buyer, "id"), "easemob_name", field(buyer, "abbname"),
                "abbname", remark.isEmpty() ? field(buyer, "abbname") : remark, "companyname", field(buyer, "company"),
                "head_img", ProfileApi.image(field(buyer, "head_img")));
    }

    static String setting(Store store, String name) {
        Map<String, Object> row = store.find("settings", "name", name);
        return row == null ? "" : field(row, "value");
    }

    // ---- customers (D6)

    /**
     * The supplier's customers (model/F4HomeKeFuListBean) by type (0 pinned first, then by letter; 1 latest traded
     * first; 2 most traded first; 3 least traded first), keyword (name, remark name or company), initial and page.
     */
    static Map<String, Object> customers(Call call) {
        Map<String, Object> supplier = supplier(call);
        if (supplier == null) {
            return refuse("仅供应商可查看客户");
        }
        List<Map<String, Object>> buyers = new ArrayList<>();
        for (Map<String, Object> order : call.store.where("orders", "supplier_id", supplier.get("id"))) {
            Map<String, Object> buyer = buyer(call.store, field(order, "user_id"));
            if (buyer != null && !buyers.contains(buyer)) {
                buyers.add(buyer);
            }
        }
        TreeSet<String> letters = new TreeSet<>();
        List<Map<String, Object>> found = new ArrayList<>();
        String keyword = call.param("keyword");
        for (Map<String, Object> buyer : buyers) {
            Pair pair = new Pair(call.store, supplier, buyer);
            Map<String, Object> entry = member(call.store, supplier, buyer);
            String name = (String) entry.get("abbname");
            letters.add(GoodsApi.letter(name));
            if (!keyword.isEmpty() && !name.contains(keyword) && !field(buyer, "abbname").contains(keyword) && !field(buyer, "company").contains(keyword)
                    || !call.param("initial").isEmpty() && !call.param("initial").equalsIgnoreCase(GoodsApi.letter(name))) {
                continue;
            }
            entry.putAll(map("order_num", String.valueOf(pair.traded().size()), "total_price", text(pair.tradedSum()),
                    "order_time", pair.lastTraded(), "is_monthly_statement", ShopApi.monthly(call.store, field(supplier, "id"), buyer),
                    "is_stick", stick(call.store, supplier, buyer) == null ? "0" : "1"));
            found.add(entry);
        }
        Comparator<Map<String, Object>> byLetter = Comparator.comparing(entry -> GoodsApi.letter((String) entry.get("abbname")));
        Comparator<Map<String, Object>> byTotal = Comparator.comparing(entry -> money((String) entry.get("total_price")));
        switch (call.param("type")) {
            case "1":
                found.sort(Comparator.comparing((Map<String, Object> entry) -> (String) entry.get("order_time")).reversed());
                break;
            case "2":
                found.sort(byTotal.reversed());
                break;
            case "3":
                found.sort(byTotal);
                break;
            default:
                found.sort(Comparator.comparing((Map<String, Object> entry) -> !"1".equals(entry.get("is_stick"))).thenComparing(byLetter));
        }
        List<Map<String, Object>> list = ShopApi.page(found, number(call.param("page")));
        for (Map<String, Object> entry : list) {
            entry.remove("is_stick");
        }
        return ok("info", list, "initial", new ArrayList<>(letters));
    }

    /** Makes the pair settle monthly or not, with the supplier's pay PIN (payment_code, Base64). */
    static Map<String, Object> setMonthly(Call call) {
        Map<String, Object> supplier = supplier(call);
        Map<String, Object> buyer = buyer(call.store, call.param("purchaser_id"));
        if (supplier == null || buyer == null) {
            return refuse(supplier == null ? "仅供应商可设置月结客户" : "该客户不存在");
        }
        if (field(supplier, "pay_password").isEmpty()) {
            return refuse("请先设置支付密码");
        }
        if (!field(supplier, "pay_password").equals(AccountApi.decoded(call.param("payment_code")))) {
            return refuse("支付密码错误");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : call.store.where("monthly_statements", "supplier_id", supplier.get("id"))) {
            if (field(row, "purchaser_id").equals(field(buyer, "id"))) {
                rows.add(row);
            }
        }
        if ("1".equals(call.param("is_monthly_statement"))) {
            if (rows.isEmpty()) {
                call.store.insert("monthly_statements", map("supplier_id", field(supplier, "id"), "purchaser_id", field(buyer, "id"),
                        "add_time", ShopApi.now()));
            }
            return ok("info", "已设为月结客户");
        }
        if ("0".equals(call.param("is_monthly_statement"))) {
            call.store.table("monthly_statements").removeAll(rows);
            return ok("info", "已取消月结");
        }
        return refuse("月结状态错误");
    }

    // ---- transaction records (D8)

    /**
     * The goods lines of the customer's (user_id) paid orders with the supplier, latest first (model/F4TransactonListBean):
     * by period (type 1 a week, 2 a month, 3 six months, 4 a year, else all) or the days starttime to endtime
     * ("yyyy-MM-dd"), keyword (goods or spec name), is_month ("1" monthly-settled orders only) and page; sum is what
     * the lines come to (refunded and returned ones taken off) and their quantity.
     */
    static Map<String, Object> records(Call call) {
        Map<String, Object> supplier = supplier(call);
        Map<String, Object> buyer = buyer(call.store, call.param("user_id"));
        if (supplier == null || buyer == null) {
            return refuse(supplier == null ? "仅供应商可查看交易记录" : "该客户不存在");
        }
        String from = "";
        String to = "\uffff";
        if (!call.param("starttime").isEmpty() || !call.param("endtime").isEmpty()) {
            from = call.param("starttime");
            to = call.param("endtime") + " 23:59:59";
            if (!from.matches("\\d{4}-\\d{2}-\\d{2}") || !call.param("endtime").matches("\\d{4}-\\d{2}-\\d{2}")) {
                return refuse("请选择正确的时间段");
            }
            if (from.compareTo(call.param("endtime")) > 0) {
                return refuse("开始时间不能晚于结束时间");
            }
        } else {
            int[][] periods = {{}, {Calendar.DAY_OF_MONTH, -7}, {Calendar.MONTH, -1}, {Calendar.MONTH, -6}, {Calendar.YEAR, -1}};
            int type = number(call.param("type"));
            if (type > 0 && type < periods.length) {
                Calendar since = Calendar.getInstance(java.util.TimeZone.getTimeZone("Asia/Shanghai"));
                since.add(periods[type][0], periods[type][1]);
                from = ShopApi.format().format(since.getTime());
            }
        }
        List<Map<String, Object>> orders = new ArrayList<>();
        for (Map<String, Object> order : new Pair(call.store, supplier, buyer).orders) {
            String time = field(order, "order_time");
            if (paid(order) && time.compareTo(from) >= 0 && time.compareTo(to) <= 0
                    && (!"1".equals(call.param("is_month")) || "1".equals(field(order, "is_monthly_statement")))) {
                orders.add(order);
            }
        }
        orders.sort(Comparator.comparing((Map<String, Object> order) -> field(order, "order_time")).reversed());
        String keyword = call.param("keyword");
        List<Map<String, Object>> lines = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        int quantity = 0;
        for (Map<String, Object> order : orders) {
            for (Map<String, Object> line : call.store.where("order_goods", "order_id", order.get("id"))) {
                if (!keyword.isEmpty() && !field(line, "goods_name").contains(keyword) && !field(line, "specification_name").contains(keyword)) {
                    continue;
                }
                Map<String, Object> spec = call.store.find("specifications", "id", field(line, "specification_id"));
                boolean back = refunded(order);
                total = back ? total.subtract(money(field(line, "sum_price"))) : total.add(money(field(line, "sum_price")));
                quantity += back ? 0 : number(field(line, "goods_nums"));
                lines.add(map("order_id", field(order, "id"), "goods_name", field(line, "goods_name"),
                        "goods_pic", ProfileApi.image(field(line, "goods_pic")), "specification_name", field(line, "specification_name"),
                        "brand", spec == null ? "" : field(spec, "brand"), "order_time", field(order, "order_time"),
                        "refund_status", back ? "1" : "0", "sum_price", field(line, "sum_price"), "goods_nums", field(line, "goods_nums"),
                        "is_monthly_statement", "1".equals(field(order, "is_monthly_statement")) ? "1" : "0"));
            }
        }
        return ok("info", ShopApi.page(lines, number(call.param("page"))),
                "sum", map("s_price", text(total), "num", String.valueOf(quantity)));
    }

    // ---- a customer's goods (D9)

    /**
     * The supplier's goods the customer (user_id) has paid for, latest bought first (model/F3GoodListBean,
     * F3GoodNewListBean), by keyword and letter, a page at a time; each with its specs and what the customer last paid.
     */
    static Map<String, Object> boughtGoods(Call call) {
        Map<String, Object> supplier = supplier(call);
        Map<String, Object> buyer = buyer(call.store, call.param("user_id"));
        if (supplier == null || buyer == null) {
            return refuse(supplier == null ? "仅供应商可查看客户商品" : "该客户不存在");
        }
        return ShopApi.boughtGoods(call, buyer, supplier, buyer);
    }

    /**
     * One of the supplier's goods (goodsId) as the customer (userId) bought it (model/HistoryGoodDetailBean): per spec
     * they ordered, what they ordered (s_num, s_price), had refunded (refund_order_num, refund_money), traded (sum,
     * sum_price, order_num) and last paid.
     */
    static Map<String, Object> boughtGoodsDetail(Call call) {
        Map<String, Object> supplier = supplier(call);
        Map<String, Object> buyer = buyer(call.store, call.param("userId"));
        Map<String, Object> goods = call.store.find("goods", "id", call.param("goodsId"));
        if (supplier == null || buyer == null) {
            return refuse(supplier == null ? "仅供应商可查看客户商品" : "该客户不存在");
        }
        if (goods == null || !field(goods, "supplier_id").equals(field(supplier, "id"))) {
            return refuse("该商品不存在");
        }
        List<Map<String, Object>> bought = ShopApi.bought(call.store, buyer);
        Map<String, Map<String, Object>> bySpec = new LinkedHashMap<>();
        for (Map<String, Object> order : new Pair(call.store, supplier, buyer).orders) {
            for (Map<String, Object> line : call.store.where("order_goods", "order_id", order.get("id"))) {
                if (!field(line, "goods_id").equals(field(goods, "id"))) {
                    continue;
                }
                Map<String, Object> spec = call.store.find("specifications", "id", field(line, "specification_id"));
                Map<String, Object> row = bySpec.computeIfAbsent(field(line, "specification_id"), id -> map(
                        "brand", spec == null ? "" : field(spec, "brand"), "user_id", field(buyer, "id"), "goods_id", field(goods, "id"),
                        "member_id", field(supplier, "id"), "specification_id", id, "specification_name", field(line, "specification_name"),
                        "is_sku_del", spec == null || "1".equals(field(spec, "is_del")) ? "1" : "0",
                        "last_price", ShopApi.lastPrice(bought, id), "s_num", "0", "s_price", "0.00", "refund_order_num", "0",
                        "refund_money", "0.00", "sum", "0", "sum_price", "0.00", "order_num", "0"));
                add(row, "s_num", "s_price", line);
                if (refunded(order)) {
                    add(row, "refund_order_num", "refund_money", line);
                } else if (traded(order)) {
                    add(row, "sum", "sum_price", line);
                    row.put("order_num", String.valueOf(number((String) row.get("order_num")) + 1));
                }
            }
        }
        List<String> images = ShopApi.images(goods);
        Map<String, Object> info = map("goods_id", field(goods, "id"), "goods_name", field(goods, "goods_name"),
                "company_name", field(supplier, "company"), "is_goods_del", "1".equals(field(goods, "is_del")) ? "1" : "0", "goods_img", images);
        Map<String, Object> purchase = map("purchase_id", field(buyer, "id"), "easemob_name", field(buyer, "abbname"),
                "abbname", field(buyer, "abbname"), "companyname", field(buyer, "company"), "head_img", ProfileApi.image(field(buyer, "head_img")));
        Map<String, Object> seller = map("supplier_id", field(supplier, "id"), "easemob_name", field(supplier, "abbname"),
                "abbname", field(supplier, "abbname"), "companyname", field(supplier, "company"), "head_img", ProfileApi.image(field(supplier, "head_img")));
        return ok("info", info, "user_arr", map("purchase", purchase, "supplier", seller), "goods_sku", new ArrayList<>(bySpec.values()));
    }

    /** Adds an order line's quantity and amount to a spec row's count and money fields. */
    private static void add(Map<String, Object> row, String count, String amount, Map<String, Object> line) {
        row.put(count, String.valueOf(number((String) row.get(count)) + number(field(line, "goods_nums"))));
        row.put(amount, text(money((String) row.get(amount)).add(money(field(line, "sum_price")))));
    }

    // ---- favourite customers (D12)

    /** The supplier's favourite customers, latest saved first, by keyword, a page (paging) at a time (model/F5CollectFuListBean). */
    static Map<String, Object> favourites(Call call) {
        Map<String, Object> supplier = supplier(call);
        if (supplier == null) {
            return refuse("仅供应商可查看收藏客户");
        }
        List<Map<String, Object>> rows = call.store.where("collects", "user_id", supplier.get("id"));
        java.util.Collections.reverse(rows);
        List<Map<String, Object>> found = new ArrayList<>();
        String keyword = call.param("keyword");
        for (Map<String, Object> row : rows) {
            Map<String, Object> buyer = buyer(call.store, field(row, "member_id"));
            if (buyer == null) {
                continue;
            }
            Pair pair = new Pair(call.store, supplier, buyer);
            Map<String, Object> entry = member(call.store, supplier, buyer);
            if (!keyword.isEmpty() && !((String) entry.get("abbname")).contains(keyword) && !field(buyer, "abbname").contains(keyword)
                    && !field(buyer, "company").contains(keyword)) {
                continue;
            }
            entry.putAll(map("is_monthly_statement", ShopApi.monthly(call.store, field(supplier, "id"), buyer), "is_collect", "1",
                    "is_stick", stick(call.store, supplier, buyer) == null ? "0" : "1", "remark_name", pair.remark(),
                    "bargain_sum", text(pair.tradedSum()), "bargain_count", String.valueOf(pair.traded().size()),
                    "bargain_time", pair.lastTraded()));
            found.add(entry);
        }
        int page = number(call.param("paging"));
        List<Map<String, Object>> list = ShopApi.page(found, page);
        if (list.isEmpty() && page > 0) {
            return refuse("没有更多了");
        }
        return ok("info", map("all_paging", String.valueOf(Math.max(0, (found.size() - 1) / ShopApi.PAGE)),
                "paging", String.valueOf(page), "list", list));
    }
}
