package com.landalia.tradenew.util;

import android.content.Context;
import android.os.Environment;
import android.support.v4.content.ContextCompat;

import java.io.File;

/**
 * Folder for downloaded files (videos, PDFs, images): the app's external files folder when
 * external storage is mounted, else its internal files folder. No trailing slash.
 */
public class PathUtil {

    public static String getRootDirPath(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File file = ContextCompat.getExternalFilesDirs(context.getApplicationContext(), null)[0];
            if (file != null) {
                return file.getAbsolutePath();
            }
        }
        return context.getApplicationContext().getFilesDir().getAbsolutePath();
    }
}
