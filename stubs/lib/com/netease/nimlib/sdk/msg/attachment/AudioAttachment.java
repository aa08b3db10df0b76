// Stand-in for the NIM IM SDK's AudioAttachment: an audio file and its duration in ms.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.File;

public class AudioAttachment extends FileAttachment {
    private long duration;

    public AudioAttachment(File file, long duration) {
        super(file);
        this.duration = duration;
    }

    public long getDuration() { return duration; }
}
