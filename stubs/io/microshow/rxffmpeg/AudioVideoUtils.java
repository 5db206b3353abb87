// Stand-in for the RxFFmpeg library, which no registry serves: reads a video's size with Debian's
// ffprobe (system property "ffprobe.path", default /usr/bin/ffprobe).
package io.microshow.rxffmpeg;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class AudioVideoUtils {

    private static final String FFPROBE = System.getProperty("ffprobe.path", "/usr/bin/ffprobe");

    /**
     * Width of the first video stream in pixels, 0 when it cannot be read.
     */
    public static int getVideoWidth(String path) {
        return getVideoSize(path)[0];
    }

    /**
     * Height of the first video stream in pixels, 0 when it cannot be read.
     */
    public static int getVideoHeight(String path) {
        return getVideoSize(path)[1];
    }

    private static int[] getVideoSize(String path) {
        try {
            Process process = new ProcessBuilder(FFPROBE, "-v", "error", "-select_streams", "v:0",
                    "-show_entries", "stream=width,height", "-of", "csv=p=0", path)
                    .redirectErrorStream(true).start();
            String line = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
            process.waitFor();
            String[] size = line.trim().split(",");
            return new int[]{Integer.parseInt(size[0]), Integer.parseInt(size[1])};
        } catch (Exception e) {
            return new int[]{0, 0};
        }
    }
}
