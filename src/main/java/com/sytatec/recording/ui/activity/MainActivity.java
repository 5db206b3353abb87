/*
 * Runs the main screen of a screen recorder: it loads stored settings into AdApplication statics,
 * binds ScreenRecordService, and turns button clicks and EventBus events into start, stop and
 * screenshot actions. A recording begins when startRecord asks the system for screen-capture
 * consent. onActivityResult saves that grant in recordResultCode and recordData, then either
 * starts at once or lets MyHandler count down and start at zero. Stored flags switch on the
 * screen-off listener, the shake helper and the floating window at start, and ScreenState,
 * ScreenWobble and FloatBean events change them later. recordService stays null until
 * onServiceConnected runs after the asynchronous bind in initData, so the recording paths depend
 * on that connection being made first.
 */
package com.sytatec.recording.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gyf.immersionbar.ImmersionBar;
import com.sytatec.recording.R;
import com.sytatec.recording.app.AdApplication;
import com.sytatec.recording.bean.FloatBean;
import com.sytatec.recording.bean.ScreenState;
import com.sytatec.recording.bean.ScreenWobble;
import com.sytatec.recording.bean.StartRecord;
import com.sytatec.recording.bean.StartRecord2;
import com.sytatec.recording.bean.StartScreen;
import com.sytatec.recording.bean.StopRecord;
import com.sytatec.recording.bean.StopRecord2;
import com.sytatec.recording.databinding.ActivityMainBinding;
import com.sytatec.recording.global.GlobalConfig;
import com.sytatec.recording.record.FloatWindowService;
import com.sytatec.recording.record.ScreenListener;
import com.sytatec.recording.record.ScreenRecordService;
import com.sytatec.recording.record.SensorManagerHelper;
import com.sytatec.recording.util.AppUpdateUtils;
import com.sytatec.recording.viewmodel.MainViewModel;
import com.xinqidian.adcommon.base.BaseActivity;
import com.xinqidian.adcommon.bus.LiveDataBus;
import com.xinqidian.adcommon.util.SharedPreferencesUtil;
import com.xinqidian.adcommon.util.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 主页面
 */
public class MainActivity extends BaseActivity<ActivityMainBinding, MainViewModel> {
    /**
     * Request code for the screen-capture consent started by startRecord. onActivityResult matches
     * on it to begin a recording, so it must stay different from SCREENSHOT_REQUEST_CODE and from
     * the 0 used for the overlay settings page.
     */
    private static int RECORD_REQUEST_CODE = 100;
    /**
     * Request code for the consent started by startScreenEvent. onActivityResult uses it to take a
     * screenshot instead of recording.
     */
    private static int SCREENSHOT_REQUEST_CODE = 200;
    /**
     * Created with the activity, so it uses the Looper of the thread that builds the activity, and
     * its countdown messages run there as well.
     */
    private MyHandler mHandler = new MyHandler();
    /**
     * The "what" value of countdown messages. MyHandler handles only this value and ignores the
     * rest.
     */
    public static final int START_COUNTING = 1;

    //投影管理类
    private MediaProjectionManager projectionManager;

    //录屏通知的Intent
    private Intent recordData;
    /**
     * Kept with recordData so the countdown can build the MediaProjection some seconds after
     * onActivityResult has returned.
     */
    private int recordResultCode;

    //录屏操作服务类
    private ScreenRecordService recordService;

    /**
     * Set only on the recording path, in MyHandler or the zero-countdown branch. The screenshot
     * path builds its own local projection.
     */
    private MediaProjection mediaProjection;

    //是否首次检查权限
    private boolean boolFirst=true;

    //亮屏和熄屏判断
    private ScreenListener screenListener;

    //摇一摇判断
    private SensorManagerHelper sensorHelper;

    /**
     * The layout that BaseActivity inflates for this screen.
     */
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    /**
     * Sets up the screen in a fixed order. It adds itself to the shared activity list and
     * registers with EventBus before anything can post to it, then checks permissions and creates
     * folders. Next it binds the recording service, which answers later. After that it wires the
     * clicks and copies stored settings into the AdApplication statics that the recording code
     * reads.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void initData() {
        super.initData();
        // AdApplication.mActivity is the list that startRecordEvent, startScreenEvent and
        // onBackPressed walk to finish other pages. onDestroy takes this entry out again.
        AdApplication.mActivity.add(this);
        // Registers the @Subscribe methods below. onDestroy must unregister, or EventBus keeps a
        // reference to a destroyed activity.
        EventBus.getDefault().register(this);
        // Runs before createFile. If storage permission has not yet been granted, the folders may
        // not be created here, so onRequestPermissionsResult calls createFile again after a full
        // grant.
        checkMyPermission();
        //创建文件夹
        createFile();

        //设置状态栏透明及图标颜色
        ImmersionBar.with(this).reset()
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .init();
        //更新应用
        LiveDataBus.get().with("updateApp", Boolean.class).postValue(false);
        // Placed after the "updateApp" flag has been posted as false, so anything watching that
        // flag sees false before the update check runs.
        AppUpdateUtils.update(this, false);
        //投影管理类
        projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        //绑定录屏操作服务
        Intent intent = new Intent(this, ScreenRecordService.class);
        // The bind is asynchronous. BIND_AUTO_CREATE creates the service if it is not running, and
        // recordService is set only inside mServiceConnection.onServiceConnected.
        bindService(intent, mServiceConnection, BIND_AUTO_CREATE);
        //视图树的监听
        ViewTreeObserver vto = binding.rlMore.getViewTreeObserver();
        // Views report a size of 0 until they have been laid out, so the size is read on the first
        // global layout pass and saved to preferences under "rlMore_width" and "rlMore_height".
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first, so the listener fires once. Without this, each later layout pass
                // would save the size again.
                binding.rlMore.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                Log.e("aaa","测量rlMore_width..." + binding.rlMore.getWidth() + "...rlMore_height..." + binding.rlMore.getHeight());
                //存对应参数的值
                SharedPreferencesUtil.setParam("rlMore_width",binding.rlMore.getWidth());
                // Stored as ints, so any reader must read them back with an int default.
                SharedPreferencesUtil.setParam("rlMore_height",binding.rlMore.getHeight());
            }
        });
        // The same measure-once-and-store step, for rlButton, under "rlButton_width" and
        // "rlButton_height".
        ViewTreeObserver vto2 = binding.rlButton.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.rlButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                Log.e("aaa","测量rlButton_width..." + binding.rlButton.getWidth() + "...rlButton_height..." + binding.rlButton.getHeight());
                //存对应参数的值
                SharedPreferencesUtil.setParam("rlButton_width",binding.rlButton.getWidth());
                SharedPreferencesUtil.setParam("rlButton_height",binding.rlButton.getHeight());
            }
        });
        // Opens the help page. It has no other side effects.
        binding.rlHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, HelpActivity.class);
                startActivity(intent);
            }
        });
        // Opens the VIP page.
        binding.rlVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this,VipActivity.class);
                startActivity(intent);
            }
        });
        //获取悬浮窗的状态 获取后为了好判断操作
        String suspended_float = (String) SharedPreferencesUtil.getParam("record_suspension","");
        // Logs the stored floating-window flag, which is "1" when on and "0" or empty when off.
        Log.e("aaa","record_suspension1..." + suspended_float);
        // An empty, "0" or missing value means the floating window is off. For null, "".equals and
        // "0".equals return false, but TextUtils.isEmpty(null) returns true, so null takes the off
        // branch without a NullPointerException. Any other value, such as "1", shows the open
        // switch and starts the service.
        if ("".equals(suspended_float) || "0".equals(suspended_float) || TextUtils.isEmpty(suspended_float) || suspended_float == null){
            binding.rlClose.setVisibility(View.VISIBLE);
            binding.rlOpen.setVisibility(View.GONE);
        }else {
            binding.rlClose.setVisibility(View.GONE);
            binding.rlOpen.setVisibility(View.VISIBLE);
            // On API 23 and later, this may open the overlay-permission settings instead of
            // starting the service. onResume then checks the result.
            floatService();
        }
        //屏幕悬浮开关
        binding.rlSuspended.setOnClickListener(new View.OnClickListener() {
            // Reads the stored flag again on each click instead of relying on the visible switch,
            // so the toggle follows preferences even after another page has changed them.
            @Override
            public void onClick(View v) {
                //获取悬浮窗的状态 获取后为了好判断操作
                String suspended_float = (String) SharedPreferencesUtil.getParam("record_suspension","");
                // Off to on: show the open switch, start the floating window and store "1". On to
                // off: store "0" and post FloatBean with finish set, which the comment below names
                // as closing the window.
                if ("".equals(suspended_float) || "0".equals(suspended_float) || TextUtils.isEmpty(suspended_float) || suspended_float == null){
                    binding.rlClose.setVisibility(View.GONE);
                    binding.rlOpen.setVisibility(View.VISIBLE);
                    // Called before "1" is stored. If overlay permission is missing, floatService
                    // sets AdApplication.authority, and onResume writes "0" back when the user
                    // returns without granting it.
                    floatService();
                    SharedPreferencesUtil.setParam("record_suspension","1");
                }else {
                    binding.rlClose.setVisibility(View.VISIBLE);
                    binding.rlOpen.setVisibility(View.GONE);
                    //存对应参数的值
                    SharedPreferencesUtil.setParam("record_suspension","0");
                    //关闭悬浮窗
                    FloatBean floatBean = new FloatBean();
                    floatBean.setFinish(true);
                    EventBus.getDefault().post(floatBean);
                }
            }
        });
        //音源的设置
        binding.rlAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the bottom dialog that picks the audio source and stores the choice under
                // "audio_setting".
                showAudioDialog();
            }
        });
        //开始或停止录屏
        binding.rlRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same toggle the EventBus path uses: it stops a running recording, or asks
                // for consent to start one.
                startRecord();
            }
        });
        //手动设置录屏的分辨率 5。1080p 3。720p 7。2k
        binding.rlHd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the resolution dialog. A choice there changes AdApplication.HD at once and
                // is stored for the next launch.
                showResolutionDialog();
            }
        });
        //打开更多页面
        binding.llMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the More page.
                Intent intent = new Intent(MainActivity.this, MoreActivity.class);
                startActivity(intent);
            }
        });
        //去我的页面
        binding.llMy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the My page. The stop paths in this class also go to it after a recording
                // ends.
                Intent intent = new Intent(MainActivity.this, MyActivity.class);
                startActivity(intent);
            }
        });
        //设置录屏分辨率
        String resolution_setting = (String) SharedPreferencesUtil.getParam("resolution_setting","");
        // Maps the stored key to the HD code: empty or missing gives 7 (2k), "tv_resolution_1080p"
        // gives 5 and "tv_resolution_720p" gives 3. For any other string, no branch matches and
        // AdApplication.HD keeps its current value.
        if ("".equals(resolution_setting) || "tv_resolution_2k".equals(resolution_setting) || TextUtils.isEmpty(resolution_setting) || resolution_setting == null){
            //2k
            AdApplication.HD = 7;
        }else if ("tv_resolution_1080p".equals(resolution_setting)){
            //1080p
            AdApplication.HD = 5;
        }else if("tv_resolution_720p".equals(resolution_setting)){
            //720p
            AdApplication.HD = 3;
        }
        Log.e("aaa","主界面获取录屏分辨率值..." + AdApplication.HD);
        //设置录屏帧率
        String audio_frame = (String) SharedPreferencesUtil.getParam("audio_frame","");
        // Maps the stored frame rate: empty or "30" gives 30, and "20", "40", "50" and "60" give
        // those numbers. An unrecognised string leaves AdApplication.FPS unchanged. For example,
        // "45" changes nothing.
        if ("".equals(audio_frame) || "30".equals(audio_frame) || TextUtils.isEmpty(audio_frame) || audio_frame == null){
            AdApplication.FPS = 30;
        }else if ("20".equals(audio_frame)){
            AdApplication.FPS = 20;
        }else if("40".equals(audio_frame)){
            AdApplication.FPS = 40;
        }else if("50".equals(audio_frame)){
            AdApplication.FPS = 50;
        }else if("60".equals(audio_frame)){
            AdApplication.FPS = 60;
        }
        Log.e("aaa","主界面获取帧率值..." + AdApplication.FPS);
        //设置录屏倒计时
        String record_time = (String) SharedPreferencesUtil.getParam("record_time","");
        // Maps the stored countdown in seconds: empty or "3" gives 3, and "0", "5" and "10" give
        // those values. A value of 0 makes onActivityResult start recording at once with no
        // countdown overlay.
        if ("".equals(record_time) || "3".equals(record_time) || TextUtils.isEmpty(record_time) || record_time == null){
            AdApplication.countDown = 3;
        }else if ("0".equals(record_time)){
            AdApplication.countDown = 0;
        }else if("5".equals(record_time)){
            AdApplication.countDown = 5;
        }else if("10".equals(record_time)){
            AdApplication.countDown = 10;
        }
        Log.e("aaa","主界面获取倒计时值..." + record_time + "..." + AdApplication.countDown);
        //开启息屏停止开关
        String record_rest = (String) SharedPreferencesUtil.getParam("record_rest","");
        // Only the exact string "1" turns on stop-on-screen-off at launch. Any other value
        // registers no listener until a ScreenState event arrives.
        if ("1".equals(record_rest)){
            getScreenState();
        }
        Log.e("aaa","主界面获取息屏状态值..." + record_rest);
        //开启摇一摇停止开关
        String record_shake = (String) SharedPreferencesUtil.getParam("record_shake","");
        // Only "1" turns on stop-on-shake at launch. Later changes come through screenWobbleEvent.
        if ("1".equals(record_shake)){
            getScreenWobble();
        }
        Log.e("aaa","主界面获取息屏摇一摇值..." + record_shake);
    }

    /**
     * 开始或停止录屏
     */
    private void startRecord() {
        // Toggles on the service state. A running recording is stopped, the chronometer is reset,
        // My opens and the record icon returns to its idle image. Otherwise, consent is requested
        // and recording begins in onActivityResult. This assumes onServiceConnected has already
        // set recordService.
        if (recordService.isRunning()) {
            recordService.stopRecord();
            //计时停止
            binding.timer.stop();
            // Setting the base to now makes the stopped chronometer show zero elapsed time for the
            // next recording.
            binding.timer.setBase(SystemClock.elapsedRealtime());
            //录屏结束
            Toast.makeText(this, "录屏结束", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(this, MyActivity.class);
            startActivity(intent);
            binding.ivRecord.setImageResource(R.drawable.start_icon22);
        } else {
            //申请录屏权限
            Intent captureIntent = projectionManager.createScreenCaptureIntent();
            // The system shows its capture-consent screen. Only a RESULT_OK answer under
            // RECORD_REQUEST_CODE goes on to record.
            startActivityForResult(captureIntent, RECORD_REQUEST_CODE);
        }
    }

    /**
     * 开始录屏的事件
     */
    @Subscribe
    public void startRecordEvent(StartRecord startRecord) {
        // A StartRecord with isStart true goes through the same toggle as the button. If a
        // recording is already running, this event therefore stops it.
        if (startRecord != null) {
            if (startRecord.isStart()) {
                // Other tracked pages are finished only when the app process is in the foreground.
                // In the background they are left alone.
                boolean background = isBackground(MainActivity.this);
                if (!background) {
                    if (AdApplication.mActivity.size() > 0) {
                        for (Activity one : AdApplication.mActivity) {
                            // Skips this activity, so MainActivity stays open to receive the
                            // consent result.
                            if (!one.equals(MainActivity.this)) {
                                one.finish();
                            }
                        }
                    }
                }
                // Called whether or not other pages were finished.
                startRecord();
            }
        }
    }

    /**
     * 停止录屏的事件
     */
    @Subscribe
    public void stopRecordEvent(StopRecord2 stopRecord) {
        // Stops only when a StopRecord2 with isStop true arrives while the service is recording.
        // Otherwise nothing happens. Unlike the screen-off and shake paths, it does not clear
        // AdApplication.isTimer or post StopRecord.
        if (stopRecord != null) {
            if (stopRecord.isStop()) {
                if (recordService.isRunning()) {
                    recordService.stopRecord();
                    //计时停止
                    binding.timer.stop();
                    binding.timer.setBase(SystemClock.elapsedRealtime());
                    //录屏结束
                    Toast.makeText(this, "录屏结束", Toast.LENGTH_SHORT).show();
                    //跳到我的页面
                    Intent _intent = new Intent(Intent.ACTION_MAIN);
                    // Builds the target from package and class name strings instead of a class
                    // literal, so these strings must be changed by hand if the package or
                    // MyActivity is renamed.
                    ComponentName cn = new ComponentName("com.sytatec.recording", "com.sytatec.recording.ui.activity.MyActivity");
                    _intent.setComponent(cn);
                    // Opens My after the stop, the same as the button path.
                    startActivity(_intent);
                    binding.ivRecord.setImageResource(R.drawable.start_icon22);
                }
            }
        }
    }

    /**
     * 通过事件 启动截屏权限的申请
     */
    @Subscribe
    public void startScreenEvent(StartScreen startScreen) {
        // Needs a StartScreen with isStart true and a connected service. If recordService is still
        // null, the event is dropped with no message.
        if (startScreen != null) {
            if (startScreen.isStart()) {
                if (recordService != null) {
                    if (recordService.isRunning()) {
                        // A screenshot is refused while a recording is running, and no consent is
                        // requested.
                        Toast.makeText(this, "正在录屏中，请录屏结束后截屏", Toast.LENGTH_SHORT).show();
                    } else {
                        // As in startRecordEvent, other tracked pages are finished only while the
                        // app is in the foreground.
                        boolean background = isBackground(MainActivity.this);
                        if (!background) {
                            if (AdApplication.mActivity.size() > 0) {
                                for (Activity one : AdApplication.mActivity) {
                                    if (!one.equals(MainActivity.this)) {
                                        one.finish();
                                    }
                                }
                            }
                        }
                        // The text promises 3 seconds, which matches the 3000 ms delay in the
                        // SCREENSHOT_REQUEST_CODE branch of onActivityResult.
                        Toast.makeText(this, "3秒钟后开始截屏", Toast.LENGTH_SHORT).show();
                        //申请录屏权限
                        Intent captureIntent = projectionManager.createScreenCaptureIntent();
                        // The result is handled in onActivityResult under SCREENSHOT_REQUEST_CODE.
                        startActivityForResult(captureIntent, SCREENSHOT_REQUEST_CODE);
                    }
                }
            }
        }
    }

    /**
     * 接收事件 开关熄屏停止录制
     * @param screenState
     */
    @Subscribe
    public void screenStateEvent(ScreenState screenState){
        // True replaces any current screen listener through getScreenState. False unregisters the
        // current listener, if there is one, and clears the field, so onScreenOff can no longer
        // stop a recording.
        if (screenState != null){
            if (screenState.isScreenState()){
                Log.e("aaa","熄屏停止录制...开");
                getScreenState();
            }else {
                //关闭熄屏停止录制
                if (screenListener != null){
                    screenListener.unregisterListener();
                    screenListener = null;
                    Log.e("aaa","熄屏停止录制...注销");
                }
                Log.e("aaa","熄屏停止录制...关");
            }
        }
    }

    /**
     * 熄屏停止录制
     */
    public void getScreenState(){
        // Each call replaces the listener, unregistering the one before (settings posts the state
        // on every visit), so turning the feature off in screenStateEvent leaves none behind.
        if (screenListener != null) screenListener.unregisterListener();
        // A new listener is bound to this activity as its Context. The callbacks below run for as
        // long as it stays registered.
        screenListener = new ScreenListener(this);
        // begin receives the three screen callbacks. Only onScreenOff acts; the other two only
        // log.
        screenListener.begin(new ScreenListener.ScreenStateListener() {
            @Override
            public void onScreenOn() {
                Log.e("aaa","屏幕打开了...");
            }

            @Override
            public void onScreenOff() {
                Log.e("aaa","屏幕关闭了...");
                //正在录屏时 关闭录屏 并跳到我的页面
                if (recordService.isRunning()) {
                    recordService.stopRecord();
                    //计时停止
                    binding.timer.stop();
                    // Resets the on-screen chronometer to zero, as in startRecord.
                    binding.timer.setBase(SystemClock.elapsedRealtime());
                    //录屏结束
                    Toast.makeText(MainActivity.this, "录屏结束", Toast.LENGTH_SHORT).show();
                    //跳到我的页面
                    Intent intent = new Intent(MainActivity.this, MyActivity.class);
                    startActivity(intent);
                    // Restores the idle record icon that onActivityResult swapped out.
                    binding.ivRecord.setImageResource(R.drawable.start_icon22);

                    //设置悬浮窗倒计时是否开启
                    AdApplication.isTimer = false;
                    //发送事件 判断是否在倒计时录制 关闭
                    StopRecord stopRecord = new StopRecord();
                    // Clears the countdown flag first and then posts StopRecord, so any listener
                    // that is counting down in the floating window ends its countdown too.
                    stopRecord.setStop(true);
                    EventBus.getDefault().post(stopRecord);
                    Log.e("aaa","悬浮窗倒计时关闭...屏幕状态监听");
                }
            }

            @Override
            public void onUserPresent() {
                Log.e("aaa","解锁了...");
            }
        });
    }

    /**
     * 接收事件 开关摇一摇停止录屏
     * @param screenWobble
     */
    @Subscribe
    public void screenWobbleEvent(ScreenWobble screenWobble){
        // A true value creates a new shake helper. A false value stops the current one listening
        // and drops it, so a shake no longer stops a recording.
        if (screenWobble != null){
            // ScreenWobble true builds a fresh helper through getScreenWobble, which stops any
            // earlier one first.
            if (screenWobble.isScreenWobble()){
                Log.e("aaa","摇晃手机停止录屏...开");
                getScreenWobble();
            }else {
                // With no helper active, a false event does nothing.
                if (sensorHelper != null){
                    sensorHelper.stop();
                    sensorHelper = null;
                }
                Log.e("aaa","摇晃手机停止录屏...关");
            }
        }
    }

    /**
     * 摇一摇停止录制
     */
    public void getScreenWobble(){
        // The shake handling below mirrors onScreenOff. It stops the recording, resets the timer,
        // opens MyActivity and posts StopRecord. A helper from an earlier call is stopped first.
        if (sensorHelper != null) sensorHelper.stop();
        // The helper is built with this activity as its Context and starts its work from the
        // constructor and listener, not from an explicit start call.
        sensorHelper = new SensorManagerHelper(MainActivity.this);
        // onShake can fire many times. Only the first shake during a recording does anything,
        // because later ones find isRunning false.
        sensorHelper.setOnShakeListener(new SensorManagerHelper.OnShakeListener() {
            @Override
            public void onShake() {
                //摇一摇 正在录屏时 关闭录屏 并跳到我的页面
                Log.e("aaa","手机在摇晃");
                // The same stop sequence as onScreenOff, so a change to one of them probably
                // belongs in the other as well.
                if (recordService.isRunning()) {
                    recordService.stopRecord();
                    //计时停止
                    binding.timer.stop();
                    binding.timer.setBase(SystemClock.elapsedRealtime());
                    //录屏结束
                    Toast.makeText(MainActivity.this, "录屏结束", Toast.LENGTH_SHORT).show();
                    //跳到我的页面
                    Intent intent = new Intent(MainActivity.this, MyActivity.class);
                    startActivity(intent);
                    binding.ivRecord.setImageResource(R.drawable.start_icon22);

                    //设置悬浮窗倒计时是否开启
                    AdApplication.isTimer = false;
                    //发送事件 判断是否在倒计时录制 关闭
                    StopRecord stopRecord = new StopRecord();
                    stopRecord.setStop(true);
                    EventBus.getDefault().post(stopRecord);
                    Log.e("aaa","悬浮窗倒计时关闭...摇一摇是否录制");
                }
            }
        });
    }

    /**
     * 是否在前台/后台运行
     */
    public boolean isBackground(Context context) {
        // Looks up this app's own process by comparing process names with the package name. Any
        // importance other than IMPORTANCE_FOREGROUND, such as IMPORTANCE_VISIBLE, counts as
        // background and returns true.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Only the process whose name equals the package name is checked. Other processes of
            // the app are skipped.
            if (appProcess.processName.equals(context.getPackageName())) {
                Log.e("aaa", "此appimportace =" + appProcess.importance
                        + ",context.getClass().getName()=" + context.getClass().getName());
                // The first matching process decides the result and ends the loop.
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    Log.e("aaa", "处于后台" + appProcess.processName);
                    return true;
                } else {
                    Log.e("aaa", "处于前台" + appProcess.processName);
                    return false;
                }
            }
        }
        // If no running process matches the package name, the result is false, which treats the
        // app as being in the foreground.
        return false;
    }

    /**
     * 开启悬浮窗
     */
    private void floatService(){
        // From API 23 on, a floating window needs the overlay permission. If it is granted,
        // FloatWindowService starts. If not, the user is sent to the overlay settings page for
        // this package, and onResume finishes the job on return. Older versions start the service
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this)) {
                Intent intent = new Intent(this, FloatWindowService.class);
                startService(intent);
                Log.e("aaa","开启悬浮窗服务");
            } else {
                //启动Activity让用户授权
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                // Request code 0 matches neither branch of onActivityResult, so the settings
                // result is handled in onResume through AdApplication.authority.
                startActivityForResult(intent, 0);
                Log.e("aaa","授权悬浮窗服务");
                // Tells onResume that the user went to grant overlay permission, so it checks
                // canDrawOverlays again when this screen returns.
                AdApplication.authority = true;
            }
        } else {
            Log.e("aaa","低于23版本");
            Intent intent = new Intent(this, FloatWindowService.class);
            // Below API 23, no permission check is made before starting the service.
            startService(intent);
        }
    }

    @Override
    protected void onRestart() {
        // When the user comes back while AdApplication.isTimer is set, the countdown overlay is
        // hidden, the flag is cleared and StopRecord is posted, so listeners of that event end
        // their countdown.
        Log.e("aaa","onRestart...");
        //正在倒计时的时候 跳转到首页 关闭倒计时
        if (AdApplication.isTimer){
            binding.rlTime.setVisibility(View.GONE);
            //设置悬浮窗倒计时是否开启
            AdApplication.isTimer = false;
            //发送事件 判断是否在倒计时录制 关闭
            StopRecord stopRecord = new StopRecord();
            stopRecord.setStop(true);
            EventBus.getDefault().post(stopRecord);
            Log.e("aaa","悬浮窗倒计时关闭...onRestart");
        }
        // Called after the countdown cleanup, so the flag is already cleared when the base class
        // handles the restart.
        super.onRestart();
    }

    @Override
    protected void onResume() {
        // Handles two one-shot flags, each cleared as soon as it is read so its work runs once per
        // change.
        super.onResume();
        Log.e("aaa","onResume...");
        //悬浮窗状态变化后 刷新开关显示
        if (AdApplication.isFloat){
            AdApplication.isFloat = false;
            //获取悬浮窗的状态 获取后为了好判断操作
            String suspended_float = (String) SharedPreferencesUtil.getParam("record_suspension","");
            Log.e("aaa","record_suspension3..." + suspended_float);
            if ("".equals(suspended_float) || "0".equals(suspended_float) || TextUtils.isEmpty(suspended_float) || suspended_float == null){
                binding.rlClose.setVisibility(View.VISIBLE);
                binding.rlOpen.setVisibility(View.GONE);
            }else {
                binding.rlClose.setVisibility(View.GONE);
                binding.rlOpen.setVisibility(View.VISIBLE);
            }
        }
        //悬浮窗权限开启 成功打开悬浮窗
        if (AdApplication.authority){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this)) {
                    Intent intent = new Intent(this, FloatWindowService.class);
                    startService(intent);
                    Log.e("aaa","悬浮窗授权成功");
                } else {
                    //SYSTEM_ALERT_WINDOW permission not granted...
                    binding.rlClose.setVisibility(View.VISIBLE);
                    binding.rlOpen.setVisibility(View.GONE);
                    //存对应参数的值
                    SharedPreferencesUtil.setParam("record_suspension","0");
                    Toast.makeText(this, "悬浮窗授权失败", Toast.LENGTH_SHORT).show();
                }
            }
            // Cleared on every path, including below API 23, so later resumes do not check again.
            AdApplication.authority = false;
        }
    }

    /**
     * 音频选择的弹窗
     */
    private void showAudioDialog(){
        // A bottom dialog with three audio choices. The stored choice is highlighted, and empty or
        // missing counts as "tv_out_audio". A click stores the choice's key string under
        // "audio_setting", moves the highlight and closes the dialog.
        final Dialog dialog = new Dialog(this);
        View view = View.inflate(this, R.layout.dialog_audio, null);
        TextView tv_out_audio = view.findViewById(R.id.tv_out_audio);
        TextView tv_in_audio = view.findViewById(R.id.tv_in_audio);
        TextView tv_close_audio = view.findViewById(R.id.tv_close_audio);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        //选中音频
        String audio_setting = (String) SharedPreferencesUtil.getParam("audio_setting","");
        // Any stored string other than the three keys matches no branch, so no option is set to
        // the selected drawable and colour here.
        if ("".equals(audio_setting) || "tv_out_audio".equals(audio_setting) || TextUtils.isEmpty(audio_setting) || audio_setting == null) {
            tv_out_audio.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio2));
            tv_out_audio.setTextColor(getResources().getColor(R.color.color_collection5));
            tv_in_audio.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio1));
            tv_in_audio.setTextColor(getResources().getColor(R.color.color_collection55));
            tv_close_audio.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio1));
            tv_close_audio.setTextColor(getResources().getColor(R.color.color_collection55));
        } else if ("tv_in_audio".equals(audio_setting)) {
            tv_out_audio.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio1));
            tv_out_audio.setTextColor(getResources().getColor(R.color.color_collection55));
            tv_in_audio.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio2));
            tv_in_audio.setTextColor(getResources().getColor(R.color.color_collection5));
            tv_close_audio.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio1));
            tv_close_audio.setTextColor(getResources().getColor(R.color.color_collection55));
        } else if ("tv_close_audio".equals(audio_setting)) {
            tv_out_audio.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio1));
            tv_out_audio.setTextColor(getResources().getColor(R.color.color_collection55));
            tv_in_audio.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio1));
            tv_in_audio.setTextColor(getResources().getColor(R.color.color_collection55));
            tv_close_audio.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio2));
            tv_close_audio.setTextColor(getResources().getColor(R.color.color_collection5));
        }
        // Stores "tv_out_audio". Whatever reads "audio_setting" must compare against these exact
        // strings.
        tv_out_audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //存对应参数的值
                SharedPreferencesUtil.setParam("audio_setting","tv_out_audio");
                tv_out_audio.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio2));
                tv_out_audio.setTextColor(getResources().getColor(R.color.color_collection5));
                tv_in_audio.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio1));
                tv_in_audio.setTextColor(getResources().getColor(R.color.color_collection55));
                tv_close_audio.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio1));
                tv_close_audio.setTextColor(getResources().getColor(R.color.color_collection55));
                dialog.dismiss();
            }
        });
        // Stores "tv_in_audio" and also opens the tip dialog before closing this one.
        tv_in_audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //存对应参数的值
                SharedPreferencesUtil.setParam("audio_setting","tv_in_audio");
                tv_out_audio.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio1));
                tv_out_audio.setTextColor(getResources().getColor(R.color.color_collection55));
                tv_in_audio.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio2));
                tv_in_audio.setTextColor(getResources().getColor(R.color.color_collection5));
                tv_close_audio.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio1));
                tv_close_audio.setTextColor(getResources().getColor(R.color.color_collection55));
                //显示提示
                showTip();
                dialog.dismiss();
            }
        });
        // Stores "tv_close_audio", the third of the three keys the highlight logic understands.
        tv_close_audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //存对应参数的值
                SharedPreferencesUtil.setParam("audio_setting","tv_close_audio");
                tv_out_audio.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio1));
                tv_out_audio.setTextColor(getResources().getColor(R.color.color_collection55));
                tv_in_audio.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio1));
                tv_in_audio.setTextColor(getResources().getColor(R.color.color_collection55));
                tv_close_audio.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio2));
                tv_close_audio.setTextColor(getResources().getColor(R.color.color_collection5));
                dialog.dismiss();
            }
        });
        // Closes without storing anything, so the earlier choice stays.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The content view is set before the window is styled. The window then gets the rounded
        // background, full width, wrap height and bottom gravity.
        dialog.setContentView(view);
        final Window window = dialog.getWindow();// 获取窗口
        window.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dialog_background));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); //宽高可设置具体大小
        window.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
        dialog.setCanceledOnTouchOutside(true);//外部取消
        dialog.show();
    }

    /**
     * 音频的提示
     */
    private void showTip(){
        // A small centred dialog that closes from its cancel button or a touch outside it. It
        // stores nothing.
        final Dialog dialog = new Dialog(this);
        View view = View.inflate(this, R.layout.dialog_tip, null);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        final Window window = dialog.getWindow();// 获取窗口
        window.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dialog_background));
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT); //宽高可设置具体大小
        window.setGravity(Gravity.CENTER);  //此处可以设置dialog显示的位置
        dialog.setCanceledOnTouchOutside(true);//外部取消
        dialog.show();
    }

    /**
     * 设置录屏的分辨率 5。1080p 3。720p 7。2k
     */
    private void showResolutionDialog(){
        // Shows the three resolutions with the stored one highlighted. A click sets
        // AdApplication.HD at once, stores the key and closes the dialog. The codes 7, 5 and 3
        // match initData, so the next launch restores the same value.
        final Dialog dialog = new Dialog(this);
        View view = View.inflate(this, R.layout.dialog_resolution, null);
        TextView tv_resolution_2k = view.findViewById(R.id.tv_resolution_2k);
        TextView tv_resolution_1080p = view.findViewById(R.id.tv_resolution_1080p);
        TextView tv_resolution_720p = view.findViewById(R.id.tv_resolution_720p);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        //选中分辨率
        String resolution_setting = (String) SharedPreferencesUtil.getParam("resolution_setting","");
        // An empty value highlights 2k, matching the default in initData.
        if ("".equals(resolution_setting) || "tv_resolution_2k".equals(resolution_setting) || TextUtils.isEmpty(resolution_setting) || resolution_setting == null) {
            //2k
            tv_resolution_2k.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio2));
            tv_resolution_2k.setTextColor(getResources().getColor(R.color.color_collection5));
            tv_resolution_1080p.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio1));
            tv_resolution_1080p.setTextColor(getResources().getColor(R.color.color_collection55));
            tv_resolution_720p.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio1));
            tv_resolution_720p.setTextColor(getResources().getColor(R.color.color_collection55));
        } else if ("tv_resolution_1080p".equals(resolution_setting)) {
            //1080p
            tv_resolution_2k.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio1));
            tv_resolution_2k.setTextColor(getResources().getColor(R.color.color_collection55));
            tv_resolution_1080p.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio2));
            tv_resolution_1080p.setTextColor(getResources().getColor(R.color.color_collection5));
            tv_resolution_720p.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio1));
            tv_resolution_720p.setTextColor(getResources().getColor(R.color.color_collection55));
        } else if ("tv_resolution_720p".equals(resolution_setting)) {
            //720p
            tv_resolution_2k.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio1));
            tv_resolution_2k.setTextColor(getResources().getColor(R.color.color_collection55));
            tv_resolution_1080p.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio1));
            tv_resolution_1080p.setTextColor(getResources().getColor(R.color.color_collection55));
            tv_resolution_720p.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio2));
            tv_resolution_720p.setTextColor(getResources().getColor(R.color.color_collection5));
        }
        tv_resolution_2k.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before the key is stored, so a recording started right after this click
                // already uses the new resolution.
                AdApplication.HD = 7;
                //存对应参数的值
                SharedPreferencesUtil.setParam("resolution_setting","tv_resolution_2k");
                //2k
                tv_resolution_2k.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio2));
                tv_resolution_2k.setTextColor(getResources().getColor(R.color.color_collection5));
                tv_resolution_1080p.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio1));
                tv_resolution_1080p.setTextColor(getResources().getColor(R.color.color_collection55));
                tv_resolution_720p.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio1));
                tv_resolution_720p.setTextColor(getResources().getColor(R.color.color_collection55));
                dialog.dismiss();
            }
        });
        tv_resolution_1080p.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 1080p maps to 5, the same code initData gives "tv_resolution_1080p".
                AdApplication.HD = 5;
                //存对应参数的值
                SharedPreferencesUtil.setParam("resolution_setting","tv_resolution_1080p");
                //1080p
                tv_resolution_2k.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio1));
                tv_resolution_2k.setTextColor(getResources().getColor(R.color.color_collection55));
                tv_resolution_1080p.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio2));
                tv_resolution_1080p.setTextColor(getResources().getColor(R.color.color_collection5));
                tv_resolution_720p.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio1));
                tv_resolution_720p.setTextColor(getResources().getColor(R.color.color_collection55));
                dialog.dismiss();
            }
        });
        tv_resolution_720p.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 720p maps to 3, the same code initData gives "tv_resolution_720p".
                AdApplication.HD = 3;
                //存对应参数的值
                SharedPreferencesUtil.setParam("resolution_setting","tv_resolution_720p");
                //720p
                tv_resolution_2k.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio1));
                tv_resolution_2k.setTextColor(getResources().getColor(R.color.color_collection55));
                tv_resolution_1080p.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio1));
                tv_resolution_1080p.setTextColor(getResources().getColor(R.color.color_collection55));
                tv_resolution_720p.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio2));
                tv_resolution_720p.setTextColor(getResources().getColor(R.color.color_collection5));
                dialog.dismiss();
            }
        });
        // Closes without changing HD or the stored key.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Styled like the audio dialog: full width, wrap height, at the bottom, and cancelable by
        // an outside touch.
        dialog.setContentView(view);
        final Window window = dialog.getWindow();// 获取窗口
        window.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dialog_background));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); //宽高可设置具体大小
        window.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
        dialog.setCanceledOnTouchOutside(true);//外部取消
        dialog.show();
    }

    /**
     * 检查权限
     */
    public void checkMyPermission(){
        // On API 23 and later, this runs once per activity instance because of boolFirst. Earlier
        // versions grant these permissions at install time, so nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (boolFirst) {
                String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO};
                // If any one of the four permissions is missing, all four are requested together.
                if (checkSelfPermission(perms[0]) == PackageManager.PERMISSION_DENIED || checkSelfPermission(perms[1]) == PackageManager.PERMISSION_DENIED || checkSelfPermission(perms[2]) == PackageManager.PERMISSION_DENIED || checkSelfPermission(perms[3]) == PackageManager.PERMISSION_DENIED) {
                    // 1024 is the request code that onRequestPermissionsResult checks for before
                    // it creates the folders.
                    requestPermissions(perms, 1024);
                }
                // Cleared even when nothing was requested, so later calls in this instance do
                // nothing.
                boolFirst = false;
            }
        }
    }

    /**
     * 权限申请结果 未全部授权时提示去设置
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Folders are created only when the code is 1024 and no entry in grantResults is denied.
        // Otherwise a dialog that cannot be cancelled sends the user to this app's settings page.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            createFile();
        } else {
            // setCancelable(false) leaves the settings button as the only way to close the dialog.
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("应用缺少必要的权限！请点击设置按钮先授权")
                    .setCancelable(false)
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Opens this app's details page with a package: URI. If starting it
                            // throws, the general settings screen opens instead.
                            try {
                                Intent intent = new Intent();
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// If set, this activity will become the start of a new task on this history stack.
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            } catch (Exception e) {
                                // The fallback opens the general settings screen, so the user can
                                // still find the app's permissions by hand.
                                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                startActivity(intent);
                            }
                        }
                    }).show();
        }
    }

    /**
     * 检测是否有权限
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        // Returns false at the first denied entry. An empty array returns true, because the loop
        // never runs.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 创建文件夹
     */
    private void createFile() {
        // Both paths end with a separator and sit under the external storage root. mkdirs also
        // creates the shared parent folder, and folders that already exist are left alone.
        String imageFileName = Environment.getExternalStorageDirectory() + File.separator +
                "QiheRecord/image" + File.separator;
        String recordFileName = Environment.getExternalStorageDirectory() + File.separator +
                "QiheRecord/video" + File.separator;
        File imageFile = new File(imageFileName);
        if (!imageFile.exists()) {
            // The result of mkdirs is not checked. If creation fails, the app carries on and logs
            // the same messages.
            imageFile.mkdirs();
        }
        File recordFile = new File(recordFileName);
        if (!recordFile.exists()) {
            recordFile.mkdirs();
            Log.e("aaa","录制文件夹创建成功");
        }else {
            Log.e("aaa","录制文件夹已经创建");
        }
        Log.e("aaa","所有文件夹创建成功");
    }

    /**
     * 服务连接
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // getRealMetrics gives the full display size, including areas that system bars cover,
            // and these numbers become the recording size and density.
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            //设置录屏的宽高和dpi
            ScreenRecordService.RecordBinder binder = (ScreenRecordService.RecordBinder) service;
            recordService = binder.getRecordService();
            // Configures the service once per connection. A rotation after this point does not
            // update it.
            recordService.setConfig(metrics.widthPixels, metrics.heightPixels,
                    metrics.densityDpi);
            Log.e("aaa", "屏幕真实：" + "width..." + metrics.widthPixels + "...height..." + metrics.heightPixels
                    + "...dpi..." + metrics.densityDpi);
        }

        // Nothing is reset on disconnect, so recordService keeps pointing at the old instance.
        @Override
        public void onServiceDisconnected(ComponentName arg0) {
        }
    };

    /**
     * 倒计时 结束后开始录屏
     */
    private class MyHandler extends Handler {
        /**
         * Runs the countdown. Each message shows its number and, above zero, queues the next lower
         * number one second later. At 1 it also starts the chronometer 500 ms later. At 0 it hides
         * the overlay, opens the home screen and starts recording. For a countdown of 3, the steps
         * are 3 at about 10 ms, 2 at about 1010 ms, 1 at about 2010 ms, chronometer start at about
         * 2510 ms, and recording at about 3010 ms.
         */
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case START_COUNTING:
                    // obj holds an autoboxed Integer, and the cast unboxes it. A message without
                    // an int in obj would throw here.
                    int count = (int) msg.obj;
                    binding.tvCount.setText("" + count);
                    if (count > 0) {
                        // The message comes from this handler's pool, so the next step is handled
                        // here as well.
                        Message message = obtainMessage();
                        message.what = START_COUNTING;
                        message.obj = count - 1;
                        sendMessageDelayed(message, 1000);
                        // The chronometer start is tied to the last visible number instead of to
                        // zero, so it starts about 500 ms before the service begins recording.
                        if (count == 1) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    binding.timer.setBase(SystemClock.elapsedRealtime());
                                    //获取分钟
                                    int hour = (int) ((SystemClock.elapsedRealtime() - binding.timer.getBase()) / 1000 / 60);
                                    Log.e("aaa","hour..." + hour);
                                    binding.timer.setFormat("0" + hour + ":%s");
                                    binding.timer.start();
                                }
                            }, 500);
                        }
                    } else {
                        binding.rlTime.setVisibility(View.GONE);
                        //隐藏并清空倒计时数字
                        binding.tvCount.setVisibility(View.GONE);
                        binding.tvCount.setText("");
                        //获取悬浮窗的状态 获取后为了好判断操作
                        String suspended_float = (String) SharedPreferencesUtil.getParam("record_suspension","");
                        Log.e("aaa","悬浮窗是否开启..." + suspended_float);
                        // StartRecord2 is posted only when the floating window is switched on,
                        // that is, when the stored value is exactly "1".
                        if ("1".equals(suspended_float)) {
                            //发送事件 倒计时开始录制
                            StartRecord2 startRecord = new StartRecord2();
                            startRecord.setStart(true);
                            EventBus.getDefault().post(startRecord);
                        }
                        // The home screen opens before capture starts, so this activity is no
                        // longer in front when recording begins.
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        startActivity(intent);
                        // Uses the grant saved in onActivityResult, which must have been stored
                        // before this countdown began.
                        mediaProjection = projectionManager.getMediaProjection(recordResultCode, recordData);
                        recordService.setMediaProject(mediaProjection);
                        // setMediaProject must be called before startRecord, so the service has a
                        // projection to record from.
                        recordService.startRecord();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 返回数据判断
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //录屏按钮
        if (requestCode == RECORD_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Only a RESULT_OK answer reaches this point. A refusal leaves the icon and state as
            // they were.
            binding.ivRecord.setImageResource(R.drawable.start_icon);
            // Saved so MyHandler can build the projection after the countdown, when this call has
            // long returned.
            recordResultCode = resultCode;
            recordData = data;
            Log.e("aaa","倒计时时间..." + AdApplication.countDown);
            // A countdown of 0 does at once what MyHandler does at zero, plus the chronometer
            // start that MyHandler does at 1.
            if (AdApplication.countDown == 0){
                binding.rlTime.setVisibility(View.GONE);
                binding.tvCount.setVisibility(View.GONE);
                binding.tvCount.setText("");
                binding.timer.setBase(SystemClock.elapsedRealtime());
                //获取分钟
                int hour = (int) ((SystemClock.elapsedRealtime() - binding.timer.getBase()) / 1000 / 60);
                Log.e("aaa","hour..." + hour);
                // Here too the difference is about 0, so the format becomes "00:%s".
                binding.timer.setFormat("0" + hour + ":%s");
                binding.timer.start();
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
                //获取悬浮窗的状态 获取后为了好判断操作
                String suspended_float = (String) SharedPreferencesUtil.getParam("record_suspension","");
                Log.e("aaa","悬浮窗是否开启..." + suspended_float);
                // As in MyHandler, StartRecord2 is posted only when "record_suspension" is "1".
                if ("1".equals(suspended_float)) {
                    //发送事件 倒计时开始录制
                    StartRecord2 startRecord = new StartRecord2();
                    startRecord.setStart(true);
                    EventBus.getDefault().post(startRecord);
                }
                mediaProjection = projectionManager.getMediaProjection(recordResultCode, recordData);
                recordService.setMediaProject(mediaProjection);
                // The projection is set first and then recording starts, the same order as in
                // MyHandler.
                recordService.startRecord();
            }else {
                // Any countdown above 0 shows the overlay and number, then sends the first message
                // 10 ms later with obj equal to the countdown. For example, 5 shows 5 down to 0,
                // and recording starts about five seconds later.
                binding.rlTime.setVisibility(View.VISIBLE);
                binding.tvCount.setVisibility(View.VISIBLE);
                //开始倒计时
                Message msg = mHandler.obtainMessage();
                msg.what = START_COUNTING;
                msg.obj = AdApplication.countDown;
                mHandler.sendMessageDelayed(msg, 10);
            }
        }
        //截屏按钮
        if (requestCode == SCREENSHOT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Leaves this activity so the home screen is what gets captured.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            // This uses the result directly rather than recordData and recordResultCode, so a
            // screenshot never changes the saved recording grant.
            MediaProjection mediaProjection = projectionManager.getMediaProjection(resultCode, data);
            // The service now holds the screenshot projection, which replaces any it held before.
            recordService.setMediaProject(mediaProjection);
            //关闭悬浮窗
            FloatBean floatBean = new FloatBean();
            floatBean.setFinish(true);
            EventBus.getDefault().post(floatBean);
            //3秒后截屏
            Log.e("aaa", "截屏...1");
            // The delayed task sets up the image reader, takes one frame, saves it as a
            // timestamped JPEG, stops the screen capture, reopens the floating window and opens My
            // with the image list selected.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.e("aaa", "截屏...2");
                    // The reader must be set up before cutoutFrame2 is called, since that is where
                    // the frame is taken from.
                    recordService.initImageReader();
                    Log.e("aaa", "截屏...3");
                    Bitmap bitmap = recordService.cutoutFrame2();
                    Log.e("aaa", "截屏...6..." + bitmap);
                    // The millisecond timestamp gives each capture its own name, so two
                    // screenshots in different milliseconds never overwrite each other.
                    String fileName = "截屏_" + System.currentTimeMillis() + ".jpg";
                    saveBitmapPhoto(bitmap, fileName);
                    // Called after the bitmap has been saved, so the capture resources stay open
                    // until the image is on disk.
                    recordService.stopScreen();
                    //开启悬浮窗
                    floatService();
                    //我的页面显示图片列表
                    AdApplication.showImageList = true;
                    // Opens My by explicit component name, as stopRecordEvent does.
                    // AdApplication.showImageList has just been set so that it shows images.
                    Intent _intent = new Intent(Intent.ACTION_MAIN);
                    ComponentName cn = new ComponentName("com.sytatec.recording", "com.sytatec.recording.ui.activity.MyActivity");
                    _intent.setComponent(cn);
                    startActivity(_intent);
                }
            }, 3000);
        }
    }

    /**
     * 图片保存到本地
     *
     * @param bitmap
     * @param bitName
     */
    public void saveBitmapPhoto(Bitmap bitmap, String bitName) {
        // Writes to the folder named by GlobalConfig.PATH_OUTPUT_IMAGE_DIR. Any file already there
        // with the same name is deleted first.
        String fileName = GlobalConfig.PATH_OUTPUT_IMAGE_DIR + "/" + bitName;
        File file = new File(fileName);

        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out;
        // Quality 100 in compress keeps the most JPEG detail. Only a successful compress flushes,
        // closes and inserts the file into the media store. Either exception shows a failure toast
        // and returns before the cleanup below.
        try {
            out = new FileOutputStream(file);
            // 格式为 JPEG
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                out.flush();
                out.close();
                // 插入图库
                MediaStore.Images.Media.insertImage(this.getContentResolver(), file.getAbsolutePath(), bitName, null);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastUtils.show("截屏失败");
            return;
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.show("截屏失败");
            return;
        }
        // 删除插入图库时在Pictures下生成的副本
        String morePath = Environment.getExternalStorageDirectory() + "/Pictures/" + bitName;
        File newfile = new File(morePath);
        // isFile excludes a folder with the same name, so only a plain file at that path is
        // deleted.
        if (newfile.isFile() && newfile.exists()) {
            Log.e("aaa","delete...1");
            newfile.delete();
        }
        Log.e("aaa","delete...2");
        // 发送图片已经产生的通知
        this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + fileName)));
        // Reached whenever no exception was thrown, after the media-scan broadcast for the saved
        // file.
        ToastUtils.show("截屏成功");
    }

    /**
     * 是否展示横幅广告
     */
    @Override
    public boolean isShowBannerAd() {
        // This page turns off the base class banner ad.
        return false;
    }

    /**
     * 是否展示原生广告
     */
    @Override
    public boolean isShowNativeAd() {
        // This page turns off the base class native ad.
        return false;
    }

    @Override
    public boolean isShowVerticllAndStimulateAd() {
        // This page also turns off the vertical and reward-style ads, so the two callbacks below
        // have nothing to do.
        return false;
    }

    @Override
    public void onStimulateSuccessCall() {

    }

    @Override
    public void onStimulateSuccessDissmissCall() {

    }

    /**
     * Time in milliseconds of the last back press that showed the toast. It starts at 0, so the
     * first press always shows the toast.
     */
    private long longLastClick = 0;

    // 按两次退出应用
    @Override
    public void onBackPressed() {
        // A second press within 2000 ms of the first exits. For example, presses at t and t+1500
        // exit, while a press at t+2500 only shows the toast again and restarts the window.
        if ((System.currentTimeMillis() - longLastClick) > 2000) {
            ToastUtils.show("再按一次退出应用");
            longLastClick = System.currentTimeMillis();
        } else {
            Log.e("aaa", "mActivity.size()1..." + AdApplication.mActivity.size());
            // Finishes every tracked activity, clears the list, posts FloatBean to close the
            // floating window, and only then runs the default back action.
            if (AdApplication.mActivity.size() > 0) {
                for (Activity one : AdApplication.mActivity) {
                    one.finish();
                }
                AdApplication.mActivity.clear();
            }
            Log.e("aaa", "mActivity.size()2..." + AdApplication.mActivity.size());
            FloatBean floatBean = new FloatBean();
            floatBean.setFinish(true);
            EventBus.getDefault().post(floatBean);
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the bindService in initData. Unregistering EventBus and removing this entry
        // from the list balance the calls made at the start of initData.
        unbindService(mServiceConnection);
        EventBus.getDefault().unregister(this);
        AdApplication.mActivity.remove(this);
        // The screen-off and shake listeners run while the app is in the background, so they
        // end here.
        if (screenListener != null) screenListener.unregisterListener();
        if (sensorHelper != null) sensorHelper.stop();
    }
}
