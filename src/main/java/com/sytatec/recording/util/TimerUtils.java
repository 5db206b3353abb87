package com.sytatec.recording.util;

import java.util.Locale;

/**
 * Time formatting for FFmpeg's -ss and -to.
 */
public class TimerUtils {

    /**
     * Seconds as "HH:mm:ss": 3725 gives "01:02:05".
     */
    public static String intToTime(int seconds) {
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
