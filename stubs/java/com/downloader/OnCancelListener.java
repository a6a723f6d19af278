// Stand-in for the PRDownloader library's OnCancelListener (com.downloader), not the library itself.
package com.downloader;

public interface OnCancelListener {
    void onCancel();
}
