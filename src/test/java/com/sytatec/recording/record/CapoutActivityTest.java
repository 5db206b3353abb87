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
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CapoutActivityTest {

    @Test
    public void previewRecordAndStop() {
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        CapoutActivity activity = Robolectric.buildActivity(CapoutActivity.class).setup().get();
        TextureView texture = activity.findViewById(R.id.texture);
        // the host's part: the texture's surface becomes available
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1080, 1920);
        Camera camera = ReflectionHelpers.getField(activity, "camera");
        assertTrue(shadowOf(camera).isPreviewing());

        activity.findViewById(R.id.butview).performClick();
        ShadowMediaRecorder rec = shadowOf((MediaRecorder) ReflectionHelpers.getField(activity, "mediaRecorder"));
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, rec.getState());
        assertEquals(camera, rec.getCamera());
        assertEquals(5 * 1024 * 1024, rec.getVideoEncodingBitRate());
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "yuewu"),
                new File(rec.getOutputPath()).getParentFile());

        activity.findViewById(R.id.butview2).performClick();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, rec.getState());
        assertTrue(shadowOf((Camera) ReflectionHelpers.getField(activity, "camera")).isPreviewing());
    }
}
