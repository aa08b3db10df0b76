// Stand-in for the NIM IM SDK's FileAttachment: a local file. The stand-in IM uploads nothing, so url stays null
// unless set.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.File;

public class FileAttachment implements MsgAttachment {
    private String path;
    private String url;
    private long size;
    private String displayName;

    public FileAttachment() {}

    public FileAttachment(File file) {
        if (file != null) {
            path = file.getAbsolutePath();
            size = file.length();
            displayName = file.getName();
        }
    }

    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public long getSize() { return size; }
    public String getDisplayName() { return displayName; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }

    /** The file name's extension without the dot, or null. */
    public String getExtension() {
        String name = path != null ? path : url;
        if (name == null) return null;
        int slash = name.lastIndexOf('/'), dot = name.lastIndexOf('.');
        return dot > slash && dot < name.length() - 1 ? name.substring(dot + 1) : null;
    }
}
