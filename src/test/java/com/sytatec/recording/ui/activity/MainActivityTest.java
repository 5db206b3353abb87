/*
 * Checks under Robolectric that a fresh start runs on the app's own application class and that,
 * with the record service bound first, the main screen opens idle: the record button shows its
 * start drawable, the closed panel is visible and the open panel is gone.
 */
package com.sytatec.recording.ui.activity;

import android.view.View;

import com.sytatec.recording.AppStart;
import com.sytatec.recording.R;
import com.sytatec.recording.app.AdApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void freshInstallShowsIdleMainScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AdApplication);
        // Called before the activity is built, so whatever binding it performs is in place when
        // setup runs the screen's create and resume steps.
        AppStart.bindRecordService();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        android.widget.ImageView record = activity.findViewById(R.id.iv_record);
        // getCreatedFromResId compares the resource id the drawable was inflated from, not its
        // pixels.
        assertEquals(R.drawable.start_icon22, shadowOf(record.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_close).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_open).getVisibility());
    }
}
