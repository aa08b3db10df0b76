/*
 * Handles the result of one file download within a DownloadSession, identified by its slot index.
 * Each successful file is stored in the session's results array. The callback that brings
 * pendingCount to zero saves the whole batch through the file manager and reports the outcome. The
 * first failure reports its code at once and forces pendingCount to 0, so later callbacks drive it
 * negative and none of them saves.
 */
package com.rensavex.ui.vdi;

import com.rensavex.DataFile;
import com.rensavex.FileInfo;
import com.rensavex.FileResult;
import com.rensavex.FileResultCallback;
import com.rensavex.base.LogUtils;

import java.util.Arrays;

/**
 * 下载文件回调
 */
public class DownloadCallback implements DownloadListener {

    public final DownloadSession owner;

    // 第几次请求
    public final int index;
    public final FileInfo fileInfo;

    public DownloadCallback(DownloadSession owner, int index, FileInfo fileInfo) {
        this.owner = owner;
        this.index = index;
        this.fileInfo = fileInfo;
    }

    public void onFileDownloaded(DownloadResult result) {
        // Decrementing first means every callback counts toward the session total, whether it
        // succeeded or failed.
        int count = owner.pendingCount.decrementAndGet();

        if (result.code == 0) {
            LogUtils.debug("FileDownloader", "download file success:" + index + ":" + fileInfo.getFileName());
            owner.results[index] = DataFile.create(result.file, fileInfo);
            if (count == 0) {
                LogUtils.debug("FileDownloader", "download all file finish:" + owner.daId + "," + owner.files.length);
                owner.fileManager.saveFile(owner.dataInfo, Arrays.asList(owner.results), true, new FileResultCallback<Void>() {
                    @Override
                    public void callback(FileResult<Void> result) {
                        if (result.isOk()) {
                            owner.callback.onStatus(0, "ok");
                        } else {
                            owner.callback.onStatus(result.getCode(), result.getMsg());
                        }
                    }
                });
            }
        } else if (owner.pendingCount.get() >= 0) {
            // Example with three files: the first one fails with count 2, reports its code and
            // sets the counter to 0. A later success gets -1, stores its file and skips saving. A
            // further failure sees -2 and only logs.
            LogUtils.debug("FileDownloader", "download failed:" + index + "," + result);
            owner.callback.onStatus(result.code, result.msg);
            owner.pendingCount.set(0);
        } else {
            LogUtils.debug("FileDownloader", "download failed for " + index + ":" + fileInfo.getFileName());
        }
    }
}
