// Stand-in for the NIM IM SDK's AudioRecorder: records the microphone with android.media.MediaRecorder into the
// app's cache folder (AAC in ADTS, or AMR-NB).
package com.netease.nimlib.sdk.media.record;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import java.io.File;

public class AudioRecorder {
    private final Context context;
    private final RecordType type;
    private final int maxSeconds;
    private final IAudioRecordCallback callback;
    private MediaRecorder recorder;
    private File file;
    private long startedAt;

    public AudioRecorder(Context context, RecordType type, int maxSeconds, IAudioRecordCallback callback) {
        this.context = context;
        this.type = type;
        this.maxSeconds = maxSeconds;
        this.callback = callback;
    }

    @SuppressWarnings("deprecation")
    public void startRecord() {
        if (recorder != null) return;
        callback.onRecordReady();
        File dir = new File(context.getCacheDir(), "nim_audio");
        dir.mkdirs();
        file = new File(dir, System.currentTimeMillis() + type.getFileSuffix());
        MediaRecorder r = new MediaRecorder();
        try {
            r.setAudioSource(MediaRecorder.AudioSource.MIC);
            if (type == RecordType.AAC) {
                r.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
                r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            } else {
                r.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                r.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            }
            r.setOutputFile(file.getAbsolutePath());
            r.setMaxDuration(maxSeconds * 1000);
            r.setOnInfoListener((mr, what, extra) -> {
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                    callback.onRecordReachedMaxTime(maxSeconds);
                }
            });
            r.prepare();
            r.start();
        } catch (Exception e) {
            r.release();
            file.delete();
            callback.onRecordFail();
            return;
        }
        recorder = r;
        startedAt = SystemClock.elapsedRealtime();
        callback.onRecordStart(file, type);
    }

    /** Stops recording; cancel deletes the file, otherwise it is reported with its length in ms. */
    public void completeRecord(boolean cancel) {
        if (recorder == null) return;
        long length = SystemClock.elapsedRealtime() - startedAt;
        boolean ok = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            ok = false;
        }
        recorder.release();
        recorder = null;
        if (cancel) {
            file.delete();
            callback.onRecordCancel();
        } else if (ok) {
            callback.onRecordSuccess(file, Math.min(length, maxSeconds * 1000L), type);
        } else {
            file.delete();
            callback.onRecordFail();
        }
    }

    public boolean isRecording() { return recorder != null; }

    public void destroyAudioRecorder() { completeRecord(true); }
}
