/*
 * Lets the user mark a time range on a video and cut it with FFmpeg stream copy, either keeping
 * only that range or removing it and keeping what lies before and after it. onCreate reads the
 * source path, initView wires the mode toggles and the cut button, and init starts playback plus a
 * background loop that moves the edit view's cursor and keeps playback to the part that will be
 * kept. Keep mode is one FFmpeg run; remove mode cuts a head into path1 and a tail into path2,
 * lists both in the text file at txtPath, and joins them with a concat run. The current times,
 * isMiddle and isOne are shared by the click handlers, the polling loop and the two subscriber
 * classes, which drive each next step from onFinish.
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
import com.gyf.immersionbar.ImmersionBar;
import com.sytatec.recording.R;
import com.sytatec.recording.app.AdApplication;
import com.sytatec.recording.bean.FinishAll;
import com.sytatec.recording.global.GlobalUserData;
import com.sytatec.recording.util.FileUtil;
import com.sytatec.recording.util.FileUtils;
import com.sytatec.recording.util.TimerUtils;
import com.sytatec.recording.util.Utils;
import com.sytatec.recording.view.AudioEditView;
import com.sytatec.recording.view.StandardVideoController;
import com.sytatec.recording.view.VideoControllerInterface;
import com.xinqidian.adcommon.util.SharedPreferencesUtil;
import com.xinqidian.adcommon.util.ToastUtils;

import io.microshow.rxffmpeg.RxFFmpegCommandList;
import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements Runnable so the activity itself is the body of the polling thread started in init.
 */
public class VideoCutCompressActivity extends AppCompatActivity implements Runnable {
    // 视频播放器
    private IjkVideoView player;
    // 裁剪视图
    private AudioEditView editView;
    // 进度跳帧时滚动距离对应时间
    private int virtualPosition;
    // 播放获得的时间
    private long position;

    /**
     * False keeps the selected range; true removes it and keeps the head and tail. Also picks the
     * output file in getCutCommand and whether MyRxFFmpegSubscriber chains more runs.
     */
    private boolean isMiddle = false;
    /**
     * One-shot latch for run(): after a boundary seek it stays cleared until the position has
     * moved past the boundary, so one crossing gives one seek, not one per 500 ms poll.
     */
    private boolean isYiDong = true;
    // 首尾裁剪  截图时间
    private TextView startTimeTv, endTimeTv, selectTime;
    // 首尾裁剪  当前位置时间
    private int currentStartTime, currentEndTime;
    // 源视频路径
    private String path;
    /**
     * Head segment (0 to start) written by the first remove-mode cut, in the source file's own
     * folder; deleted after the concat run.
     */
    private String path1;
    /**
     * Tail segment (end to video length) written by the second remove-mode cut.
     */
    private String path2;
    /**
     * Loop condition of the polling thread; onDestroy clears it so run() stops after its current
     * sleep.
     */
    private volatile boolean running;
    /**
     * Created once in init; the null check keeps a second polling thread from starting.
     */
    private Thread thread;

    /**
     * Final output path, assigned as a side effect of getCutCommand in keep mode or of getConcatCommand;
     * the subscribers read it to scan or delete the file.
     */
    private String strOutputPath;


    /**
     * System.nanoTime stamps used for the elapsed time in the progress message and in the result
     * dialog.
     */
    private long startTime, endTime;
    private ProgressDialog mProgressDialog;

    /**
     * Source duration from FileUtils.getVideoTime, in the same unit as the thumb and player
     * positions, which are all divided by 1000 before formatting.
     */
    private int videoTime;

    /**
     * Subscribers for the cut runs and for the concat run; each call to the matching run method
     * replaces the field with a new one.
     */
    private MyRxFFmpegSubscriber myRxFFmpegSubscriber;
    private MyRxFFmpegSubscriberPJ myRxFFmpegSubscriberPJ;

    //不选择裁剪区域 裁剪视图头部和尾部 判断裁剪部分
    private boolean isOne = true;

    //拼接用的文件列表
    private String txtPath;

    /**
     * Mode toggles: cutType1 is keep mode, cutType2 is remove mode; the active one gets switch_btn
     * and white text.
     */
    private TextView cutType1, cutType2;

    /**
     * Order matters: path must be read before init, which uses it for the duration and the player
     * URL, and initView must run before init, which uses the views it finds.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_cut_compress);
        // Registers this screen in AdApplication.mActivity; onDestroy removes it again.
        AdApplication.mActivity.add(this);

        ImmersionBar.with(this)
                .reset()
                .transparentStatusBar()  //透明状态栏，不写默认透明色
                .statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
                .fitsSystemWindows(false)
                .init();

        path = getIntent().getStringExtra("path");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initView();

        init();
    }

    /**
     * Finds the views, styles cutType1 as active to match the initial isMiddle of false, and
     * installs the click handlers.
     */
    private void initView() {
        player = (IjkVideoView) findViewById(R.id.player);
        editView = (AudioEditView) findViewById(R.id.edit_view);

        cutType1 = findViewById(R.id.cut_type1);
        cutType2 = findViewById(R.id.cut_type2);
        selectTime = findViewById(R.id.select_time);
        startTimeTv = (TextView) findViewById(R.id.start_time);
        endTimeTv = (TextView) findViewById(R.id.end_time);

        cutType1.setBackgroundResource(R.drawable.switch_btn);
        cutType1.setTextColor(getResources().getColor(R.color.text_color_fff));

        cutType2.setBackgroundResource(R.drawable.shape_word_bg9);
        cutType2.setTextColor(getResources().getColor(R.color.text_color_000));


        cutType1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only acts when switching. The label shows the kept length: start 10000 and end
                // 25000 give 15000 / 1000 = 15 seconds.
                if (isMiddle){
                    cutType1.setBackgroundResource(R.drawable.switch_btn);
                    cutType1.setTextColor(getResources().getColor(R.color.text_color_fff));

                    cutType2.setBackgroundResource(R.drawable.shape_word_bg9);
                    cutType2.setTextColor(getResources().getColor(R.color.text_color_000));

                    isMiddle = false;
                    editView.setMiddle(isMiddle);
                    selectTime.setText("已选:"+ TimerUtils.intToTime((currentEndTime-currentStartTime)/1000));
                }
            }
        });
        cutType2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In remove mode the label shows what remains: length 60000 with selection 10000
                // to 25000 gives (60000 - 15000) / 1000 = 45 seconds.
                if (!isMiddle){
                    cutType1.setBackgroundResource(R.drawable.shape_word_bg9);
                    cutType1.setTextColor(getResources().getColor(R.color.text_color_000));

                    cutType2.setBackgroundResource(R.drawable.switch_btn);
                    cutType2.setTextColor(getResources().getColor(R.color.text_color_fff));

                    isMiddle = true;
                    editView.setMiddle(isMiddle);
                    selectTime.setText("已选:"+TimerUtils.intToTime((videoTime-(currentEndTime-currentStartTime))/1000));
                }
            }
        });

        // Concat list file with a fixed name, so onFinish deletes and recreates it before each
        // join.
        txtPath = FileUtils.VIDEO_FILE_ROOT_PATH + "Cam01" +  ".txt";

        findViewById(R.id.cut).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A remove selection touching an end becomes a single keep cut: removing 0 to end
                // leaves end to the full length, so the range is swapped and isMiddle is cleared;
                // the same holds for a selection reaching the end. A selection covering the whole
                // video is refused. The toggle buttons keep their old look here.
                if (isMiddle){
                    if (currentStartTime == 0 && currentEndTime == videoTime){
                        ToastUtils.show("请选择需要剪辑的内容");
                        return;
                    }else if (currentStartTime == 0){
                        currentStartTime = currentEndTime;
                        currentEndTime = videoTime;
                        isMiddle = false;
                    }else if (currentEndTime == videoTime){
                        currentEndTime = currentStartTime;
                        currentStartTime = 0;
                        isMiddle = false;
                    }
                }


                // Gate before any run: with free uses left, one is subtracted and the cut starts;
                // otherwise the user must be logged in and a VIP, or have user level 4, or is sent
                // to VipActivity or LoginActivity and nothing runs.
                int number= SharedPreferencesUtil.getFreeCount();
                Log.e("aaa","number..."+number);

                if (number<=0){
                    //如果已登录
                    if (SharedPreferencesUtil.isLogin()){
                        //如果会员
                        if (SharedPreferencesUtil.isVip()){
                            Log.e("aaa","会员...");

                            // Remove mode starts with the head 0 to start, with isOne true so
                            // getCutCommand writes path1; MyRxFFmpegSubscriber.onFinish then runs the
                            // tail.
                            if (isMiddle) {
                                isOne = true;
                                runFFmpegRxJava(getCutCommand(TimerUtils.intToTime( 0), TimerUtils.intToTime(currentStartTime / 1000)));
                                return;
                            }
                            // Times are cut to whole seconds before formatting: 12800 / 1000 = 12,
                            // so cuts fall on second boundaries.
                            runFFmpegRxJava(getCutCommand(TimerUtils.intToTime(currentStartTime / 1000), TimerUtils.intToTime(currentEndTime / 1000)));
                            return;
                        //如果永久会员
                        }else if (GlobalUserData.userData!=null){

                            if (GlobalUserData.userData.getUserLevel()==4){
                                Log.e("aaa","永久会员...");
                                if (isMiddle) {
                                    isOne = true;
                                    runFFmpegRxJava(getCutCommand(TimerUtils.intToTime( 0), TimerUtils.intToTime(currentStartTime / 1000)));
                                    return;
                                }
                                runFFmpegRxJava(getCutCommand(TimerUtils.intToTime(currentStartTime / 1000), TimerUtils.intToTime(currentEndTime / 1000)));
                                return;

                                //如果有登录，但不是会员
                            }else {
                                Log.e("aaa","用户登录不是会员...");
                                ToastUtils.show("免费次数已使用完");
                                startActivity(new Intent(getApplication(), VipActivity.class));
                            }

                        //本地信息异常
                        }else {
                            startActivity(new Intent(getApplication(), LoginActivity.class));
                        }
                    //未登录
                    }else {
                        startActivity(new Intent(getApplication(), LoginActivity.class));
                    }
                // 还有免费次数
                }else {
                    int newNumber = number-1;
                    Log.e("aaa","newNumber..."+newNumber);

                    // The free count is stored before FFmpeg starts, so it is spent even if the
                    // run later fails or is cancelled.
                    SharedPreferencesUtil.setFreeCount(newNumber);
                    if (isMiddle) {
                        isOne = true;
                        runFFmpegRxJava(getCutCommand(TimerUtils.intToTime( 0), TimerUtils.intToTime(currentStartTime / 1000)));
                        return;
                    }
                    runFFmpegRxJava(getCutCommand(TimerUtils.intToTime(currentStartTime / 1000), TimerUtils.intToTime(currentEndTime / 1000)));
                }
            }
        });
    }

    /**
     * 将内容追加写进文件
     *
     * @param strcontent
     * @param path
     */
    private void writeTxtToFile(String strcontent, String path) {
        //生成文件夹之后，再生成文件，不然会出错
        String strContent = strcontent + "\r\n";
        // Creates the parent folders and the file when missing; any failure is only logged and
        // nothing is written.
        try {
            File file = new File(path);
            if (!file.exists()) {
                Log.d("TestFile", "Create the file:" + path);
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            // Mode "rwd" makes each write go synchronously to the device; seeking to the length
            // turns the write into an append.
            RandomAccessFile raf = new RandomAccessFile(file, "rwd");
            raf.seek(file.length());
            raf.write(strContent.getBytes());
            raf.close();
        } catch (Exception e) {
            Log.e("TestFile", "Error on write File:" + e);
        }
    }


    /**
     * Sets up the player and the edit view, then starts playback and the polling thread; the
     * controller's callbacks are left empty.
     */
    private void init() {
        StandardVideoController controller = new StandardVideoController(VideoCutCompressActivity.this);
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
            public void videoSize(int videoSize) {

            }

            @Override
            public void playOrder(int position) {

            }

            @Override
            public void playSudu(float sudu) {

            }
        });
        player.setVideoController(controller);
        // Gives the edit view the full length and shows it as the initial selection.
        videoTime = (int) FileUtils.getVideoTime(path);
        editView.setDuration(videoTime);
        selectTime.setText("已选:"+ TimerUtils.intToTime(videoTime/1000));
        editView.setOnScrollListener(new AudioEditView.OnScrollListener() {
            @Override
            public void onScrollThumb(AudioEditView.ScrollInfo scrollInfo) {     // 裁剪条 滑动
                // Thumb moves update the current times that the cut button, the mode toggles and
                // the polling loop all read.
                currentStartTime = scrollInfo.getStartTime();
                currentEndTime = scrollInfo.getEndTime();
                startTimeTv.setText(TimerUtils.intToTime(scrollInfo.getStartTime() / 1000));
                endTimeTv.setText(TimerUtils.intToTime(scrollInfo.getEndTime() / 1000));
                if (isMiddle){
                    selectTime.setText("已选:"+TimerUtils.intToTime((videoTime-(currentEndTime-currentStartTime))/1000));
                }else {
                    selectTime.setText("已选:"+TimerUtils.intToTime((currentEndTime-currentStartTime)/1000));
                }
            }

            @Override
            public void onScrollCursor(AudioEditView.ScrollInfo scrollInfo) {
                // Dragging the cursor seeks the player, but never to a point before the selection
                // start; the index time is kept in virtualPosition.
                if (player != null){
                    player.seekTo(scrollInfo.getIndexTime());
                    if (scrollInfo.getIndexTime()<currentStartTime){
                        player.seekTo(currentStartTime);
                    }
                }
                virtualPosition = scrollInfo.getIndexTime();
            }
        });

        player.setVideoController(controller);
        player.setPlayerConfig(new PlayerConfig.Builder()
                .autoRotate()
                .usingSurfaceView()
                .build());
        // The file path is passed through FileUtil.StringToUriToString before being set as the
        // player URL.
        player.setUrl(FileUtil.StringToUriToString(path));
        player.setTitle(new File(path).getName());
        // If start throws, the user gets a toast and the screen closes; otherwise the polling
        // thread begins.
        try {
            player.start();
            running = true;
            if (thread == null) {
                thread = new Thread(this);
                thread.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("播放错误");
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback follows the activity lifecycle: paused in onPause, resumed here.
        player.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        player.pause();
    }

    //剪辑
    private String[] getCutCommand(String time1,String time2){
        RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();
        cmdlist.append("-ss");//从这里开始截取
        cmdlist.append(time1);
        cmdlist.append("-to");//截取到此结束
        cmdlist.append(time2);
        cmdlist.append("-accurate_seek");
        cmdlist.append("-i");//表示源文件
        cmdlist.append(path);
        cmdlist.append("-codec");//使用同上格式
        cmdlist.append("copy");
        if (isMiddle) {
            //输出文件
            if (isOne) {
                cmdlist.append(path1 = getPath1(path));

            } else {
                cmdlist.append(path2 = getPath2(path));

            }
        } else {
            //输出文件
            cmdlist.append(strOutputPath = getPath(path));

        }
        return cmdlist.build();
    }


    /**
     * Joins the files named in txtPath with FFmpeg's concat demuxer; "-safe 0" lets it accept the
     * absolute paths written there, and streams are copied into a new strOutputPath.
     */
    private String[] getConcatCommand(){
        RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();
        cmdlist.append("-f");
        cmdlist.append("concat");
        cmdlist.append("-safe");
        cmdlist.append("0");
        cmdlist.append("-i");
        cmdlist.append(txtPath);
        cmdlist.append("-c");
        cmdlist.append("copy");
        cmdlist.append(strOutputPath = getPath(path));
        return cmdlist.build();
    }

    private String getPath(String s) {
        String strName = s.substring(0, s.lastIndexOf(".")) + "@剪辑" + s.substring(s.lastIndexOf("."), s.length());
        String newPath = FileUtils.VIDEO_FILE_PATH + strName.substring(strName.lastIndexOf("/") + 1, strName.length());
        File outputFile = new File(newPath);
        if (outputFile.exists()) {
            strName = s.substring(0, s.lastIndexOf(".")) + "@剪辑1" + s.substring(s.lastIndexOf("."), s.length());
            newPath = FileUtils.VIDEO_FILE_PATH + strName.substring(strName.lastIndexOf("/") + 1, strName.length());
        }
        return newPath;
    }

    private String getPath1(String s) {
        String strName = s.substring(0, s.lastIndexOf(".")) + "@拼接1" + s.substring(s.lastIndexOf("."), s.length());
        return strName;
    }

    private String getPath2(String s) {

        String strName = s.substring(0, s.lastIndexOf(".")) + "@拼接2" + s.substring(s.lastIndexOf("."), s.length());
        return strName;
    }

    //文件裁剪任务
    private void runFFmpegRxJava(String[] commands) {
        openProgressDialog();
        myRxFFmpegSubscriber = new MyRxFFmpegSubscriber(this);
        RxFFmpegInvoke.getInstance().runCommandRxJava(commands).subscribe(myRxFFmpegSubscriber);
    }

    //剪辑完后，进行拼接任务
    private void runFFmpegRxJavaPJ(String[] commands) {
        openProgressDialog();
        myRxFFmpegSubscriberPJ = new MyRxFFmpegSubscriberPJ(VideoCutCompressActivity.this);
        RxFFmpegInvoke.getInstance().runCommandRxJava(commands).subscribe(myRxFFmpegSubscriberPJ);
    }


    //打开进度框并记录开始时间
    private void openProgressDialog() {
        startTime = System.nanoTime();
        mProgressDialog = Utils.openProgressDialog(this);
    }

    /**
     * A null or empty title closes the dialog silently; otherwise a result dialog shows the title
     * and the elapsed time.
     */
    private void cancelProgressDialog(String dialogTitle) {
        if (mProgressDialog != null) {
            mProgressDialog.cancel();
        }
        if (!TextUtils.isEmpty(dialogTitle)) {
            showDialog(dialogTitle);
        }
    }

    private void showDialog(String message) {
        // Nanoseconds divided by 1000 give the microseconds that Utils.convertUsToTime expects.
        endTime = System.nanoTime();
        Utils.showDialog(this, message, Utils.convertUsToTime((endTime - startTime) / 1000, false));

    }

    /**
     * The message shows wall time since openProgressDialog, not progressTime: 2500000000 ns shows
     * "已处理2.50秒".
     */
    private void setProgressDialog(int progress, long progressTime) {
        if (mProgressDialog != null) {
            mProgressDialog.setProgress(progress);
            mProgressDialog.setMessage(String.format(Locale.CHINA, "已处理%.02f秒", (System.nanoTime() - startTime) / 1000000000d));
        }
    }

    @Override
    public void run() {
        try {
            IjkVideoView polled;
            while (running && (polled = player) != null) {
                position = polled.getCurrentPosition();
                startTimeTv.post(new Runnable() {
                    @Override
                    public void run() {
                        // onDestroy may have released the player since this was posted.
                        if (player == null) {
                            return;
                        }
                        editView.updateCursor(position);     // 视频 滑动
                        // Remove mode: entering the selection jumps once to its end; the latch
                        // re-arms when the position is outside the selection again.
                        if (isMiddle){     // 首尾剪辑：跳过中间选中部分
                            if (isYiDong && position>currentStartTime && position<currentEndTime){
                                player.seekTo(currentEndTime);
                                isYiDong = false;
                            }
                            if (!isYiDong && (position>currentEndTime || position<currentStartTime)){
                                isYiDong = true;
                            }
                        }else {
                            // Keep mode: playing past the end pauses and completes; being before
                            // the start seeks once to the start, re-armed after passing it.
                            if (position>currentEndTime){
                                player.pause();
                                player.onCompletion();
                            }
                            if (isYiDong && position< currentStartTime){
                                isYiDong = false;
                                player.seekTo(currentStartTime);
                            }
                            if (!isYiDong && (position> currentStartTime )){
                                isYiDong = true;
                            }
                        }


                    }
                });
                // The check runs every 500 ms, so a boundary can be overshot by up to half a
                // second.
                Thread.sleep(500);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared before the player is released so the loop, which also checks player for null,
        // stops.
        running = false;
        if (player != null) {
            player.release();
            player = null;
        }

        AdApplication.mActivity.remove(this);
        super.onDestroy();
    }

    /**
     * Holds the activity weakly so a pending FFmpeg callback does not keep a closed screen; when
     * it is gone, callbacks do nothing.
     */
    public static class MyRxFFmpegSubscriber extends RxFFmpegSubscriber {
        private WeakReference<VideoCutCompressActivity> mWeakReference;

        public MyRxFFmpegSubscriber(VideoCutCompressActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }


        @Override
        public void onFinish() {
            VideoCutCompressActivity activity = mWeakReference.get();
            if (activity != null) {

                // Remove mode: the first finish starts the tail cut and the second writes the list
                // and starts the concat run.
                if (activity.isMiddle) {

                    Log.e("aaa", "制作完成...1");

                    if (activity.isOne) {
                        Log.e("aaa", "制作完成...2");

                        // isOne must be cleared before getCutCommand so the tail from end to the full
                        // length goes to path2.
                        activity.isOne = false;
                        activity.runFFmpegRxJava(activity.getCutCommand(TimerUtils.intToTime(activity.currentEndTime / 1000), TimerUtils.intToTime( activity.videoTime / 1000)));

                    } else {
                        Log.e("aaa", "制作完成...3");
                        // The list is recreated empty because writeTxtToFile appends; otherwise
                        // old entries would be joined too.
                        try {
                            File file = new File(activity.txtPath);
                            if (!file.exists()) {
                                file.createNewFile();
                            } else {
                                FileUtils.deleteFile(activity.txtPath);
                                file.createNewFile();
                            }
                        } catch (Exception e) {
                            Log.e("aaa", "error:" + e);
                        }

                        // Writes two "file '...'" lines, head first so the joined video keeps the
                        // original order.
                        activity.writeTxtToFile("file '" + activity.path1 + "'\r\n" + "file '" + activity.path2 + "'", activity.txtPath);

                        activity.runFFmpegRxJavaPJ(activity.getConcatCommand());
                    }

                } else {
                    // Keep mode: the single cut is the result, so the job is finished here.
                    Log.e("aaa", "制作完成...6");

                    activity.cancelProgressDialog(null);
                    if (!SharedPreferencesUtil.isVip()){
                        SharedPreferencesUtil.setFreeCount(SharedPreferencesUtil.getFreeCount()-1);
                    }
                    // Tells the media scanner about the new file; the listener only logs.
                    MediaScannerConnection.scanFile(activity,
                            new String[]{activity.strOutputPath}, null,
                            new MediaScannerConnection.OnScanCompletedListener() {
                                @Override
                                public void onScanCompleted(String path, Uri uri) {
                                    Log.e("aaa", "制作完成...7");
                                }
                            });
                    ToastUtils.show("制作完成");
                    Intent intent = new Intent(activity, MyActivity.class);
                    activity.startActivity(intent);

                    // Posts FinishAll on EventBus after opening MyActivity, then closes this
                    // screen.
                    FinishAll finishAll = new FinishAll();
                    finishAll.setFinish(true);
                    EventBus.getDefault().post(finishAll);
                    activity.finish();

                }

            }

        }

        /**
         * Capped at 99 so the dialog never shows 100 before onFinish has run.
         */
        @Override
        public void onProgress(int progress, long progressTime) {
            VideoCutCompressActivity activity = mWeakReference.get();
            if (activity != null) {
                activity.setProgressDialog(Math.min(progress, 99), progressTime);
            }
        }

        /**
         * Deletes the file at strOutputPath and shows a cancelled dialog.
         */
        @Override
        public void onCancel() {
            VideoCutCompressActivity activity = mWeakReference.get();
            if (activity != null) {
                FileUtils.deleteFile(activity.strOutputPath);
                activity.cancelProgressDialog("已取消");
            }
        }

        /**
         * Closes the progress dialog and shows FFmpeg's error message.
         */
        @Override
        public void onError(String message) {
            VideoCutCompressActivity activity = mWeakReference.get();
            if (activity != null) {
                activity.cancelProgressDialog("出错了 onError：" + message);
            }
        }
    }

    /**
     * Subscriber for the concat run; its onFinish ends a remove-mode job.
     */
    public static class MyRxFFmpegSubscriberPJ extends RxFFmpegSubscriber {
        private WeakReference<VideoCutCompressActivity> mWeakReference;

        public MyRxFFmpegSubscriberPJ(VideoCutCompressActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }


        @Override
        public void onFinish() {
            VideoCutCompressActivity activity = mWeakReference.get();
            if (activity != null) {
                activity.cancelProgressDialog(null);

                // strOutputPath is set in getConcatCommand; the two segments and the list file are
                // temporary and are deleted once the join is done.
                if (!TextUtils.isEmpty(activity.strOutputPath)) {
                    FileUtils.deleteFile(activity.path1);
                    FileUtils.deleteFile(activity.path2);
                    FileUtils.deleteFile(activity.txtPath);

                    if (!SharedPreferencesUtil.isVip()){
                        SharedPreferencesUtil.setFreeCount(SharedPreferencesUtil.getFreeCount()-1);
                    }
                    Log.e("aaa", "制作完成...4");

                    // Scans the joined file so other apps can see it; then opens MyActivity, posts
                    // FinishAll and closes, as in keep mode.
                    MediaScannerConnection.scanFile(activity,
                            new String[]{activity.strOutputPath}, null,
                            new MediaScannerConnection.OnScanCompletedListener() {
                                @Override
                                public void onScanCompleted(String path, Uri uri) {
                                    Log.e("aaa", "制作完成...5");
                                }
                            });

                    ToastUtils.show("制作完成");
                    Intent intent = new Intent(activity, MyActivity.class);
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
            VideoCutCompressActivity activity = mWeakReference.get();
            if (activity != null) {
                activity.setProgressDialog(Math.min(progress, 99), progressTime);
            }
        }

        @Override
        public void onCancel() {
            VideoCutCompressActivity activity = mWeakReference.get();
            if (activity != null) {
                activity.cancelProgressDialog("已取消");
            }
        }

        @Override
        public void onError(String message) {
            VideoCutCompressActivity activity = mWeakReference.get();
            if (activity != null) {
                activity.cancelProgressDialog("出错了 onError：" + message);
            }
        }
    }
}
