package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import static backend.Call.map;
import static backend.Call.ok;
import static backend.Call.refuse;
import static backend.ProfileApi.field;
import static backend.ShopApi.money;
import static backend.ShopApi.number;
import static backend.ShopApi.text;

/**
 * A supplier's goods and offers (the jobs G1 to G8): the own goods list with its sort and letter index, the supplier's
 * own goods categories, adding and editing goods and specs, the customers who bought a goods, the turnover and wallet
 * statistics, and offers sent to buyers from the chat (and buyers' requests). The messages tab's bookmark and delete
 * (G7) are CustomerApi's MemberSupplier_set_collect and MyApi's Chat_remove_order_info, the bought-goods tab of the
 * offer screen CustomerApi's Goods_goods_supplier. Builds on ShopApi's tables (goods, specifications, send_goods,
 * orders, order_goods, wallet_records, monthly_statements); goods rows here also keep remark, company_name (the shop
 * name a super store gives a goods; "" the supplier's company) and add_time, and a new goods' initial is worked out
 * from its name ({@link #letter}). Tables defined here (values strings, ids the rows' "id"):
 * <ul>
 * <li>classifies: a supplier's own goods categories (goods.classify_id): supplier_id, classify_name, parent_id ("" a top
 *   category, else the id of its top category; two levels).</li>
 * <li>visits: supplier_id, user_id, visit_time: a member looking at a supplier's page (the visitor figures).</li>
 * </ul>
 * A supplier's sales are its paid orders (pay_time set) other than refunded or returned ones (order_status 8, 12).
 * A spec's is_import is "0" no, "1" yes, "2" unknown; the add-goods form may also send the words 否, 是, 无信息.
 */
class GoodsApi {
    static final int MAX_IMAGES = 6;
    /** Order statuses of an order under or after a refund or return. */
    static final List<String> REFUND_STATUSES = java.util.Arrays.asList("6", "7", "8", "10", "11", "12");

    static void register(Backend b) {
        b.on("Goods_goods_list", GoodsApi::goodsList);
        b.on("GoodsClassify_classify_list", call -> {
            Map<String, Object> user = call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> top : classifies(call.store, user, "")) {
                List<Map<String, Object>> junior = new ArrayList<>();
                for (Map<String, Object> sub : classifies(call.store, user, field(top, "id"))) {
                    junior.add(map("classify_id", field(sub, "id"), "classify_name", field(sub, "classify_name")));
                }
                list.add(map("classify_id", field(top, "id"), "classify_name", field(top, "classify_name"), "junior", junior));
            }
            return ok("info", list);
        });
        b.on("GoodsClassify_add_classify", GoodsApi::addClassify);
        b.on("GoodsClassify_del_classify", GoodsApi::deleteClassify);
        b.on("Goods_name_check_goods", call -> {
            Map<String, Object> user = call.user();
            List<Map<String, Object>> goodsList = new ArrayList<>();
            if ("2".equals(field(user, "cate"))) {
                goodsList.addAll(onSale(call.store, field(user, "id")));
            } else {
                for (Map<String, Object> row : ShopApi.bought(call.store, user)) {
                    Map<String, Object> goods = call.store.find("goods", "id", field(row, "goods_id"));
                    if (goods != null && !"1".equals(field(goods, "is_del")) && !goodsList.contains(goods)) {
                        goodsList.add(goods);
                    }
                }
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> goods : goodsList) {
                list.add(map("goods_id", field(goods, "id"), "goods_name", field(goods, "goods_name")));
            }
            return ok("info", list);
        });
        b.on("Goods_get_goods", GoodsApi::goodsDetail);
        b.on("Goods_add_goods", GoodsApi::addGoods);
        b.on("Goods_edit_goods", GoodsApi::editGoods);
        b.on("Goods_add_specification", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> goods = ownGoods(call.store, user, call.param("goods_id"));
            if (goods == null) {
                return refuse("该商品不存在");
            }
            Map<String, String> values = specValues(call.param("specification_name"), call.param("brand"),
                    call.param("is_import"), call.param("inventory"));
            String refusal = specRefusal(call.store, goods, null, values);
            if (refusal != null) {
                return refuse(refusal);
            }
            addSpec(call.store, goods, values, "1");
            return ok("info", "添加成功");
        });
        b.on("Goods_edit_specification", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> spec = ownSpec(call.store, user, call.param("specification_id"));
            if (spec == null) {
                return refuse("该规格不存在");
            }
            Map<String, String> values = specValues(call.param("specification_name"), call.param("brand"),
                    call.param("is_import"), call.param("inventory"));
            String refusal = specRefusal(call.store, call.store.find("goods", "id", field(spec, "goods_id")), spec, values);
            if (refusal != null) {
                return refuse(refusal);
            }
            spec.putAll(values);
            return ok("info", "修改成功");
        });
        b.on("Goods_del_specification", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> spec = ownSpec(call.store, user, call.param("specification_id"));
            if (spec == null || !call.param("goods_id").isEmpty() && !call.param("goods_id").equals(field(spec, "goods_id"))) {
                return refuse("该规格不存在");
            }
            if (specs(call.store, field(spec, "goods_id")).size() <= 1) {
                return refuse("商品至少保留一个规格");
            }
            spec.put("is_del", "1");
            return ok("info", "删除成功");
        });
        b.on("Goods_del_goods", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> goods = ownGoods(call.store, user, call.param("goods_id"));
            if (goods == null) {
                return refuse("该商品不存在");
            }
            goods.put("is_del", "1");
            return ok("info", "删除成功");
        });
        b.on("MemberSupplier_clientList", GoodsApi::clients);
        b.on("Goods_makeRecord", GoodsApi::turnover);
        b.on("Ucenter_marketRecord", GoodsApi::walletRecords);
        b.on("Goods_goods_supplier_all", GoodsApi::stock);
        b.on("Goods_send_goods", GoodsApi::sendOffer);
        b.on("Goods_get_order_goods", GoodsApi::request);
        b.on("Goods_add_send_goods", GoodsApi::addAndSend);
    }

    // ---- goods list and letter index (G1)

    /**
     * The supplier's goods on sale (model/F1HomeGoodsListBean), ten a page (paging), by keyword, categories (classify_id:
     * comma-joined ids; a top category takes in its sub-categories) and letter (initial), sorted by sort: 0 the letter
     * index, 1/2 quantity sold up/down, 3/4 lowest list price up/down; with the letters of the goods found and
     * yesterday's visitors and turnover.
     */
    static Map<String, Object> goodsList(Call call) {
        Map<String, Object> user = call.user();
        if (!"2".equals(field(user, "cate"))) {
            return refuse("仅供应商可查看商品");
        }
        List<String> classes = ids(call.param("classify_id"));
        Map<String, Integer> sold = sold(call.store, field(user, "id"));
        TreeSet<String> letters = new TreeSet<>();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> goods : onSale(call.store, field(user, "id"))) {
            if (!classes.isEmpty() && !inClassifies(call.store, goods, classes)
                    || !field(goods, "goods_name").contains(call.param("keyword"))) {
                continue;
            }
            letters.add(ShopApi.initial(goods));
            if (call.param("initial").isEmpty() || call.param("initial").equalsIgnoreCase(ShopApi.initial(goods))) {
                found.add(goods);
            }
        }
        int sort = number(call.param("sort"));
        sort(call.store, found, sold, sort == 0 ? "letter" : sort <= 2 ? "sold" : "price", sort == 2 || sort == 4);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> goods : ShopApi.page(found, number(call.param("paging")))) {
            List<Map<String, Object>> specs = new ArrayList<>();
            for (Map<String, Object> spec : specs(call.store, field(goods, "id"))) {
                specs.add(map("specification_name", field(spec, "specification_name")));
            }
            list.add(map("goods_id", field(goods, "id"), "goods_name", field(goods, "goods_name"),
                    "goods_img", firstImage(goods), "specification_name", specs));
        }
        return ok("info", map("goods_list", list, "initial", new ArrayList<>(letters), "yesterday", yesterday(call.store, user)));
    }

    /** Yesterday's (Beijing time) distinct visitors of the supplier's page and the turnover of its sales paid then. */
    static Map<String, Object> yesterday(Store store, Map<String, Object> supplier) {
        Calendar day = Calendar.getInstance(java.util.TimeZone.getTimeZone("Asia/Shanghai"));
        day.add(Calendar.DAY_OF_MONTH, -1);
        String date = ShopApi.format().format(day.getTime()).substring(0, 10);
        Set<String> visitors = new LinkedHashSet<>();
        for (Map<String, Object> visit : store.where("visits", "supplier_id", supplier.get("id"))) {
            if (field(visit, "visit_time").startsWith(date)) {
                visitors.add(field(visit, "user_id"));
            }
        }
        BigDecimal volume = BigDecimal.ZERO;
        for (Map<String, Object> order : sales(store, field(supplier, "id"))) {
            if (field(order, "pay_time").startsWith(date)) {
                volume = volume.add(money(field(order, "pay_price")));
            }
        }
        return map("visitor", String.valueOf(visitors.size()), "volume", text(volume));
    }

    /** Sorts goods by their letter (then as added), quantity sold, or lowest list price. */
    static void sort(Store store, List<Map<String, Object>> goodsList, Map<String, Integer> sold, String by, boolean down) {
        Comparator<Map<String, Object>> order;
        if ("letter".equals(by)) {
            order = Comparator.comparing((Map<String, Object> goods) -> ShopApi.initial(goods))
                    .thenComparing(goods -> number(field(goods, "id")));
        } else if ("sold".equals(by)) {
            order = Comparator.comparing(goods -> sold.getOrDefault(field(goods, "id"), 0));
        } else {
            order = Comparator.comparing(goods -> lowestPrice(store, goods));
        }
        goodsList.sort(down ? order.reversed() : order);
    }

    static BigDecimal lowestPrice(Store store, Map<String, Object> goods) {
        BigDecimal lowest = null;
        for (Map<String, Object> spec : specs(store, field(goods, "id"))) {
            BigDecimal price = money(field(spec, "price"));
            lowest = lowest == null || price.compareTo(lowest) < 0 ? price : lowest;
        }
        return lowest == null ? BigDecimal.ZERO : lowest;
    }

    /** The quantity sold of each of the supplier's goods, by goods id. */
    static Map<String, Integer> sold(Store store, String supplierId) {
        Map<String, Integer> sold = new HashMap<>();
        for (Map<String, Object> order : sales(store, supplierId)) {
            for (Map<String, Object> row : store.where("order_goods", "order_id", order.get("id"))) {
                sold.merge(field(row, "goods_id"), number(field(row, "goods_nums")), Integer::sum);
            }
        }
        return sold;
    }

    /** The supplier's sales (paid, neither refunded nor returned), latest paid first. */
    static List<Map<String, Object>> sales(Store store, String supplierId) {
        List<Map<String, Object>> sales = new ArrayList<>();
        for (Map<String, Object> order : store.where("orders", "supplier_id", supplierId)) {
            if (!field(order, "pay_time").isEmpty() && !"8".equals(field(order, "order_status"))
                    && !"12".equals(field(order, "order_status"))) {
                sales.add(order);
            }
        }
        sales.sort((x, y) -> field(y, "pay_time").compareTo(field(x, "pay_time")));
        return sales;
    }

    static boolean inClassifies(Store store, Map<String, Object> goods, List<String> classes) {
        Map<String, Object> classify = store.find("classifies", "id", field(goods, "classify_id"));
        return classify != null && (classes.contains(field(classify, "id")) || classes.contains(field(classify, "parent_id")));
    }

    // ---- categories (G2)

    /** The supplier's categories under a parent ("" the top ones), as added. */
    static List<Map<String, Object>> classifies(Store store, Map<String, Object> user, String parentId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : store.where("classifies", "supplier_id", user.get("id"))) {
            if (field(row, "parent_id").equals(parentId)) {
                rows.add(row);
            }
        }
        return rows;
    }

    static Map<String, Object> ownClassify(Store store, Map<String, Object> user, String id) {
        Map<String, Object> row = store.find("classifies", "id", id);
        return row != null && field(row, "supplier_id").equals(field(user, "id")) ? row : null;
    }

    /** Adds a top category (p_classify_id "") or a sub-category of a top one; answers it. */
    static Map<String, Object> addClassify(Call call) {
        Map<String, Object> user = call.user();
        String refusal = supplierRefusal(user);
        if (refusal != null) {
            return refuse(refusal);
        }
        String name = call.param("classify_name");
        if (name.isEmpty()) {
            return refuse("请输入分类名");
        }
        String parentId = call.param("p_classify_id");
        if (!parentId.isEmpty()) {
            Map<String, Object> parent = ownClassify(call.store, user, parentId);
            if (parent == null || !field(parent, "parent_id").isEmpty()) {
                return refuse("上级分类不存在");
            }
        }
        for (Map<String, Object> row : classifies(call.store, user, parentId)) {
            if (name.equals(field(row, "classify_name"))) {
                return refuse("该分类已存在");
            }
        }
        Map<String, Object> row = call.store.insert("classifies", map("supplier_id", field(user, "id"),
                "classify_name", name, "parent_id", parentId));
        return ok("info", map("classify_id", field(row, "id"), "classify_name", name));
    }

    /** Deletes a category (a top one with its sub-categories) that holds no goods on sale. */
    static Map<String, Object> deleteClassify(Call call) {
        Map<String, Object> user = call.user();
        Map<String, Object> row = ownClassify(call.store, user, call.param("classify_id"));
        if (row == null) {
            return refuse("该分类不存在");
        }
        List<Map<String, Object>> rows = new ArrayList<>(classifies(call.store, user, field(row, "id")));
        rows.add(row);
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            ids.add(field(r, "id"));
        }
        for (Map<String, Object> goods : onSale(call.store, field(user, "id"))) {
            if (ids.contains(field(goods, "classify_id"))) {
                return refuse("该分类下还有商品，不能删除");
            }
        }
        call.store.table("classifies").removeAll(rows);
        return ok("info", "删除成功");
    }

    // ---- goods and specs (G3, G4)

    /** The supplier's goods on sale, as added. */
    static List<Map<String, Object>> onSale(Store store, String supplierId) {
        List<Map<String, Object>> goodsList = new ArrayList<>();
        for (Map<String, Object> goods : store.where("goods", "supplier_id", supplierId)) {
            if (!"1".equals(field(goods, "is_del"))) {
                goodsList.add(goods);
            }
        }
        return goodsList;
    }

    /** A goods' specs on sale. */
    static List<Map<String, Object>> specs(Store store, String goodsId) {
        List<Map<String, Object>> specs = new ArrayList<>();
        for (Map<String, Object> spec : store.where("specifications", "goods_id", goodsId)) {
            if (!"1".equals(field(spec, "is_del"))) {
                specs.add(spec);
            }
        }
        return specs;
    }

    /** The caller's goods on sale with this id, or null. */
    static Map<String, Object> ownGoods(Store store, Map<String, Object> user, String goodsId) {
        Map<String, Object> goods = store.find("goods", "id", goodsId);
        return goods != null && !"1".equals(field(goods, "is_del")) && field(goods, "supplier_id").equals(field(user, "id")) ? goods : null;
    }

    /** A spec on sale of the caller's goods on sale, or null. */
    static Map<String, Object> ownSpec(Store store, Map<String, Object> user, String specId) {
        Map<String, Object> spec = store.find("specifications", "id", specId);
        return spec != null && !"1".equals(field(spec, "is_del")) && ownGoods(store, user, field(spec, "goods_id")) != null ? spec : null;
    }

    static String firstImage(Map<String, Object> goods) {
        List<String> images = ShopApi.images(goods);
        return images.isEmpty() ? "" : images.get(0);
    }

    /**
     * One of the supplier's goods to edit (model/GoodDetailEditBean): its specs on sale, is_sold "1" for one sold out
     * (no inventory left).
     */
    static Map<String, Object> goodsDetail(Call call) {
        Map<String, Object> user = call.user();
        Map<String, Object> goods = ownGoods(call.store, user, call.param("goods_id"));
        if (goods == null) {
            return refuse("该商品不存在");
        }
        List<Map<String, Object>> specs = new ArrayList<>();
        for (Map<String, Object> spec : specs(call.store, field(goods, "id"))) {
            specs.add(map("specification_id", field(spec, "id"), "specification_name", field(spec, "specification_name"),
                    "brand", field(spec, "brand"), "is_import", field(spec, "is_import"), "inventory", field(spec, "inventory"),
                    "is_sold", number(field(spec, "inventory")) <= 0 ? "1" : "0"));
        }
        Map<String, Object> classify = call.store.find("classifies", "id", field(goods, "classify_id"));
        return ok("info", map("goods_id", field(goods, "id"), "goods_name", field(goods, "goods_name"),
                "company_name", companyName(user, goods), "classify_id", field(goods, "classify_id"),
                "classify_name", classify == null ? "" : field(classify, "classify_name"), "remark", field(goods, "remark"),
                "goods_img", ShopApi.images(goods), "specification_array", specs));
    }

    /** The shop name a goods shows: the one a super store gave it, else the supplier's company. */
    static String companyName(Map<String, Object> supplier, Map<String, Object> goods) {
        return field(goods, "company_name").isEmpty() ? field(supplier, "company") : field(goods, "company_name");
    }

    /**
     * Adds a goods with its specs (specification_array: a JSON list of specification_name, brand, is_import, inventory
     * and, for a spec loaded from the goods, specification_id) and photos (pic); a name the supplier already has on sale
     * adds to that goods (its specs by id or name are updated, the others added).
     */
    static Map<String, Object> addGoods(Call call) {
        Map<String, Object> user = call.user();
        String refusal = supplierRefusal(user);
        String name = call.param("goods_name");
        if (refusal == null && name.isEmpty()) {
            refusal = "请输入产品名称";
        }
        List<Map<String, String>> specs = new ArrayList<>();
        List<String> specIds = new ArrayList<>();
        if (refusal == null) {
            try {
                for (JsonElement element : JsonParser.parseString(call.param("specification_array")).getAsJsonArray()) {
                    JsonObject spec = element.getAsJsonObject();
                    specs.add(specValues(json(spec, "specification_name"), json(spec, "brand"), json(spec, "is_import"), json(spec, "inventory")));
                    specIds.add(json(spec, "specification_id"));
                }
            } catch (RuntimeException e) {
                refusal = "请添加产品规格";
            }
        }
        if (refusal == null && specs.isEmpty()) {
            refusal = "请添加产品规格";
        }
        Set<String> names = new LinkedHashSet<>();
        for (Map<String, String> spec : specs) {
            if (refusal == null) {
                refusal = valuesRefusal(spec);
            }
            if (refusal == null && !names.add(spec.get("specification_name"))) {
                refusal = "规格名称重复";
            }
        }
        if (refusal == null) {
            refusal = classifyRefusal(call, user);
        }
        List<String> images = imageNames(call.param("pic"));
        if (refusal == null && images.size() > MAX_IMAGES) {
            refusal = "最多上传" + MAX_IMAGES + "张图片";
        }
        if (refusal != null) {
            return refuse(refusal);
        }
        Map<String, Object> goods = null;
        for (Map<String, Object> row : onSale(call.store, field(user, "id"))) {
            if (name.equals(field(row, "goods_name"))) {
                goods = row;
            }
        }
        if (goods == null) {
            goods = newGoods(call.store, user, name, images, call.param("classify_id"), call.param("company_name"));
            goods.put("remark", call.param("remark"));
        } else {
            if (!images.isEmpty()) {
                goods.put("goods_img", String.join(",", images));
            }
            if (!call.param("classify_id").isEmpty()) {
                goods.put("classify_id", call.param("classify_id"));
            }
            if (!call.param("remark").isEmpty()) {
                goods.put("remark", call.param("remark"));
            }
        }
        for (int i = 0; i < specs.size(); i++) {
            Map<String, Object> same = null;
            for (Map<String, Object> spec : specs(call.store, field(goods, "id"))) {
                if (field(spec, "id").equals(specIds.get(i)) || field(spec, "specification_name").equals(specs.get(i).get("specification_name"))) {
                    same = spec;
                }
            }
            if (same != null) {
                same.putAll(specs.get(i));
            } else {
                addSpec(call.store, goods, specs.get(i), "1");
            }
        }
        return ok("info", "添加成功");
    }

    static Map<String, Object> newGoods(Store store, Map<String, Object> supplier, String name, List<String> images,
                                        String classifyId, String companyName) {
        return store.insert("goods", map("supplier_id", field(supplier, "id"), "goods_name", name,
                "goods_img", String.join(",", images), "initial", letter(name), "classify_id", classifyId, "is_del", "0",
                "remark", "", "company_name", companyName, "add_time", ShopApi.now()));
    }

    static Map<String, Object> addSpec(Store store, Map<String, Object> goods, Map<String, String> values, String initialNumber) {
        Map<String, Object> spec = map("goods_id", field(goods, "id"));
        spec.putAll(values);
        spec.put("price", "");
        spec.put("initial_number", initialNumber);
        spec.put("is_del", "0");
        return store.insert("specifications", spec);
    }

    /** Changes a goods' name, category (when given), remark and photos. */
    static Map<String, Object> editGoods(Call call) {
        Map<String, Object> user = call.user();
        Map<String, Object> goods = ownGoods(call.store, user, call.param("goods_id"));
        if (goods == null) {
            return refuse("该商品不存在");
        }
        String name = call.param("goods_name");
        if (name.isEmpty()) {
            return refuse("请输入产品名称");
        }
        for (Map<String, Object> row : onSale(call.store, field(user, "id"))) {
            if (row != goods && name.equals(field(row, "goods_name"))) {
                return refuse("该商品名称已存在");
            }
        }
        String refusal = classifyRefusal(call, user);
        if (refusal != null) {
            return refuse(refusal);
        }
        List<String> images = imageNames(call.param("pic"));
        if (images.size() > MAX_IMAGES) {
            return refuse("最多上传" + MAX_IMAGES + "张图片");
        }
        goods.put("goods_name", name);
        goods.put("initial", letter(name));
        if (!call.param("classify_id").isEmpty()) {
            goods.put("classify_id", call.param("classify_id"));
        }
        goods.put("remark", call.param("remark"));
        goods.put("goods_img", String.join(",", images));
        return ok("info", "修改成功");
    }

    /** Why the category given (classify_id) can't be used, or null: it must be one of the supplier's own. */
    static String classifyRefusal(Call call, Map<String, Object> user) {
        String id = call.param("classify_id");
        return id.isEmpty() || ownClassify(call.store, user, id) != null ? null : "分类不存在";
    }

    /** A spec's fields from the form: is_import as its code, an empty inventory as 0. */
    static Map<String, String> specValues(String name, String brand, String isImport, String inventory) {
        Map<String, String> values = new LinkedHashMap<>();
        values.put("specification_name", name.trim());
        values.put("brand", brand.trim());
        values.put("is_import", "0".equals(isImport) || "否".equals(isImport) ? "0" : "1".equals(isImport) || "是".equals(isImport) ? "1" : "2");
        values.put("inventory", inventory.trim().isEmpty() ? "0" : inventory.trim());
        return values;
    }

    static String valuesRefusal(Map<String, String> values) {
        if (values.get("specification_name").isEmpty()) {
            return "请输入商品规格";
        }
        return values.get("inventory").matches("\\d{1,9}") ? null : "库存请输入整数";
    }

    /** Why a goods can't take these spec values (for a new spec, or in place of the given one), or null. */
    static String specRefusal(Store store, Map<String, Object> goods, Map<String, Object> editing, Map<String, String> values) {
        String refusal = valuesRefusal(values);
        if (refusal != null) {
            return refusal;
        }
        for (Map<String, Object> spec : specs(store, field(goods, "id"))) {
            if (spec != editing && field(spec, "specification_name").equals(values.get("specification_name"))) {
                return "该规格已存在";
            }
        }
        return null;
    }

    /** The image-server names of the photos given (names, or the addresses the app shows them from). */
    static List<String> imageNames(String pic) {
        List<String> names = new ArrayList<>();
        String marker = "/client/phone/img/";
        for (String part : pic.split(",")) {
            String name = part.trim();
            if (name.contains(marker)) {
                name = name.substring(name.indexOf(marker) + marker.length());
            }
            if (!name.isEmpty()) {
                names.add(name);
            }
        }
        return names;
    }

    /**
     * The letter of a name in the letter index: a Latin first letter itself, else the initial of the first character's
     * pinyin, else "#".
     */
    static String letter(String name) {
        if (name.isEmpty()) {
            return "#";
        }
        char first = name.charAt(0);
        if (first < 128 && Character.isLetter(first)) {
            return String.valueOf(Character.toUpperCase(first));
        }
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(first);
        return pinyin == null || pinyin.length == 0 ? "#" : pinyin[0].substring(0, 1).toUpperCase();
    }

    // ---- customers who bought (G5)

    /**
     * The buyers who bought a goods of the supplier (goodsId; its spec specification_id when given), latest first
     * (model/F1BuyedAccountListBean): their last price and quantity, what they bought in all, by keyword and letter.
     */
    static Map<String, Object> clients(Call call) {
        Map<String, Object> user = call.user();
        Map<String, Object> goods = call.store.find("goods", "id", call.param("goodsId"));
        if (goods == null || !field(goods, "supplier_id").equals(field(user, "id"))) {
            return refuse("该商品不存在");
        }
        String specId = call.param("specification_id");
        Map<String, List<Map<String, Object>>> byBuyer = new LinkedHashMap<>();
        Map<String, Boolean> refunds = new HashMap<>();
        List<Map<String, Object>> paid = new ArrayList<>();
        for (Map<String, Object> order : call.store.where("orders", "supplier_id", user.get("id"))) {
            if (!field(order, "pay_time").isEmpty()) {
                paid.add(order);
            }
        }
        paid.sort((x, y) -> field(y, "pay_time").compareTo(field(x, "pay_time")));
        for (Map<String, Object> order : paid) {
            for (Map<String, Object> row : call.store.where("order_goods", "order_id", order.get("id"))) {
                if (field(row, "goods_id").equals(field(goods, "id")) && (specId.isEmpty() || specId.equals(field(row, "specification_id")))) {
                    String buyerId = field(order, "user_id");
                    refunds.merge(buyerId, REFUND_STATUSES.contains(field(order, "order_status")), Boolean::logicalOr);
                    if (!"8".equals(field(order, "order_status")) && !"12".equals(field(order, "order_status"))) {
                        Map<String, Object> line = new LinkedHashMap<>(row);
                        line.put("pay_time", field(order, "pay_time"));
                        byBuyer.computeIfAbsent(buyerId, k -> new ArrayList<>()).add(line);
                    }
                }
            }
        }
        TreeSet<String> letters = new TreeSet<>();
        List<Map<String, Object>> found = new ArrayList<>();
        for (String buyerId : byBuyer.keySet()) {
            Map<String, Object> buyer = call.store.find("users", "id", buyerId);
            if (buyer == null || !(field(buyer, "abbname").contains(call.param("keyword")) || field(buyer, "company").contains(call.param("keyword")))) {
                continue;
            }
            String letter = letter(field(buyer, "abbname"));
            letters.add(letter);
            if (!call.param("initial").isEmpty() && !call.param("initial").equalsIgnoreCase(letter)) {
                continue;
            }
            List<Map<String, Object>> lines = byBuyer.get(buyerId);
            BigDecimal sum = BigDecimal.ZERO;
            int number = 0;
            for (Map<String, Object> line : lines) {
                sum = sum.add(money(field(line, "sum_price")));
                number += number(field(line, "goods_nums"));
            }
            String head = ProfileApi.image(field(buyer, "head_img"));
            found.add(map("user_id", buyerId, "member_id", buyerId, "last_price", field(lines.get(0), "goods_price"),
                    "order_num", field(lines.get(0), "goods_nums"), "update_time", field(lines.get(0), "pay_time"),
                    "head_img", head, "abbname", field(buyer, "abbname"), "companyname", field(buyer, "company"),
                    "is_monthly_statement", ShopApi.monthly(call.store, field(user, "id"), buyer),
                    "hav_refund", refunds.get(buyerId) ? "1" : "0", "initial_name", letter,
                    "user_arr", map("purchase_id", buyerId, "easemob_name", field(buyer, "abbname"), "abbname", field(buyer, "abbname"),
                            "companyname", field(buyer, "company"), "head_img", head),
                    "sum_price", text(sum), "sum_num", String.valueOf(number)));
        }
        int page = number(call.param("page"));
        List<Map<String, Object>> list = ShopApi.page(found, page);
        if (list.isEmpty() && page > 0) {
            return refuse("没有更多了");
        }
        return ok("info", list, "initial", new ArrayList<>(letters));
    }

    // ---- turnover (G6)

    /**
     * The supplier's turnover (model/F1VolumeListBean): what its sales came to, its page views and the quantity of goods
     * sold, and its sales a page at a time (receive_time: when paid).
     */
    static Map<String, Object> turnover(Call call) {
        Map<String, Object> user = call.user();
        if (!"2".equals(field(user, "cate"))) {
            return refuse("仅供应商可查看交易统计");
        }
        List<Map<String, Object>> sales = sales(call.store, field(user, "id"));
        BigDecimal sum = BigDecimal.ZERO;
        int volume = 0;
        for (Map<String, Object> order : sales) {
            sum = sum.add(money(field(order, "pay_price")));
        }
        for (int number : sold(call.store, field(user, "id")).values()) {
            volume += number;
        }
        int page = number(call.param("page"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> order : ShopApi.page(sales, page)) {
            Map<String, Object> buyer = call.store.find("users", "id", field(order, "user_id"));
            list.add(map("abbname", buyer == null ? "" : field(buyer, "abbname"), "receive_time", field(order, "pay_time"),
                    "total_price", field(order, "pay_price")));
        }
        if (list.isEmpty() && page > 0) {
            return refuse("没有更多记录了");
        }
        return ok("info", map("sum_price", text(sum), "visitor", String.valueOf(call.store.where("visits", "supplier_id", user.get("id")).size()),
                "volume", String.valueOf(volume)), "order", list);
    }

    /**
     * The user's wallet movements, latest first, by type ("1" in, "2" out, none both), a page at a time
     * (model/F1VolumeDetailListBean); is_month "1" for the payment of orders settled monthly.
     */
    static Map<String, Object> walletRecords(Call call) {
        Map<String, Object> user = call.user();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : call.store.where("wallet_records", "user_id", user.get("id"))) {
            if (call.param("type").isEmpty() || call.param("type").equals(field(row, "type"))) {
                rows.add(row);
            }
        }
        rows.sort((x, y) -> field(y, "add_time").compareTo(field(x, "add_time")));
        int page = number(call.param("page"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> row : ShopApi.page(rows, page)) {
            boolean monthly = false;
            for (Map<String, Object> order : call.store.where("orders", "pay_no", field(row, "pay_no"))) {
                monthly |= !field(row, "pay_no").isEmpty() && "1".equals(field(order, "is_monthly_statement"));
            }
            list.add(map("type", field(row, "type"), "amount", field(row, "amount"), "is_month", monthly ? "1" : "0",
                    "cate", field(row, "cate"), "pay_way", field(row, "pay_way"), "add_time", field(row, "add_time")));
        }
        if (list.isEmpty() && page > 0) {
            return refuse("没有更多记录了");
        }
        return ok("info", list);
    }

    // ---- offers (G8)

    /** The buyer (user_id, or purchaser_id) a supplier's offer screen is for, or null. */
    static Map<String, Object> buyer(Store store, String id) {
        Map<String, Object> buyer = store.find("users", "id", id);
        return buyer != null && "1".equals(field(buyer, "cate")) ? buyer : null;
    }

    /**
     * The supplier's goods on sale for an offer to a buyer (user_id) (model/F2StoreStokeListBean): with what the buyer
     * last paid for each spec, by keyword and letter, sorted by sort (1 letter, 2/3 quantity sold up/down, 4/5 lowest
     * list price up/down), a page at a time.
     */
    static Map<String, Object> stock(Call call) {
        Map<String, Object> user = call.user();
        Map<String, Object> buyer = buyer(call.store, call.param("user_id"));
        if (!"2".equals(field(user, "cate")) || buyer == null) {
            return refuse("该采购商不存在");
        }
        List<Map<String, Object>> bought = ShopApi.bought(call.store, buyer);
        TreeSet<String> letters = new TreeSet<>();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> goods : onSale(call.store, field(user, "id"))) {
            if (!field(goods, "goods_name").contains(call.param("keyword"))) {
                continue;
            }
            letters.add(ShopApi.initial(goods));
            if (call.param("initial").isEmpty() || call.param("initial").equalsIgnoreCase(ShopApi.initial(goods))) {
                found.add(goods);
            }
        }
        int sort = number(call.param("sort"));
        sort(call.store, found, sold(call.store, field(user, "id")), sort <= 1 ? "letter" : sort <= 3 ? "sold" : "price", sort == 3 || sort == 5);
        int page = number(call.param("page"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> goods : ShopApi.page(found, page)) {
            List<Map<String, Object>> specs = new ArrayList<>();
            for (Map<String, Object> spec : specs(call.store, field(goods, "id"))) {
                specs.add(map("specification_id", field(spec, "id"), "specification_name", field(spec, "specification_name"),
                        "last_price", ShopApi.lastPrice(bought, spec.get("id"))));
            }
            list.add(map("goods_id", field(goods, "id"), "goods_name", field(goods, "goods_name"), "goods_img", firstImage(goods),
                    "is_del", "0", "specification", specs));
        }
        if (list.isEmpty() && page > 0) {
            return refuse("没有更多商品了");
        }
        return ok("info", list, "initial", new ArrayList<>(letters));
    }

    /** Sends a buyer (purchaser_id) an offer: a spec of the supplier's goods at a price and smallest quantity; answers send_id. */
    static Map<String, Object> sendOffer(Call call) {
        Map<String, Object> user = call.user();
        String refusal = supplierRefusal(user);
        if (refusal != null) {
            return refuse(refusal);
        }
        Map<String, Object> buyer = buyer(call.store, call.param("purchaser_id"));
        if (buyer == null) {
            return refuse("该采购商不存在");
        }
        if (call.param("specification_id").isEmpty()) {
            return refuse("请选择规格");
        }
        refusal = ShopApi.saleRefusal(call.store, call.param("goods_id"), call.param("specification_id"));
        if (refusal == null && ownGoods(call.store, user, call.param("goods_id")) == null) {
            refusal = "该商品不存在";
        }
        if (refusal == null) {
            refusal = offerRefusal(call.param("price"), call.param("order_num"));
        }
        if (refusal != null) {
            return refuse(refusal);
        }
        Map<String, Object> send = offer(call.store, user, buyer, call.param("goods_id"), call.param("specification_id"),
                call.param("price"), call.param("order_num"), "2");
        return ok("info", map("send_id", field(send, "id")));
    }

    static String offerRefusal(String price, String number) {
        if (money(price).signum() <= 0) {
            return "请填写价格";
        }
        return number.matches("\\d{1,6}") && number(number) >= 1 ? null : "请填写采购数量";
    }

    static Map<String, Object> offer(Store store, Map<String, Object> supplier, Map<String, Object> buyer, String goodsId,
                                     String specId, String price, String number, String sender) {
        BigDecimal unit = money(price);
        return store.insert("send_goods", map("supplier_id", field(supplier, "id"), "purchaser_id", field(buyer, "id"),
                "goods_id", goodsId, "specification_id", specId, "price", text(unit), "order_num", String.valueOf(number(number)),
                "total", text(unit.multiply(new BigDecimal(number(number)))), "remark", "", "sender", sender, "add_time", ShopApi.now()));
    }

    /**
     * A buyer's goods card for the supplier to confirm (model/GoodsDetailBuyerConfirmBean): the price the buyer
     * (purchaser_id) last asked for the spec, else last paid, else the list price, and the quantity asked.
     */
    static Map<String, Object> request(Call call) {
        Map<String, Object> user = call.user();
        Map<String, Object> goods = ownGoods(call.store, user, call.param("goods_id"));
        Map<String, Object> buyer = buyer(call.store, call.param("purchaser_id"));
        if (goods == null) {
            return refuse("该商品已下架");
        }
        if (buyer == null) {
            return refuse("该采购商不存在");
        }
        String refusal = ShopApi.saleRefusal(call.store, field(goods, "id"), call.param("specification_id"));
        Map<String, Object> spec = call.store.find("specifications", "id", call.param("specification_id"));
        if (refusal != null || spec == null) {
            return refuse(refusal == null ? "请选择规格" : refusal);
        }
        Map<String, Object> asked = null;
        for (Map<String, Object> send : call.store.where("send_goods", "purchaser_id", buyer.get("id"))) {
            if ("1".equals(field(send, "sender")) && field(send, "supplier_id").equals(field(user, "id"))
                    && field(send, "specification_id").equals(field(spec, "id"))) {
                asked = send;
            }
        }
        String price = asked != null ? field(asked, "price") : ShopApi.lastPrice(ShopApi.bought(call.store, buyer), spec.get("id"));
        return ok("info", map("goods_name", field(goods, "goods_name"), "company_name", companyName(user, goods),
                "last_price", price.isEmpty() ? field(spec, "price") : price, "brand", field(spec, "brand"),
                "is_import", field(spec, "is_import"),
                "initial_number", asked != null ? field(asked, "order_num") : field(spec, "initial_number"),
                "goods_img", ShopApi.images(goods)));
    }

    /**
     * The priced goods card of the chat (SendGoodsActivity): a goods (by name) and spec (by name) of the supplier, added
     * when new, sent at a price and quantity: by a supplier to a buyer (purchaser_id) as an offer, by a buyer to a
     * supplier (purchaser_id: the member chatted with) as a request.
     */
    static Map<String, Object> addAndSend(Call call) {
        Map<String, Object> user = call.user();
        boolean supplierSide = "2".equals(field(user, "cate"));
        Map<String, Object> member = call.store.find("users", "id", call.param("purchaser_id"));
        String refusal = supplierSide ? supplierRefusal(user) : ShopApi.buyerRefusal(user);
        if (refusal == null && (supplierSide ? buyer(call.store, call.param("purchaser_id")) == null : member == null || !ShopApi.listed(member))) {
            refusal = supplierSide ? "该采购商不存在" : "该供应商不存在";
        }
        String name = call.param("goods_name");
        Map<String, String> values = specValues(call.param("specification_name"), call.param("brand"),
                call.param("is_import"), call.param("inventory"));
        if (refusal == null && name.isEmpty()) {
            refusal = "请输入产品名称";
        }
        if (refusal == null && values.get("specification_name").isEmpty()) {
            refusal = "请输入产品规格";
        }
        if (refusal == null) {
            refusal = valuesRefusal(values);
        }
        if (refusal == null && money(call.param("price")).signum() <= 0) {
            refusal = "请输入产品单价";
        }
        if (refusal == null && number(call.param("order_num")) < 1) {
            refusal = "购买产品数量为0";
        }
        if (refusal == null && supplierSide) {
            refusal = classifyRefusal(call, user);
        }
        List<String> images = imageNames(call.param("pic"));
        if (refusal == null && images.size() > MAX_IMAGES) {
            refusal = "最多上传" + MAX_IMAGES + "张图片";
        }
        if (refusal != null) {
            return refuse(refusal);
        }
        Map<String, Object> supplier = supplierSide ? user : member;
        Map<String, Object> buyer = supplierSide ? member : user;
        Map<String, Object> goods = null;
        for (Map<String, Object> row : onSale(call.store, field(supplier, "id"))) {
            if (name.equals(field(row, "goods_name"))) {
                goods = row;
            }
        }
        if (goods == null) {
            goods = newGoods(call.store, supplier, name, images, supplierSide ? call.param("classify_id") : "", call.param("company_name"));
        }
        Map<String, Object> spec = null;
        for (Map<String, Object> row : specs(call.store, field(goods, "id"))) {
            if (values.get("specification_name").equals(field(row, "specification_name"))) {
                spec = row;
            }
        }
        if (spec == null) {
            spec = addSpec(call.store, goods, values, String.valueOf(number(call.param("order_num"))));
        }
        Map<String, Object> send = offer(call.store, supplier, buyer, field(goods, "id"), field(spec, "id"),
                call.param("price"), call.param("order_num"), supplierSide ? "2" : "1");
        return ok("info", map("goods_info", map("send_id", field(send, "id"), "goods_id", field(goods, "id"),
                "specification_id", field(spec, "id"), "goods_name", field(goods, "goods_name"),
                "specification_name", field(spec, "specification_name"), "brand", field(spec, "brand"),
                "is_import", field(spec, "is_import"), "companty_name", companyName(supplier, goods),
                "price", field(send, "price"), "order_num", field(send, "order_num"), "total", field(send, "total"))));
    }

    // ---- helpers

    /** Why the user can't keep goods, or null: a certified supplier can. */
    static String supplierRefusal(Map<String, Object> user) {
        if (!"2".equals(field(user, "cate"))) {
            return "仅供应商可操作";
        }
        return "2".equals(field(user, "type")) ? null : "亲，您还没有完成注册信息认证";
    }

    static List<String> ids(String joined) {
        List<String> ids = new ArrayList<>();
        for (String id : joined.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    /** A string field of a JSON object, "" when absent or null. */
    static String json(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }
}
