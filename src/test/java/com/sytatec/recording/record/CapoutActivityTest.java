/*
 * Drives CapoutActivity's preview and recording through Robolectric's camera and recorder shadows,
 * reading its private camera and mediaRecorder fields by reflection. The first case walks through
 * preview, recording, a second record press, stop, a repeated stop, and a surface teardown during
 * recording. The second case swaps in a recorder whose prepare fails and checks that stops without
 * a running recording leave the preview camera in place.
 */
package com.sytatec.recording.record;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Environment;
import android.view.TextureView;

import com.sytatec.recording.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CapoutActivityTest {

    @Test
    public void previewRecordAndStop() {
        // Registers camera 0 so the activity has a camera to open.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        CapoutActivity activity = Robolectric.buildActivity(CapoutActivity.class).setup().get();
        TextureView texture = activity.findViewById(R.id.texture);
        // the host's part: the texture's surface becomes available
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1080, 1920);
        // The preview is expected to be running once the surface exists, here at 1080 by 1920.
        Camera camera = ReflectionHelpers.getField(activity, "camera");
        assertTrue(shadowOf(camera).isPreviewing());

        activity.findViewById(R.id.butview).performClick();
        // The recorder uses the preview's camera and a bit rate of 5 * 1024 * 1024 = 5,242,880
        // bits per second, and writes into the yuewu folder of the public Movies directory.
        ShadowMediaRecorder rec = shadowOf((MediaRecorder) ReflectionHelpers.getField(activity, "mediaRecorder"));
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, rec.getState());
        assertEquals(camera, rec.getCamera());
        assertEquals(5 * 1024 * 1024, rec.getVideoEncodingBitRate());
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "yuewu"),
                new File(rec.getOutputPath()).getParentFile());

        activity.findViewById(R.id.butview).performClick(); // a second press keeps this recording
        activity.findViewById(R.id.butview2).performClick();
        // Stop releases the recorder and the camera it used, then a new camera is opened and is
        // previewing again.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, rec.getState());
        assertTrue(shadowOf(camera).isReleased());
        Camera preview = ReflectionHelpers.getField(activity, "camera");
        assertTrue(shadowOf(preview).isPreviewing());
        activity.findViewById(R.id.butview2).performClick(); // stop again: nothing to stop
        // The camera field is unchanged, so a stop with no recording does not reopen the camera.
        assertEquals(preview, ReflectionHelpers.getField(activity, "camera"));

        activity.findViewById(R.id.butview).performClick();
        rec = shadowOf((MediaRecorder) ReflectionHelpers.getField(activity, "mediaRecorder"));
        // Destroying the surface during a recording releases both the recorder and the preview
        // camera.
        texture.getSurfaceTextureListener().onSurfaceTextureDestroyed(new SurfaceTexture(0));
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, rec.getState());
        assertTrue(shadowOf(preview).isReleased());
    }

    /** The device's part of a recorder whose output cannot be written. */
    @Implements(MediaRecorder.class)
    public static class Unwritable extends ShadowMediaRecorder {
        @Implementation
        protected void prepare() {
            // E is given as RuntimeException, so the checked IOException is thrown without a
            // throws clause.
            Unwritable.<RuntimeException>raise(new IOException("no space"));
        }

        /** MediaRecorder.prepare declares the IOException that its shadow's signature cannot. */
        @SuppressWarnings("unchecked")
        static <E extends Throwable> void raise(Throwable e) throws E {
            // The cast is unchecked and erased, so the IOException itself is thrown at run time,
            // not a ClassCastException.
            throw (E) e;
        }
    }

    @Test
    @Config(shadows = Unwritable.class)
    public void stopBeforeRecordAndFailedPrepareKeepTheCamera() {
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        CapoutActivity activity = Robolectric.buildActivity(CapoutActivity.class).setup().get();
        ((TextureView) activity.findViewById(R.id.texture)).getSurfaceTextureListener()
                .onSurfaceTextureAvailable(new SurfaceTexture(0), 1080, 1920);
        Camera camera = ReflectionHelpers.getField(activity, "camera");
        // A stop before any recording, then a record press whose prepare fails; neither may
        // replace the preview camera.
        activity.findViewById(R.id.butview2).performClick();
        activity.findViewById(R.id.butview).performClick();
        activity.findViewById(R.id.butview2).performClick(); // nothing was recording
        assertEquals(camera, ReflectionHelpers.getField(activity, "camera"));
    }
}
