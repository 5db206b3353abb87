package com.sytatec.recording.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting helpers.
 */
public class TimeUtil {

    /**
     * A time stamp in seconds as a date in format, "yyyy-MM-dd HH:mm:ss" when format is empty.
     */
    public static String timeStamp2Date(String seconds, String format) {
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        return sdf.format(new Date(Long.parseLong(seconds) * 1000));
    }

    /**
     * The day of date, e.g. "2026-12-18".
     */
    public static String getTimeByDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
