/*
 * Tests the picker, trim and crop screens and the free-use gate against real ffmpeg output. Each
 * test writes a 4 s testsrc clip into a fresh temp directory and registers its metadata with
 * ShadowMediaMetadataRetriever, which returns only what is registered. trim moves the timeline
 * thumbs with synthetic touch events, and crop waits for the first frame. A run counts as done
 * when MyActivity is started, which waitFor detects. Preferences are cleared before each test,
 * which leaves it logged out with one free use, as the gate test shows. The picker reads its list
 * from the nested Store provider, registered at the MediaStore authority.
 */
package com.sytatec.recording.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.sytatec.recording.R;
import com.sytatec.recording.global.GlobalUserData;
import com.sytatec.recording.util.FileUtils;
import com.xinqidian.adcommon.login.UserModel;
import com.xinqidian.adcommon.util.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.sytatec.recording.ui.activity.VideoToolRuns.probe;
import static com.sytatec.recording.ui.activity.VideoToolRuns.waitUntil;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoToolsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Per-test source directory, emptied in tearDown. Outputs written to FileUtils.VIDEO_FILE_PATH
     * are not removed.
     */
    private File dir;

    @Before
    public void setUp() throws Exception {
        app.getSharedPreferences("share_data", 0).edit().clear().commit(); // fresh install, logged out
        GlobalUserData.userData = null;
        dir = Files.createTempDirectory("videos").toFile();
        new File(FileUtils.VIDEO_FILE_PATH).mkdirs(); // made by the main screen's first start
    }

    @After
    public void tearDown() {
        // Only flat files are deleted, because video() creates no subdirectories.
        for (File f : dir.listFiles()) {
            f.delete();
        }
        dir.delete();
    }

    /** A video of testsrc with a key frame each second, as the device holds it. */
    private String video(String name, String size) throws Exception {
        String path = new File(dir, name).getPath();
        // testsrc at 25 fps with -g 25 gives key frames at whole seconds. The trim checks below
        // allow for this with a 0.25 s tolerance.
        assertEquals(0, new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i",
                "testsrc=duration=4:size=" + size + ":rate=25", "-pix_fmt", "yuv420p", "-g", "25", path)
                .start().waitFor());
        String[] wh = size.split("x");
        // The duration is given in ms: 4000 matches the 4 s clip. Width and height come from the
        // size string, e.g. "320x240" gives "320" and "240".
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, wh[0]);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, wh[1]);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
        return path;
    }

    private void waitFor(Class<?> cls) throws Exception {
        // Pops started intents on each poll until one targets cls. Intents for other classes are
        // consumed and dropped.
        waitUntil(() -> {
            Intent intent = shadowOf(app).getNextStartedActivity();
            return intent != null && intent.getComponent().getClassName().equals(cls.getName());
        });
    }

    private String next() {
        // Pops the next started activity's class name. It throws if nothing was started.
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    private static Intent start(Class<?> cls, String path) {
        // "00:04" matches the 4 s length of every clip made by video().
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("path", path).putExtra("timeLong", "00:04");
    }

    private static void touch(View v, int action, float x) {
        // The event is at height midway down the view, with down time 0 and no meta state.
        v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, v.getHeight() / 2f, 0));
    }

    /** Drags the thumb at time from to time to on the trim timeline of a 4 s video. */
    private static void drag(View v, int from, int to) {
        // The timeline leaves 8 dp of padding at each end. A time in ms maps to x = pad + w × ms /
        // 4000. For example, a 336 px view at density 1 has w 320, so 1200 ms lands at 8 + 96 =
        // 104.
        float pad = 8 * v.getResources().getDisplayMetrics().density;
        float w = v.getWidth() - 2 * pad;
        touch(v, MotionEvent.ACTION_DOWN, pad + w * from / 4000);
        touch(v, MotionEvent.ACTION_MOVE, pad + w * to / 4000);
        touch(v, MotionEvent.ACTION_UP, pad + w * to / 4000);
    }

    private VideoCutCompressActivity trim(String path, int start, int end) {
        VideoCutCompressActivity a = Robolectric.buildActivity(VideoCutCompressActivity.class,
                start(VideoCutCompressActivity.class, path)).setup().get();
        View timeline = a.findViewById(R.id.edit_view);
        // The first drag moves the start thumb from 0 and the second moves the end thumb from
        // 4000, so the two never grab the same thumb.
        drag(timeline, 0, start);
        drag(timeline, 4000, end);
        return a;
    }

    private static CutActivity crop(String path) {
        CutActivity a = Robolectric.buildActivity(CutActivity.class, start(CutActivity.class, path)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the frame comes after 100 ms
        return a;
    }

    @Test
    public void moreOpensThePickerWithEachType() {
        Activity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        int[] tools = {R.id.ll_spjj, R.id.ll_spcj, R.id.ll_spys, R.id.ll_spzh};
        for (int i = 0; i < tools.length; i++) {
            more.findViewById(tools[i]).performClick();
            // Peeks at the intent to read its type, then next() pops it, so each loop iteration
            // sees only its own tool's start.
            Intent intent = shadowOf(app).peekNextStartedActivity();
            assertEquals(SelectVideoActivity.class.getName(), next());
            // The four tools pass types 1 to 4 in order.
            assertEquals(i + 1, intent.getIntExtra("type", -1));
        }
        more.findViewById(R.id.rl_back).performClick();
        assertTrue(more.isFinishing());
    }

    /** The device's media store, holding the rows the test puts in. */
    public static class Store extends ContentProvider {
        /**
         * Static, because Robolectric creates the provider instance itself. Each test sets the
         * cursor before opening the picker.
         */
        static MatrixCursor rows;

        @Override public boolean onCreate() { return true; }
        /**
         * Every query gets the same rows, whatever its projection, selection or order.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return rows; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private SelectVideoActivity picker(int type) throws Exception {
        // Registers Store for the MediaStore authority, so the picker's media queries reach it.
        Robolectric.setupContentProvider(Store.class, MediaStore.AUTHORITY);
        SelectVideoActivity a = Robolectric.buildActivity(SelectVideoActivity.class,
                new Intent(app, SelectVideoActivity.class).putExtra("type", type)).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv);
        // Waits up to 200 rounds of 20 ms, because the list is loaded off the main thread and the
        // adapter is set only when loading ends.
        for (int i = 0; i < 200 && rv.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the loading dialog is gone
        return a;
    }

    @Test
    public void pickerListsTheStoreAndOpensTheToolForThePickedVideo() throws Exception {
        // Columns are path, name, size in bytes and duration in ms.
        Store.rows = new MatrixCursor(new String[]{"_data", "_display_name", "_size", "duration"});
        Store.rows.addRow(new Object[]{"/sdcard/DCIM/a.mp4", "a.mp4", 1000L, 4000L});
        Store.rows.addRow(new Object[]{"/sdcard/DCIM/b.mp4", "b.mp4", 2000L, 65000L});
        SelectVideoActivity a = picker(2);
        RecyclerView rv = a.findViewById(R.id.rv);
        assertEquals(View.GONE, a.findViewById(R.id.wrong).getVisibility());
        a.findViewById(R.id.next).performClick();
        // Next with nothing picked shows a toast and opens nothing.
        assertEquals("请选择视频", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        // Picks the second row, b.mp4, and idles so the selection mark is redrawn.
        rv.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ImageView mark = rv.getChildAt(1).findViewById(R.id.iv_select);
        assertEquals(R.drawable.selected_icon22, shadowOf(mark.getDrawable()).getCreatedFromResId());
        a.findViewById(R.id.next).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CutActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("/sdcard/DCIM/b.mp4", intent.getStringExtra("path"));
        // Type 2 opens CutActivity. A duration of 65000 ms is passed on as "01:05".
        assertEquals("01:05", intent.getStringExtra("timeLong"));

        Store.rows = new MatrixCursor(new String[]{"_data", "_display_name", "_size", "duration"});
        // An empty store shows the wrong view.
        assertEquals(View.VISIBLE, picker(1).findViewById(R.id.wrong).getVisibility());
    }

    @Test
    public void keepModeWritesTheSelectedRange() throws Exception {
        String path = video("keep.mp4", "320x240");
        trim(path, 1200, 3200).findViewById(R.id.cut).performClick();
        waitFor(MyActivity.class);
        String out = FileUtils.VIDEO_FILE_PATH + "keep@剪辑.mp4";
        // Keeping 1.2 s to 3.2 s gives about 2 s.
        assertEquals(2.0, Double.parseDouble(probe(out, "format=duration")), 0.25);
    }

    @Test
    public void removeModeJoinsTheHeadAndTheTail() throws Exception {
        String path = video("remove.mp4", "320x240");
        VideoCutCompressActivity a = trim(path, 1200, 2200);
        a.findViewById(R.id.cut_type2).performClick();
        a.findViewById(R.id.cut).performClick();
        waitFor(MyActivity.class);
        String out = FileUtils.VIDEO_FILE_PATH + "remove@剪辑.mp4";
        // Removing 1.2 s to 2.2 s keeps the head and the tail, about 3 s in total. The joined
        // pieces are not left beside the source.
        assertEquals(3.0, Double.parseDouble(probe(out, "format=duration")), 0.25);
        assertFalse(new File(dir, "remove@拼接1.mp4").exists());
        assertFalse(new File(dir, "remove@拼接2.mp4").exists());
    }

    @Test
    public void trimScreenClosedWithAPositionCheckPending() throws Exception {
        ActivityController<VideoCutCompressActivity> c = Robolectric.buildActivity(VideoCutCompressActivity.class,
                start(VideoCutCompressActivity.class, video("poll.mp4", "320x240"))).setup();
        drag(c.get().findViewById(R.id.edit_view), 0, 1200);
        Thread.sleep(600); // the polling thread posts its next check
        // Destroys the screen while a posted position check is pending. Idling then runs that
        // check, which must not crash the destroyed screen.
        c.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(c.get().isDestroyed());
    }

    @Test
    public void cropWritesAVideoOfTheCroppedSize() throws Exception {
        String path = video("crop.mp4", "330x240");
        CutActivity a = crop(path);
        RecyclerView aspects = a.findViewById(R.id.rv);
        aspects.getChildAt(1).performClick(); // 1:1
        a.findViewById(R.id.cut).performClick();
        waitFor(MyActivity.class);
        // Picking 1:1 on a 330x240 source must give a 238x240 file.
        assertEquals("238,240", probe(FileUtils.VIDEO_FILE_PATH + "crop@裁剪.mp4", "stream=width,height"));
    }

    @Test
    public void gateLetsTheFreeUseRunThenSendsToLoginOrVip() throws Exception {
        String path = video("gate.mp4", "320x240");
        trim(path, 1200, 3200).findViewById(R.id.cut).performClick();
        waitFor(MyActivity.class);

        // Counts dialogs so the end can prove no progress dialog was opened for a refused run.
        int dialogs = ShadowDialog.getShownDialogs().size();
        VideoCutCompressActivity a = trim(path, 1200, 3200);
        a.findViewById(R.id.cut).performClick();
        // The one free use is spent, so both trim and crop now send a logged-out user to login.
        assertEquals(LoginActivity.class.getName(), next());
        crop(path).findViewById(R.id.cut).performClick();
        assertEquals(LoginActivity.class.getName(), next());

        SharedPreferencesUtil.toLogin();
        GlobalUserData.userData = new UserModel.DataBean();
        // Logged in without VIP, the same button goes to VipActivity with the used-up toast.
        a.findViewById(R.id.cut).performClick();
        assertEquals(VipActivity.class.getName(), next());
        assertEquals("免费次数已使用完", ShadowToast.getTextOfLatestToast());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size()); // no run started
    }

    @Test
    public void removeModeAtTheEdgesAndAFailingRun() throws Exception {
        String path = video("edge.mp4", "320x240");
        VideoCutCompressActivity a = trim(path, 0, 4000);
        a.findViewById(R.id.cut_type2).performClick();
        a.findViewById(R.id.cut).performClick();
        assertEquals("请选择需要剪辑的内容", ShadowToast.getTextOfLatestToast());
        // Removing the whole video is refused with a toast and does not spend the free use.
        assertEquals(1, SharedPreferencesUtil.getFreeCount());

        // removing the head keeps the tail: one cut from 3 s to the end
        a = trim(path, 0, 3200);
        a.findViewById(R.id.cut_type2).performClick();
        a.findViewById(R.id.cut).performClick();
        waitFor(MyActivity.class);
        // Removing the head up to 3.2 s keeps about 1 s.
        assertEquals(1.0, Double.parseDouble(probe(FileUtils.VIDEO_FILE_PATH + "edge@剪辑.mp4", "format=duration")), 0.25);

        // a file that is no video: ffmpeg's error is shown and nothing opens
        File bad = new File(dir, "bad.mp4");
        Files.write(bad.toPath(), "no video".getBytes());
        // Only a duration is registered for the invalid file, enough for the trim screen to open.
        ShadowMediaMetadataRetriever.addMetadata(bad.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
        // Gives back a free use, because the previous run spent it.
        SharedPreferencesUtil.setFreeCount(1);
        trim(bad.getPath(), 1200, 3200).findViewById(R.id.cut).performClick();
        // Waits until the progress dialog is replaced by the error alert.
        waitUntil(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        String message = shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
        // The alert shows ffmpeg's own error text after its prefix, and no result screen is
        // started.
        assertTrue(message, message.startsWith("出错了 onError：") && message.contains("Invalid data"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
