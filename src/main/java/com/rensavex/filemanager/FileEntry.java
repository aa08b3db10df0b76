/*
 * One stored file's record: its id, display name, SHA-256 hash, extension, timestamp and the name
 * it is stored under on disk. Equality and hashing use fileId alone.
 */
package com.rensavex.filemanager;

import java.util.Objects;

public class FileEntry {
    public String fileId;
    public String fileName;
    public String fileHash;
    public String fileExtension;
    public String timestamp;
    public String storageName;

    public FileEntry() {
    }

    public FileEntry(String fileId) {
        this.fileId = fileId;
    }

    public void setFileExtension(String fileExtension) {
        this.fileExtension = fileExtension;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Comparing by fileId only lets callers test list membership or remove an entry with a bare
     * new FileEntry(id), as the loader's removeFile does.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FileEntry)) return false;
        FileEntry fileEntry = (FileEntry) o;
        return Objects.equals(fileId, fileEntry.fileId);
    }

    /**
     * A null fileId hashes to 0, which matches equals, where two null ids are equal.
     */
    @Override
    public int hashCode() {
        return fileId != null ? fileId.hashCode() : 0;
    }
}
