/*
 * Describes one saved file: the group fields of a DataInfo plus the timestamp, id, name and
 * extension of a FileEntry. create merges the two sources into one record, and the setters let
 * other code fill or change fields one at a time. FileDetail extends it with the decrypted copy.
 * toString prints every field for logging.
 */
package com.rensavex;

import com.rensavex.filemanager.FileEntry;

/**
 * 已保存文件的信息
 */
public class FileInfo {
    private String daId;
    private String site;
    private String siteDsp;
    /**
     * A string, copied as is from FileEntry.timestamp.
     */
    private String ts;
    private String fileId;
    private String fileName;
    private String fileExtension;

    /**
     * Reads info through its getters and entry through its fields directly, so a null info or
     * entry throws NullPointerException.
     */
    public static FileInfo create(DataInfo info, FileEntry entry) {
        FileInfo fileInfo = new FileInfo();
        fileInfo.setDaId(info.getDaId());
        fileInfo.setSite(info.getSite());
        fileInfo.setSiteDsp(info.getSiteDsp());
        fileInfo.setTs(entry.timestamp);
        fileInfo.setFileId(entry.fileId);
        fileInfo.setFileName(entry.fileName);
        fileInfo.setFileExtension(entry.fileExtension);
        return fileInfo;
    }

    public String getDaId() {
        return daId;
    }

    public void setDaId(String daId) {
        this.daId = daId;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getSiteDsp() {
        return siteDsp;
    }

    public void setSiteDsp(String siteDsp) {
        this.siteDsp = siteDsp;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileExtension() {
        return fileExtension;
    }

    public void setFileExtension(String fileExtension) {
        this.fileExtension = fileExtension;
    }

    @Override
    public String toString() {
        // Each value is quoted, so a null field prints as 'null'.
        return "FileInfo{" +
                "daId='" + daId + '\'' +
                ", site='" + site + '\'' +
                ", siteDsp='" + siteDsp + '\'' +
                ", ts='" + ts + '\'' +
                ", fileId='" + fileId + '\'' +
                ", fileName='" + fileName + '\'' +
                ", fileExtension='" + fileExtension + '\'' +
                '}';
    }
}
