/*
 * Builds the list of "yyyy-MM" month strings from a fixed first invoice month up to a given month.
 * Also converts between dates, month strings and second-based Unix timestamps, using the China
 * locale and the device's default time zone.
 */
package com.sellavel.shuangliang.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 时间工具
 */
public class TimeUtils {

    /**
     * 可开发票的第一个月
     */
    public static final String invoiceStartTime = "2019-07";

    private static final String MONTH_PATTERN = "yyyy-MM";

    /**
     * 从 invoiceStartTime 到 end 所在月（含），按时间先后排列的 "yyyy-MM"
     */
    public static List<String> getMonthList(Calendar end) {
        List<String> months = new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        cal.setTime(getMonthDateTime(invoiceStartTime));
        // cal starts at midnight on the 1st of the start month and moves one month per pass. The
        // month of end is included because its 1st is not after end. If end lies before the start
        // month, the list is empty.
        while (!cal.after(end)) {
            months.add(getMonthDateTime(cal.getTime()));
            cal.add(Calendar.MONTH, 1);
        }
        return months;
    }

    /**
     * "yyyy-MM" 转成该月1日0点
     */
    public static Date getMonthDateTime(String month) {
        try {
            return new SimpleDateFormat(MONTH_PATTERN, Locale.CHINA).parse(month);
        } catch (ParseException e) {
            // An unparseable month string falls back to the current time instead of throwing.
            return new Date();
        }
    }

    /**
     * 日期转成 "yyyy-MM"
     */
    public static String getMonthDateTime(Date date) {
        return new SimpleDateFormat(MONTH_PATTERN, Locale.CHINA).format(date);
    }

    /**
     * 日期的秒级时间戳
     */
    public static long getTime(Date date) {
        return date.getTime() / 1000;
    }

    /**
     * 秒级时间戳转成 "yyyy-MM-dd"
     */
    public static String getStampToTimes(String stamp) {
        // Long.parseLong throws NumberFormatException for a non-numeric stamp. The seconds are
        // multiplied by 1000 to get milliseconds.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(Long.parseLong(stamp) * 1000));
    }
}
