/*
 * Runs the compress, format-conversion and lower-resolution screens end to end with real ffmpeg.
 * Each test makes a 2 s clip with ffmpeg's lavfi testsrc in a TemporaryFolder, opens the screen,
 * and clicks through it. It then waits for the screen to finish while the tool runs off the main
 * looper, and reads the result with ffprobe through VideoToolRuns. reset gives five free uses and
 * logs out, so the usage gate's counting and redirects start from a known state. Views without ids
 * are found by the end of their text with find, and click idles the looper after each tap so the
 * UI work it posts has run.
 */
package com.sytatec.recording.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sytatec.recording.R;
import com.sytatec.recording.global.GlobalUserData;
import com.sytatec.recording.util.FileUtils;
import com.sytatec.recording.util.Rxutil;
import com.xinqidian.adcommon.util.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.sytatec.recording.ui.activity.VideoToolRuns.probe;
import static com.sytatec.recording.ui.activity.VideoToolRuns.waitUntil;
import static org.robolectric.Shadows.shadowOf;

/** Compress (VideoCompressionActivity), convert (FormatConversionActivity), lower resolution (CompressActivity). */
@RunWith(RobolectricTestRunner.class)
public class VideoTools2Test {

    /**
     * Holds the generated source clips and deletes them after each test. Outputs go to
     * FileUtils.VIDEO_FILE_PATH instead.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void reset() {
        // Five free uses. compressionAtLowerPercentageGivesSmallerFile expects 3 after two
        // successful runs, so each run spends one.
        SharedPreferencesUtil.setFreeCount(5);
        GlobalUserData.userData = null;
        // The tools write their output here, so the directory must exist before any run.
        new File(FileUtils.VIDEO_FILE_PATH).mkdirs();
    }

    @Test
    public void compressionAtLowerPercentageGivesSmallerFile() throws Exception {
        // mpeg4 at -q:v 2 gives a large, high-quality source that compression can visibly shrink.
        String src = video("clip.mp4", "320x240", "-c:v", "mpeg4", "-q:v", "2");
        // The picker with type 3 is opened first to check that a finished compression also closes
        // it.
        Activity picker = Robolectric.buildActivity(SelectVideoActivity.class,
                new Intent().putExtra("type", 3)).setup().get();
        File out = new File(FileUtils.VIDEO_FILE_PATH + "clip@压缩.mp4");
        // Bar value 80 is labelled "(100%)" and 20 is labelled "(40%)". At these two points the
        // label is the bar value plus 20.
        compress(src, 80, "(100%)");
        // Full-size output length, kept as the baseline. The second run overwrites the same file.
        long full = out.length();
        VideoCompressionActivity a = compress(src, 20, "(40%)");
        assertEquals("压缩完成", ShadowToast.getTextOfLatestToast());
        assertEquals(MyActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(picker.isFinishing());
        // 40% of 320x240 is 128x96 (320 × 0.4 = 128, 240 × 0.4 = 96).
        assertEquals("128,96", probe(out.getPath(), "stream=width,height"));
        assertTrue(out.length() + " < " + full, out.length() < full);
        // 5 free uses minus two runs leaves 3.
        assertEquals(3, SharedPreferencesUtil.getFreeCount());
    }

    @Test
    public void failedCompressionClosesProgressAndGateSendsOthersAway() throws Exception {
        // An empty file, so ffmpeg fails on it.
        String bad = tmp.newFile("bad.mp4").getPath();
        VideoCompressionActivity a = compressScreen(bad);
        click(a, "开始压缩");
        waitUntil(() -> "压缩失败了,请稍后在重试".equals(ShadowToast.getTextOfLatestToast()));
        // On failure the progress dialog is dismissed and the screen stays open for another try.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(a.isFinishing());
        // no free use left: not logged in -> login; logged in without VIP -> VIP screen
        SharedPreferencesUtil.setFreeCount(0);
        // With no free use left and no login, the start button goes to LoginActivity.
        click(a, "开始压缩");
        idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        SharedPreferencesUtil.toLogin();
        // A non-null user without VIP makes the gate send the user to VipActivity with the used-up
        // toast.
        GlobalUserData.userData = new com.xinqidian.adcommon.login.UserModel.DataBean();
        click(a, "开始压缩");
        idle();
        assertEquals(VipActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("免费次数已使用完", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void conversionWritesPickedContainer() throws Exception {
        // H.264 in yuv420p, so the streams can be copied into the avi container.
        String src = video("conv.mp4", "320x240", "-c:v", "libx264", "-pix_fmt", "yuv420p");
        FormatConversionActivity a = Robolectric.buildActivity(FormatConversionActivity.class,
                new Intent().putExtra("path", src)).setup().get();
        // For an .mp4 source the text1 option is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.text1).getVisibility());
        // text5 is the option that produces .avi, as the output name checked below shows.
        a.findViewById(R.id.text5).performClick();
        a.findViewById(R.id.cut).performClick();
        waitFinished(a);
        assertEquals(MyActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Output is the source name plus "@格式转换" with the picked extension, in the shared video
        // directory.
        assertEquals("avi", probe(FileUtils.VIDEO_FILE_PATH + "conv@格式转换.avi", "format=format_name"));
    }

    @Test
    public void conversionRetriesWithReencodingWhenCopyFails() throws Exception {
        // flv cannot hold mpeg4 video: the stream copy fails, the retry re-encodes
        String src = video("retry.mkv", "160x120", "-c:v", "mpeg4");
        FormatConversionActivity a = Robolectric.buildActivity(FormatConversionActivity.class,
                new Intent().putExtra("path", src)).setup().get();
        // For an .mkv source the text2 option is hidden instead.
        assertEquals(View.GONE, a.findViewById(R.id.text2).getVisibility());
        a.findViewById(R.id.text4).performClick();
        a.findViewById(R.id.cut).performClick();
        waitFinished(a);
        // The file comes out as flv even though the first copy attempt cannot succeed.
        assertEquals("flv", probe(FileUtils.VIDEO_FILE_PATH + "retry@格式转换.flv", "format=format_name"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void compressActivityListsLowerPresetsAndWritesPickedHeight() throws Exception {
        String src = video("hd.mp4", "1280x720", "-c:v", "mpeg4", "-q:v", "2");
        // Robolectric's retriever returns only registered metadata, so the 1280x720 size is
        // supplied for this path.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(src),
                MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720");
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(src),
                MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280");
        CompressActivity a = Robolectric.buildActivity(CompressActivity.class, new Intent()
                .putExtra("path", src).putExtra("size", "250KB").putExtra("timeLong", "00:02")).setup().get();
        idle();
        RecyclerView rv = a.findViewById(R.id.rv);
        // Three presets below the 720 source height are listed, from 240P first to 480P third.
        assertEquals(3, rv.getAdapter().getItemCount());
        String[] rows = rows(rv);
        assertEquals("240P", rows[0].split(" ")[0]);
        assertEquals("480P", rows[2].split(" ")[0]);
        a.findViewById(R.id.fbl_rl).performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView list = sheet.findViewById(R.id.list_rv);
        // The bottom sheet lists the same rows as the screen.
        assertEquals(Arrays.toString(rows), Arrays.toString(rows(list)));
        // Picking the third row closes the sheet and shows 480 as the chosen height.
        list.getChildAt(2).performClick();
        assertFalse(sheet.isShowing());
        assertEquals("480", ((TextView) a.findViewById(R.id.fbl_tv)).getText().toString());
        a.findViewById(R.id.cut).performClick();
        waitFinished(a);
        // The width keeps the 16:9 shape: 1280 × 480 / 720 = 853.3, which comes out as 854. The
        // file is named after the preset.
        assertEquals("854,480", probe(FileUtils.VIDEO_FILE_PATH + "hd@480P.mp4", "stream=width,height"));
    }

    @Test
    public void compressActivityWithoutDurationOrLowerPresetStaysOpen() throws Exception {
        // no metadata and no duration extra
        CompressActivity a = Robolectric.buildActivity(CompressActivity.class, new Intent()
                .putExtra("path", video("low.mp4", "320x240")).putExtra("size", "50KB")).setup().get();
        // With no metadata the wrong view is visible, and the cut button starts no progress dialog
        // and leaves the screen open.
        assertEquals(View.VISIBLE, a.findViewById(R.id.wrong).getVisibility());
        a.findViewById(R.id.cut).performClick();
        idle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(a.isFinishing());
    }

    /**
     * Checks that the source size is shown as Rxutil.showFileSize formats it, sets the bar, checks
     * its label, then starts the run and waits for the screen to finish.
     */
    private VideoCompressionActivity compress(String src, int progress, String label) throws Exception {
        VideoCompressionActivity a = compressScreen(src);
        assertTrue(find(a.getWindow().getDecorView(), Rxutil.showFileSize(new File(src).length())) != null);
        seekBar(a).setProgress(progress);
        idle();
        assertTrue(find(a.getWindow().getDecorView(), label) != null);
        click(a, "开始压缩");
        waitFinished(a);
        return a;
    }

    /** The percentage bar (the player's controller has a seek_bar of its own). */
    private static SeekBar seekBar(Activity a) {
        // Found by position, as child 5 of the layout root, so reordering that layout breaks this
        // lookup.
        return (SeekBar) ((ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(5);
    }

    private VideoCompressionActivity compressScreen(String src) {
        VideoCompressionActivity a = Robolectric.buildActivity(VideoCompressionActivity.class,
                new Intent().putExtra("path", src)).setup().get();
        // Runs 600 ms of main-looper time so that delayed setup work posted by the screen has run
        // before the views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return a;
    }

    /**
     * Builds the ffmpeg command from the fixed testsrc prefix, then the codec arguments, with the
     * output path last. For example, "clip.mp4", "320x240", "-c:v", "mpeg4" gives ... -c:v mpeg4
     * <tmp>/clip.mp4. With no codec arguments, ffmpeg picks them from the extension.
     */
    private String video(String name, String size, String... codec) throws Exception {
        File f = new File(tmp.getRoot(), name);
        String[] cmd = {"ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=duration=2:size=" + size + ":rate=25"};
        String[] all = Arrays.copyOf(cmd, cmd.length + codec.length + 1);
        System.arraycopy(codec, 0, all, cmd.length, codec.length);
        all[all.length - 1] = f.getPath();
        // inheritIO sends ffmpeg's errors to the test output. Exit code 0 is required.
        assertEquals(0, new ProcessBuilder(all).inheritIO().start().waitFor());
        return f.getPath();
    }

    private static String[] rows(RecyclerView rv) {
        String[] rows = new String[rv.getChildCount()];
        for (int i = 0; i < rows.length; i++) {
            View row = rv.getChildAt(i);
            // One "label size percentage" string per laid-out row, so whole lists compare as text.
            rows[i] = text(row, R.id.tv_fbl) + " " + text(row, R.id.tv_size) + " " + text(row, R.id.tv_percentage);
        }
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void click(Activity a, String text) {
        find(a.getWindow().getDecorView(), text).performClick();
        idle();
    }

    /**
     * Depth-first search that returns the first TextView whose text ends with the given text, so
     * labels with a prefix such as a size still match. It returns null when nothing matches.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().endsWith(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * The tool screens finish after a successful run, so isFinishing marks the end of the ffmpeg
     * work.
     */
    private static void waitFinished(Activity a) throws Exception {
        waitUntil(a::isFinishing);
    }
}
