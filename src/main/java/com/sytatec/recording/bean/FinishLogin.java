package com.sytatec.recording.bean;

/**
 * Tells the login screens that a login finished, false until setFinish is called.
 */
public class FinishLogin {
    private boolean isFinish;

    public boolean isFinish() {
        return isFinish;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }
}
