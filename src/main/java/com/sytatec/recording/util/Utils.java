package com.sytatec.recording.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

import java.util.Locale;

/**
 * Dialogs and time text for the FFmpeg tools.
 */
public class Utils {

    /**
     * Shows a 0-100 progress dialog that stays until the run ends and returns it.
     */
    public static ProgressDialog openProgressDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMax(100);
        dialog.setCancelable(false);
        dialog.setTitle("正在处理");
        dialog.setMessage("已处理0.00秒");
        dialog.show();
        return dialog;
    }

    /**
     * Shows the result message and the time the run took.
     */
    public static void showDialog(Context context, String message, String time) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(message + "\n\n耗时：" + time)
                .setPositiveButton("确定", null)
                .show();
    }

    /**
     * Microseconds as "mm:ss.SSS", with the hours in front when there are any or when autoHour is
     * false: 2500000 gives "00:00:02.500" for false.
     */
    public static String convertUsToTime(long us, boolean autoHour) {
        long ms = us / 1000;
        long hours = ms / 3600000;
        long minutes = ms / 60000 % 60;
        long seconds = ms / 1000 % 60;
        if (autoHour && hours == 0) {
            return String.format(Locale.CHINA, "%02d:%02d.%03d", minutes, seconds, ms % 1000);
        }
        return String.format(Locale.CHINA, "%02d:%02d:%02d.%03d", hours, minutes, seconds, ms % 1000);
    }
}
