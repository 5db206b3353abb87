/*
 * Holds one stop flag, false by default, read by isStop and written by setStop.
 */
package com.sytatec.recording.bean;

public class StopRecord {
    private boolean isStop;

    public boolean isStop() {
        return isStop;
    }

    public void setStop(boolean stop) {
        isStop = stop;
    }
}
