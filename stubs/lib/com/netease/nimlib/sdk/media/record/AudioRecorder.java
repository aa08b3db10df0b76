// Stand-in for the NIM IM SDK's AudioRecorder: there is no microphone on a JVM, so a recording is a short silent
// file in the app's cache folder, written when it completes and reported with its length.
package com.netease.nimlib.sdk.media.record;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AudioRecorder {
    private final Context context;
    private final RecordType type;
    private final int maxSeconds;
    private final IAudioRecordCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable maxReached = () -> onMaxReached();
    private File file;
    private long startedAt;

    public AudioRecorder(Context context, RecordType type, int maxSeconds, IAudioRecordCallback callback) {
        this.context = context;
        this.type = type;
        this.maxSeconds = maxSeconds;
        this.callback = callback;
    }

    public void startRecord() {
        if (file != null) return;
        callback.onRecordReady();
        File dir = new File(context.getCacheDir(), "nim_audio");
        dir.mkdirs();
        file = new File(dir, System.currentTimeMillis() + type.getFileSuffix());
        startedAt = SystemClock.elapsedRealtime();
        handler.postDelayed(maxReached, maxSeconds * 1000L);
        callback.onRecordStart(file, type);
    }

    /** Stops recording; cancel drops the file, otherwise it is written and reported with its length in ms. */
    public void completeRecord(boolean cancel) {
        if (file == null) return;
        handler.removeCallbacks(maxReached);
        long length = Math.min(SystemClock.elapsedRealtime() - startedAt, maxSeconds * 1000L);
        File done = file;
        file = null;
        if (cancel) {
            callback.onRecordCancel();
            return;
        }
        try (FileOutputStream out = new FileOutputStream(done)) {
            out.write(new byte[(int) (length / 10)]);
        } catch (IOException e) {
            callback.onRecordFail();
            return;
        }
        callback.onRecordSuccess(done, length, type);
    }

    public boolean isRecording() { return file != null; }

    private void onMaxReached() { callback.onRecordReachedMaxTime(maxSeconds); }

    public void destroyAudioRecorder() { completeRecord(true); }
}
