/*
 * Drives the player's minimal controls. The base controller reports states through setPlayState,
 * which swaps the play icon and either starts a self-rescheduling progress task or draws one final
 * update. updateProgress copies the player's duration and position into the bar and the two time
 * labels. The bar's listener previews the time while the user drags and seeks once on release. The
 * dragging flag is shared between the listener and updateProgress so a running task does not move
 * the thumb under the user's finger. Pending progress tasks are removed on each state change and
 * on detach.
 */
package com.sytatec.recording.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.sytatec.recording.R;
import com.sytatec.recording.util.FileUtils;

/**
 * The app's controller over the player (standard_video_controller): a play/pause button and a
 * position bar with the current and total time. The bar follows the player every 500 ms while it
 * plays, and dragging it seeks.
 */
public class StandardVideoController extends BaseVideoController {

    // Fields are set in initView, which the base constructor calls before field initializers run,
    // so none of them has an initializer.
    private ImageView playIv;
    private SeekBar seekBar;
    private TextView currTimeTv, totalTimeTv;
    /**
     * True between touch start and touch stop on the bar; while it is set, updateProgress leaves
     * the bar and labels alone.
     */
    private boolean dragging;
    /**
     * Posted on this view; it re-posts itself every 500 ms only while the player reports playing,
     * so it stops on its own after a pause or completion.
     */
    private Runnable progressRunnable;
    /**
     * The screen's actions (next, last, floating window, size, order, speed); this controller
     * offers none of them, so it only keeps the callbacks.
     */
    private VideoControllerInterface videoControllerInterface;

    public StandardVideoController(Context context) {
        this(context, null);
    }

    public StandardVideoController(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.standard_video_controller;
    }

    @Override
    protected void initView() {
        playIv = findViewById(R.id.iv_play);
        seekBar = findViewById(R.id.seek_bar);
        currTimeTv = findViewById(R.id.tv_curr_time);
        totalTimeTv = findViewById(R.id.tv_total_time);
        progressRunnable = new Runnable() {
            @Override
            public void run() {
                updateProgress();
                // Checked after the update, so the run that finds playback stopped still draws the
                // last position before ending the loop.
                if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                    postDelayed(this, 500);
                }
            }
        };

        playIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMediaPlayer == null) {
                    return;
                }
                // Only toggles the player; the icon is changed in setPlayState, not here.
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.pause();
                } else {
                    mMediaPlayer.start();
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Programmatic updates from updateProgress set the label themselves, so only user
                // drags preview the dragged time here, before any seek.
                if (fromUser) {
                    currTimeTv.setText(FileUtils.getTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                dragging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Cleared before updateProgress, which would otherwise return early; the seek
                // happens once on release, not on every move. The progress is already in the
                // player's milliseconds because updateProgress sets the bar's max to the duration.
                dragging = false;
                if (mMediaPlayer != null) {
                    mMediaPlayer.seekTo(seekBar.getProgress());
                }
                updateProgress();
            }
        });
    }

    public void setVideoControllerInterface(VideoControllerInterface videoControllerInterface) {
        this.videoControllerInterface = videoControllerInterface;
    }

    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        // Removing first keeps at most one progress task queued; without it, repeated playing
        // states would post parallel tasks, each re-posting every 500 ms.
        removeCallbacks(progressRunnable);
        playIv.setImageResource(playState == IjkVideoView.STATE_PLAYING ? R.drawable.start_icon6 : R.drawable.stop_icon6);
        if (playState == IjkVideoView.STATE_PLAYING) {
            post(progressRunnable);
        } else {
            // When not playing, one immediate update shows the paused or final position.
            updateProgress();
        }
    }

    private void updateProgress() {
        if (mMediaPlayer == null || dragging) {
            return;
        }
        long duration = mMediaPlayer.getDuration();
        long position = mMediaPlayer.getCurrentPosition();
        // Max and progress are milliseconds cast to int: a 90,000 ms clip gives max 90000, and a
        // position of 45,000 puts the thumb halfway.
        seekBar.setMax((int) duration);
        seekBar.setProgress((int) position);
        currTimeTv.setText(FileUtils.getTime(position));
        totalTimeTv.setText(FileUtils.getTime(duration));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops any queued progress task so it does not run against a detached view.
        removeCallbacks(progressRunnable);
    }
}
