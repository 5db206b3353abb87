package com.sytatec.recording.bean;

/**
 * Asks the floating window to close, false until setFinish is called.
 */
public class FloatBean {
    private boolean isFinish;

    public boolean isFinish() {
        return isFinish;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }
}
