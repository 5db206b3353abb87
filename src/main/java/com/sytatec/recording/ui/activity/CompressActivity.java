/*
 * Lets the user pick a lower resolution for a local video, estimates the output size of each
 * choice, and re-encodes the video with FFmpeg. onCreate reads the path, display size and "m:s"
 * duration from the Intent. initView loads the metadata, the player and the preset arrays.
 * initData then builds index-aligned lists of resolution, bitrate, size in KB and percent saved,
 * and both adapters show them. The selected index number picks the resolution and bitrate for the
 * FFmpeg command. MyRxFFmpegSubscriber carries progress and the result back to the activity
 * through a weak reference.
 */
package com.sytatec.recording.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.PlayerConfig;
import com.gyf.immersionbar.ImmersionBar;
import com.sytatec.recording.R;
import com.sytatec.recording.adapter.FBLAdapter;
import com.sytatec.recording.bean.FinishAll;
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

public class CompressActivity extends AppCompatActivity {
    private IjkVideoView player;
    /**
     * path, size and timeLong come from the Intent extras; strOutputPath is set when the command
     * is built and is read later by the subscriber callbacks.
     */
    private String path, size, timeLong, strOutputPath;
    private File file;
    private TextView fblTV, wrong;
    /**
     * videoTimeSize is the duration in whole seconds, parsed from timeLong or else read from the
     * file.
     */
    private int videoWidth, videoHeight,videoTimeSize;
    private int[] bitRateS, resolvingPowerS;
    private RecyclerView rv;
    /**
     * Index of the selected row; it is used for resolvingPowerList, bitRateList and the output
     * name at the same time, so those lists must stay the same length and order.
     */
    private int number = 0;
    private List<Integer> resolvingPowerList = new ArrayList<>();
    private List<Integer> bitRateList = new ArrayList<>();
    private List<Integer> percentageList = new ArrayList<>();
    private List<Integer> sizeList = new ArrayList<>();

    /**
     * Size of the source file in bytes, used as the denominator in getPercentage.
     */
    private long videoSize;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compress);
        ImmersionBar.with(this)
                .reset()
                .transparentStatusBar()
                .statusBarDarkFont(true)

                .fitsSystemWindows(false)
                //默认状态栏字体颜色为黑色
                .init();
        path = getIntent().getStringExtra("path");
        size = getIntent().getStringExtra("size");
        timeLong = getIntent().getStringExtra("timeLong");

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });



        initView();
        // initData depends on fields that initView fills in (videoHeight, videoTimeSize, the
        // preset arrays, wrong and player), so the two calls must stay in this order.
        initData();
    }

    private void initData() {
        int bitRate=getBitRate();
        int size= getSize(bitRate,videoTimeSize);
        // Keeps only presets strictly below the source height, in array order; a 720-high source
        // drops 720 and every larger entry.
        for (int i=0;i<resolvingPowerS.length;i++)
        {
            if (resolvingPowerS[i]<videoHeight)
            {
                resolvingPowerList.add(resolvingPowerS[i]);

            }
        }
        // Takes the first N bitrate presets, where N is the number of resolutions kept, so that
        // bitrate i pairs with resolution i.
        for (int i=0;i<bitRateS.length;i++)
        {
            if (bitRateList.size()<resolvingPowerList.size()) {
                bitRateList.add(bitRateS[i]);
            }
        }
        // Walks backwards so every entry is capped against the entry after it. With bitRate 1000
        // and [3000,1500,800], 800 stays, 1500 becomes 640, and 3000 becomes 512, giving
        // [512,640,800].
        for (int i=bitRateList.size()-1;i>=0;i--)
        {
            if (i==bitRateList.size()-1)
            {
                if (bitRateList.get(i)>bitRate)
                {
                    bitRateList.set(i,(int)(bitRate*0.8));
                }
            }else {
                if (bitRateList.get(i)>bitRateList.get(i+1))
                {
                    bitRateList.set(i,(int) (bitRateList.get(i+1)*0.8));
                }
            }
        }
        for (int i=0;i<bitRateList.size();i++)
        {
            // Estimated output size in KB for each bitrate over the full duration.
            sizeList.add(getSize(bitRateList.get(i),videoTimeSize));
        }
        for (int i=0;i<sizeList.size();i++)
        {
            // Multiplying by 1024 turns KB into bytes so the value can be compared with videoSize.
            percentageList.add(getPercentage(sizeList.get(i)*1024L));
        }


        rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        FBLAdapter fblAdapter = new FBLAdapter(CompressActivity.this, resolvingPowerList, sizeList,percentageList,number);
        rv.setAdapter(fblAdapter);
        fblAdapter.setOnItemClickListener(new FBLAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                number = position;
            }
        });

        // With no preset below the source height, the list is hidden and the wrong message is
        // shown instead.
        if (resolvingPowerList.size()==0)
        {
            rv.setVisibility(View.GONE);
            wrong.setVisibility(View.VISIBLE);
        }
        else {
            rv.setVisibility(View.VISIBLE);
            wrong.setVisibility(View.GONE);
        }
        try {
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("播放错误");
            finish();
        }
    }

    private void initView() {
        file = new File(path);
        // new File never returns null, so this branch never runs; a bad path shows up later in
        // setDataSource or in length().
        if (file == null) {
            finish();
        }
        player = (IjkVideoView) findViewById(R.id.player);
        wrong = (TextView) findViewById(R.id.wrong);
        bitRateS = getResources().getIntArray(R.array.bit_rate);
        resolvingPowerS = getResources().getIntArray(R.array.resolving_power);
        TextView sizeTV = (TextView) findViewById(R.id.size);
        sizeTV.setText(size);
        TextView name = (TextView) findViewById(R.id.name);
        name.setText(file.getName());
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        retr.setDataSource(path);
        String height = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        String width = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        try {
            retr.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If either metadata value is missing or not numeric, the width and height stay 0; a
        // height of 0 then leaves resolvingPowerList empty.
        try {
            videoWidth = Integer.parseInt(width);
            videoHeight = Integer.parseInt(height);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (timeLong != null) {
            if (timeLong.contains(":")) {
                // Only the first two fields are read as minutes and seconds: "03:25" gives 205. An
                // "h:m:s" string such as "1:02:03" would give 62.
                String[] split = timeLong.split(":");
                try {
                    int m = Integer.parseInt(split[0]);
                    int s = Integer.parseInt(split[1]);
                    videoTimeSize = m * 60 + s;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        // Without a usable "m:s" extra the file's own duration is taken, as at least one second
        // because getBitRate divides by it.
        if (videoTimeSize == 0) {
            videoTimeSize = Math.max(1, (int) (FileUtils.getVideoTime(path) / 1000));
        }
        videoSize = new File(path).length();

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
        player.setPlayerConfig(
                new PlayerConfig
                        .Builder()
                        .autoRotate()
                        .usingSurfaceView()
                        .build()
        );
        player.setUrl(FileUtil.StringToUriToString(path));
        player.setTitle(new File(path).getName());

        findViewById(R.id.fbl_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFBL();
            }
        });

        fblTV = (TextView) findViewById(R.id.fbl_tv);
        findViewById(R.id.cut).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no lower resolution to pick, the wrong message is already shown.
                if (resolvingPowerList.size()==0) {
                    return;
                }
                if (player != null) {
                    player.pause();
                }
                // Runs FFmpeg with the selected resolution and its paired bitrate.
                runFFmpegRxJava(getCompressCommand(resolvingPowerList.get(number) + "",bitRateList.get(number)+""));
            }
        });
    }

    /**
     * Opens a bottom sheet with its own adapter over the same lists. Picking a row updates the
     * shared number, shows the chosen resolution in fblTV, and closes the sheet.
     */
    private void showFBL() {
        Dialog dialog = new Dialog(this, R.style.ActionChosePriceSheetDialogStyle);
        View dialogView = View.inflate(this, R.layout.fbl_dialog, null);
        dialog.setContentView(dialogView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.show();
        dialogView.findViewById(R.id.image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        RecyclerView listRV = (RecyclerView) dialogView.findViewById(R.id.list_rv);
        listRV.setLayoutManager(new LinearLayoutManager(this));
        FBLAdapter fblAdapter = new FBLAdapter(CompressActivity.this, resolvingPowerList ,sizeList,percentageList,number);
        listRV.setAdapter(fblAdapter);
        fblAdapter.setOnItemClickListener(new FBLAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                number = position;
                fblTV.setText(String.valueOf(resolvingPowerList.get(number)));
                dialog.dismiss();
            }
        });
    }

    /**
     * Estimates the source bitrate in kbit/s from the file size in KB, after taking off 16 KB per
     * second of overhead. A 10240 KB file lasting 60 s gives (10240-960)*8/60 = 1237.
     */
    private int getBitRate() {
        long length = file.length();
        int size = (int) (length / 1024);

        return (size-videoTimeSize*16)*8/videoTimeSize;
    }

    /**
     * Inverse of getBitRate: kbit/s times seconds divided by 8, plus 16 KB per second.
     * getSize(1237,60) = 9277+960 = 10237 KB.
     */
    private int getSize(int bit_rate, int time) {
       return bit_rate*time/8+16*time;
    }


    /**
     * Percentage saved compared with the source: a 5 MiB estimate for a 10 MiB source gives 100-50
     * = 50.
     */
    private int getPercentage(long size) {
        return 100-(int) (size*100/videoSize);
    }

    /**
     * The first argument becomes the output height in the scale filter, with -2 keeping the aspect
     * ratio at an even width. The second becomes the -b bitrate in kbit/s. This call also sets
     * strOutputPath as a side effect.
     */
    private String[] getCompressCommand(String resolution, String bitRate) {
        RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();
        cmdlist.append("-i");
        cmdlist.append(path);
        cmdlist.append("-vf");
        cmdlist.append("scale=-2:" + resolution);
        cmdlist.append("-b");
        cmdlist.append(bitRate + "k");
        strOutputPath = getPath1(path);
        cmdlist.append(strOutputPath);
        return cmdlist.build();
    }

    private String getPath1(String path) {
        String strName = path.substring(0, path.lastIndexOf(".")) +
                "@" + resolvingPowerList.get(number) + "P" +
                path.substring(path.lastIndexOf("."), path.length());
        String newPath = FileUtils.VIDEO_FILE_PATH +
                strName.substring(strName.lastIndexOf("/") + 1, strName.length());
        return newPath;
    }


    private MyRxFFmpegSubscriber myRxFFmpegSubscriber;
    private ProgressDialog mProgressDialog;
    private long startTime, endTime;

    /**
     * The subscriber is stored in a field and gets the activity only through a WeakReference. A
     * long encode therefore does not keep a finished activity in memory, and callbacks after
     * collection do nothing.
     */
    private void runFFmpegRxJava(String[] commands) {
        openProgressDialog();
        myRxFFmpegSubscriber = new MyRxFFmpegSubscriber(this);
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(commands)
                .subscribe(myRxFFmpegSubscriber);
    }

    /**
     * 打开进度对话框
     */
    private void openProgressDialog() {
        // startTime is the reference point for both the live elapsed-seconds message and the final
        // duration shown in showDialog.
        startTime = System.nanoTime();
        mProgressDialog = Utils.openProgressDialog(this);
    }

    /**
     * 取消进度对话框
     *
     * @param message
     */
    private void cancelProgressDialog(String message) {
        if (mProgressDialog != null) {
            mProgressDialog.cancel();
        }

        // A null or empty message only closes the progress dialog; onFinish relies on this and
        // shows a toast instead.
        if (!TextUtils.isEmpty(message)) {
            showDialog(message);
        }
    }

    /**
     * 展示对话框（处理结果）
     *
     * @param message
     */
    private void showDialog(String message) {
        endTime = System.nanoTime();
        // nanoTime differences are divided by 1000 to get the microseconds that convertUsToTime
        // takes.
        Utils.showDialog(this, message, Utils.convertUsToTime((endTime - startTime) / 1000, false));
    }

    /**
     * 设置进度展示
     *
     * @param progress
     * @param progressTime
     */
    private void setProgressDialog(int progress, long progressTime) {
        if (mProgressDialog != null) {
            mProgressDialog.setProgress(progress);

            // Elapsed wall time in seconds since openProgressDialog, shown to two decimals:
            // 2,500,000,000 ns displays "2.50". The progressTime argument is not used here.
            double nowTime = (System.nanoTime() - startTime) / 1000000000.0;
            mProgressDialog.setMessage(String.format(Locale.CHINA, "已处理%.02f秒", nowTime));
        }
    }

    public static class MyRxFFmpegSubscriber extends RxFFmpegSubscriber {
        private WeakReference<CompressActivity> mWeakReference;

        public MyRxFFmpegSubscriber(CompressActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onFinish() {
            CompressActivity activity = mWeakReference.get();
            if (activity != null) {
                activity.cancelProgressDialog(null);
                if (!TextUtils.isEmpty(activity.strOutputPath)) {

                    // Each finished encode costs one free use unless the user is a VIP.
                    if (!SharedPreferencesUtil.isVip()){
                        SharedPreferencesUtil.setFreeCount(SharedPreferencesUtil.getFreeCount()-1);
                    }
                    // Registers the new file with the media scanner so gallery apps can find it;
                    // the completion callback only logs.
                    MediaScannerConnection.scanFile(activity, new String[]{activity.strOutputPath}, null,
                            new MediaScannerConnection.OnScanCompletedListener() {
                                public void onScanCompleted(String path, Uri uri) {
                                    Log.e("aaa","制作完成");
                                }
                            });
                    ToastUtils.show("制作完成");
                    Intent intent = new Intent(activity, MyActivity.class);
                    activity.startActivity(intent);
                    FinishAll finishAll = new FinishAll();
                    finishAll.setFinish(true);
                    // Posts a FinishAll event with finish set to true, so subscribers elsewhere
                    // can close their screens, and then finishes this activity after opening
                    // MyActivity.
                    EventBus.getDefault().post(finishAll);
                    activity.finish();
                }
            }
        }

        @Override
        public void onProgress(int progress, long progressTime) {
            CompressActivity activity = mWeakReference.get();
            if (activity != null) {
                // Progress is held at 99 or below so the bar never shows complete before onFinish
                // closes the dialog.
                activity.setProgressDialog(Math.min(progress, 99), progressTime);
            }
        }

        @Override
        public void onCancel() {
            CompressActivity activity = mWeakReference.get();
            if (activity != null) {
                // A cancelled run leaves a partial output file, so it is deleted before the
                // "cancelled" dialog is shown.
                FileUtils.deleteFile(activity.strOutputPath);
                activity.cancelProgressDialog("已取消");
            }
        }

        @Override
        public void onError(String message) {
            CompressActivity activity = mWeakReference.get();
            if (activity != null) {
                // On error only the message is shown; the output file is not deleted here.
                activity.cancelProgressDialog("出错了 onError：" + message);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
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
        // Releasing the player and setting it to null makes the null checks in onResume, onPause
        // and the cut handler skip a player that has been destroyed.
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}
