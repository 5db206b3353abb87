/*
 * Boots the real app under Robolectric. The record service is bound first, so a bindService during
 * the activity's setup finds a binder. The launcher activity named by the manifest is then built
 * through resume. Its decor view is drawn into a PNG, and the view tree is walked to print every
 * visible, non-empty text.
 */
package com.sytatec.recording;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sytatec.recording.record.ScreenRecordService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app inside Robolectric, the host here: the manifest's Application and launcher
 * activity, left resumed. Saves a picture of the screen as target/screen.png and prints the texts
 * it shows. Run with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Must come before the activity is built, since setup() runs its creation and resume,
        // where a bindService would otherwise find no registered service.
        bindRecordService();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class comes from the manifest's launch intent, so the run follows whichever activity
        // the manifest marks as launcher.
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        android.app.Activity activity = Robolectric.buildActivity(
                (Class<android.app.Activity>) launcher, launch).setup().get();
        View root = activity.getWindow().getDecorView();
        // Uses the decor view's laid-out size after setup; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println(context.getApplicationInfo().className + " started " + launcher.getName());
        printTexts(root);
        System.out.println("screen saved to " + out.getAbsolutePath());
    }

    /** The host's part of bindService: creates ScreenRecordService and hands its binder on. */
    public static void bindRecordService() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScreenRecordService.class);
        // create() runs the service's onCreate; its onBind binder is then registered for this
        // intent, so bindService calls with a matching intent connect to this instance.
        ScreenRecordService service = Robolectric.buildService(ScreenRecordService.class, intent).create().get();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                intent, intent.getComponent(), service.onBind(intent));
    }

    private static void printTexts(View view) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
