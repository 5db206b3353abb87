// Stand-in for the com.xinqidian.adcommon library, which no registry serves: the app's settings,
// login flag and free-use count in real SharedPreferences. The Application calls init(Context)
// first; the preferences are opened on each use.
package com.xinqidian.adcommon.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.sytatec.recording.global.GlobalConfig;

public class SharedPreferencesUtil {

    private static final String FILE_NAME = "share_data";
    private static final String KEY_LOGIN = "isLogin";
    private static final String KEY_FREE_COUNT = "freeCount";

    private static Context context;

    public static void init(Context context) {
        SharedPreferencesUtil.context = context.getApplicationContext();
    }

    static Context getContext() {
        return context;
    }

    private static SharedPreferences sp() {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores a String, Integer, Boolean, Float or Long; any other object is stored as its string.
     */
    public static void setParam(String key, Object object) {
        SharedPreferences.Editor editor = sp().edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, String.valueOf(object));
        }
        editor.apply();
    }

    /**
     * Reads the value with the type of the default, which is returned when the key is absent.
     */
    public static Object getParam(String key, Object defaultObject) {
        SharedPreferences sp = sp();
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return sp.getString(key, (String) defaultObject);
    }

    public static boolean isLogin() {
        return (Boolean) getParam(KEY_LOGIN, false);
    }

    public static void toLogin() {
        setParam(KEY_LOGIN, true);
    }

    public static void exitLogin() {
        setParam(KEY_LOGIN, false);
    }

    /**
     * Only a paid purchase would make the user a VIP; the billing stand-in never pays.
     */
    public static boolean isVip() {
        return false;
    }

    /**
     * A fresh install holds GlobalConfig.DEFAULT_TIMES_FREE_USE free uses.
     */
    public static int getFreeCount() {
        return (Integer) getParam(KEY_FREE_COUNT, GlobalConfig.DEFAULT_TIMES_FREE_USE);
    }

    public static void setFreeCount(int count) {
        setParam(KEY_FREE_COUNT, count);
    }
}
