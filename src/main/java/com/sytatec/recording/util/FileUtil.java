package com.sytatec.recording.util;

import android.net.Uri;

import java.io.File;

/**
 * Path conversions for the player.
 */
public class FileUtil {

    /**
     * A file path as the string of its file uri, e.g. "file:///storage/emulated/0/a.mp4".
     */
    public static String StringToUriToString(String path) {
        return Uri.fromFile(new File(path)).toString();
    }
}
