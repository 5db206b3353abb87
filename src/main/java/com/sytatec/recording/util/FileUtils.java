package com.sytatec.recording.util;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;

import com.sytatec.recording.bean.VideoModel;
import com.sytatec.recording.global.GlobalConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * File helpers for the QiheRecord folders and the videos on the device.
 */
public class FileUtils {

    /**
     * Folder the tools write their results into, ending in a separator.
     */
    public static final String VIDEO_FILE_PATH = GlobalConfig.PATH_OUTPUT_VIDEO_DIR + File.separator;

    /**
     * The app's root folder, ending in a separator.
     */
    public static final String VIDEO_FILE_ROOT_PATH = GlobalConfig.PATH_ + "/QiheRecord/";

    /**
     * The files directly inside dir; empty when the folder is missing or has none.
     */
    public static List<File> listFilesInDir(String dir) {
        List<File> list = new ArrayList<>();
        File[] files = new File(dir).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    list.add(file);
                }
            }
        }
        return list;
    }

    /**
     * The video's duration in milliseconds from its metadata, 0 when it has none.
     */
    public static long getVideoTime(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Milliseconds as "mm:ss", or "HH:mm:ss" from one hour on: 205000 gives "03:25".
     */
    public static String getTime(long ms) {
        long seconds = ms / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Deletes the file at path if there is one.
     */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    /**
     * The device's videos from the media store, newest first.
     */
    public static List<VideoModel> getLocalVideo(Context context) {
        List<VideoModel> list = new ArrayList<>();
        String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION};
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return list;
        }
        while (cursor.moveToNext()) {
            VideoModel model = new VideoModel();
            model.setPath(cursor.getString(0));
            model.setName(cursor.getString(1));
            model.setSize(cursor.getLong(2));
            model.setDuration(cursor.getLong(3));
            model.setTimeLong(getTime(model.getDuration()));
            list.add(model);
        }
        cursor.close();
        return list;
    }
}
