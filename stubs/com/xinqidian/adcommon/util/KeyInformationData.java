// Stand-in for the com.xinqidian.adcommon library, which no registry serves: facts about the
// installed app read from its package info.
package com.xinqidian.adcommon.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class KeyInformationData {

    private final Context context;

    private KeyInformationData(Context context) {
        this.context = context.getApplicationContext();
    }

    public static KeyInformationData getInstance(Context context) {
        return new KeyInformationData(context);
    }

    /**
     * The versionName of the manifest, e.g. "1.0".
     */
    public String getAppVersionName() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
