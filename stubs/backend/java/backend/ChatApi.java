package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Call.map;
import static backend.Call.ok;
import static backend.Call.refuse;
import static backend.ProfileApi.field;

/**
 * What the chat screens ask the API (the chat jobs C2 to C4): the members behind the conversations of the messages
 * tabs, whether a member may be chatted with, the buyer's goods library of the supplier they chat with and the goods
 * card they send, and the supplier's page of ratings. Reads users (is_frozen "1": a frozen member), the shop's
 * tables (ShopApi: goods, specifications, orders, order_goods, collects, evaluations with content_id: ids of the
 * table evaluate_contents (id, content) comma-joined) and sticks (user_id, member_id: conversations kept on top), and
 * keeps send_goods_logs (user_id, supplier_id, add_time): the goods cards buyers sent suppliers from the chat.
 */
class ChatApi {

    static void register(Backend b) {
        b.on("Chat_member_infoVest", ChatApi::conversations);
        b.on("Ucenter_is_member", call -> {
            call.user();
            Map<String, Object> member = call.store.find("users", "id", call.param("member_id"));
            if (member == null) {
                return refuse("该用户不存在");
            }
            return "1".equals(field(member, "is_frozen")) ? refuse("该用户已被冻结") : ok("info", "正常");
        });
        b.on("Goods_goods_purchasing", ChatApi::goodsLibrary);
        b.on("Goods_send_goods_log", call -> {
            Map<String, Object> user = call.user();
            if (!"1".equals(field(user, "cate"))) {
                return refuse("仅采购商可发送商品");
            }
            Map<String, Object> supplier = call.store.find("users", "id", call.param("supplier_id"));
            if (supplier == null || !ShopApi.listed(supplier)) {
                return refuse("该供应商不存在");
            }
            call.store.insert("send_goods_logs", map("user_id", user.get("id"), "supplier_id", supplier.get("id"),
                    "add_time", ShopApi.now()));
            return ok("info", "发送成功");
        });
        b.on("Ucenter_supplier_detail", ChatApi::supplierDetail);
    }

    /**
     * The members of the user's conversations, by their short names (abbname, comma-joined), as the messages tabs
     * list them (model/ConIdListBean): a buyer's are suppliers, a supplier's buyers; a name of no such member is left out.
     */
    static Map<String, Object> conversations(Call call) {
        Map<String, Object> user = call.user();
        boolean supplierSide = "2".equals(field(user, "cate"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (String name : call.param("abbname").split(",")) {
            Map<String, Object> member = null;
            for (Map<String, Object> row : call.store.where("users", "abbname", name.trim())) {
                if ("2".equals(field(row, "cate")) != supplierSide) {
                    member = row;
                }
            }
            if (member == null) {
                continue;
            }
            Map<String, Object> supplier = supplierSide ? user : member;
            Map<String, Object> buyer = supplierSide ? member : user;
            boolean stuck = false;
            for (Map<String, Object> row : call.store.where("sticks", "user_id", user.get("id"))) {
                stuck |= field(row, "member_id").equals(field(member, "id"));
            }
            list.add(map("supplier_id", field(member, "id"), "purchaser_id", field(member, "id"),
                    "easemob_name", field(member, "abbname"), "abbname", field(member, "abbname"),
                    "head_img", ProfileApi.image(field(member, "head_img")), "star", ShopApi.star(call.store, member),
                    "is_collect", ShopApi.collected(call.store, user, member) == null ? "0" : "1",
                    "is_buy", ShopApi.traded(call.store, buyer, supplier) ? "1" : "0", "is_stick", stuck ? "1" : "0"));
        }
        return ok("info", list);
    }

    /**
     * The goods the buyer has bought from one supplier (member_id), by keyword and letter, a page at a time
     * (model/BuyerStocksGoodListBean, as the warehouse lists them).
     */
    static Map<String, Object> goodsLibrary(Call call) {
        Map<String, Object> user = call.user();
        Map<String, Object> supplier = call.store.find("users", "id", call.param("member_id"));
        if (supplier == null) {
            return refuse("该供应商不存在");
        }
        return ShopApi.boughtGoods(call, user, supplier, supplier);
    }

    /**
     * A supplier's page as buyers see it (model/StorePinJiaBean): names, photo, the mean star of their evaluations and
     * how often each evaluation tag was given, most given first.
     */
    static Map<String, Object> supplierDetail(Call call) {
        call.user();
        Map<String, Object> supplier = call.store.find("users", "id", call.param("supplier_id"));
        if (supplier == null || !"2".equals(field(supplier, "cate"))) {
            return refuse("该供应商不存在");
        }
        return ok("info", map("head_img", ProfileApi.image(field(supplier, "head_img")), "companyname", field(supplier, "company"),
                "abbname", field(supplier, "abbname"), "star_mean", ShopApi.star(call.store, supplier),
                "evaluate_content", ShopApi.ratingTags(call.store, supplier)));
    }
}
