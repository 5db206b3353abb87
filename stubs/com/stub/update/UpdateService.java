// Stand-in for the app's update service: no update server exists here, so it reports the
// installed version as the newest one.
package com.stub.update;

import android.content.Context;
import android.content.pm.PackageManager;

public class UpdateService {

    /**
     * Version code of the newest release.
     */
    public static int getLatestVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
