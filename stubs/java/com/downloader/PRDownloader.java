// Stand-in for the PRDownloader library's entry point (com.downloader.PRDownloader), not the
// library itself: download(url, dirPath, fileName).build() gives a DownloadRequest.
package com.downloader;

public final class PRDownloader {
    private PRDownloader() {
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
