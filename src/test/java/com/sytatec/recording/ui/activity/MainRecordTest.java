/*
 * Drives the main screen end to end under Robolectric, supplying the host and device parts a JVM
 * lacks. Before each test, reset empties the static EventBus and activity list, turns off one
 * compat change and binds a fresh ScreenRecordService through bind, so the screen's bindService
 * reaches it. Tests then tap views, answer the capture prompt with a fake projection token through
 * answerPrompt, and advance the main looper with idle to get past delays. Results are read from
 * the service's running flag, the shadowed MediaRecorder, started activities and services, toasts,
 * dialogs and files on disk.
 */
package com.sytatec.recording.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.compat.Compatibility;
import android.content.Context;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaRecorder;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.sytatec.recording.R;
import com.sytatec.recording.app.AdApplication;
import com.sytatec.recording.global.GlobalConfig;
import com.sytatec.recording.record.FloatWindowService;
import com.sytatec.recording.record.ScreenRecordService;
import com.sytatec.recording.util.AppUpdateUtils;
import com.xinqidian.adcommon.util.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's jobs: record, screenshot, floating window, stop by screen off or shake, dialogs, exit. */
@RunWith(RobolectricTestRunner.class)
public class MainRecordTest {
    /**
     * JUnit builds a new instance for each test method, so this is read again for every test.
     */
    Application app = RuntimeEnvironment.getApplication();
    /**
     * Tests that need a subclass of the service replace it by calling bind again.
     */
    ScreenRecordService service;

    @Before
    public void reset() {
        // earlier tests' screens and services stay registered on the shared bus otherwise
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // mActivity is static, so screens built by earlier tests would otherwise stay in it.
        AdApplication.mActivity.clear();
        // The app targets SDK 28, for which a device asks no projection callback; Robolectric
        // enables every compat change, so this one (MEDIA_PROJECTION_REQUIRES_CALLBACK) is turned off.
        Compatibility.setOverrides(new Compatibility.ChangeConfig(
                Collections.<Long>emptySet(), Collections.singleton(269849258L)));
        // Bound before any activity is built, so the screen's bindService is answered with this
        // service's binder.
        service = bind(new ScreenRecordService());
    }

    @After
    public void clear() {
        // The overrides set in reset stay in effect until they are cleared, so they are removed
        // after every test.
        Compatibility.clearOverrides();
    }

    /** The host's part of bindService. */
    ScreenRecordService bind(ScreenRecordService service) {
        Intent intent = new Intent(app, ScreenRecordService.class);
        // create runs onCreate first, so the binder that onBind returns comes from a set-up
        // service.
        ServiceController.of(service, intent).create();
        // Every bindService call for this component now gets this service's own onBind result.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                intent, intent.getComponent(), service.onBind(intent));
        return service;
    }

    /** The user accepts the capture prompt: the system hands over a projection token. */
    static void answerPrompt(Activity activity) {
        // A plain Binder carrying a default IMediaProjection under its descriptor lets the
        // projection manager turn the result extras into a MediaProjection without a system
        // server.
        Binder token = new Binder();
        token.attachInterface(new IMediaProjection.Default(), IMediaProjection.Stub.DESCRIPTOR);
        Bundle extras = new Bundle();
        extras.putBinder(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, token);
        // Throws a NullPointerException if the screen has not yet asked for a result, so callers
        // tap first.
        Intent prompt = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Delivers RESULT_OK with the token to the screen's onActivityResult, as a user accepting
        // would.
        shadowOf(activity).receiveResult(prompt, Activity.RESULT_OK, new Intent().putExtras(extras));
    }

    static void idle(long millis) {
        // Runs the main looper's tasks that fall due within the span and moves the fake clock
        // forward; this is how the tests get past countdowns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void tap(View root, int... ids) {
        // Ids are clicked in order from the same root, so one call can open a menu handle and then
        // tap an item in it.
        for (int id : ids) {
            root.findViewById(id).performClick();
        }
    }

    static View dialog() {
        // The decor view of the newest dialog, so its buttons can be found by id.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    ShadowMediaRecorder recorder() {
        // Reads the private mediaRecorder field by reflection; its shadow exposes the sources,
        // rates and path the service set.
        return shadowOf((MediaRecorder) ReflectionHelpers.getField(service, "mediaRecorder"));
    }

    String next() {
        // Each started activity is returned once, so repeated calls check successive navigations
        // in order.
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    static MainActivity main() {
        // setup takes the activity through create, start, post-create, resume and visible.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void recordsAfterCountdownAndStopsToMyScreen() {
        // These choices are saved before the screen opens: internal audio, 1080p and 60 frames per
        // second, which the recorder assertions below expect.
        SharedPreferencesUtil.setParam("audio_setting", "tv_in_audio");
        SharedPreferencesUtil.setParam("resolution_setting", "tv_resolution_1080p");
        SharedPreferencesUtil.setParam("audio_frame", "60");
        MainActivity activity = main();
        View root = activity.getWindow().getDecorView();
        tap(root, R.id.rl_record);
        answerPrompt(activity);
        // At 2900 ms the recorder has not started and by 3100 ms it has, so the countdown ends
        // between the two.
        idle(2900);
        assertFalse(service.isRunning());
        idle(200);
        assertTrue(service.isRunning());
        ShadowMediaRecorder rec = recorder();
        assertEquals(MediaRecorder.VideoSource.SURFACE, rec.getVideoSource());
        assertEquals(MediaRecorder.AudioSource.REMOTE_SUBMIX, rec.getAudioSource());
        // 1080p gives 5 × 1024 × 1024 = 5242880 bits per second.
        assertEquals(5 * 1024 * 1024, rec.getVideoEncodingBitRate());
        assertEquals(60, rec.getVideoFrameRate());
        assertEquals(GlobalConfig.PATH_OUTPUT_VIDEO_DIR, new File(rec.getOutputPath()).getParent());

        // Tapping the same button again stops: the recorder is released, the service stops, the
        // screen moves to MyActivity and the file is handed to the media scanner.
        tap(root, R.id.rl_record);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, rec.getState());
        assertFalse(service.isRunning());
        assertEquals(MyActivity.class.getName(), next());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(rec.getOutputPath()));
    }

    /** Switches the floating window on and lets the host start its service; returns the overlay. */
    View openOverlay(MainActivity activity) {
        // Grants the overlay permission so the switch can go on to start the floating window.
        ShadowSettings.setCanDrawOverlays(true);
        tap(activity.getWindow().getDecorView(), R.id.rl_suspended);
        // The switch stores its state as the string "1".
        assertEquals("1", SharedPreferencesUtil.getParam("record_suspension", ""));
        assertTrue(startsOverlay());
        // The floating window is found by its root id among the views added to the window manager.
        for (View view : overlays()) {
            if (view.getId() == R.id.rl_window) {
                return view;
            }
        }
        // Reached when no rl_window view was added; callers then fail on the null.
        return null;
    }

    /**
     * Kept so a test can deliver further start commands to the floating service that startsOverlay
     * created.
     */
    ServiceController<FloatWindowService> floating;

    boolean startsOverlay() {
        Intent started;
        // Drains started-service intents until the floating window service appears; any others are
        // discarded.
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            if (started.getComponent().getClassName().equals(FloatWindowService.class.getName())) {
                // The host only records started services, so the test creates this one itself and
                // delivers a start command with start id 1.
                floating = Robolectric.buildService(FloatWindowService.class, started).create().startCommand(0, 1);
                return true;
            }
        }
        return false;
    }

    List<View> overlays() {
        // The shadow window manager keeps every view added to it, and the floating window's views
        // are read from here.
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    /** The gallery's part of insertImage: the host here cannot decode the file for it. */
    @Implements(MediaStore.Images.Media.class)
    public static class NoGallery {
        @Implementation
        protected static String insertImage(ContentResolver resolver, String path, String name, String text) {
            // Returns null without touching the resolver, so no gallery row is made and only the
            // image directory's contents are checked.
            return null;
        }
    }

    @Test
    @Config(shadows = NoGallery.class)
    public void screenshotFromFloatingWindowLandsAsJpeg() throws Exception {
        // the device's part: a virtual display draws no frame here, so the frame comes from the test
        service = bind(new ScreenRecordService() {
            @Override
            public Bitmap cutoutFrame2() {
                // A 36 × 64 frame; the JPEG check below reads back its height, 64.
                return Bitmap.createBitmap(36, 64, Bitmap.Config.ARGB_8888);
            }
        });
        // GlobalConfig keeps the storage root of the test that loaded it; a device has one root
        File dir = new File(GlobalConfig.PATH_OUTPUT_IMAGE_DIR);
        dir.mkdirs();
        // Emptied so that the single file counted below can only be this test's screenshot.
        for (File old : dir.listFiles()) {
            old.delete();
        }
        MainActivity activity = main();
        View overlay = openOverlay(activity);
        // Opens the overlay's menu with its handle, then taps the screenshot item.
        tap(overlay, R.id.rl_button, R.id.iv_screen);
        assertEquals("3秒钟后开始截屏", ShadowToast.getTextOfLatestToast());
        answerPrompt(activity);
        // While the capture is pending, the overlay is off the window manager; the last assertion
        // shows it is started again afterwards.
        assertFalse(overlays().contains(overlay));
        // 3500 ms covers the capture delay that follows the prompt.
        idle(3500);
        File[] images = dir.listFiles();
        assertEquals(1, images.length);
        // The name is a fixed prefix, an underscore, digits and ".jpg".
        assertTrue(images[0].getName().matches("截屏_\\d+\\.jpg"));
        // The JVM's ImageIO decodes the file rather than Android, so this proves a real JPEG was
        // written to disk.
        ImageReader jpeg = ImageIO.getImageReadersByFormatName("jpeg").next();
        jpeg.setInput(ImageIO.createImageInputStream(images[0]));
        assertEquals(64, jpeg.getHeight(0));
        // After saving, the static flag is set and MyActivity is started.
        assertTrue(AdApplication.showImageList);
        assertEquals(MyActivity.class.getName(), next());
        assertTrue(startsOverlay());
    }

    @Test
    public void floatingWindowRecordsStopsAndCloses() {
        // With "0", recording starts as soon as the prompt is answered: the check below needs no
        // idle, unlike the first test's countdown.
        SharedPreferencesUtil.setParam("record_time", "0");
        MainActivity activity = main();
        View overlay = openOverlay(activity);
        // The taps below still act on the overlay found before this second start command.
        floating.startCommand(0, 2); // started again while shown, as by a new main screen
        tap(overlay, R.id.rl_button);
        assertEquals(View.VISIBLE, overlay.findViewById(R.id.rl_more).getVisibility());
        tap(overlay, R.id.iv_record);
        answerPrompt(activity);
        assertTrue(service.isRunning());
        // While recording, the overlay shows its timer.
        assertEquals(View.VISIBLE, overlay.findViewById(R.id.rl_timer).getVisibility());
        tap(overlay, R.id.rl_button, R.id.iv_screen);
        // A screenshot is refused with a toast while recording.
        assertEquals("正在录屏中，请录屏结束后截屏", ShadowToast.getTextOfLatestToast());
        tap(overlay, R.id.rl_button, R.id.iv_record_stop);
        assertFalse(service.isRunning());
        assertEquals(MyActivity.class.getName(), next());
        tap(overlay, R.id.rl_button, R.id.iv_setting);
        assertEquals(SettingActivity.class.getName(), next());
        tap(overlay, R.id.rl_button, R.id.iv_home);
        assertEquals(MainActivity.class.getName(), next());
        View handle = overlay.findViewById(R.id.rl_button);
        // A drag from y 5 to y 45 moves the window by 40; the expected y of 40 shows it started at
        // 0.
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 5, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 45, 0));
        assertEquals(40, ((WindowManager.LayoutParams) overlay.getLayoutParams()).y);
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 45, 0));
        // Lets any click that ACTION_UP posted run, so the GONE check would catch a drag mistaken
        // for a click.
        idle(10);
        assertEquals(View.GONE, overlay.findViewById(R.id.rl_more).getVisibility()); // a drag is no click

        // Switching off again stores "0" and removes the overlay.
        tap(activity.getWindow().getDecorView(), R.id.rl_suspended);
        assertEquals("0", SharedPreferencesUtil.getParam("record_suspension", ""));
        assertFalse(overlays().contains(overlay));
    }

    /** The helper reads the wall clock (app code is not instrumented): two readings 60 ms apart. */
    static void shake(SensorManager sensors, Sensor accelerometer) throws InterruptedException {
        // First a zero reading after 1000 ms, then x = 100 after 60 ms; the jump of 100 between
        // two samples 60 ms apart is what the screen must treat as a shake.
        for (float x : new float[]{0, 100}) {
            Thread.sleep(x == 0 ? 1000 : 60);
            shadowOf(sensors).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder(accelerometer, new float[]{x, 0, 0}).build());
        }
    }

    @Test
    public void screenOffAndShakeStopRecordingUntilSwitchedOff() throws Exception {
        SharedPreferencesUtil.setParam("record_time", "0");
        // With both settings on, screen-off and shake each stop a recording in turn below.
        SharedPreferencesUtil.setParam("record_rest", "1");
        SharedPreferencesUtil.setParam("record_shake", "1");
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        MainActivity activity = main();
        View root = activity.getWindow().getDecorView();

        tap(root, R.id.rl_record);
        answerPrompt(activity);
        // The screen-off broadcast reaches the app's receivers, and idle lets the stop they post
        // run.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(10);
        assertFalse(service.isRunning());
        // A stop from screen-off ends on MyActivity, as a button stop does.
        assertEquals(MyActivity.class.getName(), next());

        tap(root, R.id.rl_record);
        answerPrompt(activity);
        shake(sensors, accelerometer);
        assertFalse(service.isRunning());

        // settings posts both states on opening; its switches then turn them off
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings.getWindow().getDecorView(), R.id.rl_xp, R.id.rl_yyy);
        tap(root, R.id.rl_record);
        answerPrompt(activity);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(10);
        shake(sensors, accelerometer);
        // With both switches off, neither screen-off nor a shake stops the recording.
        assertTrue(service.isRunning());
    }

    @Test
    public void destroyedMainScreenLeavesNoScreenOffOrShakeListener() {
        SharedPreferencesUtil.setParam("record_rest", "1");
        SharedPreferencesUtil.setParam("record_shake", "1");
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // Built through setup, then destroyed at once; the receiver and sensor listener registered
        // for the two settings must both be gone.
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        assertFalse(shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_SCREEN_OFF)));
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    @Test
    public void dialogsPersistAndSetTheRecorder() {
        SharedPreferencesUtil.setParam("record_time", "0");
        View root = main().getWindow().getDecorView();
        // Picks internal audio and then mute, so mute is the last saved choice.
        tap(root, R.id.rl_audio);
        tap(dialog(), R.id.tv_in_audio);
        tap(dialog(), R.id.tv_cancel); // the tip on internal sound
        tap(root, R.id.rl_audio);
        tap(dialog(), R.id.tv_close_audio);
        tap(root, R.id.rl_hd);
        // 720p sets the static HD to 3.
        tap(dialog(), R.id.tv_resolution_720p);
        assertEquals(3, AdApplication.HD);

        // Overwritten so the check after a new screen proves the value is reloaded from the saved
        // setting, not left over in the static.
        AdApplication.HD = 7;
        MainActivity activity = main();
        assertEquals(3, AdApplication.HD);
        tap(activity.getWindow().getDecorView(), R.id.rl_audio);
        TextView mute = dialog().findViewById(R.id.tv_close_audio);
        // When the dialog reopens, the saved mute choice is marked with color_collection5.
        assertEquals(activity.getResources().getColor(R.color.color_collection5), mute.getCurrentTextColor());
        tap(activity.getWindow().getDecorView(), R.id.rl_record);
        answerPrompt(activity);
        // 720p gives 3 × 1024 × 1024 bits per second, against 5 × 1024 × 1024 for 1080p in the
        // first test.
        assertEquals(3 * 1024 * 1024, recorder().getVideoEncodingBitRate());
        // With mute chosen, the audio source and encoder both read 0.
        assertEquals(0, recorder().getAudioSource());
        assertEquals(0, recorder().getAudioEncoder());
    }

    @Test
    public void firstStartButtonsAndSecondBackWithinTwoSecondsExits() throws Exception {
        MainActivity activity = main();
        // The first start asks for four permissions in one request.
        assertEquals(4, shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);
        // The first start creates both output folders under external storage.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "QiheRecord/video").isDirectory());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "QiheRecord/image").isDirectory());
        // No dialog is shown at start.
        assertNull(ShadowDialog.getLatestDialog());
        AppUpdateUtils.update(activity, true);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        // A denial (-1, PERMISSION_DENIED) for request code 1024 brings up a dialog.
        activity.onRequestPermissionsResult(1024, new String[]{"a"}, new int[]{-1});
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        int[] buttons = {R.id.rl_help, R.id.rl_vip, R.id.ll_more, R.id.ll_my};
        Class<?>[] screens = {HelpActivity.class, VipActivity.class, MoreActivity.class, MyActivity.class};
        // Buttons and screens pair up by index: each tap must start the screen at the same
        // position.
        for (int i = 0; i < buttons.length; i++) {
            tap(activity.getWindow().getDecorView(), buttons[i]);
            assertEquals(screens[i].getName(), next());
        }
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        tap(help.getWindow().getDecorView(), R.id.rl_back);
        assertTrue(help.isFinishing());

        // The first back only shows a toast. After 2100 ms, past the two-second window, the next
        // back counts as a first press again, and a back right after that finishes the screen.
        activity.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        Thread.sleep(2100);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
