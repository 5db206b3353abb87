/*
 * Shows a floating button window on the right edge of the screen that expands into a panel with
 * record, stop, screenshot, settings and home buttons. createToucher builds the views, wires every
 * listener and adds the window; onStartCommand calls it only while windowManager is null. Each
 * resize removes the window, switches params between the saved collapsed and expanded sizes, and
 * adds it again. The service reaches the recorder only through EventBus: presses post StartRecord,
 * StopRecord2 and StartScreen, while incoming StartRecord2 and StopRecord events switch the
 * buttons and drive the chronometer, and a FloatBean finish event removes the window and clears
 * windowManager so the next start command rebuilds it.
 */
package com.sytatec.recording.record;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sytatec.recording.R;
import com.sytatec.recording.app.AdApplication;
import com.sytatec.recording.bean.FloatBean;
import com.sytatec.recording.bean.StartRecord;
import com.sytatec.recording.bean.StartRecord2;
import com.sytatec.recording.bean.StartScreen;
import com.sytatec.recording.bean.StopRecord;
import com.sytatec.recording.bean.StopRecord2;
import com.sytatec.recording.ui.activity.SettingActivity;
import com.xinqidian.adcommon.util.SharedPreferencesUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 屏幕右侧的悬浮窗
 */
public class FloatWindowService extends Service {

    /**---悬浮按钮方法---*/           
    private WindowManager.LayoutParams params;
    /**
     * A non-null value means the window is currently added; onStartCommand, onDestroy and
     * finishFloat all test it before acting.
     */
    private WindowManager windowManager;
    private ImageView iv_button;
    private RelativeLayout touchLayout,rl_button;
    /**
     * Collapsed and expanded window sizes read from SharedPreferences; a missing key gives -1,
     * which WindowManager.LayoutParams reads as MATCH_PARENT.
     */
    private int rlButton_width,rlButton_height,rlMore_width,rlMore_height;

    /**---点击主按钮区域显示更多按钮区域---*/
    private boolean showMore = false;
    /**
     * rl_more is the panel that showMore tracks; every button in it collapses the window back to
     * the main button after acting.
     */
    private RelativeLayout rl_more;
    private ImageView iv_record,iv_record_stop;

    /**---时间---*/
    private Chronometer ch_timer;
    private RelativeLayout rl_timer;

    /**
     * Returning null means the service can only be started, not bound.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered for the service's whole life, so the @Subscribe methods below still receive
        // events after finishFloat removes the window; onDestroy unregisters.
        EventBus.getDefault().register(this);
        Log.e("aaa", "FloatWindowService...onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("aaa", "FloatWindowService...onStartCommand");
        // A start command builds the overlay and adds it to the window manager, unless it is
        // already shown.
        if (windowManager == null) {
            createToucher();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**---创建悬浮按钮---*/
    private void createToucher() {
        params = new WindowManager.LayoutParams();
        // The same WindowManager and params object are reused for every later add, remove and move
        // of touchLayout.
        windowManager = (WindowManager) getBaseContext().getSystemService(Context.WINDOW_SERVICE);
        // From Android O an overlay window must use TYPE_APPLICATION_OVERLAY; older releases use
        // TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        params.format = PixelFormat.RGBA_8888;      //透明
        params.flags =  WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;      //在该设置下，触摸外面的部分可以直接到后方的主界面了
        params.gravity = Gravity.RIGHT | Gravity.CENTER;         //屏幕右侧居中
        params.x = 0;
        params.y = 0;

        //主按钮大小
        rlButton_width = (int) SharedPreferencesUtil.getParam("rlButton_width", -1);
        rlButton_height = (int) SharedPreferencesUtil.getParam("rlButton_height", -1);
        Log.e("aaa", "rlButton_width..."+rlButton_width+"...rlButton_height..."+rlButton_height);
        // The window starts at the collapsed main-button size.
        params.width = rlButton_width;
        params.height = rlButton_height;

        rlMore_width = (int) SharedPreferencesUtil.getParam("rlMore_width", -1);
        rlMore_height = (int) SharedPreferencesUtil.getParam("rlMore_height", -1);
        Log.e("aaa", "rlMore_width..."+rlMore_width+"...rlMore_height..."+rlMore_height);

        //悬浮按钮布局
        View view = View.inflate(getApplication(), R.layout.layout_main, null);
        touchLayout = view.findViewById(R.id.rl_window);            //整个布局
        rl_button = view.findViewById(R.id.rl_button);              //主按钮区域
        iv_button = view.findViewById(R.id.iv_button);

        //计时器
        rl_timer = view.findViewById(R.id.rl_timer);
        ch_timer = view.findViewById(R.id.ch_timer);
        // With "%s" the chronometer shows only the elapsed time, with no extra text.
        ch_timer.setFormat("%s");

        //点击"rl_button"按钮区域展开的区域
        rl_more = view.findViewById(R.id.rl_more);                  //更多按钮区域
        iv_record = view.findViewById(R.id.iv_record);              //开始录制按钮
        iv_record_stop = view.findViewById(R.id.iv_record_stop);            //停止录制按钮
        ImageView iv_screen = view.findViewById(R.id.iv_screen);        //截屏按钮
        ImageView iv_setting = view.findViewById(R.id.iv_setting);         //设置按钮
        ImageView iv_home = view.findViewById(R.id.iv_home);                //回到主界面按钮

        //点击"rl_button"按钮区域
        rl_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showMore) {     //隐藏更多操作按钮
                    rl_more.setVisibility(View.GONE);
                    showMore = false;

                    // The window is removed and added again so the new width and height take
                    // effect; every button handler below repeats this sequence.
                    windowManager.removeView(touchLayout);

                    params.width = rlButton_width;
                    params.height = rlButton_height;

                    windowManager.addView(touchLayout, params);
                } else {            //显示更多操作按钮
                    windowManager.removeView(touchLayout);

                    // Expanding: the window first grows to the panel size, then rl_more is
                    // animated in and made visible.
                    params.width = rlMore_width;
                    params.height = rlMore_height;

                    windowManager.addView(touchLayout, params);

                    //加载动画
                    ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF,
                            0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    // The panel grows from nothing to full size around its centre while fading in,
                    // both over 1000 ms; setFillAfter keeps the end state.
                    scaleAnimation.setDuration(1000);
                    scaleAnimation.setFillAfter(true);

                    AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
                    alphaAnimation.setDuration(1000);
                    alphaAnimation.setFillAfter(true);

                    // false lets each animation keep its own interpolator instead of sharing the
                    // set's.
                    AnimationSet as = new AnimationSet(false);
                    as.addAnimation(scaleAnimation);
                    as.addAnimation(alphaAnimation);
                    rl_more.startAnimation(as);

                    rl_more.setVisibility(View.VISIBLE);
                    showMore = true;
                }
            }
        });
        //录制按钮
        iv_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_record.setVisibility(View.INVISIBLE);
                iv_record_stop.setVisibility(View.VISIBLE);

                //开始录屏
                StartRecord startRecord = new StartRecord();
                startRecord.setStart(true);
                // Only the request is posted here; the chronometer starts later, in
                // startRecordEvent, when a StartRecord2 comes back.
                EventBus.getDefault().post(startRecord);

                //回到主按钮样式
                rl_more.setVisibility(View.GONE);
                showMore = false;
                windowManager.removeView(touchLayout);
                params.width = rlButton_width;
                params.height = rlButton_height;
                windowManager.addView(touchLayout, params);
            }
        });
        //录制停止按钮
        iv_record_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the record button, stop resets the buttons and timer at once, before any
                // reply; stopRecordEvent repeats the same reset when a StopRecord arrives.
                iv_record.setVisibility(View.VISIBLE);
                iv_record_stop.setVisibility(View.GONE);
                iv_button.setVisibility(View.VISIBLE);

                rl_timer.setVisibility(View.GONE);
                ch_timer.stop();
                // Setting the base to now makes the stopped chronometer read zero.
                ch_timer.setBase(SystemClock.elapsedRealtime());

                //停止录屏
                StopRecord2 stopRecord2 = new StopRecord2();
                stopRecord2.setStop(true);
                EventBus.getDefault().post(stopRecord2);

                //回到主按钮样式
                rl_more.setVisibility(View.GONE);
                showMore = false;
                windowManager.removeView(touchLayout);
                params.width = rlButton_width;
                params.height = rlButton_height;
                windowManager.addView(touchLayout, params);
            }
        });
        //截屏按钮
        iv_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开始截屏
                StartScreen startScreen = new StartScreen();
                startScreen.setStart(true);
                // This service does nothing further for a screenshot; posting StartScreen is its
                // whole part.
                EventBus.getDefault().post(startScreen);

                //回到主按钮样式
                rl_more.setVisibility(View.GONE);
                showMore = false;
                windowManager.removeView(touchLayout);
                params.width = rlButton_width;
                params.height = rlButton_height;
                windowManager.addView(touchLayout, params);
            }
        });
        //设置按钮
        iv_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The app's foreground state picks how SettingActivity is launched: by explicit
                // component name when in the background, by class when in front.
                boolean isBackground = isBackground(getApplication());
                if (isBackground) {     //在后台时通过组件名启动设置界面
                    Intent intent = new Intent("android.intent.action.MAIN");
                    ComponentName cn = new ComponentName("com.sytatec.recording", "com.sytatec.recording.ui.activity.SettingActivity");
                    intent.setComponent(cn);
                    // A service has no task of its own, so starting an activity from it needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getApplication(), SettingActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                //回到主按钮样式
                rl_more.setVisibility(View.GONE);
                showMore = false;
                windowManager.removeView(touchLayout);
                params.width = rlButton_width;
                params.height = rlButton_height;
                windowManager.addView(touchLayout, params);
            }
        });
        //回到主界面按钮
        iv_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("android.intent.action.MAIN");
                // MainActivity is launched by its component name, whether or not the app is in
                // front.
                ComponentName cn = new ComponentName("com.sytatec.recording", "com.sytatec.recording.ui.activity.MainActivity");
                intent.setComponent(cn);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

                //回到主按钮样式
                rl_more.setVisibility(View.GONE);
                showMore = false;
                windowManager.removeView(touchLayout);
                params.width = rlButton_width;
                params.height = rlButton_height;
                windowManager.addView(touchLayout, params);
            }
        });

        //监测"rl_button"按钮区域是否移动
        rl_button.setOnTouchListener(new View.OnTouchListener() {

            // Where the press began, used on release to tell a drag from a tap.
            private float mDownX;
            private float mDownY;

            //关键！拖动时接收位置的变量
            private float mLastX;
            // Together with mLastX, the position at the previous event, so each move applies only
            // the change since then.
            private float mLastY;


            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float x = event.getRawX();
                float y = event.getRawY();

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:        //按下
                        mDownX = x;
                        mDownY = y;

                        mLastX = x;
                        mLastY = y;
                        break;

                    case MotionEvent.ACTION_UP:
                        float disX = x - mDownX;
                        float disY = y - mDownY;
                        // Straight-line distance from the press point, e.g. moving 3 px across and
                        // 4 px down gives 5; it is compared with this device's touch slop.
                        float distance = (float) Math.sqrt(Math.pow(disX, 2) + Math.pow(disY, 2));
                        // A press that moved further than the touch slop was a drag: it is ended
                        // as cancelled, so no click follows.
                        if (distance > ViewConfiguration.get(v.getContext()).getScaledTouchSlop()) {
                            event.setAction(MotionEvent.ACTION_CANCEL);
                        }
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // deltaX is only logged; only the vertical change moves the window, so it
                        // slides along the right edge.
                        float deltaX = x - mLastX;
                        float deltaY = y - mLastY;

                        Log.e("aaa", deltaX + "..." + deltaY);
                        // The compound assignment casts the sum back to int, so any fraction of a
                        // pixel is dropped on each move.
                        params.y += deltaY;

                        // updateViewLayout moves the window in place, without the remove-and-add
                        // used for resizing.
                        windowManager.updateViewLayout(touchLayout, params);
                        // Storing the current point makes the next move measure from here, not
                        // from the press.
                        mLastX = x;
                        mLastY = y;
                        break;
                    default:
                        break;
                }

                // Returning false leaves the event unconsumed, so the click listener on rl_button
                // still fires after a touch that did not drag.
                return false;
            }
        });
        // First add of the window, at the collapsed size set above.
        windowManager.addView(touchLayout, params);
    }


    /**---判断应用是否在后台---*/
    public boolean isBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                Log.e("aaa", "此appimportace =" + appProcess.importance + ",context.getClass().getName()=" + context.getClass().getName());
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    Log.e("aaa", "处于后台" + appProcess.processName);
                    return true;
                } else {
                    Log.e("aaa", "处于前台" + appProcess.processName);
                    return false;
                }
            }
        }
        return false;
    }


    //移除悬浮窗并取消 EventBus 订阅
    @Override
    public void onDestroy() {
        // Skipped when finishFloat has already removed the window and cleared windowManager.
        if (windowManager != null) {
            windowManager.removeView(touchLayout);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 结束悬浮窗
     */
    @Subscribe
    public void finishFloat(FloatBean floatBean) {
        if (floatBean != null && floatBean.isFinish()) {
            // A repeated finish event finds windowManager null and returns, so the window is not
            // removed twice.
            if (windowManager == null) {
                return;
            }
            showMore = false;
            Log.e("aaa", "record_suspension......1");
            windowManager.removeView(touchLayout);
            Log.e("aaa", "record_suspension......2");
            // Clearing both lets onStartCommand rebuild the window from scratch on the next start.
            windowManager = null;
            params = null;
        }
    }

    /**---接收录屏开始事件---*/
    @Subscribe
    public void startRecordEvent(StartRecord2 startRecord) {
        // Recording has started: the record button gives way to stop, the main icon hides and the
        // timer appears counting from zero.
        if (startRecord != null && startRecord.isStart()) {
            Log.e("aaa", "悬浮窗倒计时开始...");
            iv_record.setVisibility(View.INVISIBLE);
            iv_record_stop.setVisibility(View.VISIBLE);
            iv_button.setVisibility(View.GONE);

            rl_timer.setVisibility(View.VISIBLE);

            //全局方式进行标识
            AdApplication.isTimer = true;
            ch_timer.setBase(SystemClock.elapsedRealtime());
            ch_timer.start();
        }
    }

    /**---接收录屏停止事件---*/
    @Subscribe
    public void stopRecordEvent(StopRecord stopRecord) {
        // Same reset as the stop button, for a stop that reaches this service as a StopRecord
        // event.
        if (stopRecord != null && stopRecord.isStop()) {
            Log.e("aaa", "悬浮窗倒计时关闭...");
            iv_record.setVisibility(View.VISIBLE);
            iv_record_stop.setVisibility(View.GONE);
            iv_button.setVisibility(View.VISIBLE);

            rl_timer.setVisibility(View.GONE);
            ch_timer.stop();
            ch_timer.setBase(SystemClock.elapsedRealtime());
        }
    }

}
