// Stand-in for the NIM IM SDK's RecordType: the recording format of AudioRecorder.
package com.netease.nimlib.sdk.media.record;

public enum RecordType {
    AAC(".aac"), AMR(".amr");

    private final String suffix;

    RecordType(String suffix) { this.suffix = suffix; }

    public String getFileSuffix() { return suffix; }
}
