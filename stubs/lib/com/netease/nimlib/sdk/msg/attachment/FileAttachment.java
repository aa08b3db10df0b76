// Stand-in for the NIM IM SDK's FileAttachment: a local file (the sender's) or, once uploaded to the relay of
// stubs/server (ImRelay), its url and size; a received attachment has the url only (path null until downloaded).
package com.netease.nimlib.sdk.msg.attachment;

import java.io.File;

public class FileAttachment implements MsgAttachment {
    private final String path;
    private String url;
    private long size;

    public FileAttachment(File file) {
        path = file == null ? null : file.getAbsolutePath();
        size = file == null ? 0 : file.length();
    }

    public String getPath() { return path; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }

    /** The file name's extension without the dot, or null. */
    public String getExtension() {
        String p = path != null ? path : url;
        if (p == null) return null;
        int slash = p.lastIndexOf('/'), dot = p.lastIndexOf('.');
        return dot > slash && dot < p.length() - 1 ? p.substring(dot + 1) : null;
    }
}
