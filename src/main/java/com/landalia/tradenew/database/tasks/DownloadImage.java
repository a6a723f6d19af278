package com.landalia.tradenew.database.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.landalia.tradenew.util.PathUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Saves an already loaded bitmap under PathUtil's folder with the file name given to execute, so
 * the adapters find it there next time instead of fetching it again. A ".png" name is written as
 * PNG, any other name as JPEG.
 */
public class DownloadImage extends AsyncTask<String, Void, Void> {

    private Bitmap bitmap;
    private Context context;

    public DownloadImage(Bitmap bitmap, Context context) {
        this.bitmap = bitmap;
        this.context = context;
    }

    @Override
    protected Void doInBackground(String... strings) {
        if (bitmap == null || strings == null || strings.length == 0 || strings[0] == null) {
            return null;
        }
        File dir = new File(PathUtil.getRootDirPath(context));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, strings[0]);
        Bitmap.CompressFormat format = strings[0].toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(format, 100, out);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // A half-written file would be taken for a cached copy, so it is removed.
            file.delete();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
        return null;
    }
}
