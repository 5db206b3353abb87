/*
 * Previews a chosen video and lets the user pick a target compression percentage before
 * re-encoding it. The source path arrives as the intent extra "path" and plays in the embedded
 * player. A delayed task measures the file size and dimensions, and the seek bar rescales the
 * size, dimension and pixel-count fields that the compression reads. A start event from the view
 * model checks free uses or membership, then runs the compressor on a worker thread and shows its
 * progress in a dialog. On success the file is registered with the media scanner, the user goes to
 * MyActivity, a FinishAll event is posted and this screen closes.
 */
package com.sytatec.recording.ui.activity;

import android.app.ProgressDialog;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.SeekBar;

import com.dueeeke.videoplayer.player.PlayerConfig;
import com.gyf.immersionbar.ImmersionBar;
import com.iceteck.silicompressorr.SiliCompressor;
import com.iceteck.silicompressorr.videocompression.CompressInterface;
import com.sytatec.recording.R;
import com.sytatec.recording.app.AdApplication;
import com.sytatec.recording.bean.FinishAll;
import com.sytatec.recording.databinding.ActivityVideoCompressionBinding;
import com.sytatec.recording.global.GlobalUserData;
import com.sytatec.recording.util.FileUtil;
import com.sytatec.recording.util.FileUtils;
import com.sytatec.recording.util.Rxutil;
import com.sytatec.recording.util.Utils;
import com.sytatec.recording.view.LoadingDialog2;
import com.sytatec.recording.view.StandardVideoController;
import com.sytatec.recording.view.VideoControllerInterface;
import com.sytatec.recording.viewmodel.VideoUpdateViewModel;
import com.xinqidian.adcommon.base.BaseActivity;
import com.xinqidian.adcommon.util.KLog;
import com.xinqidian.adcommon.util.SharedPreferencesUtil;
import com.xinqidian.adcommon.util.ToastUtils;

import io.microshow.rxffmpeg.AudioVideoUtils;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 视频压缩
 */
public class VideoCompressionActivity extends BaseActivity<ActivityVideoCompressionBinding, VideoUpdateViewModel> {

    /**
     * Created in initData; nothing here shows it.
     */
    private LoadingDialog2 loadingDialog;
    private String path;
    /**
     * The intent path as received; path holds the same value and both are read afterwards.
     */
    private String chosePath;
    private long startTime;
    private long endTime;
    private long bit;
    private long bitFinal;
    /**
     * Start at 80% of the source dimensions once the delayed task runs, then follow the seek bar
     * percentage.
     */
    private int mOriginalWidth, mOriginalHeight;  // 转化后的宽高
    private String currentValue = "60";
    private String lowValue = "20";
    private String highValue = "100";
    private long size;
    private String format = ".mp4";
    private String name,newName;
    /**
     * Full source width and height, kept so that each seek bar change scales from the original
     * rather than from an earlier result.
     */
    private int width;
    private int height;
    private int number;
    private String resultName = "";



    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_video_compression;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    private void setPro(String progress) {
        binding.seekBar.setProgress(60);
    }

    @Override
    public void initData() {
        super.initData();
        AdApplication.mActivity.add(this);
        ImmersionBar.with(this)
                .reset()
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .init();
        loadingDialog = new LoadingDialog2(this);
        // Range 0..80, the span between lowValue and highValue, so progress + 20 always gives a
        // percentage from 20 to 100.
        binding.seekBar.setMax(Integer.parseInt(highValue) - Integer.parseInt(lowValue));
        // The argument is ignored; progress is always set to 60, which the listener turns into 60
        // + 20 = 80%, matching the "(80%)" label set in the delayed task.
        setPro(currentValue);
        // The runnable is posted to the main looper and so runs only after initData returns, by
        // which time chosePath has been assigned below.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                File file = new File(chosePath);//获取其file对象
                size =  file.length();//get之后获得byte的字节大小
                viewModel.fileSizeString.set(Rxutil.showFileSize(size));
                // Starting estimate is 80% of the original bytes, e.g. 10,000,000 bytes shows as
                // the size of 8,000,000 followed by "(80%)".
                viewModel.compressionFileSting.set(Rxutil.showFileSize(size * 80 / 100)+"(80%)");
                mOriginalWidth = AudioVideoUtils.getVideoWidth(chosePath);
                mOriginalHeight = AudioVideoUtils.getVideoHeight(chosePath);
                width = mOriginalWidth;
                height = mOriginalHeight;
                KLog.e("height---->",mOriginalWidth+"--->"+mOriginalHeight);
                mOriginalWidth = (int) (mOriginalWidth *0.8);
                mOriginalHeight =(int) (mOriginalHeight*0.8);
                // Pixel count of the source, e.g. 1920 x 1080 = 2,073,600, of which 80%
                // (1,658,880) becomes bitFinal and is later passed to the compressor as its
                // bitrate argument.
                bit = width*height;
                bitFinal =  (long) (bit * 0.8);
            }
        },500);

        chosePath = getIntent().getStringExtra("path");
        path = chosePath;
        File file = new File(path);
        if (file != null){
            name = file.getName();
        }
        // Needs a dot in the file name; indexOf returns -1 otherwise and substring throws. The cut
        // is at the first dot, so "a.b.mp4" gives "a".
        newName = name.substring(0,name.indexOf("."));
        StandardVideoController controller = new StandardVideoController(this);
        // Every callback is left empty, so the controller's next, previous, floating-window, size,
        // order and speed actions do nothing on this screen.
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
        binding.player.setVideoController(controller);
        binding.player.setPlayerConfig(new PlayerConfig.Builder()
                .autoRotate()
                .usingSurfaceView()
                .build());
        binding.player.setUrl(FileUtil.StringToUriToString(path));
        binding.player.setTitle(name);
        binding.player.start();

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Shifts progress 0..80 to the percentage 20..100, e.g. progress 40 gives 60%, so
                // a 10,000,000-byte file shows an estimate of 6,000,000 bytes.
                int newprogress = progress + 20;
                KLog.e("seekBar---->",Integer.valueOf(newprogress));
                viewModel.compressionFileSting.set(Rxutil.showFileSize(size * newprogress / 100) + "(" + newprogress + "%)");

                // Integer math multiplies before dividing, e.g. width 1920 at 60% gives 1152;
                // bitFinal scales the stored pixel count the same way.
                mOriginalWidth = (width * newprogress/100);
                mOriginalHeight = (height * newprogress/100);
                bitFinal = (bit * newprogress/100);
            }





            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Gates each start request: a free use left is spent and compression runs; with none left,
        // a logged-in VIP or a user at level 4 compresses, a logged-in user at any other level is
        // sent to VipActivity, and anyone else is sent to LoginActivity.
        viewModel.startLiveData.observe(this, new Observer<VideoUpdateViewModel>() {
            @Override
            public void onChanged(@Nullable VideoUpdateViewModel videoUpdateViewModel) {
                    // Computed before the gate so that onNext can later hand the same path to the
                    // media scanner.
                    resultName = getPath(path);
                    int number = SharedPreferencesUtil.getFreeCount();
                    Log.e("aaa", "number..." + number);
                    if (number <= 0) {
                        if (SharedPreferencesUtil.isLogin()){
                            if (SharedPreferencesUtil.isVip()) {
                                Log.e("aaa", "会员...");
                                compressVideo(mOriginalWidth,mOriginalHeight,chosePath, resultName);
                            } else {
                                if (GlobalUserData.userData != null) {
                                    if (GlobalUserData.userData.getUserLevel() == 4){
                                        Log.e("aaa", "永久会员...");
                                        compressVideo(mOriginalWidth,mOriginalHeight,chosePath, resultName);
                                    }else{
                                        Log.e("aaa", "用户登录不是会员...");
                                        ToastUtils.show("免费次数已使用完");
                                        startActivity(new Intent(getApplication(), VipActivity.class));
                                    }
                                } else {
                                    startActivity(new Intent(getApplication(), LoginActivity.class));
                                }
                            }
                        }else{
                            startActivity(new Intent(getApplication(), LoginActivity.class));
                        }
                    } else {
                        // The counter is lowered before compression starts, so a failed run still
                        // uses up the free attempt.
                        int newNumber = number - 1;
                        Log.e("aaa", "newNumber..." + newNumber);
                        SharedPreferencesUtil.setFreeCount(newNumber);
                        compressVideo(mOriginalWidth,mOriginalHeight,chosePath, resultName);
                    }
                }
        });
    }
    private String getPath(String path) {
        String path1 = path.substring(0, path.lastIndexOf(".")) + "@压缩"
                +path.substring(path.lastIndexOf("."), path.length());
        String newPath = FileUtils.VIDEO_FILE_PATH + path1.substring(path1.lastIndexOf("/") + 1, path1.length());
        return newPath;
    }
    /**
     * The compressor gets the width and height parameters and the bitFinal field; srcPath is the
     * source and input is the output path.
     */
    private void compressVideo(final int mOriginalWidth, final int mOriginalHeight, final String srcPath, final String input) {
        openProgressDialog();
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                // The compressor call blocks until encoding ends, so it runs on a new thread; its
                // returned path is emitted once, and any exception becomes onError.
                try {
                    KLog.e("data--->",width+"--->"+height+"--->"+bitFinal);
                    String filePath = SiliCompressor.with(VideoCompressionActivity.this)
                            .compressVideo(srcPath, input, mOriginalWidth, mOriginalHeight, (int) bitFinal, new CompressInterface() {
                                @Override
                                public void onProgress(final float progress) {
                                    KLog.e("pr-->",Float.valueOf(progress));
                                    // Only positive progress values update the dialog.
                                    if (progress > 0) {
                                        setProgressDialog((int) progress);
                                    }
                                }
                            });
                    emitter.onNext(filePath);
                } catch (Exception e) {
                    emitter.onError(e);
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull String result) {
                        // Passing null skips the elapsed-time summary dialog, because
                        // TextUtils.isEmpty(null) is true.
                        cancelProgressDialog(null);
                        VideoCompressionActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + resultName)));
                        ToastUtils.show("压缩完成");
                        Intent intent = new Intent(VideoCompressionActivity.this, MyActivity.class);
                        startActivity(intent);
                        FinishAll finishAll = new FinishAll();
                        finishAll.setFinish(true);
                        // Posting FinishAll lets other screens that listen for it close before
                        // this one finishes.
                        EventBus.getDefault().post(finishAll);
                        finish();
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        // Closes the progress dialog, shows a toast and logs the message, leaving
                        // the user on this screen so they can start again.
                        cancelProgressDialog(null);
                        ToastUtils.show("压缩失败了,请稍后在重试");
                         KLog.e("error--->",throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private ProgressDialog mProgressDialog;
    private void openProgressDialog() {
        // Marks the start in nanoseconds; setProgressDialog and showDialog measure elapsed time
        // from it.
        startTime = System.nanoTime();
        mProgressDialog = Utils.openProgressDialog(this);
    }

    private void cancelProgressDialog(String dialogTitle) {
        if (mProgressDialog != null) {
            mProgressDialog.cancel();
        }
        if (!TextUtils.isEmpty(dialogTitle)) {
            showDialog(dialogTitle);
        }
    }

    private void showDialog(String dialogTitle) {
        endTime = System.nanoTime();
        // The nanosecond difference divided by 1000 gives microseconds, the unit that
        // convertUsToTime takes.
        Utils.showDialog(this, dialogTitle, Utils.convertUsToTime((endTime - startTime) / 1000, false));
    }

    private void setProgressDialog(int progress) {
        if (mProgressDialog != null) {
            mProgressDialog.setProgress(progress);
            // Elapsed seconds to two decimals, e.g. 2,500,000,000 ns shows as "已处理2.50秒".
            mProgressDialog.setMessage(String.format(Locale.CHINA, "已处理%.02f秒", (System.nanoTime() - startTime) / 1000000000.0));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pauses and resumes playback together with the activity, so the preview stops while the
        // screen is hidden.
        binding.player.resume();
    }

    @Override
    public void onStimulateSuccessCall() {

    }

    @Override
    public void onStimulateSuccessDissmissCall() {

    }

    @Override
    public void onPause() {
        super.onPause();
        binding.player.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player and takes this activity out of the shared activity list that initData
        // added it to.
        binding.player.release();
        AdApplication.mActivity.remove(this);
    }


    @Override
    public boolean isShowBannerAd() {
        return false;
    }

    @Override
    public boolean isShowNativeAd() {
        return false;
    }

    /**
     * The only ad flag here that returns true; banner and native ads stay off.
     */
    @Override
    public boolean isShowVerticllAndStimulateAd() {
        return true;
    }

    @Override
    public void onStimulateFallCall() {
        super.onStimulateFallCall();

    }
}
