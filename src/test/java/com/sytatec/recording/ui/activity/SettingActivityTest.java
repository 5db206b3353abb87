/*
 * Drives the settings screen under Robolectric by clicking its rows and dialog options. It then
 * checks the values written to AdApplication statics and to the preferences, the events posted on
 * the default EventBus, and the activities, services and toasts that follow. The test instance
 * subscribes itself in setUp, so the three on(...) handlers record each event as text in events,
 * in posting order. setUp clears the "share_data" preferences and tearDown resets two
 * AdApplication flags, because both kinds of state outlive one activity and would otherwise carry
 * into the next test.
 */
package com.sytatec.recording.ui.activity;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sytatec.recording.AppStart;
import com.sytatec.recording.R;
import com.sytatec.recording.app.AdApplication;
import com.sytatec.recording.bean.FloatBean;
import com.sytatec.recording.bean.ScreenState;
import com.sytatec.recording.bean.ScreenWobble;
import com.sytatec.recording.global.GlobalUserData;
import com.sytatec.recording.record.FloatWindowService;
import com.xinqidian.adcommon.ui.activity.FeedBackActivity;
import com.xinqidian.adcommon.ui.activity.WebViewActivity;
import com.xinqidian.adcommon.util.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Each handler appends "<kind> <flag>", so a whole event sequence is checked with one toString
     * comparison, e.g. "[shake false, screen false]".
     */
    private final List<String> events = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Clears the stored settings so a choice saved by one test does not change the defaults
        // the next one expects, such as the "2K" resolution label.
        app.getSharedPreferences("share_data", 0).edit().clear().commit();
        // Must come before open(), because the activity posts ScreenWobble and ScreenState while
        // it is being set up, and switchesPersistAndPostEvents expects to see them.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // These statics are set by the float switch and its permission flow and would leak into
        // later tests in the same JVM.
        AdApplication.isFloat = false;
        AdApplication.authority = false;
    }

    @Subscribe
    public void on(ScreenWobble e) {
        events.add("shake " + e.isScreenWobble());
    }

    @Subscribe
    public void on(ScreenState e) {
        events.add("screen " + e.isScreenState());
    }

    @Subscribe
    public void on(FloatBean e) {
        events.add("float " + e.isFinish());
    }

    private SettingActivity open() {
        // setup() takes the activity through create, start and resume, so its rows show loaded
        // values and their click handlers are attached.
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private static String text(SettingActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the row's dialog and taps the option. */
    private static void choose(SettingActivity a, int row, int option) {
        a.findViewById(row).performClick();
        // The option is looked up in the most recently shown dialog, so the row click must already
        // have opened it.
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
    }

    @Test
    public void dialogsSaveChoiceAndRowsShowIt() {
        SettingActivity a = open();
        assertEquals("2K", text(a, R.id.tv_fbl));
        assertEquals(Environment.getExternalStorageDirectory() + "/QiheRecord/video/", text(a, R.id.tv_path));
        assertEquals("V1.0", text(a, R.id.tv_version));

        choose(a, R.id.rl_fbl, R.id.tv_resolution_720p);
        choose(a, R.id.rl_zlv, R.id.rl_60);
        choose(a, R.id.rl_djs, R.id.rl_0);
        choose(a, R.id.rl_lzyp, R.id.tv_in_audio);
        // The latest dialog is now the audio dialog, and the check confirms it offers a cancel
        // view.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        // Picking 720p stores 3 in AdApplication.HD, 60 FPS stores 60, and turning the countdown
        // off stores 0.
        assertEquals(3, AdApplication.HD);
        assertEquals(60, AdApplication.FPS);
        assertEquals(0, AdApplication.countDown);
        assertEquals("tv_in_audio", SharedPreferencesUtil.getParam("audio_setting", ""));

        // Puts a wrong value into the static so the next check proves HD is reloaded from the
        // saved choice when the screen opens, not kept in memory.
        AdApplication.HD = 7;
        a = open();
        assertEquals(3, AdApplication.HD);
        // Joins the four row labels so a single assertion covers every saved choice shown after
        // reopening.
        assertEquals("720P 60FPS 内部录制 倒计时关闭", text(a, R.id.tv_fbl) + " " + text(a, R.id.tv_frame)
                + " " + text(a, R.id.tv_audio) + " " + text(a, R.id.tv_time));
        a.findViewById(R.id.rl_fbl).performClick();
        TextView p720 = ShadowDialog.getLatestDialog().findViewById(R.id.tv_resolution_720p);
        // The current choice is marked in its dialog with color_collection5.
        assertEquals(a.getResources().getColor(R.color.color_collection5), p720.getCurrentTextColor());
    }

    @Test
    public void switchesPersistAndPostEvents() {
        SettingActivity a = open();
        // With cleared preferences, opening the screen posts both switch states as false.
        assertEquals("[shake false, screen false]", events.toString());
        events.clear();
        a.findViewById(R.id.rl_yyy).performClick();
        a.findViewById(R.id.rl_xp).performClick();
        a.findViewById(R.id.rl_gbxfc).performClick();
        // Each switch clicked once from its off state stores "1".
        assertEquals("1 1 1", SharedPreferencesUtil.getParam("record_shake", "") + " "
                + SharedPreferencesUtil.getParam("record_rest", "") + " "
                + SharedPreferencesUtil.getParam("record_suspension", ""));
        // Turning the float switch on reveals the rl_open2 row.
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_open2).getVisibility());
        a.findViewById(R.id.rl_gbxfc).performClick();
        a.findViewById(R.id.rl_yyy).performClick();
        assertEquals("0", SharedPreferencesUtil.getParam("record_suspension", ""));
        // Five clicks give four events: the shake switch posts on both turns, the screen switch
        // posts once, and only one of the two float-switch clicks posts a FloatBean, with isFinish
        // true.
        assertEquals("[shake true, screen true, float true, shake false]", events.toString());
    }

    @Test
    public void floatSwitchWithoutGrantStartsTheWindowBackOnTheMainScreenOnceGranted() {
        AppStart.bindRecordService();
        // The main screen is left paused in the background so it can be resumed after the
        // permission is granted.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup().pause();
        // Forgets the services started while setting up, so getNextStartedService later sees only
        // what the float switch causes.
        shadowOf(app).clearStartedServices();
        SettingActivity a = open();
        a.findViewById(R.id.rl_gbxfc).performClick();
        // Without overlay permission, the float switch opens the system overlay-permission screen
        // and starts no service.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(a).getNextStartedActivity().getAction());
        assertNull(shadowOf(app).getNextStartedService());
        ShadowSettings.setCanDrawOverlays(true);
        // Once drawing overlays is allowed, resuming the main screen starts FloatWindowService.
        main.resume();
        assertEquals(FloatWindowService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void helpRowsOpenTheirScreens() {
        SettingActivity a = open();
        a.findViewById(R.id.rl_comment).performClick();
        // The review row opens the app's own store page through a market: intent.
        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=com.sytatec.recording", market.getDataString());

        // The service row opens a chat intent whose data string is checked in full.
        a.findViewById(R.id.rl_service).performClick();
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=000000",
                shadowOf(app).getNextStartedActivity().getDataString());

        a.findViewById(R.id.rl_xieyi).performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        // Feeds the started intent into WebViewActivity to check that it shows the agreement title
        // and loads the "url" extra.
        WebViewActivity w = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        assertEquals("用户协议", ((TextView) w.findViewById(R.id.web_title)).getText().toString());
        assertEquals(web.getStringExtra("url"),
                shadowOf((android.webkit.WebView) w.findViewById(R.id.web_view)).getLastLoadedUrl());

        // Robolectric now throws when no activity resolves an intent, and both rows then show a
        // toast instead of opening anything.
        shadowOf(app).checkActivities(true);
        a.findViewById(R.id.rl_comment).performClick();
        assertEquals("暂无发现应用市场", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.rl_service).performClick();
        assertEquals("请先安装QQ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackRefusesEmptyTextAndAcceptsText() {
        open().findViewById(R.id.rl_opinion).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        FeedBackActivity f = Robolectric.buildActivity(FeedBackActivity.class, intent).setup().get();
        // An empty submit only shows a toast, and the screen stays open.
        f.findViewById(R.id.tv_feedback_submit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(f.isFinishing());
        ((EditText) f.findViewById(R.id.et_feedback_content)).setText("录屏很好用");
        f.findViewById(R.id.tv_feedback_submit).performClick();
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // With text entered, the submit shows the thanks toast and finishes the screen.
        assertTrue(f.isFinishing());
    }

    /**
     * Registers with a fixed password. The success toast is required, and the account rows are
     * expected to appear afterwards.
     */
    private void register(String phone) {
        RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) r.findViewById(R.id.et_input_phone)).setText(phone);
        ((EditText) r.findViewById(R.id.et_input_pwd)).setText("123456");
        r.findViewById(R.id.tv_login).performClick();
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
    }

    private void confirm(SettingActivity a, int row) {
        assertEquals(View.VISIBLE, a.findViewById(row).getVisibility());
        a.findViewById(row).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs work the confirm click posted to the main looper before the checks below read its
        // results.
        shadowOf(Looper.getMainLooper()).idle();
        // Both account rows are hidden, the screen finishes, and the login flag, phone and
        // password are all cleared.
        assertEquals(View.GONE, a.findViewById(R.id.rl_zhuxiao).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tv_exit_login).getVisibility());
        assertTrue(a.isFinishing());
        assertFalse(SharedPreferencesUtil.isLogin());
        assertEquals("", SharedPreferencesUtil.getParam("Phone", ""));
        assertEquals("", SharedPreferencesUtil.getParam("PWD", ""));
    }

    @Test
    public void logOutAndCancelAccountClearTheLogin() {
        // A cleared install is logged out, so the logout row is hidden.
        assertEquals(View.GONE, open().findViewById(R.id.tv_exit_login).getVisibility());
        register("user1");
        confirm(open(), R.id.tv_exit_login);
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());

        // Registers again with the same phone, because logging out ended the previous session.
        register("user1");
        confirm(open(), R.id.rl_zhuxiao);
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        // Cancelling the account also clears the in-memory user data.
        assertNull(GlobalUserData.userData);
    }
}
