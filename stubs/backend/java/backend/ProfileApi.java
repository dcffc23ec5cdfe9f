package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Call.map;
import static backend.Call.ok;
import static backend.Call.refuse;

/**
 * The user's profile: info, photo, company details and the company-name check (the account job A9), and what the
 * main screens ask on start: badge counters, the version check and the zone check.
 * Reads the user row (fields as CertificationApi keeps them, plus telephone, money, logistics_point, head_img) and
 * the tables categories, industrials, addresses (user_id, is_default, consignee, telephone, province, city, country,
 * place), carts (user_id), system_messages (user_id, is_read), orders (user_id or supplier_id, order_status),
 * banners (type "my", filename), settings (name "servise_phone", value) and versions (code, content, url, force).
 */
class ProfileApi {
    /** The version of the app this backend serves (BuildConfig.VERSION_NAME); newer ones come from the "versions" table. */
    static final String CURRENT_VERSION = "1.6.7";

    static void register(Backend b) {
        b.on("Ucenter_userInfo", call -> ok("info", userInfo(call.store, call.user())));
        b.on("Ucenter_supplierinfo", ProfileApi::changeInfo);
        b.on("User_verifyfull", call -> {
            String refusal = companyRefusal(call.store, call.user(), call.param("companyname"));
            return refusal == null ? ok("info", "该企业全称可以使用") : refuse(refusal);
        });
        b.on("Ucenter_getNum", call -> ok("info", counters(call.store, call.user())));
        b.on("Ucenter_version", ProfileApi::version);
        // A login reports the version the user runs; the user row keeps it.
        b.on("Activity_version_update", call -> {
            call.user().put("version", call.param("version"));
            return ok();
        });
        b.on("MemberIndustrial_update_industrial", call -> {
            Map<String, Object> user = call.user();
            // A certified user must have an industrial zone that still exists; one without gets the forced zone update.
            boolean noZone = "2".equals(field(user, "type"))
                    && call.store.find("industrials", "id", field(user, "industrial_id")) == null;
            return ok("type", noZone ? "1" : "0");
        });
    }

    /** A user's field, "" when the row lacks it. */
    static String field(Map<String, Object> row, String name) {
        Object value = row.get(name);
        return value == null ? "" : value.toString();
    }

    /** The profile the app shows (model/F5PersonInfoStoreBean.InfoBean). */
    static Map<String, Object> userInfo(Store store, Map<String, Object> user) {
        List<String> scope = new ArrayList<>();
        for (String s : field(user, "scope").split(",")) {
            if (!s.trim().isEmpty()) {
                scope.add(s.trim());
            }
        }
        List<Map<String, Object>> cates = new ArrayList<>();
        for (String id : field(user, "cate_id").split(",")) {
            Map<String, Object> cate = store.find("categories", "cate_id", id.trim());
            if (cate != null) {
                cates.add(map("cate_id", field(cate, "cate_id"), "classname", field(cate, "classname")));
            }
        }
        // The "my" page shows the first banner as its background; without one it keeps its placeholder.
        List<Map<String, Object>> banner = new ArrayList<>();
        for (Map<String, Object> row : store.where("banners", "type", "my")) {
            banner.add(map("pic", image(field(row, "filename"))));
        }
        if (banner.isEmpty()) {
            banner.add(map("pic", ""));
        }
        Map<String, Object> setting = store.find("settings", "name", "servise_phone");
        return map("abbname", field(user, "abbname"), "companyname", field(user, "company"),
                "username", field(user, "name"), "telephone", field(user, "telephone"),
                "head_img", image(field(user, "head_img")), "servise_phone", setting == null ? "" : field(setting, "value"),
                "wallet", field(user, "money"), "logistics_point", field(user, "logistics_point"),
                "scope", scope, "supplier_cate", cates, "banner", banner, "address", defaultAddress(store, user));
    }

    /** Where the app shows a stored image (an image-server name) from; "" for none. */
    static String image(String name) {
        return name.isEmpty() ? "" : ImageServer.url(name);
    }

    /** The user's default address (table "addresses"), all fields empty when there is none. */
    static Map<String, Object> defaultAddress(Store store, Map<String, Object> user) {
        Map<String, Object> address = null;
        for (Map<String, Object> row : store.where("addresses", "user_id", user.get("id"))) {
            if (address == null || "1".equals(field(row, "is_default"))) {
                address = row;
            }
        }
        if (address == null) {
            address = map();
        }
        return map("a_id", field(address, "id"), "consignee", field(address, "consignee"),
                "telephone", field(address, "telephone"), "province", field(address, "province"),
                "city", field(address, "city"), "country", field(address, "country"), "place", field(address, "place"));
    }

    /**
     * One change of the profile, by type: 1 photo (url), 2 company name, 3 contact name, 4 business licence,
     * 5 business scope, 6 categories (cate_id, comma separated), 7 short name, 8 contact phone.
     */
    static Map<String, Object> changeInfo(Call call) {
        Map<String, Object> user = call.user();
        String type = call.param("type");
        if (!"1".equals(type) && !"2".equals(field(user, "type"))) {
            return refuse("请先完成注册信息认证");
        }
        switch (type) {
            case "1": // the image-server name User_uploadimgs answered as url_img
                return change(user, "head_img", call.param("url"), "请上传头像");
            case "2": {
                String name = call.param("companyname");
                String refusal = companyRefusal(call.store, user, name);
                return refusal != null ? refuse(refusal) : change(user, "company", name, "请输入企业全称");
            }
            case "3":
                return change(user, "name", call.param("username"), "请输入联系人姓名");
            case "4":
                return change(user, "business_license", call.param("business_license"), "请上传营业执照");
            case "5":
                return change(user, "scope", call.param("scope"), "请填写经营范围");
            case "6": {
                String ids = call.param("cate_id");
                for (String id : ids.split(",")) {
                    if (!id.trim().isEmpty() && call.store.find("categories", "cate_id", id.trim()) == null) {
                        return refuse("经营类目不存在");
                    }
                }
                return change(user, "cate_id", ids, "请选择经营类目");
            }
            case "7": {
                String name = call.param("abbname");
                Map<String, Object> other = call.store.find("users", "abbname", name);
                if (!name.isEmpty() && (name.length() < 2 || name.length() > 8)) {
                    return refuse("企业简称为2-8个字");
                }
                if (!name.isEmpty() && other != null && other != user) {
                    return refuse("该简称已被占用");
                }
                return change(user, "abbname", name, "请输入企业简称");
            }
            case "8": {
                String phone = call.param("telephone");
                if (!phone.isEmpty() && !phone.matches("^1[3-9]\\d{9}$")) {
                    return refuse("请输入正确手机号");
                }
                return change(user, "telephone", phone, "请输入联系人电话");
            }
            default:
                return refuse("修改类型错误");
        }
    }

    /** Why this company name can't be the user's (empty, or another user's), or null when it can. */
    static String companyRefusal(Store store, Map<String, Object> user, String name) {
        if (name.isEmpty()) {
            return "请输入企业全称";
        }
        Map<String, Object> other = store.find("users", "company", name);
        return other != null && other != user ? "该企业全称已被使用" : null;
    }

    private static Map<String, Object> change(Map<String, Object> user, String field, String value, String whenEmpty) {
        if (value.isEmpty()) {
            return refuse(whenEmpty);
        }
        user.put(field, value);
        return ok("info", "修改成功");
    }

    /**
     * Badge counters (model/NewsBean.InfoBean) from the user's rows: cart rows, unread system messages, and
     * orders (as buyer, or as supplier) by order_status: 1 unpaid, 2 to ship, 3 on the way, 4 to rate, and
     * after-sales in progress (6 refund asked, 7 refund agreed, 10 return asked, 11 return agreed).
     */
    static Map<String, Object> counters(Store store, Map<String, Object> user) {
        Object id = user.get("id");
        int unread = 0;
        for (Map<String, Object> message : store.where("system_messages", "user_id", id)) {
            if (!"1".equals(field(message, "is_read"))) {
                unread++;
            }
        }
        int[] byStatus = new int[13];
        String owner = "2".equals(field(user, "cate")) ? "supplier_id" : "user_id";
        for (Map<String, Object> order : store.where("orders", owner, id)) {
            try {
                int status = Integer.parseInt(field(order, "order_status"));
                if (status >= 0 && status < byStatus.length) {
                    byStatus[status]++;
                }
            } catch (NumberFormatException ignored) {
                // an order without a status counts nowhere
            }
        }
        return map("cart_num", String.valueOf(store.where("carts", "user_id", id).size()),
                "systemMessageNum", String.valueOf(unread),
                "order_count1", String.valueOf(byStatus[1]), "order_count2", String.valueOf(byStatus[2]),
                "order_count3", String.valueOf(byStatus[3]), "order_count4", String.valueOf(byStatus[4]),
                "order_count5", String.valueOf(byStatus[6] + byStatus[7] + byStatus[10] + byStatus[11]));
    }

    /**
     * The version check (model/UpInfoBean): data.code is the latest version, data.type "1" when the app's
     * version (code) is the latest, "3" when a newer version is forced, else "2"; info is the latest's notes.
     */
    static Map<String, Object> version(Call call) {
        String client = call.param("code");
        Map<String, Object> latest = map("code", CURRENT_VERSION, "content", "", "url", "", "force", "0");
        boolean forced = false;
        for (Map<String, Object> row : call.store.table("versions")) {
            if (compare(field(row, "code"), client) > 0 && "1".equals(field(row, "force"))) {
                forced = true;
            }
            if (compare(field(row, "code"), field(latest, "code")) > 0) {
                latest = row;
            }
        }
        boolean newer = compare(field(latest, "code"), client) > 0;
        return ok("info", newer ? field(latest, "content") : "已是最新版本",
                "data", map("code", field(latest, "code"), "type", !newer ? "1" : forced ? "3" : "2",
                        "url", field(latest, "url")));
    }

    /** Compares dotted version numbers part by part. */
    static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? number(x[i]) : 0;
            int q = i < y.length ? number(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int number(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
