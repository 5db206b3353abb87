// Stand-in for the dueeeke videoplayer library, which no registry serves: the base of a
// controller view laid over IjkVideoView. The player hands itself over through setMediaPlayer and
// reports each play state change through setPlayState.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.IjkVideoView;

public abstract class BaseVideoController extends FrameLayout {

    /**
     * The inflated getLayoutId() layout, or null when it is 0.
     */
    protected View mControllerView;
    protected IjkVideoView mMediaPlayer;
    protected boolean mShowing = true;

    public BaseVideoController(Context context) {
        this(context, null);
    }

    public BaseVideoController(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates getLayoutId() into this view, then calls initView; both run inside the
     * constructor, before a subclass's field initializers.
     */
    public BaseVideoController(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getLayoutId() != 0) {
            mControllerView = LayoutInflater.from(context).inflate(getLayoutId(), this, false);
            addView(mControllerView);
        }
        initView();
    }

    protected abstract int getLayoutId();

    protected void initView() {
    }

    /**
     * Called by IjkVideoView.setVideoController.
     */
    public void setMediaPlayer(IjkVideoView mediaPlayer) {
        mMediaPlayer = mediaPlayer;
    }

    /**
     * Called by the player on every state change, with one of IjkVideoView's STATE_ values.
     */
    public void setPlayState(int playState) {
    }

    public void show() {
        mShowing = true;
        if (mControllerView != null) {
            mControllerView.setVisibility(VISIBLE);
        }
    }

    public void hide() {
        mShowing = false;
        if (mControllerView != null) {
            mControllerView.setVisibility(GONE);
        }
    }

    public boolean isShowing() {
        return mShowing;
    }
}
