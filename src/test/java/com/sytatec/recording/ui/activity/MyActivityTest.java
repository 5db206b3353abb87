/*
 * Exercises MyActivity's video and image lists under Robolectric against real files written into
 * the app's output folders. setUp points external storage at the root GlobalConfig kept, empties
 * both folders and resets the static login and image-list flags. The helpers write fake videos
 * whose duration is registered in the metadata shadow, or small JPEG images. row lays a
 * RecyclerView out so its children exist, and the tests click row buttons, then read started
 * intents, toasts, dialogs and the files left on disk.
 */
package com.sytatec.recording.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.sytatec.recording.R;
import com.sytatec.recording.app.AdApplication;
import com.sytatec.recording.global.GlobalConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {

    private final File videoDir = new File(GlobalConfig.PATH_OUTPUT_VIDEO_DIR);
    private final File imageDir = new File(GlobalConfig.PATH_OUTPUT_IMAGE_DIR);
    private ShadowApplication app;

    @Before
    public void setUp() {
        // GlobalConfig keeps the storage root of the first test that loaded it; use that root.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(GlobalConfig.PATH_));
        for (File dir : new File[]{videoDir, imageDir}) {
            dir.mkdirs();
            for (File f : dir.listFiles()) {
                f.delete();
            }
        }
        // Statics keep the values other tests set, such as the screenshot test setting
        // showImageList, so they are reset here.
        AdApplication.showImageList = false;
        AdApplication.isLogin = false;
        app = shadowOf(RuntimeEnvironment.getApplication());
    }

    private File video(String name, long modified, String durationMs) throws Exception {
        File f = new File(videoDir, name);
        FileOutputStream out = new FileOutputStream(f);
        // 2048 zero bytes, so the size column reads 2.00KB (2048 / 1024).
        out.write(new byte[2048]);
        out.close();
        // The last-modified time orders the list, newest first.
        f.setLastModified(modified);
        // The metadata shadow answers the duration for this path, since the content is not a
        // playable video.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(f.getPath()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, durationMs);
        return f;
    }

    private File image(String name) throws Exception {
        File f = new File(imageDir, name);
        FileOutputStream out = new FileOutputStream(f);
        // A real 8 × 8 JPEG, so screens that decode it get a drawable.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return f;
    }

    private static MyActivity open() {
        return Robolectric.buildActivity(MyActivity.class).setup().get();
    }

    private static View row(Activity activity, int list, int i) {
        RecyclerView rv = activity.findViewById(list);
        // A RecyclerView creates its rows only on layout; measuring and then laying out at 1080 ×
        // 1920 gives room for the first rows.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        // Null if fewer than i + 1 rows were laid out.
        return rv.getChildAt(i);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static Dialog rename(MyActivity activity, String name) {
        // Opens the rename dialog from the first row, enters the name and confirms; the dialog is
        // returned so callers can check whether it stayed open.
        row(activity, R.id.rlv_video, 0).findViewById(R.id.tv_rename).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_ed)).setText(name);
        dialog.findViewById(R.id.sure_tv).performClick();
        // Runs anything the confirm posted, such as the list refresh.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void videoListNewestFirstOrEmptyViewAndHeaderLoggedOut() throws Exception {
        // With no files, the empty view shows and the list is hidden.
        MyActivity empty = open();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.ll_video_empty).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.rlv_video).getVisibility());
        assertEquals("点击登录", ((TextView) empty.findViewById(R.id.tv_login)).getText().toString());
        empty.findViewById(R.id.ll_login).performClick();
        assertEquals(LoginActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        empty.findViewById(R.id.rl_setting).performClick();
        assertEquals(SettingActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());

        video("old.mp4", 1_000_000_000_000L, "205000");
        // 3725000 ms is 3725 s, that is 1 h 2 min 5 s, shown as 01:02:05; 205000 ms is 3 min 25 s,
        // shown as 03:25 with no hours.
        video("new.mp4", 1_100_000_000_000L, "3725000");
        MyActivity activity = open();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_video_empty).getVisibility());
        // new.mp4 has the later modified time, so it is the first row.
        View first = row(activity, R.id.rlv_video, 0);
        assertEquals("new.mp4", text(first, R.id.tv_name));
        assertEquals("2.00KB", text(first, R.id.tv_size));
        assertEquals("01:02:05", text(first, R.id.tv_time));
        assertEquals("03:25", text(row(activity, R.id.rlv_video, 1), R.id.tv_time));
    }

    @Test
    public void playOpensPlayerTitledWithNameButAviOnlyHints() throws Exception {
        File mp4 = new File(videoDir, "clip.mp4");
        // The player decodes a real file, so ffmpeg's test pattern makes a 2-second MP4; the test
        // needs ffmpeg on the path.
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i",
                "testsrc=duration=2:size=160x120:rate=10", "-pix_fmt", "yuv420p", mp4.getPath())
                .inheritIO().start();
        assertEquals(0, ffmpeg.waitFor());
        // The .avi gets the older time, so it is row 1; tapping its play button starts no activity
        // and shows a toast.
        video("x.avi", 1_000_000_000_000L, "1000");
        mp4.setLastModified(1_100_000_000_000L);
        MyActivity activity = open();

        row(activity, R.id.rlv_video, 1).findViewById(R.id.tv_play).performClick();
        assertNull(app.getNextStartedActivity());
        assertEquals("不支持直接播放哦,请在手机相册或文件夹中打开", ShadowToast.getTextOfLatestToast());

        row(activity, R.id.rlv_video, 0).findViewById(R.id.tv_play).performClick();
        Intent intent = app.getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        VideoPlayActivity play = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        assertEquals("clip.mp4", ((TextView) play.findViewById(R.id.tv_title)).getText().toString());
        IjkVideoView player = play.findViewById(R.id.player);
        assertTrue(player.isPlaying());
        // The player must report 2000 ms, give or take 100.
        assertEquals(2000, player.getDuration(), 100);
        // idle lets the player controller update its total time label.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("00:02", text(player, R.id.tv_total_time));
    }

    @Test
    public void renameMovesToFreeNameKeepsTakenNameRefusesEmpty() throws Exception {
        File a = video("a.mp4", 1_100_000_000_000L, "1000");
        File b = video("b.mp4", 1_000_000_000_000L, "1000");
        MyActivity activity = open();

        // An empty name keeps the dialog open and shows a toast.
        assertTrue(rename(activity, "").isShowing());
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        // A name that is already taken leaves both files as they were; b still holds its 2048
        // bytes.
        rename(activity, "b");
        assertEquals("该文件名已存在", ShadowToast.getTextOfLatestToast());
        assertTrue(a.exists() && b.length() == 2048);

        // A free name moves a.mp4 to c.mp4, and the row shows the new name with the extension
        // kept.
        rename(activity, "c");
        assertFalse(a.exists());
        assertTrue(new File(videoDir, "c.mp4").exists());
        assertEquals("c.mp4", text(row(activity, R.id.rlv_video, 0), R.id.tv_name));
    }

    @Test
    public void deleteAsksThenRemovesFileAndRow() throws Exception {
        File a = video("a.mp4", 1_100_000_000_000L, "1000");
        video("b.mp4", 1_000_000_000_000L, "1000");
        MyActivity activity = open();

        row(activity, R.id.rlv_video, 0).findViewById(R.id.tv_delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button keeps the file.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(a.exists());
        row(activity, R.id.rlv_video, 0).findViewById(R.id.tv_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.exists());
        RecyclerView rv = activity.findViewById(R.id.rlv_video);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("b.mp4", text(row(activity, R.id.rlv_video, 0), R.id.tv_name));
    }

    @Test
    public void shareSendsContentUriAndCutOpensTrim() throws Exception {
        File a = video("a.mp4", 1_000_000_000_000L, "1000");
        View first = row(open(), R.id.rlv_video, 0);
        first.findViewById(R.id.tv_cut).performClick();
        Intent cut = app.getNextStartedActivity();
        assertEquals(VideoCutCompressActivity.class.getName(), cut.getComponent().getClassName());
        // The trim screen gets the absolute path in the "path" extra.
        assertEquals(a.getPath(), cut.getStringExtra("path"));
        first.findViewById(R.id.tv_share).performClick();
        Intent chooser = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        // Shared as a content URI from the app's file provider; after the root name comes the
        // file's place under external storage.
        assertEquals("content://com.sytatec.recording.fileprovider/external/QiheRecord/video/a.mp4",
                send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    @Test
    public void cropAsksForASquareAsWideAsTheScreen() throws Exception {
        image("截屏_1.jpg");
        MyActivity activity = open();
        activity.findViewById(R.id.ll_image).performClick();
        row(activity, R.id.rlv_image, 0).findViewById(R.id.tv_cut).performClick();
        Intent crop = app.getNextStartedActivity();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        // A width above 1 keeps a default of 0 or 1 from passing by chance.
        assertTrue(width > 1);
        // Both output sizes equal the screen width, which makes a square.
        assertEquals(width, crop.getIntExtra("outputX", 0));
        assertEquals(width, crop.getIntExtra("outputY", 0));
    }

    @Test
    public void imageTabOpensImageAndCropResultOpensImageActivity() throws Exception {
        File shot = image("截屏_1.jpg");
        MyActivity activity = open();
        activity.findViewById(R.id.ll_image).performClick();
        // The image tab shows the image panel and hides the video panel.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_image).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_video).getVisibility());
        View first = row(activity, R.id.rlv_image, 0);
        assertEquals("截屏_1.jpg", text(first, R.id.tv_name));

        first.findViewById(R.id.tv_play).performClick();
        Intent open = app.getNextStartedActivity();
        assertEquals(shot.getPath(), open.getStringExtra("path"));
        ImageActivity image = Robolectric.buildActivity(ImageActivity.class, open).setup().get();
        assertEquals("截屏_1.jpg", ((TextView) image.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((android.widget.ImageView) image.findViewById(R.id.iv_image)).getDrawable() != null);

        ShadowActivity shadow = shadowOf(activity);
        first.findViewById(R.id.tv_cut).performClick();
        Intent crop = app.getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals("content", crop.getData().getScheme());
        // A cancelled crop shows a toast and starts nothing.
        shadow.receiveResult(crop, Activity.RESULT_CANCELED, null);
        assertEquals("图片剪辑已取消", ShadowToast.getTextOfLatestToast());
        assertNull(app.getNextStartedActivity());

        first.findViewById(R.id.tv_cut).performClick();
        crop = app.getNextStartedActivity();
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Acts as the crop tool by writing bytes to the output URI the screen asked for, so the
        // result points at a real file.
        new FileOutputStream(output.getPath()).write(new byte[10]);
        // An OK result opens ImageActivity on that output path.
        shadow.receiveResult(crop, Activity.RESULT_OK, null);
        Intent shown = app.getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals(output.getPath(), shown.getStringExtra("path"));
    }
}
