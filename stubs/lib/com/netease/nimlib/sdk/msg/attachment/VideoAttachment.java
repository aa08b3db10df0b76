// Stand-in for the NIM IM SDK's VideoAttachment: a video file with its width and height. The stand-in IM makes no
// thumbnail, so the thumb path and url are null.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.File;

public class VideoAttachment extends FileAttachment {
    private final int width;
    private final int height;

    public VideoAttachment(File file, int width, int height) {
        super(file);
        this.width = width;
        this.height = height;
    }

    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public String getThumbPath() { return null; }
    public String getThumbUrl() { return null; }
}
