package com.landalia.tradenew.database.tasks;

import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a video in the background so it can be played from disk later. Arguments: the source
 * URL, the full target path, the folder and the file name. The folder is created when missing.
 */
public class VideoDownloader extends AsyncTask<String, Void, Void> {

    private static final String TAG = "VideoDownloader";

    @Override
    protected Void doInBackground(String... params) {
        String url = params[0];
        File file = new File(params[1]);
        File folder = new File(params[2]);
        if (!folder.exists()) {
            folder.mkdirs();
        }

        HttpURLConnection connection = null;
        InputStream input = null;
        OutputStream output = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.connect();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.d(TAG, "Server returned " + connection.getResponseCode() + " for " + url);
                return null;
            }
            input = connection.getInputStream();
            output = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int count;
            while ((count = input.read(buffer)) != -1) {
                output.write(buffer, 0, count);
            }
            output.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // A partial file would be played as if complete, so it is removed.
            file.delete();
        } finally {
            try {
                if (output != null) output.close();
                if (input != null) input.close();
            } catch (Exception ignored) {
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }
}
