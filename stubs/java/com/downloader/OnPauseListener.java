// Stand-in for the PRDownloader library's OnPauseListener (com.downloader), not the library itself.
package com.downloader;

public interface OnPauseListener {
    void onPause();
}
