// Stand-in for the PRDownloader library's OnStartOrResumeListener (com.downloader), not the library itself.
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
