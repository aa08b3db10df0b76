// Stand-in for the NIM IM SDK's OnPlayListener: events of AudioPlayer.
package com.netease.nimlib.sdk.media.player;

public interface OnPlayListener {
    void onPrepared();
    void onCompletion();
    void onInterrupt();
    void onError(String error);
    void onPlaying(long curPosition);
}
