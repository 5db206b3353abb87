package com.sytatec.recording.bean;

/**
 * Asks the open tool screens to close once a result is saved, false until setFinish is called.
 */
public class FinishAll {
    private boolean isFinish;

    public boolean isFinish() {
        return isFinish;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }
}
