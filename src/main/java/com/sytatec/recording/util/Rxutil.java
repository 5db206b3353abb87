package com.sytatec.recording.util;

import java.util.Locale;

/**
 * Formatting helpers.
 */
public class Rxutil {

    /**
     * A byte count as text: 512 gives "512B", 1536 gives "1.50KB", then MB and GB.
     */
    public static String showFileSize(long size) {
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.CHINA, "%.2fKB", size / 1024.0);
        } else if (size < 1024 * 1024 * 1024) {
            return String.format(Locale.CHINA, "%.2fMB", size / (1024.0 * 1024));
        }
        return String.format(Locale.CHINA, "%.2fGB", size / (1024.0 * 1024 * 1024));
    }
}
