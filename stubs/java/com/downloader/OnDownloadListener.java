// Stand-in for the PRDownloader library's OnDownloadListener (com.downloader), not the library itself.
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
