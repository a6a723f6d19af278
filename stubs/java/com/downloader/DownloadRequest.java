// Stand-in for the PRDownloader library's DownloadRequest, not the library itself: start() fetches
// the URL with HttpURLConnection on a background thread into dirPath/fileName (through a ".temp"
// file renamed at the end) and posts the listeners' callbacks to the main looper.
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadRequest {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final String url;
    private final String dirPath;
    private final String fileName;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnStartOrResumeListener onStartOrResumeListener;
    /**
     * The pause and cancel listeners are stored but never called in this stub, which has no pause,
     * resume or cancel; PRDownloader itself calls them when a download with that id is paused or
     * cancelled.
     */
    private OnPauseListener onPauseListener;
    private OnCancelListener onCancelListener;
    private OnProgressListener onProgressListener;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResumeListener = listener;
        return this;
    }

    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        onPauseListener = listener;
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        onCancelListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    /** Starts the download and returns its id. */
    public int start(final OnDownloadListener listener) {
        int id = NEXT_ID.getAndIncrement();
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(listener);
            }
        }, "PRDownloader-" + id).start();
        return id;
    }

    private void download(final OnDownloadListener listener) {
        if (onStartOrResumeListener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    onStartOrResumeListener.onStartOrResume();
                }
            });
        }
        File dir = new File(dirPath);
        File temp = new File(dir, fileName + ".temp");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            int code = connection.getResponseCode();
            if (code >= 400) {
                fail(listener, new Error(true, false));
                return;
            }
            final long total = connection.getContentLengthLong();
            dir.mkdirs();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(temp);
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (onProgressListener != null && total > 0) {
                        final Progress progress = new Progress(done, total);
                        post(new Runnable() {
                            @Override
                            public void run() {
                                onProgressListener.onProgress(progress);
                            }
                        });
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            File target = new File(dir, fileName);
            if (!temp.renameTo(target)) {
                throw new IOException("cannot rename " + temp + " to " + target);
            }
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onDownloadComplete();
                }
            });
        } catch (IOException e) {
            temp.delete();
            fail(listener, new Error(false, true));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void fail(final OnDownloadListener listener, final Error error) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onError(error);
            }
        });
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
