/*
 * Carries one start flag, false until setStart(true) is called, exposed through isStart.
 */
package com.sytatec.recording.bean;

public class StartRecord2 {
    private boolean isStart;

    public boolean isStart() {
        return isStart;
    }

    public void setStart(boolean start) {
        isStart = start;
    }
}
