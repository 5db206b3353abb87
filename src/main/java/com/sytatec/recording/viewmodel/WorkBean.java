package com.sytatec.recording.viewmodel;

/**
 * Plain data holder with public fields and no defaults; strings start as null and iconRes starts
 * as 0.
 */
public class WorkBean {
    //应用的图标
    public String icon;
    //应用名称
    public String title;
    //跳转地址
    public String url;
    //应用包名
    public String packageName;
    //图标的资源
    public int iconRes;
    //应用介绍
    public String context;
}
