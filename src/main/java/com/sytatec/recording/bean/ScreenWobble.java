/*
 * Holds one boolean wobble flag, false until setScreenWobble(true), and isScreenWobble reads it
 * back unchanged.
 */
package com.sytatec.recording.bean;

public class ScreenWobble {
    private boolean screenWobble;

    public boolean isScreenWobble() {
        return screenWobble;
    }

    public void setScreenWobble(boolean screenWobble) {
        this.screenWobble = screenWobble;
    }
}
