/*
 * Turns a message timestamp into a short relative label for the conversation list, trying
 * minute-based wording first and then calendar-day comparisons.
 */
package com.sellavel.shuangliang.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 会话列表里的友好时间
 */
public class DateKit {

    /**
     * @param millis 毫秒时间戳的字符串；不是数字时原样返回
     */
    public static String friendlyFormat(String millis) {
        try {
            // Only NumberFormatException is caught; a null string also ends up here and is
            // returned as null.
            return friendlyFormat(new Date(Long.parseLong(millis)));
        } catch (NumberFormatException e) {
            return millis;
        }
    }

    /**
     * 刚刚 / x分钟前 / 今天 HH:mm / 昨天 HH:mm / 今年 MM-dd / yyyy-MM-dd
     */
    public static String friendlyFormat(Date date) {
        long diff = System.currentTimeMillis() - date.getTime();
        // Future timestamps give a negative diff, skip both minute checks and fall through to the
        // day rules.
        if (diff >= 0 && diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff >= 0 && diff < 60 * 60 * 1000L) {
            // Counts whole minutes, truncated: 90 s gives "1分钟前", and 59 min 59 s gives "59分钟前".
            return diff / (60 * 1000L) + "分钟前";
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        String hm = new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            // The day-of-year difference is only used within one calendar year, so a message from
            // the last day of the previous year shows the full yyyy-MM-dd date rather than 昨天.
            int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
            if (days == 0) {
                return "今天 " + hm;
            }
            if (days == 1) {
                return "昨天 " + hm;
            }
            return new SimpleDateFormat("MM-dd", Locale.CHINA).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
