// Stand-in for the com.xinqidian.adcommon library, which no registry serves: logging through
// android.util.Log.
package com.xinqidian.adcommon.util;

import android.util.Log;

public class KLog {

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
