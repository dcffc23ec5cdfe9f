/*
 * Validates phone numbers, passwords and ID card numbers with regular expressions, extracts a
 * marked segment from order notes, formats money and builds a call-confirmation dialog.
 */
package com.sellavel.shuangliang.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 格式校验等常用方法
 */
public class MyUtils {

    /**
     * 手机号：1开头的11位数字
     */
    public static boolean isMobileNO(String mobile) {
        // The second digit must be 3 to 9, so "13812345678" passes and "12812345678" fails; null
        // and empty input fail.
        return !TextUtils.isEmpty(mobile) && mobile.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 座机号：区号(3-4位，可带-)+7-8位号码，可带分机号，如 010-12345678
     */
    public static boolean isTelPhone(String tel) {
        // Accepts both "0101234567" and "0755-1234567-123"; the number must start with 0.
        return !TextUtils.isEmpty(tel) && tel.matches("^0\\d{2,3}-?\\d{7,8}(-\\d{1,6})?$");
    }

    /**
     * 手机号或座机号
     */
    public static boolean checkPhone(String phone) {
        return isMobileNO(phone) || isTelPhone(phone);
    }

    /**
     * 密码：6-10位，须同时含英文字母和数字
     */
    public static boolean isPassWordNO(String pwd) {
        // The two lookaheads require at least one digit and one letter: "abc123" passes, while
        // "abcdef" and the 11-character "abc12345678" fail.
        return !TextUtils.isEmpty(pwd) && pwd.matches("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{6,10}$");
    }

    /**
     * 身份证号：15位数字，或17位数字加一位数字/X，且18位的校验位正确
     */
    public static boolean isIDCard(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        // 15-digit numbers are accepted without any checksum.
        if (id.matches("^\\d{15}$")) {
            return true;
        }
        if (!id.matches("^\\d{17}[\\dXx]$")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        char[] checks = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        // The weighted sum mod 11 picks the expected last character, e.g. a sum of 35 gives 35 %
        // 11 = 2 and requires X; a lower-case x also passes.
        return checks[sum % 11] == Character.toUpperCase(id.charAt(17));
    }

    /**
     * 取出代发备注里 "#*" 与 "*#" 之间的商品信息（连同两端标记），没有时返回空串
     */
    public static String getOrderInfo(String goodsInfo) {
        if (TextUtils.isEmpty(goodsInfo)) {
            return "";
        }
        // The lazy .*? with DOTALL takes the first, shortest marked span, even across lines: "a
        // #*x*# b #*y*#" gives "#*x*#".
        Matcher matcher = Pattern.compile("#\\*.*?\\*#", Pattern.DOTALL).matcher(goodsInfo);
        return matcher.find() ? matcher.group() : "";
    }

    /**
     * 金额保留两位小数（四舍五入），如 15.5 -> "15.50"
     */
    public static String pase2Double(double money) {
        // Locale.US keeps a dot as the decimal separator whatever the device language.
        return String.format(Locale.US, "%.2f", money);
    }

    /**
     * 拨打客服电话的确认框；点"呼叫"交给 callListener，是否关闭由它决定
     */
    public static Dialog callUpdialDialog(Context context, String phone, final View.OnClickListener callListener) {
        // The positive button gets a null listener here because a listener set through the builder
        // would close the dialog after every click.
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("联系客服")
                .setMessage(phone)
                .setNegativeButton("取消", null)
                .setPositiveButton("呼叫", null)
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                // getButton returns the button only once the dialog is shown, so the real listener
                // is attached in onShow; it receives the button view and must dismiss the dialog
                // itself.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(callListener);
            }
        });
        return dialog;
    }
}
