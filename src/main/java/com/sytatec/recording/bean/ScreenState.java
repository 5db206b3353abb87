/*
 * Holds one boolean screen flag, false until set, with a plain getter and setter.
 */
package com.sytatec.recording.bean;

public class ScreenState {
    private boolean screenState;

    public boolean isScreenState() {
        return screenState;
    }

    public void setScreenState(boolean screenState) {
        this.screenState = screenState;
    }
}
