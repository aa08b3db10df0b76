// Stand-in for the NIM IM SDK's AudioPlayer: plays a file or URL with android.media.MediaPlayer.
package com.netease.nimlib.sdk.media.player;

import android.content.Context;
import android.media.MediaPlayer;

public class AudioPlayer {
    private final Context context;
    private OnPlayListener listener;
    private String dataSource;
    private MediaPlayer player;

    public AudioPlayer(Context context) { this.context = context; }

    public void setOnPlayListener(OnPlayListener listener) { this.listener = listener; }

    public void setDataSource(String path) { this.dataSource = path; }

    /** Starts playing the data source on the given stream (an AudioManager.STREAM_* value). */
    @SuppressWarnings("deprecation")
    public void start(int streamType) {
        release();
        MediaPlayer mp = new MediaPlayer();
        player = mp;
        try {
            mp.setAudioStreamType(streamType);
            mp.setDataSource(dataSource);
            mp.setOnPreparedListener(p -> {
                p.start();
                if (listener != null) listener.onPrepared();
            });
            mp.setOnCompletionListener(p -> {
                release();
                if (listener != null) listener.onCompletion();
            });
            mp.setOnErrorListener((p, what, extra) -> {
                release();
                if (listener != null) listener.onError("MediaPlayer error " + what + "/" + extra);
                return true;
            });
            mp.prepareAsync();
        } catch (Exception e) {
            release();
            if (listener != null) listener.onError(e.getMessage());
        }
    }

    public boolean isPlaying() {
        try {
            return player != null && player.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public void stop() {
        if (player == null) return;
        release();
        if (listener != null) listener.onInterrupt();
    }

    private void release() {
        if (player == null) return;
        try { player.reset(); } catch (RuntimeException ignored) { }
        player.release();
        player = null;
    }
}
