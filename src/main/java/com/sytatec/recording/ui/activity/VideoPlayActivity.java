/*
 * Plays one local video full screen, using the path from the intent extra "path", with the file
 * name as the title and a back button that closes the screen. initView builds the player with a
 * controller whose callbacks do nothing, and pausing, resuming and releasing follow the activity
 * lifecycle.
 */
package com.sytatec.recording.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.PlayerConfig;
import com.gyf.immersionbar.ImmersionBar;
import com.sytatec.recording.R;
import com.sytatec.recording.app.AdApplication;
import com.sytatec.recording.util.FileUtil;
import com.sytatec.recording.view.StandardVideoController;
import com.sytatec.recording.view.VideoControllerInterface;
import com.xinqidian.adcommon.util.ToastUtils;

import java.io.File;

public class VideoPlayActivity extends AppCompatActivity {
    private IjkVideoView player;
    private String path;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);

        AdApplication.mActivity.add(this);
        ImmersionBar.with(this)
                .reset()
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .fitsSystemWindows(false)
                .init();
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        path = getIntent().getStringExtra("path");
        // The path must be non-null; new File(null) throws before the title is set.
        File file = new File(path);

        String name =  file.getName();
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(name);
        initView();
    }



    private void initView() {
        player = findViewById(R.id.player);
        StandardVideoController controller = new StandardVideoController(this);
        controller.setVideoControllerInterface(new VideoControllerInterface() {
            @Override
            public void playNext() {

            }

            @Override
            public void playLast() {
            }

            @Override
            public void floatingWindow() {

            }

            @Override
            public void videoSize(int type) {

            }

            @Override
            public void playOrder(int type) {

            }

            @Override
            public void playSudu(float sudu) {
            }
        });
        player.setVideoController(controller);
        player.setPlayerConfig(new PlayerConfig.Builder()
                .autoRotate()
                .usingSurfaceView()
                .build());
        player.setUrl(FileUtil.StringToUriToString(path));
        player.setTitle(new File(path).getName());
        // If start throws, the user gets the "播放错误" toast and the screen closes instead of the
        // error going further.
        try {
            player.start();
        }catch (Exception e){
            e.printStackTrace();
            ToastUtils.show("播放错误");
            finish();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The null checks cover lifecycle calls when the player is not set: it is assigned only in
        // initView and cleared in onDestroy.
        if (player != null) {
            player.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // The player is released and cleared before super.onDestroy, so any later lifecycle call
        // sees null and skips it.
        if (player != null) {
            player.release();
            player = null;
        }
        // Matches the add in onCreate so that the shared activity list drops this screen.
        AdApplication.mActivity.remove(this);
        super.onDestroy();
    }
}
