// Stand-in for the NIM IM SDK's MsgService: an in-memory IM (the real SDK needs its vendor's server). Messages are
// kept per session, sendMessage stores the message, marks it success and updates the recent contact; a message sent
// to the logged-in account itself is also delivered to the receive observers and counted unread.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.constant.DeleteTypeEnum;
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
    private final Map<String, List<IMMessage>> sessions = new LinkedHashMap<>();
    private final Map<String, Recent> recents = new LinkedHashMap<>();
    private String chattingKey;

    private static String key(String sessionId, SessionTypeEnum type) { return type + "/" + sessionId; }

    private static String key(IMMessage m) { return key(m.getSessionId(), m.getSessionType()); }

    public InvocationFuture<Void> sendMessage(IMMessage msg, boolean resend) {
        if (msg == null || msg.getSessionId() == null) return InvocationFuture.done(414, null);
        boolean toSelf;
        Recent r;
        synchronized (this) {
            List<IMMessage> list = sessions.computeIfAbsent(key(msg), k -> new ArrayList<>());
            int i = indexOf(list, msg.getUuid());
            if (i >= 0) list.set(i, msg); else list.add(msg);
            msg.setStatus(MsgStatusEnum.success);
            r = setRecent(msg);
            toSelf = msg.getSessionId().equals(NIMClient.getService(AuthService.class).account());
            if (toSelf && !key(msg).equals(chattingKey)) r.unread++;
        }
        observe().notifyRecent(Collections.singletonList(r));
        if (toSelf) observe().notifyReceive(Collections.singletonList(msg));
        return InvocationFuture.done(200, null);
    }

    /** The conversation on screen (null: none); its unread count is cleared and stays 0 while it is set. */
    public void setChattingAccount(String account, SessionTypeEnum type) {
        Recent r;
        synchronized (this) {
            chattingKey = account == null ? null : key(account, type);
            r = account == null ? null : recents.get(chattingKey);
            if (r == null || r.unread == 0) return;
            r.unread = 0;
        }
        observe().notifyRecent(Collections.singletonList(r));
    }

    /** Newest first. */
    public synchronized List<RecentContact> queryRecentContactsBlock() {
        List<RecentContact> list = new ArrayList<>(recents.values());
        list.sort((a, b) -> Long.compare(b.getTime(), a.getTime()));
        return list;
    }

    public synchronized RecentContact queryRecentContact(String account, SessionTypeEnum type) {
        return recents.get(key(account, type));
    }

    public synchronized List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        List<IMMessage> found = new ArrayList<>();
        for (String uuid : uuids) {
            for (List<IMMessage> list : sessions.values()) {
                int i = indexOf(list, uuid);
                if (i >= 0) { found.add(list.get(i)); break; }
            }
        }
        return found;
    }

    public synchronized IMMessage queryLastMessage(String account, SessionTypeEnum type) {
        List<IMMessage> list = sessions.get(key(account, type));
        return list == null || list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /**
     * Up to limit messages of the anchor's session next to the anchor (older or newer), always in time order,
     * oldest first. An anchor that is not stored pages by its time; time 0 means "after the newest".
     * The flag is accepted for the real signature; this stand-in does not reorder by it.
     */
    public synchronized List<IMMessage> queryMessageListExBlock(IMMessage anchor, QueryDirectionEnum direction,
                                                                int limit, boolean asc) {
        List<IMMessage> list = sessions.get(key(anchor));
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
        List<IMMessage> list = sessions.get(key(msg));
        int i = list == null ? -1 : indexOf(list, msg.getUuid());
        if (i >= 0) list.set(i, msg);
    }

    public void updateRecentByMessage(IMMessage msg, boolean notify) {
        Recent r;
        synchronized (this) { r = setRecent(msg); }
        if (notify) observe().notifyRecent(Collections.singletonList(r));
    }

    public synchronized void deleteRecentContact(String account, SessionTypeEnum type, DeleteTypeEnum deleteType,
                                                 boolean sendAck) {
        recents.remove(key(account, type));
    }

    public synchronized void clearChattingHistory(String account, SessionTypeEnum type) {
        sessions.remove(key(account, type));
    }

    public synchronized void deleteChattingHistory(IMMessage msg) {
        List<IMMessage> list = sessions.get(key(msg));
        int i = list == null ? -1 : indexOf(list, msg.getUuid());
        if (i >= 0) list.remove(i);
    }

    public synchronized int getTotalUnreadCount() {
        int n = 0;
        for (Recent r : recents.values()) n += r.unread;
        return n;
    }

    private MsgServiceObserve observe() { return NIMClient.getService(MsgServiceObserve.class); }

    private static int indexOf(List<IMMessage> list, String uuid) {
        for (int i = 0; i < list.size(); i++) if (list.get(i).getUuid().equals(uuid)) return i;
        return -1;
    }

    private Recent setRecent(IMMessage msg) {
        Recent r = recents.computeIfAbsent(key(msg), k -> new Recent(msg.getSessionId(), msg.getSessionType()));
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
