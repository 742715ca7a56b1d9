package com.valmetor.partner.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time texts: dates, date-times, durations and "n minutes ago" style times.
 */
public class TimeUtil {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /** yyyy-MM-dd */
    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    /** yyyy-MM-dd HH:mm */
    public static String formatDateTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    public static String formatDateTime(Date date) {
        return date == null ? "" : formatDateTime(date.getTime());
    }

    /** Seconds as HH:mm:ss. */
    public static String formatDuration(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * "刚刚", "n分钟前", "n小时前", "n天前" for past times within a week; the date-time otherwise
     * (also for times in the future).
     */
    public static String formatRelativeTime(long millis) {
        long diff = System.currentTimeMillis() - millis;
        if (diff < 0 || diff >= 7 * DAY) {
            return formatDateTime(millis);
        }
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        if (diff < DAY) {
            return diff / HOUR + "小时前";
        }
        return diff / DAY + "天前";
    }

    public static String formatRelativeTime(Date date) {
        return date == null ? "" : formatRelativeTime(date.getTime());
    }
}
