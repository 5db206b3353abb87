/*
 * Holds app-wide constants: storage paths built from the external storage root when the class
 * loads, a key string, and several fixed counts.
 */
package com.sytatec.recording.global;

import android.os.Environment;

/**
 * describe:全局配置信息
 */

public class GlobalConfig {

    /**
     * 根目录地址
     */
    public static final String PATH_ = Environment.getExternalStorageDirectory() + "";

    /**
     * 录像文件生成目录
     */
    public static final String PATH_OUTPUT_VIDEO_DIR = Environment.getExternalStorageDirectory() + "/QiheRecord/video";
    /**
     * Lives beside the video directory in the same QiheRecord folder.
     */
    public static final String PATH_OUTPUT_IMAGE_DIR = Environment.getExternalStorageDirectory() + "/QiheRecord/image";



    /**
     * Its value is its own name.
     */
    public static final String SHOW_INTERSTITIAL_AD_TIMES = "SHOW_INTERSTITIAL_AD_TIMES";

    public static final int SHOW_INTERSTITIAL_AD_FREQUENCY = 5;

    public static final int SHOW_COMMENT_POPUPS_FREQUENCY = 8;
    /**
     * 默认免费使用次数
     */
    public static final int DEFAULT_TIMES_FREE_USE = 1;
    /**
     * 增加的次数
     */
    public static final int INCREASE_TIMES_WATCH_AD = DEFAULT_TIMES_FREE_USE;
    /**
     * 最大免费次数
     */
    public static final int MAX_FREE_USE_TIMES = 10000*100;



}
