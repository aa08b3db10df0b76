/*
 * Reports a final status; DownloadCallback passes 0 with ok on success and the failing code
 * otherwise.
 */
package com.rensavex.ui.vdi;

public interface ResultCallback {
    void onStatus(int errorCode, String errorMessage);
}
