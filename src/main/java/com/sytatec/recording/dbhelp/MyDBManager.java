package com.sytatec.recording.dbhelp;

import android.content.Context;

import com.sytatec.recording.greendao.DaoMaster;
import com.sytatec.recording.greendao.DaoSession;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens the app's greenDAO databases by file name: getDevOpenHelper(name) picks the database
 * (created with all tables on first use), getSession() gives a new DaoSession over it. One open
 * helper, and so one connection, is kept per name.
 */
public class MyDBManager {

    private static MyDBManager sMyDBManager;

    private Context mContext;

    private Map<String, DaoMaster.DevOpenHelper> mHelpers = new HashMap<>();

    private DaoMaster.DevOpenHelper mDevOpenHelper;

    private MyDBManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static MyDBManager getInstace(Context context) {
        if (sMyDBManager == null) {
            sMyDBManager = new MyDBManager(context);
        }
        return sMyDBManager;
    }

    public MyDBManager getDevOpenHelper(String name) {
        mDevOpenHelper = mHelpers.get(name);
        if (mDevOpenHelper == null) {
            mDevOpenHelper = new DaoMaster.DevOpenHelper(mContext, name);
            mHelpers.put(name, mDevOpenHelper);
        }
        return this;
    }

    public DaoSession getSession() {
        return new DaoMaster(mDevOpenHelper.getWritableDb()).newSession();
    }

}
