package com.sytatec.recording.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.stub.update.UpdateService;

/**
 * Checks whether a newer version of the app is offered.
 */
public class AppUpdateUtils {

    /**
     * Compares the installed version with the newest one the update service reports. A newer one
     * offers the app market; otherwise showToast tells the user the app is up to date.
     */
    public static void update(final Activity activity, boolean showToast) {
        int installed = 0;
        try {
            installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (UpdateService.getLatestVersionCode(activity) > installed) {
            new AlertDialog.Builder(activity)
                    .setTitle("发现新版本")
                    .setMessage("是否前往应用市场更新？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=" + activity.getPackageName())));
                            } catch (Exception e) {
                                Toast.makeText(activity, "暂无发现应用市场", Toast.LENGTH_SHORT).show();
                            }
                        }
                    })
                    .show();
        } else if (showToast) {
            Toast.makeText(activity, "已是最新版本", Toast.LENGTH_SHORT).show();
        }
    }
}
