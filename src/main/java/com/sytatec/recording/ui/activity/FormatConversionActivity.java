/*
 * Lets the user pick a target container for the video named by the "path" extra, previews it in an
 * embedded player, and converts it with an FFmpeg command run through RxFFmpeg. initView works out
 * the source extension, hides that format's button and preselects a default target. The format
 * buttons store the chosen position in number, which getPath1 turns into the output extension. The
 * convert button checks free uses, login and VIP state before transcode builds the command and
 * runFFmpegRxJava starts it. MyRxFFmpegSubscriber reports progress, cancel, error and finish back
 * to the activity, and an error on the first stream-copy attempt triggers one re-encoding retry.
 */
package com.sytatec.recording.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.PlayerConfig;
import com.sytatec.recording.R;
import com.sytatec.recording.app.AdApplication;
import com.sytatec.recording.bean.FinishAll;
import com.sytatec.recording.global.GlobalUserData;
import com.sytatec.recording.util.ActivityUtil;
import com.sytatec.recording.util.FileUtil;
import com.sytatec.recording.util.FileUtils;
import com.sytatec.recording.util.Utils;
import com.sytatec.recording.view.StandardVideoController;
import com.sytatec.recording.view.VideoControllerInterface;
import com.xinqidian.adcommon.util.SharedPreferencesUtil;
import com.xinqidian.adcommon.util.ToastUtils;

import io.microshow.rxffmpeg.RxFFmpegCommandList;
import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class FormatConversionActivity extends AppCompatActivity implements
        View.OnClickListener {
    private TextView text1, text2, text3, text4, text5;

    private IjkVideoView player;
    /**
     * Target format as a position in list, 0 to 4, matching buttons text1 to text5; written by
     * initView and onClick and read by getPath1 when the output name is built.
     */
    private int number = 0;
    private String path, type;
    /**
     * Position of the source file's extension in list, or -1 when it is none of the five, which
     * leaves every format button visible in hide().
     */
    private int index;
    /**
     * Rebuilt by every transcode call and read by the subscriber callbacks, which scan or delete
     * whatever file it names when the run ends.
     */
    private String strOutputPath;
    private ProgressDialog mProgressDialog;
    private MyRxFFmpegSubscriber myRxFFmpegSubscriber;

    /**
     * System.nanoTime stamps; startTime is set when a progress dialog opens, so a retry restarts
     * the elapsed-time count.
     */
    private long startTime, endTime;

    /**
     * Order matters: position i is the extension for button text(i+1), for the number value i and
     * for the index value i.
     */
    private List<String> list = new ArrayList<>();
    /**
     * While false, transcode adds "-c copy" so streams are copied without re-encoding; onError
     * sets it true for the retry, and only initView resets it.
     */
    private boolean isJiaQiang = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_format_conversion);
        // Registered in the application's activity list here and removed again in onDestroy.
        AdApplication.mActivity.add(this);
        ActivityUtil.fullScreen(getWindow());
        // initView dereferences path at once, so the launching Intent must supply this extra.
        path = getIntent().getStringExtra("path");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initView();
    }


    private void initView() {
        isJiaQiang=false;
        text1 = (TextView) findViewById(R.id.text1);
        text1.setOnClickListener(this);
        text2 = (TextView) findViewById(R.id.text2);
        text2.setOnClickListener(this);
        text3 = (TextView) findViewById(R.id.text3);
        text3.setOnClickListener(this);
        text4 = (TextView) findViewById(R.id.text4);
        text4.setOnClickListener(this);
        text5 = (TextView) findViewById(R.id.text5);
        text5.setOnClickListener(this);

        player = findViewById(R.id.player);
        View view = findViewById(R.id.view);
        list.add("mp4");
        list.add("mkv");
        list.add("mov");
        list.add("flv");
        list.add("avi");
        StandardVideoController controller = new StandardVideoController(this);
        controller.setVideoControllerInterface(new VideoControllerInterface() {
            @Override
            public void floatingWindow() {

            }

            @Override
            public void playOrder(int playOrder) {

            }

            @Override
            public void videoSize(int size) {

            }

            @Override
            public void playSudu(float playSpeed) {

            }

            @Override
            public void playLast() {

            }

            @Override
            public void playNext() {

            }
        });
        player.setVideoController(controller);
        player.setPlayerConfig(new PlayerConfig.Builder()
                .autoRotate()
                .usingSurfaceView()
                .build());
        player.setUrl(FileUtil.StringToUriToString(path));
        player.setTitle(new File(path).getName());

        // Takes the text after the last dot and lowercases it so upper-case extensions still
        // match, e.g. "/x/clip.MOV" gives "mov" and index 2.
        type = path.substring(path.lastIndexOf(".") + 1, path.length());
        type=type.toLowerCase();
        index = list.indexOf(type);
        // Preselects a target other than the source: an mp4 source defaults to mkv (number 1),
        // anything else, including an unknown extension, defaults to mp4 (number 0).
        if (index == 0) {
            number=1;
            text2.setBackgroundResource(R.drawable.btn_bg);
            text1.setTextColor(getResources().getColor(R.color.text_color_000));
            text2.setTextColor(getResources().getColor(R.color.text_color_fff));
            text3.setTextColor(getResources().getColor(R.color.text_color_000));
            text4.setTextColor(getResources().getColor(R.color.text_color_000));
            text5.setTextColor(getResources().getColor(R.color.text_color_000));
        } else {
            number=0;
            text1.setBackgroundResource(R.drawable.btn_bg);
            text1.setTextColor(getResources().getColor(R.color.text_color_fff));
            text2.setTextColor(getResources().getColor(R.color.text_color_000));
            text3.setTextColor(getResources().getColor(R.color.text_color_000));
            text4.setTextColor(getResources().getColor(R.color.text_color_000));
            text5.setTextColor(getResources().getColor(R.color.text_color_000));
        }
        // The extra view is shown only for sources that are not mp4 or mkv, including unknown
        // extensions (index -1).
        if (index == 0 || index == 1) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        // Must run after index is computed so the button for the source's own format is removed.
        hide();
        findViewById(R.id.cut).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local shadows the number field; it holds the remaining free conversions,
                // not the chosen format.
                int number = SharedPreferencesUtil.getFreeCount();
                Log.e("aaa", "number..." + number);
                // With free uses left, conversion runs at once; otherwise a logged-in VIP, or a
                // user whose level is 4, may convert, a logged-in non-VIP is sent to VipActivity,
                // and a missing login or user data leads to LoginActivity.
                if (number <= 0) {
                    if (SharedPreferencesUtil.isLogin()) {
                        if (SharedPreferencesUtil.isVip()) {
                            Log.e("aaa", "会员...");
                            runFFmpegRxJava(transcode());
                        } else {
                            if (GlobalUserData.userData != null) {
                                if (GlobalUserData.userData.getUserLevel() == 4) {
                                    Log.e("aaa", "永久会员...");
                                    runFFmpegRxJava(transcode());
                                } else {
                                    Log.e("aaa", "用户登录不是会员...");
                                    ToastUtils.show("免费次数已使用完");
                                    startActivity(new Intent(getApplication(), VipActivity.class));
                                }
                            } else {
                                startActivity(new Intent(getApplication(), LoginActivity.class));
                            }
                        }
                    } else {
                        startActivity(new Intent(getApplication(), LoginActivity.class));
                    }
                } else {
                    // The stored free count drops by one before the command starts, so it is spent
                    // even if the run later fails or is cancelled.
                    int newNumber = number - 1;
                    Log.e("aaa", "newNumber..." + newNumber);
                    SharedPreferencesUtil.setFreeCount(newNumber);
                    runFFmpegRxJava(transcode());
                }

            }
        });
        // If playback cannot start, the user gets a toast and the screen closes instead of staying
        // open without a preview.
        try {
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("播放错误");
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Each case clears all backgrounds through setBG, highlights the tapped button, sets
        // number to that button's position in list and sets the text colours.
        switch (v.getId()) {
            case R.id.text2:
                setBG();
                text2.setBackgroundResource(R.drawable.btn_bg);
                number=1;
                text1.setTextColor(getResources().getColor(R.color.text_color_000));
                text2.setTextColor(getResources().getColor(R.color.text_color_fff));
                text3.setTextColor(getResources().getColor(R.color.text_color_000));
                text4.setTextColor(getResources().getColor(R.color.text_color_000));
                text5.setTextColor(getResources().getColor(R.color.text_color_000));
                break;
            case R.id.text1:
                setBG();
                text1.setBackgroundResource(R.drawable.btn_bg);
                number=0;
                text1.setTextColor(getResources().getColor(R.color.text_color_fff));
                text2.setTextColor(getResources().getColor(R.color.text_color_000));
                text3.setTextColor(getResources().getColor(R.color.text_color_000));
                text4.setTextColor(getResources().getColor(R.color.text_color_000));
                text5.setTextColor(getResources().getColor(R.color.text_color_000));
                break;
            case R.id.text3:
                setBG();
                text3.setBackgroundResource(R.drawable.btn_bg);
                number=2;
                text1.setTextColor(getResources().getColor(R.color.text_color_000));
                text2.setTextColor(getResources().getColor(R.color.text_color_000));
                text3.setTextColor(getResources().getColor(R.color.text_color_fff));
                text4.setTextColor(getResources().getColor(R.color.text_color_000));
                text5.setTextColor(getResources().getColor(R.color.text_color_000));
                break;
            case R.id.text4:
                setBG();
                text4.setBackgroundResource(R.drawable.btn_bg);
                number=3;
                text1.setTextColor(getResources().getColor(R.color.text_color_000));
                text2.setTextColor(getResources().getColor(R.color.text_color_000));
                text3.setTextColor(getResources().getColor(R.color.text_color_000));
                text4.setTextColor(getResources().getColor(R.color.text_color_fff));
                text5.setTextColor(getResources().getColor(R.color.text_color_000));
                break;
            case R.id.text5:
                setBG();
                text5.setBackgroundResource(R.drawable.btn_bg);
                number=4;
                text1.setTextColor(getResources().getColor(R.color.text_color_000));
                text2.setTextColor(getResources().getColor(R.color.text_color_000));
                text3.setTextColor(getResources().getColor(R.color.text_color_000));
                text4.setTextColor(getResources().getColor(R.color.text_color_000));
                text5.setTextColor(getResources().getColor(R.color.text_color_fff));
                break;
        }
    }


    /**
     * Resets all five buttons to the unselected background before one is highlighted again.
     */
    private void setBG() {
        text1.setBackgroundResource(R.drawable.btn_bg1);
        text2.setBackgroundResource(R.drawable.btn_bg1);
        text3.setBackgroundResource(R.drawable.btn_bg1);
        text4.setBackgroundResource(R.drawable.btn_bg1);
        text5.setBackgroundResource(R.drawable.btn_bg1);
    }

    /**
     * Hides only the button whose format equals the source's, so the source cannot be converted
     * into its own format.
     */
    private void hide() {
        switch (index) {
            case 0:
                text1.setVisibility(View.GONE);
                break;
            case 1:
                text2.setVisibility(View.GONE);
                break;
            case 2:
                text3.setVisibility(View.GONE);
                break;
            case 3:
                text4.setVisibility(View.GONE);
                break;
            case 4:
                text5.setVisibility(View.GONE);
                break;
        }
    }


    private String[] getConvertCommand() {
        RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();
        cmdlist.append("-i");
        cmdlist.append(path);
        strOutputPath = getPath1(path);
        cmdlist.append(strOutputPath);
        return cmdlist.build();
    }

    public String[] transcode() {
        RxFFmpegCommandList cmd = new RxFFmpegCommandList();
        cmd.add("-i");
        cmd.add(path);
        if(!isJiaQiang){
            cmd.append("-c");
            cmd.append("copy");
        }
        // Recomputed on every call, so the retry from onError writes to the path for the currently
        // selected format.
        strOutputPath = getPath1(path);
        cmd.add(strOutputPath);
        return cmd.build();
    }


    private String getPath1(String inputPath) {
        String strName = inputPath.substring(0, inputPath.lastIndexOf(".")) + "@格式转换." + list.get(number);
        return FileUtils.VIDEO_FILE_PATH + strName.substring(strName.lastIndexOf("/") + 1, strName.length());
    }

    /**
     * Each run opens a fresh progress dialog and a new subscriber; the previous subscriber field
     * is simply replaced.
     */
    private void runFFmpegRxJava(String[] commands) {
        openProgressDialog();
        myRxFFmpegSubscriber = new MyRxFFmpegSubscriber(this);
        RxFFmpegInvoke.getInstance().runCommandRxJava(commands).subscribe(myRxFFmpegSubscriber);
    }

    private void openProgressDialog() {
        startTime = System.nanoTime();
        mProgressDialog = Utils.openProgressDialog(this);
    }

    /**
     * A null or empty message only closes the dialog; onFinish passes null so no summary dialog
     * appears before the screen changes.
     */
    private void cancelProgressDialog(String strShow) {
        if (mProgressDialog != null) {
            mProgressDialog.cancel();
        }
        if (!TextUtils.isEmpty(strShow)) {
            showDialog(strShow);
        }
    }

    private void showDialog(String msg) {
        endTime = System.nanoTime();
        // Elapsed nanoseconds divided by 1000 gives microseconds for convertUsToTime, e.g.
        // 2,500,000,000 ns becomes 2,500,000 µs.
        Utils.showDialog(this, msg, Utils.convertUsToTime((endTime - startTime) / 1000, false));
    }

    private void setProgressDialog(int progress, long progressTime) {
        if (mProgressDialog != null) {
            mProgressDialog.setProgress(progress);
            // Shows wall-clock seconds since startTime to two decimals, e.g. 1,234,000,000 ns
            // elapsed gives 1.23; progressTime from FFmpeg is not used in the text.
            mProgressDialog.setMessage(String.format(Locale.CHINA, "已处理%.02f秒", (System.nanoTime() - startTime) / 1000000000.));
        }
    }

    /**
     * Static with a WeakReference so a running command does not keep a finished activity alive;
     * every callback skips its work once the activity has been collected.
     */
    public static class MyRxFFmpegSubscriber extends RxFFmpegSubscriber {
        private WeakReference<FormatConversionActivity> mWeakReference;

        public MyRxFFmpegSubscriber(FormatConversionActivity ffmpegActivity) {
            mWeakReference = new WeakReference<>(ffmpegActivity);
        }

        @Override
        public void onFinish() {
            FormatConversionActivity ffmpegActivity = mWeakReference.get();
            if (ffmpegActivity != null) {
                ffmpegActivity.cancelProgressDialog(null);
                if (!TextUtils.isEmpty(ffmpegActivity.strOutputPath)) {
                    // Non-VIP users lose one more free conversion when the command finishes, on
                    // top of the decrement made when it started.
                    if (!SharedPreferencesUtil.isVip()) {
                        int number = SharedPreferencesUtil.getFreeCount();
                        SharedPreferencesUtil.setFreeCount(number - 1);
                    }
                    // Asks the media scanner to index the new file so it appears to other apps;
                    // the completion callback only logs.
                    MediaScannerConnection.scanFile(ffmpegActivity, new String[]{ffmpegActivity.strOutputPath},
                            null, new MediaScannerConnection.OnScanCompletedListener() {
                                @Override
                                public void onScanCompleted(String path, Uri uri) {
                                    Log.e("aaa", "制作完成");
                                }
                            });

                    ToastUtils.show("制作完成");
                    Intent intent = new Intent(ffmpegActivity, MyActivity.class);
                    ffmpegActivity.startActivity(intent);
                    // Posts a FinishAll event with finish set to true to EventBus subscribers,
                    // then opens MyActivity and closes this screen.
                    FinishAll finish = new FinishAll();
                    finish.setFinish(true);
                    EventBus.getDefault().post(finish);
                    ffmpegActivity.finish();
                }
            }
        }

        @Override
        public void onProgress(int progress, long progressTime) {
            FormatConversionActivity ffmpegActivity = mWeakReference.get();
            if (ffmpegActivity != null) {
                // Progress is capped at 99 so the dialog never shows 100 before onFinish has run.
                ffmpegActivity.setProgressDialog(Math.min(progress, 99), progressTime);
            }
        }

        @Override
        public void onCancel() {
            FormatConversionActivity ffmpegActivity = mWeakReference.get();
            if (ffmpegActivity != null) {
                // Deletes the partly written output before reporting the cancellation.
                FileUtils.deleteFile(ffmpegActivity.strOutputPath);
                Log.e("aaa", ffmpegActivity.strOutputPath);
                ffmpegActivity.cancelProgressDialog("已取消");
            }

        }

        @Override
        public void onError(String message) {
            FormatConversionActivity ffmpegActivity = mWeakReference.get();
            if (ffmpegActivity != null) {
                // The error dialog is shown first, then the retry opens its own progress dialog; a
                // second failure shows the error only, because isJiaQiang is still true.
                ffmpegActivity.cancelProgressDialog("出错了 onError：" + message);
                // Stream copy failed: retry once with re-encoding
                if (!ffmpegActivity.isJiaQiang) {
                    ffmpegActivity.isJiaQiang = true;
                    ffmpegActivity.runFFmpegRxJava(ffmpegActivity.transcode());
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // player is null after onDestroy, so lifecycle calls check before touching it.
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
        // Releases the player and clears the field so later callbacks skip it.
        if (player != null) {
            player.release();
            player = null;
        }
        AdApplication.mActivity.remove(this);
        super.onDestroy();
    }
}
