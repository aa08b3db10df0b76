/*
 * Receives the outcome of one finished file download, success or failure.
 */
package com.rensavex.ui.vdi;

public interface DownloadListener {
    void onFileDownloaded(DownloadResult result);
}
