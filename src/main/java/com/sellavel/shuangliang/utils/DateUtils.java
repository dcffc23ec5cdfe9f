/*
 * Formats chat message times by comparing calendar year and day of year with now, and decides
 * whether two messages are close enough to share one time label.
 */
package com.sellavel.shuangliang.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 聊天消息的时间显示
 */
public class DateUtils {

    /**
     * 两条消息相隔不到这个时间就不再显示时间条
     */
    private static final long INTERVAL_IN_MILLISECONDS = 5 * 60 * 1000L;

    /**
     * 今天 HH:mm，昨天 HH:mm，今年 MM月dd日 HH:mm，更早 yyyy年MM月dd日 HH:mm
     */
    public static String getTimestampString(Date messageDate) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(messageDate);
        String pattern;
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            // Only same-year dates get day labels: a message from the previous calendar year uses
            // the full date pattern even if it is one day old, and a future day in this year falls
            // to the MM月dd日 pattern.
            int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
            if (days == 0) {
                pattern = "HH:mm";
            } else if (days == 1) {
                pattern = "昨天 HH:mm";
            } else {
                pattern = "MM月dd日 HH:mm";
            }
        } else {
            pattern = "yyyy年MM月dd日 HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(messageDate);
    }

    public static boolean isCloseEnough(long time1, long time2) {
        // The order of the two times does not matter; 4 min 59 s apart gives true, exactly 5 min
        // gives false.
        return Math.abs(time1 - time2) < INTERVAL_IN_MILLISECONDS;
    }
}
