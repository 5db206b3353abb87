package com.sytatec.recording.bean;

/**
 * One video of the device's media store: path, name, size in bytes, duration in milliseconds
 * and the duration as "mm:ss".
 */
public class VideoModel {
    private String path;
    private String name;
    private long size;
    private long duration;
    private String timeLong;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getTimeLong() {
        return timeLong;
    }

    public void setTimeLong(String timeLong) {
        this.timeLong = timeLong;
    }
}
