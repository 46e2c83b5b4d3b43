package com.aliyun.vodplayer.callback;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves a video's cover frame as a JPEG beside the video.
 */
public class ImageSaver {
    /**
     * Returns the saved file's path, or null when it could not be written.
     */
    public static String saveBitmap(Bitmap bitmap, String title, String dir) {
        File file = new File(dir, (title == null ? "cover" : title) + ".jpg");
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                return null;
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
