// Stand-in for the NIM IM SDK's AuthServiceObserver: online-status observers of the in-memory stand-in IM,
// called on the main thread.
package com.netease.nimlib.sdk.auth;

import android.os.Handler;
import android.os.Looper;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AuthServiceObserver {
    private final List<Observer<StatusCode>> statusObservers = new CopyOnWriteArrayList<>();

    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        if (register) statusObservers.add(observer); else statusObservers.remove(observer);
    }

    void notifyStatus(StatusCode code) {
        List<Observer<StatusCode>> copy = new ArrayList<>(statusObservers);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Observer<StatusCode> o : copy) o.onEvent(code);
        });
    }
}
