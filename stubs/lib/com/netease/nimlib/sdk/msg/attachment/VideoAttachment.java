// Stand-in for the NIM IM SDK's VideoAttachment: a video file with its size and duration. The stand-in IM makes no
// thumbnail, so the thumb path/url stay null unless set.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.File;

public class VideoAttachment extends FileAttachment {
    private final int width;
    private final int height;
    private final long duration;
    private String thumbPath;
    private String thumbUrl;

    public VideoAttachment(File file, long duration, int width, int height) {
        super(file);
        this.duration = duration;
        this.width = width;
        this.height = height;
    }

    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public long getDuration() { return duration; }
    public String getThumbPath() { return thumbPath; }
    public void setThumbPath(String thumbPath) { this.thumbPath = thumbPath; }
    public String getThumbUrl() { return thumbUrl; }
    public void setThumbUrl(String thumbUrl) { this.thumbUrl = thumbUrl; }
}
