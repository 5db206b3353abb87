// Stand-in for the dueeeke videoplayer library, which no registry serves. The real view renders
// video; this one draws none. It keeps the url, title, config and controller and the play state,
// with a position that seekTo sets and that advances with the clock while playing, up to the
// duration read from the file.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class IjkVideoView extends FrameLayout {

    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    /**
     * ffprobe, used when MediaMetadataRetriever gives no duration.
     */
    private static final String FFPROBE = System.getProperty("ffprobe.path", "/usr/bin/ffprobe");

    private String mUrl;
    private String mTitle;
    private PlayerConfig mPlayerConfig;
    private BaseVideoController mVideoController;
    private volatile int mCurrentState = STATE_IDLE;
    /**
     * Position in ms at mPositionAt (uptime ms); while playing the position is
     * mPosition + (now - mPositionAt).
     */
    private long mPosition;
    private long mPositionAt;
    private long mDuration = -1;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mCompletion = new Runnable() {
        @Override
        public void run() {
            onCompletion();
        }
    };

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IjkVideoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setUrl(String url) {
        mUrl = url;
        mDuration = -1;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setPlayerConfig(PlayerConfig playerConfig) {
        mPlayerConfig = playerConfig;
    }

    /**
     * Lays the controller over the player and hands it this player.
     */
    public void setVideoController(BaseVideoController videoController) {
        if (mVideoController != null) {
            removeView(mVideoController);
        }
        mVideoController = videoController;
        if (videoController != null) {
            videoController.setMediaPlayer(this);
            addView(videoController, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            videoController.setPlayState(mCurrentState);
        }
    }

    /**
     * Plays from the current position (0 after completion unless seekTo moved it).
     */
    public synchronized void start() {
        if (mCurrentState != STATE_PLAYING) {
            play();
        }
    }

    public synchronized void pause() {
        if (mCurrentState == STATE_PLAYING) {
            mPosition = getCurrentPosition();
            mPositionAt = SystemClock.uptimeMillis();
            mHandler.removeCallbacks(mCompletion);
            setPlayState(STATE_PAUSED);
        }
    }

    /**
     * Continues a paused playback; other states are left as they are.
     */
    public synchronized void resume() {
        if (mCurrentState == STATE_PAUSED) {
            play();
        }
    }

    /**
     * Plays again from the start.
     */
    public synchronized void retry() {
        mPosition = 0;
        play();
    }

    public synchronized void release() {
        mHandler.removeCallbacks(mCompletion);
        mPosition = 0;
        setPlayState(STATE_IDLE);
    }

    /**
     * Ends playback: the position goes back to 0 and the state becomes completed.
     */
    public synchronized void onCompletion() {
        mHandler.removeCallbacks(mCompletion);
        mPosition = 0;
        setPlayState(STATE_PLAYBACK_COMPLETED);
    }

    public synchronized void seekTo(long pos) {
        long duration = getDuration();
        mPosition = Math.max(0, duration > 0 ? Math.min(pos, duration) : pos);
        mPositionAt = SystemClock.uptimeMillis();
        if (mCurrentState == STATE_PLAYING) {
            scheduleCompletion();
        }
    }

    public boolean isPlaying() {
        return mCurrentState == STATE_PLAYING;
    }

    /**
     * Position in ms; safe to call from any thread.
     */
    public synchronized long getCurrentPosition() {
        if (mCurrentState != STATE_PLAYING) {
            return mPosition;
        }
        long position = mPosition + SystemClock.uptimeMillis() - mPositionAt;
        return mDuration > 0 ? Math.min(position, mDuration) : position;
    }

    /**
     * Duration in ms, read once from the file: MediaMetadataRetriever, else ffprobe, else 0.
     */
    public synchronized long getDuration() {
        if (mDuration < 0) {
            mDuration = readDuration();
        }
        return mDuration;
    }

    private synchronized void play() {
        getDuration();
        mPositionAt = SystemClock.uptimeMillis();
        setPlayState(STATE_PLAYING);
        scheduleCompletion();
    }

    private void scheduleCompletion() {
        mHandler.removeCallbacks(mCompletion);
        if (mDuration > 0) {
            mHandler.postDelayed(mCompletion, mDuration - mPosition);
        }
    }

    private void setPlayState(int state) {
        mCurrentState = state;
        if (mVideoController != null) {
            mVideoController.setPlayState(state);
        }
    }

    private long readDuration() {
        if (mUrl == null) {
            return 0;
        }
        Uri uri = Uri.parse(mUrl);
        String path = "file".equals(uri.getScheme()) ? uri.getPath() : mUrl;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (uri.getScheme() != null) {
                retriever.setDataSource(getContext(), uri);
            } else {
                retriever.setDataSource(path);
            }
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (duration != null) {
                return Long.parseLong(duration);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        try {
            Process process = new ProcessBuilder(FFPROBE, "-v", "error", "-show_entries", "format=duration",
                    "-of", "csv=p=0", path).redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = reader.readLine();
            process.waitFor();
            return (long) (Double.parseDouble(line.trim()) * 1000);
        } catch (Exception e) {
            return 0;
        }
    }
}
