package com.sytatec.recording.bean;

/**
 * One recorded video or screenshot in QiheRecord: name, path, size text, duration text
 * (videos) and last-modified time in milliseconds.
 */
public class FileModel {
    private String name;
    private String path;
    private String size;
    private String time;
    private long time1;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public long getTime1() {
        return time1;
    }

    public void setTime1(long time1) {
        this.time1 = time1;
    }
}
