// Stand-in for the NIM IM SDK's AudioPlayer: there is no audio output on a JVM, so playing reports its start at once
// and its end a second later (the stand-in recorder's files are silent).
package com.netease.nimlib.sdk.media.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AudioPlayer {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completion = () -> finish();
    private OnPlayListener listener;
    private String dataSource;
    private boolean playing;

    public AudioPlayer(Context context) { this.context = context; }

    public void setOnPlayListener(OnPlayListener listener) { this.listener = listener; }

    public void setDataSource(String path) { this.dataSource = path; }

    /** Starts playing the data source on the given stream (an AudioManager.STREAM_* value). */
    public void start(int streamType) {
        handler.removeCallbacks(completion);
        if (dataSource == null || dataSource.isEmpty()) {
            if (listener != null) listener.onError("no data source");
            return;
        }
        playing = true;
        if (listener != null) listener.onPrepared();
        handler.postDelayed(completion, 1000);
    }

    public boolean isPlaying() { return playing; }

    public void stop() {
        if (!playing) return;
        handler.removeCallbacks(completion);
        playing = false;
        if (listener != null) listener.onInterrupt();
    }

    private void finish() {
        playing = false;
        if (listener != null) listener.onCompletion();
    }
}
