// Stand-in for the SiliCompressor library, which no registry serves: instead of the device's
// encoder it re-encodes with Debian's ffmpeg (H.264, libx264) through the RxFFmpeg stand-in's
// process runner.
package com.iceteck.silicompressorr;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.iceteck.silicompressorr.videocompression.CompressInterface;

import java.io.IOException;

import io.microshow.rxffmpeg.RxFFmpegCommandList;
import io.microshow.rxffmpeg.RxFFmpegInvoke;

public class SiliCompressor {

    public static SiliCompressor with(Context context) {
        return new SiliCompressor();
    }

    /**
     * Re-encodes videoFilePath into destinationPath at outWidth x outHeight (rounded down to even,
     * as H.264 needs) and bitrate bits per second, blocking until done; progress goes to listener
     * on the main thread. Returns destinationPath, or throws with ffmpeg's error text.
     */
    public String compressVideo(String videoFilePath, String destinationPath, int outWidth, int outHeight,
                                int bitrate, final CompressInterface listener) throws IOException, InterruptedException {
        RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();
        cmdlist.append("-i").append(videoFilePath)
                .append("-vf").append("scale=" + outWidth / 2 * 2 + ":" + outHeight / 2 * 2)
                .append("-c:v").append("libx264")
                .append("-b:v").append(String.valueOf(bitrate))
                .append(destinationPath);
        final Handler handler = new Handler(Looper.getMainLooper());
        RxFFmpegInvoke.getInstance().runCommand(cmdlist.build(), (progress, progressTime) -> {
            if (listener != null) {
                handler.post(() -> listener.onProgress(progress));
            }
        });
        return destinationPath;
    }
}
