/*
 * Shared state for one multi-file download, read and updated by each DownloadCallback. results has
 * one slot per file, filled by callback index. pendingCount starts at the file count, so the
 * callback that brings it to zero knows every file is in.
 */
package com.rensavex.ui.vdi;

import android.content.Context;

import com.rensavex.DataFile;
import com.rensavex.DataInfo;
import com.rensavex.FileInfo;
import com.rensavex.FileManagerSdk;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadSession {
    public VdiServerRequest downloader = new VdiServerRequest();
    public Context context;
    public FileManagerSdk fileManager;
    public FileInfo[] files;
    public String daId;
    public String[] urls;
    public Map params;
    public AtomicInteger pendingCount;
    public DataFile[] results;
    public DataInfo dataInfo;
    public ResultCallback callback;

    public DownloadSession(Context context, FileManagerSdk fileManager,
                           FileInfo[] files, String daId, String[] urls,
                           Map params, ResultCallback callback) {
        this.context = context;
        this.fileManager = fileManager;
        this.files = files;
        this.daId = daId;
        this.urls = urls;
        this.params = params;
        this.pendingCount = new AtomicInteger(files.length);
        this.results = new DataFile[files.length];
        // files must hold at least one entry; the first file's site fields label the whole saved
        // batch through dataInfo.
        FileInfo first = files[0];
        this.dataInfo = new DataInfo(daId, first.getSite(), first.getSiteDsp());
        this.callback = callback;
    }
}
