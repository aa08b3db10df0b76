// Stand-in for the NIM IM SDK's FileAttachment: a local file. The stand-in IM uploads nothing (the real SDK uploads
// to its vendor's server), so there is no url: it stays null.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.File;

public class FileAttachment implements MsgAttachment {
    private final String path;

    public FileAttachment(File file) {
        path = file == null ? null : file.getAbsolutePath();
    }

    public String getPath() { return path; }
    public String getUrl() { return null; }

    /** The file name's extension without the dot, or null. */
    public String getExtension() {
        if (path == null) return null;
        int slash = path.lastIndexOf('/'), dot = path.lastIndexOf('.');
        return dot > slash && dot < path.length() - 1 ? path.substring(dot + 1) : null;
    }
}
