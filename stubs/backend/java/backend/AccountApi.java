/*
 * Registers account handlers on a Backend: checking whether an account exists, password or
 * SMS-code login, registration, password recovery, logout, feedback, and changes of phone,
 * password and pay PIN. Each handler reads its parameters from the Call, checks or updates rows in
 * the shared Store, and answers with ok or refuse. Phone numbers and passwords arrive
 * Base64-encoded and go through decoded, which returns the raw text when it cannot decode it. A
 * code handler only succeeds after User_getMessage has stored a code for that phone and type
 * through sendCode. Successful logins, and the password reset, issue a new token through
 * loginAnswer.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static backend.Call.map;
import static backend.Call.ok;
import static backend.Call.refuse;

/** Accounts: check, login, register, codes, passwords, logout (the account jobs A1 to A4 and A10 to A13). */
class AccountApi {
    static final String MOBILE = "^1[3-9]\\d{9}$";
    /** Login passwords: 6 to 10 letters and digits, with both. */
    static final String PASSWORD = "^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{6,10}$";
    /** SMS code types: 1 register, 2 forgot password, 3 bind a new phone, 5 pay PIN, 7 change phone, 14 code login. */
    private static final List<String> FOR_NEW_PHONE = Arrays.asList("1", "3");
    private static final List<String> FOR_ACCOUNT = Arrays.asList("2", "5", "7", "14");

    static void register(Backend b) {
        if (b.store.find("pages", "name", "register_rule") == null) {
            b.store.insert("pages", map("name", "register_rule", "title", "注册协议", "content",
                    "<p>一、用户以手机号注册，注册时选择采购商或供应商身份，注册后须完成实名认证方可交易。</p>"
                            + "<p>二、用户应妥善保管账号、登录密码和支付密码，因自身原因泄露造成的损失由用户承担。</p>"
                            + "<p>三、用户发布的企业信息、商品和报价应真实有效，不得发布违法或侵权的内容。</p>"
                            + "<p>四、用户可申请注销账号，注销后账号及信息将被删除，不可恢复。</p>"));
        }
        b.on("User_inspect_register", call -> {
            Map<String, Object> user = byAccount(call.store, call.param("user_name"));
            return ok("is_register", user == null ? "0" : "1");
        });
        b.on("User_login", call -> {
            Map<String, Object> user = byAccount(call.store, decoded(call.param("mobile")));
            if (user == null || str(user, "password").isEmpty() || !str(user, "password").equals(decoded(call.param("password")))) {
                return refuse("账号或密码错误");
            }
            return loginAnswer(call, user);
        });
        b.on("User_getMessage", call -> {
            String mobile = decoded(call.param("mobile"));
            String type = call.param("type");
            if (!mobile.matches(MOBILE)) {
                return refuse("请输入正确手机号");
            }
            boolean registered = call.store.find("users", "mobile", mobile) != null;
            if (FOR_NEW_PHONE.contains(type) && registered) {
                return refuse("该手机号已注册");
            }
            if (FOR_ACCOUNT.contains(type) && !registered) {
                return refuse("该手机号未注册");
            }
            call.store.sendCode(mobile, type);
            return ok("info", "验证码已发送");
        });
        b.on("User_verification", call -> {
            String mobile = decoded(call.param("mobile"));
            String type = call.param("type");
            String code = call.param("code");
            if (!code.equals(call.store.sentCode(mobile, type))) {
                return refuse("验证码错误");
            }
            if (!"2".equals(type)) { // a forgot-password code comes again with the new password
                call.store.useCode(mobile, type, code);
            }
            return ok("info", "验证成功");
        });
        b.on("UserLogin_login", call -> {
            String mobile = decoded(call.param("mobile"));
            Map<String, Object> user = call.store.find("users", "mobile", mobile);
            if (user == null) {
                return refuse("该手机号未注册");
            }
            if (!call.store.useCode(mobile, "14", decoded(call.param("code")))) {
                return refuse("验证码错误");
            }
            return loginAnswer(call, user);
        });
        b.on("User_registerRule", call -> ok("info", Backend.pageUrl("register_rule")));
        b.on("User_register", call -> {
            String mobile = decoded(call.param("mobile"));
            String cate = call.param("cate");
            if (!"1".equals(call.param("is_consent"))) {
                return refuse("请阅读并同意注册协议");
            }
            if (!mobile.matches(MOBILE)) {
                return refuse("请输入正确手机号");
            }
            if (call.store.find("users", "mobile", mobile) != null) {
                return refuse("该手机号已注册");
            }
            if (!"1".equals(cate) && !"2".equals(cate)) {
                return refuse("请选择注册身份");
            }
            String password = decoded(call.param("password"));
            String refused = passwordRefused(password, decoded(call.param("repassword")), true);
            if (refused != null) {
                return refuse(refused);
            }
            if (!call.store.useCode(mobile, "1", call.param("code"))) {
                return refuse("验证码错误");
            }
            Map<String, Object> user = call.store.insert("users", map("mobile", mobile, "password", password, "pay_password", "",
                    "cate", cate, "type", "0", "is_super", "1", "abbname", "", "company", "", "name", "", "head_img", "",
                    "address", "", "industrial_id", "", "money", "0.00"));
            return ok("info", "注册成功", "token", call.store.login(user), "cate", cate, "type", "0");
        });
        b.on("User_forgotPassword", call -> {
            String mobile = decoded(call.param("mobile"));
            Map<String, Object> user = call.store.find("users", "mobile", mobile);
            if (user == null) {
                return refuse("该手机号未注册");
            }
            String password = decoded(call.param("password"));
            String refused = passwordRefused(password, decoded(call.param("repassword")), false);
            if (refused != null) {
                return refuse(refused);
            }
            if (!call.store.useCode(mobile, "2", call.param("code"))) {
                return refuse("验证码错误");
            }
            user.put("password", password);
            return loginAnswer(call, user);
        });
        b.on("UCENTER_LOGOUT", call -> {
            call.user();
            call.store.logout(call.param("token"));
            return ok("info", "退出成功");
        });
        b.on("Ucenter_suggestback", call -> {
            Map<String, Object> user = call.user();
            if (call.param("content").isEmpty()) {
                return refuse("请输入反馈内容");
            }
            call.store.insert("suggestions", map("user_id", user.get("id"), "content", call.param("content"), "pic", call.param("pic"),
                    "time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
            return ok("info", "提交成功");
        });
        b.on("Ucenter_supplierchange", call -> {
            Map<String, Object> user = call.user();
            switch (call.param("type")) {
                case "1": // check the login password before a change
                    if (str(user, "password").isEmpty() || !str(user, "password").equals(decoded(call.param("password")))) {
                        return refuse("登录密码错误");
                    }
                    return ok("info", "验证成功");
                case "2": { // bind a new phone, with the code sent to it (type 3)
                    String mobile = decoded(call.param("newmobile"));
                    if (!mobile.matches(MOBILE)) {
                        return refuse("请输入正确手机号");
                    }
                    if (call.store.find("users", "mobile", mobile) != null) {
                        return refuse("该手机号已注册");
                    }
                    if (!call.store.useCode(mobile, "3", call.param("code"))) {
                        return refuse("验证码错误");
                    }
                    Map<String, Object> chat = call.store.find("chat_accounts", "accountName", str(user, "mobile"));
                    if (chat != null) {
                        chat.put("accountName", mobile);
                    }
                    user.put("mobile", mobile);
                    return ok("info", "手机号修改成功");
                }
                case "3": { // a new login password
                    String password = decoded(call.param("newpassword"));
                    String refused = passwordRefused(password, decoded(call.param("repassword")), false);
                    if (refused != null) {
                        return refuse(refused);
                    }
                    user.put("password", password);
                    return ok("info", "密码修改成功");
                }
                case "4": { // the pay PIN
                    String pin = decoded(call.param("newpassword"));
                    if (!pin.equals(decoded(call.param("repassword")))) {
                        return refuse("两次密码不一致");
                    }
                    if (!pin.matches("^\\d{6}$")) {
                        return refuse("支付密码为6位数字");
                    }
                    user.put("pay_password", pin);
                    return ok("info", "支付密码设置成功");
                }
                default:
                    return refuse("修改类型错误");
            }
        });
    }

    /** Why a new login password and its repetition are refused, or null; an empty pair passes where allowed. */
    private static String passwordRefused(String password, String repassword, boolean mayBeEmpty) {
        if (mayBeEmpty && password.isEmpty() && repassword.isEmpty()) {
            return null;
        }
        if (!password.equals(repassword)) {
            return "两次密码不一致";
        }
        if (!password.matches(PASSWORD)) {
            return "请输入6-10位英文加数字密码";
        }
        return null;
    }

    /** A user by phone or by company short name. */
    static Map<String, Object> byAccount(Store store, String account) {
        Map<String, Object> user = store.find("users", "mobile", account);
        return user != null || account.isEmpty() ? user : store.find("users", "abbname", account);
    }

    /** What a successful login answers: a new token and the user's role and state. */
    static Map<String, Object> loginAnswer(Call call, Map<String, Object> user) {
        return ok("token", call.store.login(user), "cate", str(user, "cate"), "mobile", str(user, "mobile"),
                "type", str(user, "type"), "is_super", str(user, "is_super"), "is_pay", str(user, "pay_password").isEmpty() ? "0" : "1",
                "head_img", str(user, "head_img"), "abbname", str(user, "abbname"));
    }

    /** A field of a row, "" when the row lacks it. */
    static String str(Map<String, Object> row, String field) {
        Object value = row.get(field);
        return value == null ? "" : String.valueOf(value);
    }

    /** The app sends account and password Base64-encoded (utils/Base64Util.encodedString). */
    static String decoded(String value) {
        try {
            return new String(Base64.getDecoder().decode(value.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return value;
        }
    }
}
