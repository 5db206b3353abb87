package com.sytatec.recording.view;

/**
 * Actions that StandardVideoController hands back to the screen that shows the player.
 */
public interface VideoControllerInterface {
    void playNext();

    void playLast();

    void floatingWindow();

    void videoSize(int videoSize);

    void playOrder(int playOrder);

    void playSudu(float sudu);
}
