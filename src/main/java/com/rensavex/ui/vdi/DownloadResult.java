/*
 * Outcome of one download. code stays -61000 until set, DownloadCallback treats 0 as success, and
 * file holds the downloaded file.
 */
package com.rensavex.ui.vdi;

import java.io.File;

public class DownloadResult {
    public String msg;
    public String daId;
    public File file;
    public int code = -61000;

    @Override
    public String toString() {
        return "DownloadResult{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", daId='" + daId + '\'' +
                ", file=" + file +
                '}';
    }
}
