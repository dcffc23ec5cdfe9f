package backend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static backend.Call.map;
import static backend.Call.ok;
import static backend.Call.refuse;

/**
 * Real-name and enterprise certification, industrial areas and categories (the account jobs A5 to A8), and the
 * photo upload User_uploadimgs.
 * A user's certification lives on the user row: type (0 none, 1 in review, 2 certified, 3 refused), company, abbname,
 * name (contact), telephone, province, city, country, address (the detailed address), industrial_id, lat, lng,
 * business_license (an image name), and for suppliers cate_id (ids of the table categories) and scope (both
 * comma-joined). A change of certified info waits for review in the table audits (the account stays certified);
 * enterprise certification is the table certifications.
 */
class CertificationApi {
    /** The image kinds of User_uploadimgs by its type. */
    private static final List<String> UPLOAD_KINDS = Arrays.asList("img", "head", "license");
    /** What User_similarity proposes in place of a taken short name. */
    private static final List<String> NAME_ENDINGS = Arrays.asList("纺织", "布业", "面料", "实业", "贸易");
    private static final String CREDIT_CODE_CHARS = "0123456789ABCDEFGHJKLMNPQRTUWXY";
    private static final int[] CREDIT_CODE_WEIGHTS = {1, 3, 9, 27, 19, 26, 16, 17, 20, 29, 25, 13, 8, 24, 10, 30, 28};

    static void register(Backend b) {
        b.on("User_uploadimgs", call -> {
            String file = call.file("imgs");
            if (file == null) {
                return refuse("请选择图片");
            }
            int kind = call.param("type").matches("[123]") ? Integer.parseInt(call.param("type")) : 0;
            if (kind == 0) {
                return refuse("图片类型错误");
            }
            try {
                String name = ImageServer.save(call.store, file, UPLOAD_KINDS.get(kind - 1) + ".jpg");
                return ok("info", map("img", ImageServer.url(name), "url_img", name));
            } catch (IOException e) {
                return refuse("图片保存失败");
            }
        });
        b.on("User_getExplain", call -> {
            Map<String, Object> explain = call.store.find("explains", "type", call.param("type"));
            return explain == null ? refuse("没有该说明") : ok("info", explain.get("text"));
        });
        b.on("User_namingRule", call -> ok("info", Backend.pageUrl("naming_rule")));
        b.on("User_similarity", call -> {
            Map<String, Object> user = call.user();
            String abbname = call.param("abbname");
            if (abbname.length() < 2 || abbname.length() > 8) {
                return refuse("企业简称为2-8个字");
            }
            if (!nameTaken(call.store, user, abbname)) {
                return ok();
            }
            List<String> free = new ArrayList<>();
            for (String ending : NAME_ENDINGS) {
                String name = abbname + ending;
                if (!abbname.endsWith(ending) && name.length() <= 8 && !nameTaken(call.store, user, name)) {
                    free.add(name);
                }
            }
            return map("re", "2", "info", free);
        });
        b.on("MemberIndustrial_industrial_list", call -> {
            // The areas serve buyers and suppliers alike, so the app's "type" selects nothing here.
            List<Map<String, Object>> areas = new ArrayList<>();
            for (Map<String, Object> area : call.store.table("industrials")) {
                if (call.param("city").isEmpty() || call.param("city").equals(area.get("city"))) {
                    areas.add(map("industrial_id", area.get("id"), "industrial_name", area.get("name")));
                }
            }
            return ok("info", areas);
        });
        b.on("MemberIndustrial_get_location", call -> {
            List<Map<String, Object>> areas = new ArrayList<>();
            for (Map<String, Object> area : call.store.table("industrials")) {
                areas.add(map("industrial_id", area.get("id"), "industrial_name", area.get("name"), "location", area.get("location")));
            }
            return ok("info", areas);
        });
        b.on("MemberCate_cate_list", call -> {
            List<Map<String, Object>> cates = new ArrayList<>();
            for (Map<String, Object> cate : call.store.where("categories", "parent_id", "0")) {
                List<Map<String, Object>> junior = new ArrayList<>();
                for (Map<String, Object> sub : call.store.where("categories", "parent_id", cate.get("cate_id"))) {
                    junior.add(map("cate_id", sub.get("cate_id"), "cate_name", sub.get("classname")));
                }
                cates.add(map("cate_id", cate.get("cate_id"), "cate_name", cate.get("classname"), "junior", junior));
            }
            return ok("info", cates);
        });
        b.on("User_autonymData", call -> ok("info", autonymInfo(call.store, call.user())));
        b.on("User_autonym", call -> {
            Map<String, Object> user = call.user();
            boolean supplier = "2".equals(user.get("cate"));
            if (!call.param("cate").equals(user.get("cate"))) {
                return refuse("认证角色与账号不符");
            }
            if ("1".equals(user.get("type"))) {
                return refuse("您的资料正在审核中，请耐心等待");
            }
            if ("2".equals(user.get("type"))) {
                return refuse("您已通过认证，如需修改请到认证修改");
            }
            String refusal = checkCompany(call, user);
            if (refusal == null && call.param("username").isEmpty()) {
                refusal = "请填写联系人";
            } else if (refusal == null && !call.param("telephone").matches("1[3-9]\\d{9}")) {
                refusal = "请填写正确联系人电话";
            } else if (refusal == null && supplier && call.param("business_license").isEmpty()) {
                refusal = "请上传营业执照";
            } else if (refusal == null && supplier && !catesExist(call.store, call.param("cate_id"))) {
                refusal = "请选择供应商分类";
            } else if (refusal == null && supplier && call.param("scope").isEmpty()) {
                refusal = "请填写营业范围";
            }
            if (refusal != null) {
                return refuse(refusal);
            }
            putCompany(call, user);
            user.put("name", call.param("username"));
            user.put("telephone", call.param("telephone"));
            if (supplier) {
                user.put("cate_id", call.param("cate_id"));
                user.put("scope", call.param("scope"));
            }
            user.put("type", "1");
            return ok("info", "提交成功，请等待审核");
        });
        b.on("Ucenter_AnewAudit_new", call -> {
            Map<String, Object> user = call.user();
            if (!"2".equals(user.get("type"))) {
                return refuse("您还未通过认证");
            }
            String refusal = checkCompany(call, user);
            if (refusal != null) {
                return refuse(refusal);
            }
            Map<String, Object> audit = call.store.find("audits", "user_id", user.get("id"));
            if (audit == null) {
                audit = call.store.insert("audits", map("user_id", user.get("id")));
            }
            putCompany(call, audit);
            audit.put("status", "1");
            return ok("info", "修改已提交，请等待审核");
        });
        b.on("User_get_certification", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> certification = call.store.find("certifications", "user_id", user.get("id"));
            if (certification == null) {
                certification = map("status", "0", "company", user.get("company"), "corporation", "", "corporation_number", "",
                        "tax_number", "", "res_place", "", "business_license", "", "corporation_front", "", "corporation_back", "",
                        "refuse_reason", "");
            }
            return ok("info", map("certification", certification));
        });
        b.on("User_submit_certification", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> certification = call.store.find("certifications", "user_id", user.get("id"));
            String refusal = null;
            if (certification != null && "1".equals(certification.get("status"))) {
                refusal = "您的认证正在审核中，请耐心等待";
            } else if (call.param("company").isEmpty()) {
                refusal = "请填写企业名称";
            } else if (!isCreditCode(call.param("tax_number"))) {
                refusal = "统一社会信用代码不正确";
            } else if (call.param("res_place").isEmpty()) {
                refusal = "请填写注册地址";
            } else if (call.param("business_license").isEmpty()) {
                refusal = "请上传营业执照";
            } else if (call.param("corporation").isEmpty()) {
                refusal = "请填写法人代表姓名";
            } else if (!call.param("corporation_number").matches("\\d{15}|\\d{17}[\\dXx]")) {
                refusal = "法人代表身份证号码不正确";
            } else if (call.param("corporation_front").isEmpty() || call.param("corporation_back").isEmpty()) {
                refusal = "请上传法人代表身份证正反面";
            }
            if (refusal != null) {
                return refuse(refusal);
            }
            if (certification == null) {
                certification = call.store.insert("certifications", map("user_id", user.get("id")));
            }
            for (String field : Arrays.asList("company", "tax_number", "res_place", "business_license", "corporation",
                    "corporation_number", "corporation_front", "corporation_back")) {
                certification.put(field, call.param(field));
            }
            certification.put("status", "1");
            certification.put("refuse_reason", "");
            return ok("info", "提交成功，请等待审核");
        });
    }

    /** The certification info as User_autonymData answers it (model/RenZhenInfoBean). */
    static Map<String, Object> autonymInfo(Store store, Map<String, Object> user) {
        Map<String, Object> area = store.find("industrials", "id", user.get("industrial_id"));
        String license = text(user, "business_license");
        List<String> classnames = new ArrayList<>();
        List<Map<String, Object>> supplierCates = new ArrayList<>();
        for (String id : split(text(user, "cate_id"))) {
            Map<String, Object> cate = store.find("categories", "cate_id", id);
            if (cate != null) {
                classnames.add(String.valueOf(cate.get("classname")));
                supplierCates.add(map("cate_id", id, "classname", cate.get("classname")));
            }
        }
        return map("type", text(user, "type"), "companyname", text(user, "company"), "abbname", text(user, "abbname"),
                "username", text(user, "name"), "telephone", text(user, "telephone"), "province", text(user, "province"),
                "city", text(user, "city"), "country", text(user, "country"), "place", text(user, "address"),
                "industrial_id", text(user, "industrial_id"), "industrial_name", area == null ? "" : area.get("name"),
                "business_license", license, "business_pic", license.isEmpty() ? "" : ImageServer.url(license),
                "cate_id", text(user, "cate_id"), "classname", String.join(",", classnames),
                "lat", number(text(user, "lat")), "lng", number(text(user, "lng")),
                "scope", split(text(user, "scope")), "supplier_cate", supplierCates);
    }

    /** The checks of the company part that a certification and a change of it share; null when it passes. */
    private static String checkCompany(Call call, Map<String, Object> user) {
        String abbname = call.param("abbname");
        Map<String, Object> area = call.store.find("industrials", "id", call.param("industrial_id"));
        if (call.param("companyname").isEmpty()) {
            return "请填写企业全称";
        }
        if (abbname.length() < 2 || abbname.length() > 8) {
            return "企业简称为2-8个字";
        }
        if (nameTaken(call.store, user, abbname)) {
            return "该简称已被占用";
        }
        if (call.param("province").isEmpty() || call.param("city").isEmpty() || call.param("country").isEmpty()) {
            return "请选择地址";
        }
        if (area == null || !call.param("city").equals(area.get("city"))) {
            return "请选择工业区";
        }
        if (call.param("place").isEmpty()) {
            return "请填写详细地址";
        }
        return null;
    }

    /** Stores the company part of the request on the row (a user, or a change waiting for review). */
    private static void putCompany(Call call, Map<String, Object> row) {
        row.put("company", call.param("companyname"));
        row.put("abbname", call.param("abbname"));
        row.put("province", call.param("province"));
        row.put("city", call.param("city"));
        row.put("country", call.param("country"));
        row.put("industrial_id", call.param("industrial_id"));
        row.put("address", call.param("place"));
        row.put("lat", call.param("latitude"));
        row.put("lng", call.param("longitude"));
        row.put("business_license", call.param("business_license"));
    }

    /** True when another user has this short name. */
    private static boolean nameTaken(Store store, Map<String, Object> user, String abbname) {
        Map<String, Object> holder = store.find("users", "abbname", abbname);
        return holder != null && holder != user;
    }

    private static boolean catesExist(Store store, String ids) {
        List<String> list = split(ids);
        for (String id : list) {
            if (store.find("categories", "cate_id", id) == null) {
                return false;
            }
        }
        return !list.isEmpty();
    }

    /** A unified social credit code: 18 characters whose last one is the check character of the 17 before. */
    private static boolean isCreditCode(String code) {
        code = code.toUpperCase();
        if (!code.matches("[" + CREDIT_CODE_CHARS + "]{18}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += CREDIT_CODE_CHARS.indexOf(code.charAt(i)) * CREDIT_CODE_WEIGHTS[i];
        }
        return CREDIT_CODE_CHARS.charAt((31 - sum % 31) % 31) == code.charAt(17);
    }

    private static String text(Map<String, Object> row, String field) {
        Object value = row.get(field);
        return value == null ? "" : String.valueOf(value);
    }

    private static List<String> split(String commaJoined) {
        List<String> parts = new ArrayList<>();
        for (String part : commaJoined.split(",")) {
            if (!part.trim().isEmpty()) {
                parts.add(part.trim());
            }
        }
        return parts;
    }

    private static double number(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
