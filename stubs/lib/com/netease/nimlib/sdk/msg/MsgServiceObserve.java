// Stand-in for the NIM IM SDK's MsgServiceObserve: observers of the in-memory stand-in IM, called on the main thread.
// Custom notifications come from the relay of stubs/server (ImRelay).
package com.netease.nimlib.sdk.msg;

import android.os.Handler;
import android.os.Looper;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * This is a class in this stub, with package-private notify methods that the stub MsgService
 * calls, whereas in the SDK MsgServiceObserve is an interface whose implementation stays inside
 * the SDK.
 */
public class MsgServiceObserve {
    private final List<Observer<List<RecentContact>>> recent = new CopyOnWriteArrayList<>();
    private final List<Observer<List<IMMessage>>> receive = new CopyOnWriteArrayList<>();
    private final List<Observer<CustomNotification>> custom = new CopyOnWriteArrayList<>();

    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        toggle(recent, observer, register);
    }

    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        toggle(receive, observer, register);
    }

    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        toggle(custom, observer, register);
    }

    void notifyRecent(List<RecentContact> changed) { post(recent, changed); }

    void notifyReceive(List<IMMessage> messages) { post(receive, messages); }

    void notifyCustom(CustomNotification notification) { post(custom, notification); }

    private static <T> void toggle(List<Observer<T>> list, Observer<T> o, boolean register) {
        if (register) { if (!list.contains(o)) list.add(o); } else list.remove(o);
    }

    private static <T> void post(List<Observer<T>> list, T event) {
        List<Observer<T>> copy = new ArrayList<>(list);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Observer<T> o : copy) o.onEvent(event);
        });
    }
}
