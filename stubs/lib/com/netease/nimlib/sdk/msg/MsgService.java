// Stand-in for the NIM IM SDK's MsgService: an in-memory IM (the real SDK needs its vendor's server). Messages are
// kept per logged-in account and session; sendMessage passes the message to the relay (ImRelay), stores it, marks it
// success (or fail when the relay refuses it) and updates the recent contact; a message that comes from the relay,
// or is sent to the logged-in account itself, is delivered to the receive observers and counted unread.
package com.netease.nimlib.sdk.msg;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.constant.DeleteTypeEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MsgService {
    private final Map<String, Map<String, List<IMMessage>>> sessionsOf = new LinkedHashMap<>();
    private final Map<String, Map<String, Recent>> recentsOf = new LinkedHashMap<>();
    private String chattingKey;

    private static String key(String sessionId, SessionTypeEnum type) { return type + "/" + sessionId; }

    private static String key(IMMessage m) { return key(m.getSessionId(), m.getSessionType()); }

    /**
     * The resend flag is ignored in this stub, since a message whose uuid is already stored is
     * replaced in place either way; in the SDK the flag marks a resend of a failed message.
     */
    public InvocationFuture<Void> sendMessage(IMMessage msg, boolean resend) {
        if (msg == null || msg.getSessionId() == null) return InvocationFuture.done(414, null);
        boolean toSelf = msg.getSessionId().equals(account());
        int code = toSelf ? 200 : ImRelay.send(msg);
        Recent r;
        synchronized (this) {
            List<IMMessage> list = sessions().computeIfAbsent(key(msg), k -> new ArrayList<>());
            int i = indexOf(list, msg.getUuid());
            if (i >= 0) list.set(i, msg); else list.add(msg);
            msg.setStatus(code == 200 ? MsgStatusEnum.success : MsgStatusEnum.fail);
            r = setRecent(account(), msg);
            if (toSelf && !key(msg).equals(chattingKey)) r.unread++;
        }
        observe().notifyRecent(Collections.singletonList(r));
        if (toSelf) observe().notifyReceive(Collections.singletonList(msg));
        return InvocationFuture.done(code, null);
    }

    /** A message from the relay for account: stored (once), counted unread unless its chat is open, observed. */
    void receive(String account, IMMessage msg) {
        Recent r;
        boolean current, unread;
        synchronized (this) {
            List<IMMessage> list = sessions(account).computeIfAbsent(key(msg), k -> new ArrayList<>());
            if (indexOf(list, msg.getUuid()) >= 0) return;
            list.add(msg);
            r = setRecent(account, msg);
            current = account.equals(account());
            unread = msg.getDirect() == MsgDirectionEnum.In && !(current && key(msg).equals(chattingKey));
            if (unread) r.unread++;
        }
        if (!current) return;
        observe().notifyRecent(Collections.singletonList(r));
        observe().notifyReceive(Collections.singletonList(msg));
        if (unread) showNotification(msg, r.content);
    }

    /** The SDK's status-bar notification of a received message: one per contact, opening the entrance activity. */
    private static void showNotification(IMMessage msg, String text) {
        Context c = NIMClient.getContext();
        SDKOptions o = NIMClient.getOptions();
        StatusBarNotificationConfig cfg = o == null ? null : o.statusBarNotificationConfig;
        if (c == null || cfg == null || cfg.notificationEntrance == null) return;
        NotificationManager nm = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.createNotificationChannel(new NotificationChannel("nim_message", "消息", NotificationManager.IMPORTANCE_DEFAULT));
        Object user = msg.getRemoteExtension().get("user");
        Object title = user instanceof Map ? ((Map<?, ?>) user).get("name") : null;
        Intent intent = new Intent(c, cfg.notificationEntrance).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", new ArrayList<>(Collections.singletonList(msg)));
        int id = msg.getSessionId().hashCode();
        PendingIntent pi = PendingIntent.getActivity(c, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        nm.notify(id, new Notification.Builder(c, "nim_message").setSmallIcon(cfg.notificationSmallIconId)
                .setContentTitle(title == null ? msg.getSessionId() : title.toString()).setContentText(text)
                .setAutoCancel(true).setContentIntent(pi).build());
    }

    private static String account() { return NIMClient.getService(AuthService.class).account(); }

    private Map<String, List<IMMessage>> sessions() { return sessions(account()); }

    private Map<String, List<IMMessage>> sessions(String account) {
        return sessionsOf.computeIfAbsent(String.valueOf(account), k -> new LinkedHashMap<>());
    }

    private Map<String, Recent> recents() { return recents(account()); }

    private Map<String, Recent> recents(String account) {
        return recentsOf.computeIfAbsent(String.valueOf(account), k -> new LinkedHashMap<>());
    }

    /** The conversation on screen (null: none); its unread count is cleared and stays 0 while it is set. */
    public void setChattingAccount(String account, SessionTypeEnum type) {
        Recent r;
        synchronized (this) {
            // Only null clears the chatting key here, and any other string is taken as a session
            // id, so the SDK's special account values for all or no conversations get no special
            // treatment in this stub.
            chattingKey = account == null ? null : key(account, type);
            r = account == null ? null : recents().get(chattingKey);
            if (r == null || r.unread == 0) return;
            r.unread = 0;
        }
        observe().notifyRecent(Collections.singletonList(r));
    }

    /** Newest first. */
    public synchronized List<RecentContact> queryRecentContactsBlock() {
        List<RecentContact> list = new ArrayList<>(recents().values());
        list.sort((a, b) -> Long.compare(b.getTime(), a.getTime()));
        return list;
    }

    public synchronized RecentContact queryRecentContact(String account, SessionTypeEnum type) {
        return recents().get(key(account, type));
    }

    public synchronized List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        List<IMMessage> found = new ArrayList<>();
        for (String uuid : uuids) {
            for (List<IMMessage> list : sessions().values()) {
                int i = indexOf(list, uuid);
                if (i >= 0) { found.add(list.get(i)); break; }
            }
        }
        return found;
    }

    public synchronized IMMessage queryLastMessage(String account, SessionTypeEnum type) {
        List<IMMessage> list = sessions().get(key(account, type));
        return list == null || list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /**
     * Up to limit messages of the anchor's session next to the anchor (older or newer), always in time order,
     * oldest first. An anchor that is not stored pages by its time; time 0 means "after the newest".
     * The flag is accepted for the real signature; this stand-in does not reorder by it.
     */
    public synchronized List<IMMessage> queryMessageListExBlock(IMMessage anchor, QueryDirectionEnum direction,
                                                                int limit, boolean asc) {
        List<IMMessage> list = sessions().get(key(anchor));
        if (list == null) return new ArrayList<>();
        int at = indexOf(list, anchor.getUuid());
        if (at < 0) {
            at = 0;
            while (at < list.size() && (anchor.getTime() == 0 || list.get(at).getTime() < anchor.getTime())) at++;
            if (direction == QueryDirectionEnum.QUERY_NEW) at--;
        }
        return direction == QueryDirectionEnum.QUERY_OLD
                ? new ArrayList<>(list.subList(Math.max(0, at - limit), at))
                : new ArrayList<>(list.subList(at + 1, Math.min(list.size(), at + 1 + limit)));
    }

    public synchronized void updateIMMessage(IMMessage msg) {
        List<IMMessage> list = sessions().get(key(msg));
        int i = list == null ? -1 : indexOf(list, msg.getUuid());
        if (i >= 0) list.set(i, msg);
    }

    public void updateRecentByMessage(IMMessage msg, boolean notify) {
        Recent r;
        synchronized (this) { r = setRecent(account(), msg); }
        if (notify) observe().notifyRecent(Collections.singletonList(r));
    }

    /**
     * deleteType and sendAck are ignored in this stub, so only the local recent entry is dropped;
     * with REMOTE or LOCAL_AND_REMOTE the SDK also deletes the session on the server.
     */
    public synchronized void deleteRecentContact(String account, SessionTypeEnum type, DeleteTypeEnum deleteType,
                                                 boolean sendAck) {
        recents().remove(key(account, type));
    }

    public synchronized void clearChattingHistory(String account, SessionTypeEnum type) {
        sessions().remove(key(account, type));
    }

    public synchronized void deleteChattingHistory(IMMessage msg) {
        List<IMMessage> list = sessions().get(key(msg));
        int i = list == null ? -1 : indexOf(list, msg.getUuid());
        if (i >= 0) list.remove(i);
    }

    public synchronized int getTotalUnreadCount() {
        int n = 0;
        for (Recent r : recents().values()) n += r.unread;
        return n;
    }

    private MsgServiceObserve observe() { return NIMClient.getService(MsgServiceObserve.class); }

    private static int indexOf(List<IMMessage> list, String uuid) {
        for (int i = 0; i < list.size(); i++) if (list.get(i).getUuid().equals(uuid)) return i;
        return -1;
    }

    private Recent setRecent(String account, IMMessage msg) {
        Recent r = recents(account).computeIfAbsent(key(msg), k -> new Recent(msg.getSessionId(), msg.getSessionType()));
        r.messageId = msg.getUuid();
        r.time = msg.getTime();
        switch (msg.getMsgType()) {
            case image: r.content = "[图片]"; break;
            case audio: r.content = "[语音]"; break;
            case video: r.content = "[视频]"; break;
            default: r.content = msg.getContent();
        }
        return r;
    }

    private static final class Recent implements RecentContact {
        final String contactId;
        final SessionTypeEnum type;
        String messageId;
        String content;
        long time;
        int unread;

        Recent(String contactId, SessionTypeEnum type) { this.contactId = contactId; this.type = type; }

        @Override public String getContactId() { return contactId; }
        @Override public SessionTypeEnum getSessionType() { return type; }
        @Override public String getRecentMessageId() { return messageId; }
        @Override public String getContent() { return content; }
        @Override public long getTime() { return time; }
        @Override public int getUnreadCount() { return unread; }
    }
}
