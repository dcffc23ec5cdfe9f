package backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Call.map;
import static backend.Call.ok;
import static backend.Call.refuse;
import static backend.ProfileApi.field;
import static backend.ShopApi.money;
import static backend.ShopApi.number;
import static backend.ShopApi.text;

/**
 * The buyer's "my" pages (the jobs M1 to M11): the wallet's statements, top-up, withdrawal and bank
 * cards, the logistics points' statements, invoices, saved suppliers, the order messages and the system notices.
 * Builds on ShopApi's tables (users.money, wallet_records, collects, send_goods, goods), DispatchApi's
 * logistics_records (type 1 top-up, 2 freight, 3 price difference; points signed, money, order_id, create_at) and
 * CertificationApi's certifications (status "2" certified), and keeps (values strings, times "yyyy-MM-dd HH:mm:ss"):
 * <ul>
 * <li>bank_cards: user_id, name (the holder), bank_num, bank_name, type ("1" debit, "2" credit), mobile (the phone the
 *   bank holds), id_number, bank_branch, banklogo (an image-server name or ""), add_time.</li>
 * <li>bank_bins, what the card-checking service knows: prefix (the card number's first digits), bank_name, cardtype
 *   ("借记卡" or "贷记卡"), logo.</li>
 * <li>recharges, wallet top-ups through a pay service: user_id, amount, pay_way (1 Alipay, 2 WeChat), out_trade_no,
 *   status ("0" unpaid until the service reports, "1" paid), add_time.</li>
 * <li>wallet_records of a withdrawal: type "2", cate "2", pay_way "3", bank_id (the card paid out to).</li>
 * <li>invoice_infos, a user's invoice details: user_id, company, tax_number, res_place, res_phone, bank,
 *   bank_account, status ("1" in review, "2" approved, "3" refused), refuse_reason.</li>
 * <li>invoices, asked for one month of the logistics wallet: user_id, invoice_no, type ("1" dispatch freight,
 *   "2" logistics top-ups), month ("yyyy-MM", the month billed), money, record_ids (the logistics_records billed,
 *   comma-joined), status ("1" asked, "4" issued; a cancelled one is removed), add_time.</li>
 * <li>order_info_removals: user_id, member_id, remove_time: the order messages with a member removed up to then.</li>
 * <li>system_messages: user_id, title, describe (the summary), content, send_time, is_read ("1" read).</li>
 * <li>the page "withdraw_protocol".</li>
 * </ul>
 */
class MyApi {
    /** A withdrawal pays out whole cents, from 1 yuan. */
    static final BigDecimal WITHDRAW_LEAST = BigDecimal.ONE;

    static void register(Backend b) {
        b.on("Ucenter_record", MyApi::walletRecords);
        b.on("Ucenter_lgpoint_list", MyApi::pointRecords);
        b.on("Ucenter_recharge", MyApi::recharge);
        b.on("Ucenter_withdrawPage", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> card = card(call, user, call.param("bank_id"));
            if (card == null) {
                List<Map<String, Object>> cards = call.store.where("bank_cards", "user_id", user.get("id"));
                card = cards.isEmpty() ? null : cards.get(cards.size() - 1);
            }
            List<Map<String, Object>> list = new ArrayList<>();
            if (card != null) {
                list.add(map("bank_id", field(card, "id"), "bank_num", masked(card), "bank_name", field(card, "bank_name"),
                        "banklogo", ProfileApi.image(field(card, "banklogo"))));
            }
            return ok("info", list);
        });
        b.on("Ucenter_withdraw_apply", MyApi::withdraw);
        b.on("Ucenter_withdrawProtocol", call -> ok("info", Backend.pageUrl("withdraw_protocol")));
        b.on("Ucenter_bankList", call -> {
            Map<String, Object> user = call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> card : call.store.where("bank_cards", "user_id", user.get("id"))) {
                list.add(map("bank_id", field(card, "id"), "bank_name", field(card, "bank_name"), "bank_num", masked(card),
                        "banklogo", ProfileApi.image(field(card, "banklogo")), "type", field(card, "type")));
            }
            return ok("info", map("bank_list", list));
        });
        b.on("Ucenter_UnbindBankPage", call -> {
            Map<String, Object> card = card(call, call.user(), call.param("bank_id"));
            if (card == null) {
                return refuse("银行卡不存在");
            }
            return ok("info", map("bank_num", masked(card), "bank_name", field(card, "bank_name"),
                    "banklogo", ProfileApi.image(field(card, "banklogo")), "telephone", field(card, "mobile"),
                    "name", field(card, "name"), "type", field(card, "type")));
        });
        b.on("Ucenter_UnbindBank", call -> {
            Map<String, Object> card = card(call, call.user(), call.param("bank_id"));
            if (card == null) {
                return refuse("银行卡不存在");
            }
            call.store.table("bank_cards").remove(card);
            return ok("info", "解绑成功");
        });
        b.on("Ucenter_checkBank", call -> {
            Map<String, Object> user = call.user();
            String refusal = cardRefusal(call.store, user, call.param("name"), call.param("bank_num"), call.param("mobile"), call.param("cardNo"));
            if (refusal != null) {
                return refuse(refusal);
            }
            Map<String, Object> bin = bin(call.store, call.param("bank_num"));
            return ok("info", "验证成功", "data", map("result", map("bankcard", call.param("bank_num"), "mobile", call.param("mobile"),
                    "realName", call.param("name"), "cardNo", call.param("cardNo"),
                    "information", map("bankname", field(bin, "bank_name"), "cardtype", field(bin, "cardtype")))));
        });
        b.on("Ucenter_addBank", MyApi::addBank);
        b.on("MemberInvoice_order_list", call -> {
            Map<String, Object> user = call.user();
            String month = call.param("month");
            int page = number(call.param("page"));
            return ok("info", map("issuie_list", invoiceRows(ShopApi.page(billable(call.store, user, month, "1"), page)),
                    "logistics_list", invoiceRows(ShopApi.page(billable(call.store, user, month, "2"), page))));
        });
        b.on("MemberInvoice_order_price", call -> {
            Map<String, Object> user = call.user();
            return ok("info", map("issuie_result", text(sum(billable(call.store, user, call.param("month"), "1"))),
                    "logistics_result", text(sum(billable(call.store, user, call.param("month"), "2")))));
        });
        b.on("MemberInvoice_invoice_apply", MyApi::applyInvoices);
        b.on("MemberInvoice_get_invoice", MyApi::invoices);
        b.on("MemberInvoice_invoice_cancel", call -> {
            Map<String, Object> user = call.user();
            List<Map<String, Object>> cancelled = new ArrayList<>();
            for (String id : (call.param("issuie_id") + "," + call.param("logistics_id")).split(",")) {
                if (id.trim().isEmpty()) {
                    continue;
                }
                Map<String, Object> invoice = call.store.find("invoices", "id", id.trim());
                if (invoice == null || !field(invoice, "user_id").equals(field(user, "id"))) {
                    return refuse("开票申请不存在");
                }
                if (!"1".equals(field(invoice, "status"))) {
                    return refuse("发票已开具，无法取消");
                }
                cancelled.add(invoice);
            }
            if (cancelled.isEmpty()) {
                return refuse("请选择要取消的开票申请");
            }
            call.store.table("invoices").removeAll(cancelled);
            return ok("info", "已取消开票");
        });
        b.on("MemberInvoice_invoice_money", call -> {
            Map<String, Object> user = call.user();
            int[] count = new int[3];
            BigDecimal[] money = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
            for (Map<String, Object> invoice : call.store.where("invoices", "user_id", user.get("id"))) {
                if ("4".equals(field(invoice, "status"))) {
                    int type = "1".equals(field(invoice, "type")) ? 1 : 2;
                    count[type]++;
                    money[type] = money[type].add(money(field(invoice, "money")));
                }
            }
            return ok("info", map("issuie_count", count[1], "issuie_money", text(money[1]), "logistics_count", count[2],
                    "logistics_money", text(money[2]), "all_money", text(money[1].add(money[2]))));
        });
        b.on("MemberInvoice_order_invoice", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> invoice = call.store.find("invoices", "id", call.param("invoice_id"));
            if (invoice == null || !field(invoice, "user_id").equals(field(user, "id"))) {
                return refuse("发票不存在");
            }
            List<Map<String, Object>> records = new ArrayList<>();
            for (String id : field(invoice, "record_ids").split(",")) {
                Map<String, Object> record = call.store.find("logistics_records", "id", id.trim());
                if (record != null) {
                    records.add(record);
                }
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> record : ShopApi.page(records, number(call.param("page")))) {
                list.add(map("issuie_id", field(record, "order_id"), "order_no", orderNo(record),
                        "start_time", field(record, "create_at"), "money", field(record, "money")));
            }
            return ok("info", list);
        });
        b.on("User_get_invoice", call -> {
            Map<String, Object> user = call.user();
            if (!certified(call.store, user)) {
                return map("re", "2", "info", "请先完成企业认证，再填写发票信息");
            }
            Map<String, Object> details = call.store.find("invoice_infos", "user_id", user.get("id"));
            if (details == null) {
                return refuse("暂无发票信息");
            }
            return ok("info", map("invoice", map("status", field(details, "status"), "bank", field(details, "bank"),
                    "res_phone", field(details, "res_phone"), "bank_account", field(details, "bank_account"),
                    "refuse_reason", field(details, "refuse_reason"))));
        });
        b.on("User_submit_invoice", MyApi::submitInvoiceDetails);
        b.on("MemberPurchaser_supplier_list", MyApi::savedSuppliers);
        b.on("Chat_send_goods_member", MyApi::orderMessages);
        b.on("Chat_remove_order_info", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> member = call.store.find("users", "id", call.param("member_id"));
            if (member == null) {
                return refuse("该用户不存在");
            }
            Map<String, Object> removal = removal(call.store, user, member);
            if (removal == null) {
                removal = call.store.insert("order_info_removals", map("user_id", field(user, "id"), "member_id", field(member, "id")));
            }
            removal.put("remove_time", ShopApi.now());
            return ok("info", "删除成功");
        });
        b.on("Ucenter_newSystemMessage", call -> {
            List<Map<String, Object>> messages = systemMessages(call.store, call.user());
            return messages.isEmpty() ? refuse("暂无新消息") : ok("info", notice(messages.get(0)));
        });
        b.on("Ucenter_systemMessageList", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> message : systemMessages(call.store, call.user())) {
                list.add(notice(message));
            }
            return list.isEmpty() ? refuse("暂无消息") : ok("info", list);
        });
        b.on("Ucenter_systemMessageDetail", call -> {
            Map<String, Object> message = message(call, call.user(), call.param("id"));
            if (message == null) {
                return refuse("消息不存在");
            }
            message.put("is_read", "1");
            String content = field(message, "content").isEmpty() ? field(message, "describe") : field(message, "content");
            return ok("info", map("id", field(message, "id"), "title", field(message, "title"), "describe", content,
                    "send_time", field(message, "send_time")));
        });
        b.on("Ucenter_delsystemMessage", call -> {
            Map<String, Object> user = call.user();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String id : call.param("id").split(",")) {
                Map<String, Object> message = message(call, user, id.trim());
                if (message == null) {
                    return refuse("消息不存在");
                }
                rows.add(message);
            }
            call.store.table("system_messages").removeAll(rows);
            return ok("info", "删除成功");
        });
    }

    // ---- wallet (M2 to M4)

    /** The user's wallet movements (model/F5WelletDetailListBean), newest first, by type (1 in, 2 out) a page at a time. */
    static Map<String, Object> walletRecords(Call call) {
        Map<String, Object> user = call.user();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : newestFirst(call.store.where("wallet_records", "user_id", user.get("id")), "add_time")) {
            if (call.param("type").isEmpty() || call.param("type").equals(field(row, "type"))) {
                rows.add(row);
            }
        }
        int page = number(call.param("page"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> row : ShopApi.page(rows, page)) {
            list.add(map("type", field(row, "type"), "amount", field(row, "amount"), "cate", field(row, "cate"),
                    "pay_way", field(row, "pay_way"), "add_time", field(row, "add_time")));
        }
        return list.isEmpty() && page > 0 ? refuse("没有更多记录了") : ok("info", list);
    }

    /**
     * The user's logistics point movements (model/F5WuLiuWelletDetailListBean), newest first, by type (1 in, 2 out) a
     * page at a time: balance is the points moved, logistics_point the points left after the movement.
     */
    static Map<String, Object> pointRecords(Call call) {
        Map<String, Object> user = call.user();
        long after = DispatchApi.points(user);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : newestFirst(call.store.where("logistics_records", "user_id", user.get("id")), "create_at")) {
            long points = Math.round(ShopApi.money(field(row, "points")).doubleValue());
            String type = points >= 0 ? "1" : "2";
            if (call.param("type").isEmpty() || call.param("type").equals(type)) {
                rows.add(map("type", type, "balance", String.valueOf(Math.abs(points)), "logistics_point", String.valueOf(after),
                        "create_at", field(row, "create_at")));
            }
            after -= points;
        }
        int page = number(call.param("page"));
        List<Map<String, Object>> list = ShopApi.page(rows, page);
        return list.isEmpty() && page > 0 ? refuse("没有更多记录了") : ok("info", list);
    }

    /**
     * A wallet top-up (amount Base64) through Alipay (type 1: the order string its SDK takes) or WeChat (2: its pay
     * request), recorded unpaid: the balance grows when the pay service reports the payment, which it can't here.
     */
    static Map<String, Object> recharge(Call call) {
        Map<String, Object> user = call.user();
        BigDecimal amount = amount(AccountApi.decoded(call.param("amount")));
        if (amount == null) {
            return refuse("请输入正确的充值金额");
        }
        String way = call.param("type");
        if (!"1".equals(way) && !"2".equals(way)) {
            return refuse("暂不支持该支付方式");
        }
        String tradeNo = "R" + ShopApi.now().replaceAll("[^0-9]", "") + call.store.nextId();
        call.store.insert("recharges", map("user_id", field(user, "id"), "amount", text(amount), "pay_way", way,
                "out_trade_no", tradeNo, "status", "0", "add_time", ShopApi.now()));
        if ("1".equals(way)) {
            return ok("info", "app_id=" + field(user, "id") + "&method=alipay.trade.app.pay&charset=utf-8"
                    + "&biz_content={\"out_trade_no\":\"" + tradeNo + "\",\"total_amount\":\"" + text(amount)
                    + "\",\"subject\":\"钱包充值\"}&timestamp=" + ShopApi.now() + "&version=1.0");
        }
        long timestamp = System.currentTimeMillis() / 1000;
        String prepay = "appid=YOUR_WX_APP_ID&noncestr=" + tradeNo + "&package=Sign=WXPay&partnerid=market&prepayid=wx"
                + tradeNo + "&timestamp=" + timestamp;
        return ok("info", map("appid", "YOUR_WX_APP_ID", "partnerid", "market", "prepayid", "wx" + tradeNo,
                "noncestr", tradeNo, "timestamp", timestamp, "sign", ShopApi.md5(prepay)));
    }

    /**
     * A withdrawal (amount Base64) to one of the user's cards with the pay PIN (password, Base64), of at most what may be
     * withdrawn (the balance less a supplier's takings frozen under after-sales): lowers the balance at once and records
     * the movement; the bank pays it out later.
     */
    static Map<String, Object> withdraw(Call call) {
        Map<String, Object> user = call.user();
        Map<String, Object> card = card(call, user, call.param("bankId"));
        if (card == null) {
            return refuse("请选择银行卡");
        }
        BigDecimal amount = amount(AccountApi.decoded(call.param("amount")));
        if (amount == null) {
            return refuse("请输入正确的提现金额");
        }
        if (amount.compareTo(WITHDRAW_LEAST) < 0) {
            return refuse("提现金额不能少于" + WITHDRAW_LEAST + "元");
        }
        if (amount.compareTo(withdrawable(call.store, user)) > 0) {
            return refuse("超出可提现金额");
        }
        if (field(user, "pay_password").isEmpty()) {
            return refuse("请先设置支付密码");
        }
        if (!field(user, "pay_password").equals(AccountApi.decoded(call.param("password")))) {
            return refuse("支付密码错误");
        }
        String time = ShopApi.now();
        user.put("money", text(money(field(user, "money")).subtract(amount)));
        call.store.insert("wallet_records", map("user_id", field(user, "id"), "type", "2", "cate", "2", "amount", text(amount),
                "pay_way", "3", "pay_no", "W" + time.replaceAll("[^0-9]", "") + call.store.nextId(), "bank_id", field(card, "id"),
                "add_time", time));
        return ok("info", "提现申请已提交");
    }

    /** What the user may withdraw: the balance less a supplier's takings under after-sales (as Ucenter_wallet shows it). */
    static BigDecimal withdrawable(Store store, Map<String, Object> user) {
        BigDecimal freeze = BigDecimal.ZERO;
        if ("2".equals(field(user, "cate"))) {
            for (Map<String, Object> order : store.where("orders", "supplier_id", user.get("id"))) {
                if (Arrays.asList("6", "7", "10", "11").contains(field(order, "order_status"))) {
                    freeze = freeze.add(money(field(order, "pay_price")));
                }
            }
        }
        return money(field(user, "money")).subtract(freeze).max(BigDecimal.ZERO);
    }

    /** A positive amount of at most two decimals, or null. */
    static BigDecimal amount(String value) {
        if (!value.trim().matches("\\d+(\\.\\d{1,2})?")) {
            return null;
        }
        BigDecimal amount = new BigDecimal(value.trim());
        return amount.signum() > 0 ? amount : null;
    }

    // ---- bank cards (M5)

    /** One of the user's bank cards by id, or null. */
    static Map<String, Object> card(Call call, Map<String, Object> user, String id) {
        Map<String, Object> card = call.store.find("bank_cards", "id", id);
        return card != null && field(card, "user_id").equals(field(user, "id")) ? card : null;
    }

    /** A card number as the app lists it: its last four digits. */
    static String masked(Map<String, Object> card) {
        String number = field(card, "bank_num");
        return "**** **** **** " + number.substring(Math.max(0, number.length() - 4));
    }

    /** The bank of a card number by its first digits (table bank_bins), or null. */
    static Map<String, Object> bin(Store store, String number) {
        for (Map<String, Object> row : store.table("bank_bins")) {
            if (number.startsWith(field(row, "prefix"))) {
                return row;
            }
        }
        return null;
    }

    /** Why this card can't be bound by the user (the checks of the card-checking service), or null. */
    static String cardRefusal(Store store, Map<String, Object> user, String name, String number, String mobile, String idNumber) {
        if (name.isEmpty()) {
            return "请输入持卡人姓名";
        }
        if (!number.matches("\\d{16,19}") || !luhn(number) || bin(store, number) == null) {
            return "银行卡号有误，请核对";
        }
        if (!mobile.matches(AccountApi.MOBILE)) {
            return "请输入正确手机号";
        }
        if (!idNumber(idNumber)) {
            return "请输入正确身份证号";
        }
        for (Map<String, Object> card : store.where("bank_cards", "user_id", user.get("id"))) {
            if (field(card, "bank_num").equals(number)) {
                return "该银行卡已绑定";
            }
        }
        return null;
    }

    /** Binds a checked card with the SMS code sent to the phone the app shows (mobile, Base64; code type 6). */
    static Map<String, Object> addBank(Call call) {
        Map<String, Object> user = call.user();
        String tel = AccountApi.decoded(call.param("tel"));
        String refusal = cardRefusal(call.store, user, call.param("name"), call.param("bank_num"), tel, call.param("cardNo"));
        if (refusal != null) {
            return refuse(refusal);
        }
        if (!call.store.useCode(AccountApi.decoded(call.param("mobile")), "6", call.param("code"))) {
            return refuse("验证码错误");
        }
        Map<String, Object> bin = bin(call.store, call.param("bank_num"));
        call.store.insert("bank_cards", map("user_id", field(user, "id"), "name", call.param("name"), "bank_num", call.param("bank_num"),
                "bank_name", field(bin, "bank_name"), "type", "贷记卡".equals(field(bin, "cardtype")) ? "2" : "1", "mobile", tel,
                "id_number", call.param("cardNo"), "bank_branch", call.param("bank_branch"), "banklogo", field(bin, "logo"),
                "add_time", ShopApi.now()));
        return ok("info", "绑定成功");
    }

    static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    /** A resident ID number: 15 digits, or 17 digits and the right check character. */
    static boolean idNumber(String id) {
        if (id.matches("\\d{15}")) {
            return true;
        }
        if (!id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    // ---- invoices (M7, M8)

    /**
     * The user's logistics movements of a month (yyyy-MM) that may be billed, oldest first: dispatch freight and price
     * differences (type "1") or logistics top-ups (type "2") in no asked or issued invoice; the current month is billed
     * from the next.
     */
    static List<Map<String, Object>> billable(Store store, Map<String, Object> user, String month, String type) {
        List<String> billed = new ArrayList<>();
        for (Map<String, Object> invoice : store.where("invoices", "user_id", user.get("id"))) {
            billed.addAll(Arrays.asList(field(invoice, "record_ids").split(",")));
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        if (month.compareTo(ShopApi.now().substring(0, 7)) >= 0) {
            return rows;
        }
        for (Map<String, Object> record : store.where("logistics_records", "user_id", user.get("id"))) {
            boolean topUp = "1".equals(field(record, "type"));
            if (field(record, "create_at").startsWith(month + "-") && topUp == "2".equals(type) && !billed.contains(field(record, "id"))) {
                rows.add(record);
            }
        }
        rows.sort((x, y) -> field(x, "create_at").compareTo(field(y, "create_at")));
        return rows;
    }

    static List<Map<String, Object>> invoiceRows(List<Map<String, Object>> records) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> record : records) {
            list.add(map("order_id", field(record, "order_id"), "order_no", orderNo(record), "start_time", field(record, "create_at"),
                    "money", field(record, "money")));
        }
        return list;
    }

    /** The number a logistics movement is listed by: its dispatch order's, or its own for a top-up. */
    static String orderNo(Map<String, Object> record) {
        return field(record, "order_id").isEmpty() ? field(record, "id") : field(record, "order_id");
    }

    static BigDecimal sum(List<Map<String, Object>> records) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> record : records) {
            sum = sum.add(money(field(record, "money")));
        }
        return sum;
    }

    /**
     * Asks for invoices of the chosen months (issuie: months of dispatch freight, logistics: months of top-ups,
     * comma-joined), one per month and kind, once the user's invoice details are approved (else re "2": the app offers
     * the profile, where they are kept).
     */
    static Map<String, Object> applyInvoices(Call call) {
        Map<String, Object> user = call.user();
        Map<String, Object> details = call.store.find("invoice_infos", "user_id", user.get("id"));
        if (details == null || "3".equals(field(details, "status"))) {
            return map("re", "2", "info", "请先完善发票信息");
        }
        if (!"2".equals(field(details, "status"))) {
            return refuse("您的发票信息正在审核中，请审核通过后再申请");
        }
        Map<String, List<Map<String, Object>>> asked = new LinkedHashMap<>();
        for (String[] kind : new String[][]{{"1", call.param("issuie")}, {"2", call.param("logistics")}}) {
            for (String month : kind[1].split(",")) {
                if (month.trim().isEmpty()) {
                    continue;
                }
                List<Map<String, Object>> records = billable(call.store, user, month.trim(), kind[0]);
                if (records.isEmpty()) {
                    return refuse(month.trim() + "没有可开票的" + ("1".equals(kind[0]) ? "代发消费" : "物流充值"));
                }
                asked.put(kind[0] + "|" + month.trim(), records);
            }
        }
        if (asked.isEmpty()) {
            return refuse("未选择开票，请选择");
        }
        String time = ShopApi.now();
        for (Map.Entry<String, List<Map<String, Object>>> entry : asked.entrySet()) {
            List<String> ids = new ArrayList<>();
            for (Map<String, Object> record : entry.getValue()) {
                ids.add(field(record, "id"));
            }
            Map<String, Object> invoice = call.store.insert("invoices", map("user_id", field(user, "id"), "type", entry.getKey().split("\\|")[0],
                    "month", entry.getKey().split("\\|")[1], "money", text(sum(entry.getValue())), "record_ids", String.join(",", ids),
                    "status", "1", "add_time", time));
            invoice.put("invoice_no", "FP" + time.replaceAll("[^0-9]", "") + invoice.get("id"));
        }
        return ok("info", "开票申请已提交");
    }

    /**
     * The user's invoices of a status (1 asked, 4 issued), by month and type (1 all, 2 dispatch freight, 3 top-ups) when
     * given, newest first, a page at a time (model/InvoiceOtherBean).
     */
    static Map<String, Object> invoices(Call call) {
        Map<String, Object> user = call.user();
        String kind = "2".equals(call.param("type")) ? "1" : "3".equals(call.param("type")) ? "2" : "";
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> invoice : newestFirst(call.store.where("invoices", "user_id", user.get("id")), "add_time")) {
            if (field(invoice, "status").equals(call.param("status"))
                    && (call.param("month").isEmpty() || call.param("month").equals(field(invoice, "month")))
                    && (kind.isEmpty() || kind.equals(field(invoice, "type")))) {
                rows.add(invoice);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> invoice : ShopApi.page(rows, number(call.param("page")))) {
            list.add(map("invoice_id", field(invoice, "id"), "invoice_no", field(invoice, "invoice_no"), "type", field(invoice, "type"),
                    "month", field(invoice, "month"), "money", field(invoice, "money")));
        }
        return ok("info", list);
    }

    static boolean certified(Store store, Map<String, Object> user) {
        Map<String, Object> certification = store.find("certifications", "user_id", user.get("id"));
        return certification != null && "2".equals(field(certification, "status"));
    }

    /** The user's invoice details (company, tax number and address as certified), kept for review. */
    static Map<String, Object> submitInvoiceDetails(Call call) {
        Map<String, Object> user = call.user();
        if (!certified(call.store, user)) {
            return refuse("请先完成企业认证");
        }
        Map<String, Object> details = call.store.find("invoice_infos", "user_id", user.get("id"));
        String refusal = null;
        if (details != null && "1".equals(field(details, "status"))) {
            refusal = "您的发票信息正在审核中，请耐心等待";
        } else if (call.param("company").isEmpty() || call.param("tax_number").isEmpty() || call.param("res_place").isEmpty()) {
            refusal = "请先完成企业认证";
        } else if (!call.param("res_phone").matches(AccountApi.MOBILE) && !call.param("res_phone").matches("^0\\d{2,3}-?\\d{7,8}(-\\d{1,6})?$")) {
            refusal = "电话号码格式错误";
        } else if (call.param("bank").isEmpty()) {
            refusal = "请填写开户行信息";
        } else if (!call.param("bank_account").matches("\\d{8,30}")) {
            refusal = "银行账号不正确";
        }
        if (refusal != null) {
            return refuse(refusal);
        }
        if (details == null) {
            details = call.store.insert("invoice_infos", map("user_id", field(user, "id")));
        }
        for (String name : Arrays.asList("company", "tax_number", "res_place", "res_phone", "bank", "bank_account")) {
            details.put(name, call.param(name));
        }
        details.put("status", "1");
        details.put("refuse_reason", "");
        return ok("info", "提交成功，请等待审核");
    }

    // ---- saved suppliers (M9)

    /** The buyer's saved suppliers (model/F5CollectStoreListBean), latest saved first, by keyword, a page at a time. */
    static Map<String, Object> savedSuppliers(Call call) {
        Map<String, Object> user = call.user();
        List<Map<String, Object>> list = new ArrayList<>();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : newestFirst(call.store.where("collects", "user_id", user.get("id")), "add_time")) {
            Map<String, Object> supplier = call.store.find("users", "id", field(row, "member_id"));
            if (supplier != null && ShopApi.listed(supplier)
                    && (call.param("keyword").isEmpty() || ShopApi.matches(call.store, supplier, call.param("keyword")))) {
                found.add(supplier);
            }
        }
        int page = number(call.param("paging"));
        for (Map<String, Object> supplier : ShopApi.page(found, page)) {
            List<Map<String, Object>> goods = new ArrayList<>();
            for (Map<String, Object> row : call.store.where("goods", "supplier_id", supplier.get("id"))) {
                if (!"1".equals(field(row, "is_del"))) {
                    goods.add(map("goods_name", field(row, "goods_name")));
                }
            }
            Map<String, Object> area = call.store.find("industrials", "id", field(supplier, "industrial_id"));
            list.add(map("supplier_id", field(supplier, "id"), "abbname", field(supplier, "abbname"),
                    "head_img", ProfileApi.image(field(supplier, "head_img")), "industrial_name", area == null ? "" : field(area, "name"),
                    "star", ShopApi.star(call.store, supplier), "goods_list", goods));
        }
        return list.isEmpty() && page > 0 ? refuse("没有更多了") : ok("info", map("list", list));
    }

    // ---- messages (M11)

    /**
     * The members of the user's order messages (model/ConIdListBean), latest first: for a buyer the suppliers of the
     * offers between them (table send_goods), for a supplier the buyers; a member's messages removed count up to then.
     */
    static Map<String, Object> orderMessages(Call call) {
        Map<String, Object> user = call.user();
        boolean supplierSide = "2".equals(field(user, "cate"));
        Map<String, String> latest = new LinkedHashMap<>();
        for (Map<String, Object> send : newestFirst(call.store.where("send_goods", supplierSide ? "supplier_id" : "purchaser_id", user.get("id")), "add_time")) {
            String memberId = field(send, supplierSide ? "purchaser_id" : "supplier_id");
            if (!latest.containsKey(memberId)) {
                latest.put(memberId, field(send, "add_time"));
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, String> entry : latest.entrySet()) {
            Map<String, Object> member = call.store.find("users", "id", entry.getKey());
            Map<String, Object> removal = member == null ? null : removal(call.store, user, member);
            if (member == null || removal != null && field(removal, "remove_time").compareTo(entry.getValue()) >= 0) {
                continue;
            }
            Map<String, Object> supplier = supplierSide ? user : member;
            Map<String, Object> buyer = supplierSide ? member : user;
            list.add(map("supplier_id", field(member, "id"), "purchaser_id", field(member, "id"),
                    "easemob_name", field(member, "abbname"), "abbname", field(member, "abbname"),
                    "head_img", ProfileApi.image(field(member, "head_img")), "star", ShopApi.star(call.store, supplier),
                    "is_collect", ShopApi.collected(call.store, user, member) == null ? "0" : "1",
                    "is_buy", ShopApi.traded(call.store, buyer, supplier) ? "1" : "0", "is_stick", "0"));
        }
        return ok("info", list);
    }

    static Map<String, Object> removal(Store store, Map<String, Object> user, Map<String, Object> member) {
        for (Map<String, Object> row : store.where("order_info_removals", "user_id", user.get("id"))) {
            if (field(row, "member_id").equals(field(member, "id"))) {
                return row;
            }
        }
        return null;
    }

    /** The user's system notices, latest first. */
    static List<Map<String, Object>> systemMessages(Store store, Map<String, Object> user) {
        return newestFirst(store.where("system_messages", "user_id", user.get("id")), "send_time");
    }

    /** A notice as the lists show it (model/F2SystemNesListBean): status "1" read. */
    static Map<String, Object> notice(Map<String, Object> message) {
        return map("id", field(message, "id"), "title", field(message, "title"), "describe", field(message, "describe"),
                "send_time", field(message, "send_time"), "status", "1".equals(field(message, "is_read")) ? "1" : "0");
    }

    static Map<String, Object> message(Call call, Map<String, Object> user, String id) {
        Map<String, Object> message = call.store.find("system_messages", "id", id);
        return message != null && field(message, "user_id").equals(field(user, "id")) ? message : null;
    }

    /** Rows sorted by a time field, latest first (equal times: the later added first). */
    static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows, String time) {
        List<Map<String, Object>> sorted = new ArrayList<>(rows);
        java.util.Collections.reverse(sorted);
        sorted.sort((x, y) -> field(y, time).compareTo(field(x, time)));
        return sorted;
    }
}
