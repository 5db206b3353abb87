package com.sytatec.recording.app;

import android.app.Activity;
import android.app.Application;

import com.sytatec.recording.global.GlobalUserData;
import com.xinqidian.adcommon.login.UserModel;
import com.xinqidian.adcommon.login.UserUtil;
import com.xinqidian.adcommon.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: holds the open screens and the recording settings shared by the screens
 * and services.
 */
public class AdApplication extends Application {

    /**
     * Screens add themselves in onCreate and remove themselves in onDestroy, so recording and
     * exit can finish them all.
     */
    public static List<Activity> mActivity = new ArrayList<>();

    /**
     * Bit rate factor of the recording: 7 for 2K, 5 for 1080P, 3 for 720P.
     */
    public static int HD = 7;

    /**
     * Frame rate of the recording.
     */
    public static int FPS = 30;

    /**
     * Seconds of countdown before recording starts; 0 skips it.
     */
    public static int countDown = 3;

    /**
     * True while the floating window's recording timer runs.
     */
    public static boolean isTimer = false;

    /**
     * Set when the floating window switch changed in the settings, so the main screen refreshes it.
     */
    public static boolean isFloat = false;

    /**
     * Set while the overlay permission screen is open, so the main screen checks the grant on return.
     */
    public static boolean authority = false;

    /**
     * Set right after a login, so the My screen refreshes the user once.
     */
    public static boolean isLogin = false;

    /**
     * Set after a screenshot, so the My screen opens on the image tab once.
     */
    public static boolean showImageList = false;

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferencesUtil.init(this);

        // Same keys and values as the main and settings screens; an empty value is a fresh install.
        String resolution = (String) SharedPreferencesUtil.getParam("resolution_setting", "");
        if ("tv_resolution_1080p".equals(resolution)) {
            HD = 5;
        } else if ("tv_resolution_720p".equals(resolution)) {
            HD = 3;
        } else {
            HD = 7;
        }
        String frame = (String) SharedPreferencesUtil.getParam("audio_frame", "");
        if ("20".equals(frame) || "40".equals(frame) || "50".equals(frame) || "60".equals(frame)) {
            FPS = Integer.parseInt(frame);
        } else {
            FPS = 30;
        }
        String time = (String) SharedPreferencesUtil.getParam("record_time", "");
        if ("0".equals(time) || "5".equals(time) || "10".equals(time)) {
            countDown = Integer.parseInt(time);
        } else {
            countDown = 3;
        }

        // A user still logged in from the last run gets the account data the tools' checks read.
        if (SharedPreferencesUtil.isLogin()) {
            getUserInfo();
        }
    }

    /**
     * Fetches the account of the logged-in user into GlobalUserData.userData.
     */
    public static void getUserInfo() {
        UserUtil.getUserInfoCallBack2(null, new UserUtil.UserInfoCallBack2() {
            @Override
            public void onSuccess(UserModel.DataBean userData) {
                GlobalUserData.userData = userData;
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }
}
