package com.rensavex;

import android.content.Context;

import com.rensavex.base.LogUtils;
import com.rensavex.filemanager.FileEntry;
import com.rensavex.filemanager.FileListInfo;
import com.rensavex.filemanager.FileLoader;
import com.rensavex.utils.FileUtils;

import java.io.File;
import java.util.List;

/**
 * 加密文件存储：保存、列出、打开和删除一个openId下的文件
 */
public class FileManagerSdk {
    public final FileLoader loader;

    public FileManagerSdk(Context context, String openId, String secret) {
        this.loader = new FileLoader(context, openId, secret);
    }

    /**
     * Encrypts each file into the store under its fileId and records it in the daId's group, then
     * writes the config. With deleteSource the plain source files are deleted once stored.
     */
    public synchronized void saveFile(DataInfo info, List<DataFile> files, boolean deleteSource, FileResultCallback<Void> callback) {
        loader.init(loader.appContext, loader.openId);
        FileListInfo group = loader.groups.get(info.getDaId());
        if (group == null) {
            group = new FileListInfo();
            group.setDaId(info.getDaId());
            group.setSite(info.getSite());
            group.setSiteDsp(info.getSiteDsp());
        }
        for (DataFile dataFile : files) {
            FileInfo fileInfo = dataFile.getInfo();
            File source = dataFile.getFile();
            File target = loader.resolveFile(fileInfo.getFileId());
            int err = FileUtils.encryptFile(source, target, loader.encodedOpenId);
            if (err != 0) {
                LogUtils.warn("FileManagerSdk", "save file failed:" + err + "," + fileInfo.getFileName());
                if (dataFile != files.get(0)) {
                    loader.saveGroup(group);
                }
                callback.callback(FileResult.error(err, "save file failed"));
                return;
            }
            FileEntry entry = loader.toFileEntry(fileInfo, source);
            group.upsertFile(entry);
            if (deleteSource) {
                source.delete();
            }
        }
        FileResult<Void> result = loader.saveGroup(group);
        callback.callback(result != null ? result : FileResult.ok(null));
    }

    /**
     * Newest first. A null or empty daIdList lists every file.
     */
    public synchronized List<FileInfo> listFiles(List<String> daIdList) {
        return loader.listFiles(daIdList);
    }

    /**
     * Returns 0 on success, -61212 when the file is not stored.
     */
    public synchronized int removeFile(String daId, String fileId) {
        return loader.removeFile(daId, fileId);
    }

    /**
     * Decrypts the file into the cache directory; the result carries the decrypted copy.
     */
    public synchronized FileResult<FileDetail> openFile(FileInfo info) {
        loader.init(loader.appContext, loader.openId);
        FileListInfo group = loader.groups.get(info.getDaId());
        if (group == null) {
            return FileResult.error(-61212, "target daid not exist");
        }
        FileEntry entry = group.findFile(info.getFileId());
        if (entry == null) {
            return FileResult.error(-61212, "target file not exist");
        }
        return loader.openFile(group, entry);
    }
}
