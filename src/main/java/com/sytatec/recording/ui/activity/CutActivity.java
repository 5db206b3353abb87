/*
 * Lets the user crop the frame of one local video to a chosen rectangle and save the result with
 * FFmpeg. The source path and an "mm:ss" length arrive as intent extras. initView reads the
 * video's size and rotation, wires the controls, then posts a delayed message. That message makes
 * mPlayerHandler size the preview, stack a CutView over the player and start playback plus a
 * polling thread. The cut button maps the CutView rectangle to video pixels, builds a crop command
 * and runs it. MyRxFFmpegSubscriber reports progress and completion back through the dialog
 * helpers.
 */
package com.sytatec.recording.ui.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.PlayerConfig;
import com.sytatec.recording.R;
import com.sytatec.recording.adapter.KuangImageAdapter;
import com.sytatec.recording.app.AdApplication;
import com.sytatec.recording.bean.FinishAll;
import com.sytatec.recording.global.GlobalUserData;
import com.sytatec.recording.util.ActivityUtil;
import com.sytatec.recording.util.FileUtil;
import com.sytatec.recording.util.FileUtils;
import com.sytatec.recording.util.Utils;
import com.sytatec.recording.view.CutView;
import com.sytatec.recording.view.StandardVideoController;
import com.xinqidian.adcommon.util.SharedPreferencesUtil;
import com.xinqidian.adcommon.util.ToastUtils;

import io.microshow.rxffmpeg.RxFFmpegCommandList;
import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Runs as the activity and also as the Runnable for the background thread that polls the playback
 * position.
 */
public class CutActivity extends AppCompatActivity implements Runnable {
    /**
     * System.nanoTime() values taken when the progress dialog opens and when a result dialog is
     * shown; their difference is the elapsed processing time.
     */
    private long startTime;
    private long endTime;
    private Handler playerHandler;
    private IjkVideoView ijkVideoView;
    private TextureView playerView;
    private Surface mSurface;
    private String strOutputPath;

    /**
     * Video length in milliseconds, parsed from the timeLong extra. It stays 0 when that extra is
     * missing or has no colon.
     */
    private long videoLength;
    /**
     * Pixel size from the file metadata. It stays 0 if either value fails to parse, and the crop
     * and layout maths divide or multiply by it.
     */
    private int videoWidth;
    private int videoHeight;
    private String timeLong;
    private ProgressDialog mProgressDialog;

    private SeekBar seekBar;
    private TextView timeTv;
    private ImageView startIv;
    /**
     * Keeps the position-polling loop in run() alive; onDestroy clears it.
     */
    private volatile boolean running;
    /**
     * Set by the poller when the reported position is 0, so the play button restarts with retry()
     * instead of resume().
     */
    private boolean isComplete = false;
    private RelativeLayout videoView;
    private int mWidthPixels, mHeightPixels;
    private CutView cutView;
    private String mFilename;
    private long duration;
    private RecyclerView rv;
    /**
     * Icon order here must match the index cases in setAspect, because the adapter reports a click
     * only by position.
     */
    private int[] aspectImages = new int[]{R.drawable.kuang_icon, R.drawable.kuang1_1, R.drawable.kuang4_5, R.drawable.kuang16_9,
            R.drawable.kuang9_16, R.drawable.kuang3_4, R.drawable.kuang4_3};
    private String rotation;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity in the application's shared list; onDestroy removes it again.
        AdApplication.mActivity.add(this);
        setContentView(R.layout.activity_cut);
        ActivityUtil.fullScreen(getWindow());

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Both extras are read before initView, which depends on mFilename for metadata and on
        // timeLong for the seek bar range.
        mFilename = getIntent().getStringExtra("path");
        timeLong = getIntent().getStringExtra("timeLong");
        playerHandler = new Handler();
        initView();
    }

    /**
     * Returns a MINI_KIND thumbnail of the video. When none can be extracted it shows a toast and
     * finishes the activity, but still returns null to the caller.
     */
    public Bitmap getVideoCover(String path){
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path,MediaStore.Video.Thumbnails.MINI_KIND);
        if(bitmap==null){
            ToastUtils.show("没有提取到的视频封面，请换个视频尝试");
            finish();
        }
        return bitmap;
    }

    private void initView() {
        // Metadata values come back as strings; rotation is kept for getCropCommand, which swaps width
        // and height when it equals "90".
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(mFilename);
        String height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        String width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        rotation = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        try {
            mmr.release();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            videoWidth = Integer.parseInt(width);
            videoHeight = Integer.parseInt(height);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }


        // timeLong is "mm:ss"; convert it to milliseconds for the seek bar
        if (timeLong != null) {
            if (timeLong.contains(":")) {
                String[] split = timeLong.split(":");
                try {
                    int m = Integer.parseInt(split[0]);
                    int s = Integer.parseInt(split[1]);
                    // For example, "03:25" gives (3 * 60 + 25) * 1000 = 205000 ms, which later
                    // becomes the seek bar maximum.
                    videoLength = (m * 60 + s) * 1000;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }
        }


        startIv = findViewById(R.id.start_iv);
        startIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While playing, a tap pauses the video. Otherwise it uses retry() after playback
                // has reached position 0 and resume() in every other case.
                if (ijkVideoView.isPlaying()) {
                    startIv.setImageResource(R.drawable.stop_icon6);
                    ijkVideoView.pause();
                } else {
                    if (isComplete) {
                        ijkVideoView.retry();
                    } else {
                        ijkVideoView.resume();
                    }
                    startIv.setImageResource(R.drawable.start_icon6);
                }
            }
        });
        seekBar = findViewById(R.id.seek_bar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Only the final thumb position is applied: progress is in milliseconds, matching the
            // seek bar max set from videoLength.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (ijkVideoView != null) {
                    ijkVideoView.seekTo(seekBar.getProgress());
                }
            }
        });
        timeTv = findViewById(R.id.time_tv);
        videoView = findViewById(R.id.video_view);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mWidthPixels = dm.widthPixels;
        // The preview area is the full screen width by a fixed dp_300 height, converted to pixels;
        // mPlayerHandler fits the video inside this box.
        mHeightPixels = (int) getResources().getDimension(R.dimen.dp_300);

        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        KuangImageAdapter kuangImageAdapter = new KuangImageAdapter(this, aspectImages);
        rv.setAdapter(kuangImageAdapter);
        kuangImageAdapter.setOnItemClickListener(new KuangImageAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                setAspect(pos);
            }
        });

        findViewById(R.id.cut).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cut rectangle comes back as left, top, right, bottom inside CutView, and
                // getRectWidth/getRectHeight give the extent they are measured against.
                float[] cutArr = cutView.getCutArr();
                float left = cutArr[0];
                float top = cutArr[1];
                float right = cutArr[2];
                float bottom = cutArr[3];
                int cutWidth = cutView.getRectWidth();
                int cutHeight = cutView.getRectHeight();

                // map the crop rectangle from view coordinates to video pixels
                float leftPro = left / cutWidth;
                float topPro = top / cutHeight;
                float rightPro = right / cutWidth;
                float bottomPro = bottom / cutHeight;

                // Example: with a 1000-unit rect width, left 250 and right 750, leftPro is 0.25
                // and rightPro 0.75. For a 1920-wide video that gives cropWidth 960 and cropLeft
                // 480; the casts truncate toward zero.
                int cropWidth = (int) (videoWidth * (rightPro - leftPro));
                int cropHeight = (int) (videoHeight * (bottomPro - topPro));
                int cropLeft = (int) (leftPro * videoWidth);
                int cropTop = (int) (topPro * videoHeight);
                // H.264 takes only even sizes: round down before the command is built
                if (cropWidth % 2 != 0) {
                    cropWidth = cropWidth - 1;
                }
                if (cropHeight % 2 != 0) {
                    cropHeight = cropHeight - 1;
                }
                // Gate for running the crop. A positive free count is decremented and used.
                // Otherwise a logged-in VIP or a user with level 4 may run it, a logged-in non-VIP
                // is sent to VipActivity, and anyone else to LoginActivity.
                int number = SharedPreferencesUtil.getFreeCount();

                Log.e("aaa", "number..." + number);
                if (number > 0) {
                    int newNumber = number - 1;
                    Log.e("aaa", "newNumber..." + newNumber);
                    SharedPreferencesUtil.setFreeCount(newNumber);
                    runFFmpegRxJava(getCropCommand(cropLeft + "", cropTop + "", cropWidth + "", cropHeight + ""));
                } else {
                    if (SharedPreferencesUtil.isLogin()) {
                        if (SharedPreferencesUtil.isVip()) {
                            Log.e("aaa", "会员...");
                            runFFmpegRxJava(getCropCommand(cropLeft + "", cropTop + "", cropWidth + "", cropHeight + ""));
                        } else {
                            if (GlobalUserData.userData != null) {
                                int userlevel = GlobalUserData.userData.getUserLevel();
                                if (userlevel == 4) {
                                    Log.e("aaa", "永久会员...");
                                    runFFmpegRxJava(getCropCommand(cropLeft + "", cropTop + "", cropWidth + "", cropHeight + ""));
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
                }

                float leftScalar = left / cutView.getWidth();
                float rightScalar = 1 - top / cutView.getHeight();
                float topScalar = right / cutView.getWidth();
                float bottomScalar = 1 - bottom / cutView.getHeight();
            }
        });

        // The player is built only once. It plays through a SurfaceView configuration and gets its
        // URL from the file path via FileUtil.
        StandardVideoController controller = new StandardVideoController(this);

        if (ijkVideoView == null) {
            ijkVideoView = new IjkVideoView(this);
            ijkVideoView.setUrl(FileUtil.StringToUriToString(mFilename));
            ijkVideoView.setTitle(new File(mFilename).getName());
            PlayerConfig config = new PlayerConfig.Builder()
                    .usingSurfaceView()
                    .build();
            ijkVideoView.setPlayerConfig(config);
            ijkVideoView.setVideoController(controller);
        }

        // Setup that needs the measured views and the player is deferred 100 ms to mPlayerHandler
        // through a message with code 100; onDestroy removes pending messages with that code.
        Message message = mPlayerHandler.obtainMessage();
        message.what = 100;
        mPlayerHandler.sendMessageDelayed(message, 100);
    }

    @SuppressLint("HandlerLeak")
    private Handler mPlayerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (ijkVideoView != null) {
                // fit the video into the preview area, keeping its aspect ratio
                int layoutWidth = mWidthPixels;
                int layoutHeight = mHeightPixels;
                // Compares the box's width/height ratio with the video's to decide which side
                // fills the box. Example: box 1080x900 gives 1.2 and a 1920x1080 video gives
                // 1.778. Since 1.2 < 1.778, the width fills, realHeight = 1080/1920*1080 = 607,
                // and topMargin = (900-607)/2 = 146.
                float pro1 = mWidthPixels * 1.0f / mHeightPixels;
                float pro2 = videoWidth * 1.0f / videoHeight;

                int realWidth = layoutWidth;
                int realHeight = layoutHeight;

                int leftMargin = 0;
                int topMargin = 0;
                if (pro1 < pro2) {
                    realHeight = (int) (videoHeight * 1.0f / videoWidth * realWidth);
                    topMargin = (layoutHeight - realHeight) / 2;
                } else {
                    realWidth = (int) (videoWidth * 1.0f / videoHeight * realHeight);
                    leftMargin = (layoutWidth - realWidth) / 2;
                }
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(realWidth, realHeight);
                layoutParams.leftMargin = leftMargin;
                layoutParams.topMargin = topMargin;
                // The bottom margin takes the rest of the fixed height, so the margins and the
                // video always sum to mHeightPixels (900-146-607 = 147 in the example).
                layoutParams.bottomMargin = mHeightPixels - topMargin - realHeight;
                videoView.setLayoutParams(layoutParams);

                RelativeLayout.LayoutParams mRegularParams1 = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                // The player goes in first and CutView on top with the same full-size params, so
                // the crop frame draws over the video and receives touches first.
                videoView.addView(ijkVideoView, mRegularParams1);

                cutView = new CutView(CutActivity.this);
                videoView.addView(cutView, mRegularParams1);

                // A failure to start playback shows a toast and closes the activity instead of
                // leaving an empty preview.
                try {
                    ijkVideoView.start();
                    startIv.setImageResource(R.drawable.start_icon6);
                    running = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show("播放错误");
                    finish();
                }
                duration = ijkVideoView.getDuration();
                seekBar.setMax((int) videoLength);
                seekBar.setProgress(0);
                timeTv.setText("00:00" + "/" + timeLong);

                // The poller thread is created only once, even if this message were handled again.
                if (thread == null) {
                    thread = new Thread(CutActivity.this);
                    thread.start();
                }

            } else {
                // player not ready yet, try again shortly
                Message message = mPlayerHandler.obtainMessage();
                message.what = 100;
                mPlayerHandler.sendMessageDelayed(message, 100);
            }
        }
    };

    /**
     * Maps an icon index to a width-to-height ratio for CutView. Index 0 passes -1 and the others
     * are fixed ratios, e.g. 16/9 ≈ 1.7778 and 9/16 = 0.5625. Indexes outside 0 to 6 change
     * nothing.
     */
    private void setAspect(int pos) {
        switch (pos) {
            case 0:
                cutView.setAspect(-1);
                break;
            case 1:
                cutView.setAspect(1f);
                break;
            case 2:
                cutView.setAspect(0.8f);
                break;
            case 3:
                cutView.setAspect(1.7778f);
                break;
            case 4:
                cutView.setAspect(0.5625f);
                break;
            case 5:
                cutView.setAspect(0.75f);
                break;
            case 6:
                cutView.setAspect(1.3333f);
                break;
        }
    }

    private Thread thread;

    @Override
    public void run() {
        try {
            while (running) {
                IjkVideoView polled = ijkVideoView;
                if (polled != null) {
                    final long position = polled.getCurrentPosition();
                    timeTv.post(new Runnable() {
                        @Override
                        public void run() {
                            // onDestroy may have released the player since this was posted.
                            if (ijkVideoView == null) {
                                return;
                            }
                            seekBar.setProgress((int) position);

                            timeTv.setText(FileUtils.getTime(position) + "/" + timeLong);
                            // Position 0 is taken as finished playback: the icon switches to the
                            // stopped image and isComplete is set so the next play tap calls
                            // retry().
                            if (position == 0) {
                                startIv.setImageResource(R.drawable.stop_icon6);
                                isComplete = true;
                            } else {
                                if (ijkVideoView.isPlaying()) {
                                    startIv.setImageResource(R.drawable.start_icon6);
                                } else {
                                    startIv.setImageResource(R.drawable.stop_icon6);
                                }
                                isComplete = false;
                            }
                        }
                    });
                }
                Thread.sleep(500);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pausing and resuming the player follows the activity lifecycle, with the play button
        // icon kept in step.
        ijkVideoView.resume();
        startIv.setImageResource(R.drawable.start_icon6);
    }

    @Override
    public void onPause() {
        super.onPause();
        ijkVideoView.pause();
        startIv.setImageResource(R.drawable.stop_icon6);
    }

    /**
     * Builds the FFmpeg arguments for "-i input -strict -2 -vf crop=w:h:x:y output". FFmpeg's crop
     * filter takes width, height, then the top-left offset. For rotation "90" only width and
     * height are swapped; x and y keep their order.
     */
    private String[] getCropCommand(String x, String y, String w, String h) {
        String str = w + ":" + h + ":" + x + ":" + y;
        Log.e("aaa","坐标点..." + str);
        if(rotation.equals("90")){
            str = h + ":" + w + ":" + x + ":" + y;
        }

        RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();
        cmdlist.append("-i");
        cmdlist.append(mFilename);
        cmdlist.append("-strict");
        cmdlist.append("-2");
        cmdlist.append("-vf");
        cmdlist.append("crop=" + str);
        // The output path is stored in a field because the subscriber callbacks read it to scan,
        // or to delete on cancel.
        strOutputPath = getPath1(mFilename);
        cmdlist.append(strOutputPath);
        return cmdlist.build();
    }

    private String getPath1(String str) {
        final String strName = str.substring(0, str.lastIndexOf(".")) + "@裁剪" + str.substring(str.lastIndexOf("."), str.length());
        final String filePath = FileUtils.VIDEO_FILE_PATH + strName.substring(strName.lastIndexOf("/") + 1, strName.length());
        return filePath;
    }


    /**
     * Opens the dialog before subscribing, so progress callbacks always find mProgressDialog set.
     * The subscriber is kept in a field.
     */
    private void runFFmpegRxJava(String[] commands) {
        openProgressDialog();
        myRxFFmpegSubscriber = new MyRxFFmpegSubscriber(this);
        RxFFmpegInvoke.getInstance().

                runCommandRxJava(commands).

                subscribe(myRxFFmpegSubscriber);
    }

    private MyRxFFmpegSubscriber myRxFFmpegSubscriber;

    /**
     * Static, with only a weak reference to the activity, so a long FFmpeg run does not keep a
     * closed activity reachable. Every callback quietly does nothing once the activity has been
     * collected.
     */
    public static class MyRxFFmpegSubscriber extends RxFFmpegSubscriber {
        private WeakReference<CutActivity> mWeakReference;

        public MyRxFFmpegSubscriber(CutActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onFinish() {
            CutActivity activity = mWeakReference.get();
            if (activity != null) {
                activity.cancelProgressDialog(null);
                // Work happens only when an output path was set. Non-VIP users lose one free use
                // here. The file is then handed to the media scanner so other apps can see it, and
                // MyActivity opens. A FinishAll event goes to EventBus subscribers before this
                // activity finishes.
                if (!TextUtils.isEmpty(activity.strOutputPath)) {
                    if (!SharedPreferencesUtil.isVip()) {
                        int number = SharedPreferencesUtil.getFreeCount() - 1;
                        SharedPreferencesUtil.setFreeCount(number);
                    }
                    MediaScannerConnection.scanFile(activity, new String[]{
                                    activity.strOutputPath},
                            null,
                            new MediaScannerConnection.OnScanCompletedListener() {
                                @Override
                                public void onScanCompleted(String path, Uri uri) {
                                    Log.e("aaa", "制作完成");
                                }
                            });
                    ToastUtils.show("制作完成");
                    Intent intent = new Intent(activity,MyActivity.class);
                    activity.startActivity(intent);
                    FinishAll finishAll = new FinishAll();
                    finishAll.setFinish(true);
                    EventBus.getDefault().post(finishAll);
                    activity.finish();
                }
            }
        }

        @Override
        public void onProgress(int progress, long progressTime) {
            CutActivity activity = mWeakReference.get();
            if (activity != null) {
                // Progress is capped at 99 so the dialog never shows 100% before onFinish closes
                // it.
                activity.setProgressDialog(Math.min(progress, 99), progressTime);
            }
        }

        @Override
        public void onCancel() {
            CutActivity activity = mWeakReference.get();
            if (activity != null) {
                // Removes the partial output file when the run is cancelled.
                FileUtils.deleteFile(activity.strOutputPath);
                activity.cancelProgressDialog("已取消");
            }
        }

        @Override
        public void onError(String message) {
            CutActivity activity = mWeakReference.get();
            if (activity != null) {
                activity.cancelProgressDialog("出错了 onError：" + message);
            }
        }
    }

    private void openProgressDialog() {
        startTime = System.nanoTime();
        mProgressDialog = Utils.openProgressDialog(this);
    }

    /**
     * Always closes the progress dialog. A result dialog follows only for a non-empty message, so
     * a successful finish, which passes null, shows none.
     */
    private void cancelProgressDialog(String message) {
        if (mProgressDialog != null) {
            mProgressDialog.cancel();
        }
        if (!TextUtils.isEmpty(message)) {
            showDialog(message);
        }
    }

    private void showDialog(String message) {
        endTime = System.nanoTime();
        // The nanosecond difference divided by 1000 is microseconds, which is what convertUsToTime
        // receives.
        Utils.showDialog(this, message, Utils.convertUsToTime((endTime - startTime) / 1000, false));
    }

    private void setProgressDialog(int progress, long progressTime) {
        if (mProgressDialog != null) {
            mProgressDialog.setProgress(progress);
            // Shows wall-clock seconds since the dialog opened, to two decimals; for example,
            // 2.5e9 ns elapsed displays as "2.50".
            mProgressDialog.setMessage(String.format(Locale.CHINA, "已处理%.02f秒", (System.nanoTime() - startTime) / 1e9));
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing running lets the poller exit within one 500 ms sleep. The player is released
        // and set to null so the poller and mPlayerHandler skip it. Pending setup messages are
        // dropped so none runs after destruction.
        running = false;
        if (ijkVideoView != null) {
            ijkVideoView.release();
            ijkVideoView = null;
        }
        if (mSurface != null) {
            mSurface.release();
        }
        mPlayerHandler.removeMessages(100);
        AdApplication.mActivity.remove(this);
        super.onDestroy();
    }
}
