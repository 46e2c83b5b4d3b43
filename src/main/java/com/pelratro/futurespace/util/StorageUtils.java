package com.pelratro.futurespace.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;

/**
 * What the app keeps on the device: the signed-in user ("userinfo" preferences), the settings screen's
 * switches, and the file path behind a picked picture.
 */
public class StorageUtils {

    public static String getUserName(Context context) {
        return context.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("name", "");
    }

    /** The head image's address, null when the user has none. */
    public static Object getUserHeadId(Context context) {
        return context.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("headid", null);
    }

    /** The settings screen's "enable_pic" switch, on until it is turned off. */
    public static boolean shouldDisplayImage(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("enable_pic", true);
    }

    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    }
                } finally {
                    cursor.close();
                }
            }
            return null;
        }
        return uri.getPath();
    }
}
