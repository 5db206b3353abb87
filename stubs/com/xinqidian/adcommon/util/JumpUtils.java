// Stand-in for the com.xinqidian.adcommon library, which no registry serves: opens a QQ chat with
// the customer-service account, a setting (preference "service_qq", else SERVICE_QQ).
package com.xinqidian.adcommon.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public class JumpUtils {

    /**
     * Placeholder (no QQ number starts with 0) until the real account is set in "service_qq".
     */
    private static final String SERVICE_QQ = "000000";

    private final Activity activity;

    public JumpUtils(Activity activity) {
        this.activity = activity;
    }

    public void jumpQQ() {
        String account = (String) SharedPreferencesUtil.getParam("service_qq", SERVICE_QQ);
        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + account;
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            ToastUtils.show("请先安装QQ");
        }
    }
}
