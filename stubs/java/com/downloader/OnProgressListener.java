// Stand-in for the PRDownloader library's OnProgressListener (com.downloader), not the library itself.
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
