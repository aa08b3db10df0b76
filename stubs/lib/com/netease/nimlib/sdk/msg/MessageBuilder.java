// Stand-in for the NIM IM SDK's MessageBuilder: makes outgoing messages (status sending, direction Out, time now)
// for the in-memory stand-in IM, and (for ImRelay) the messages that come from the relay.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class MessageBuilder {
    private MessageBuilder() {}

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum type, String text) {
        return new Msg(sessionId, type, MsgTypeEnum.text, text, null, System.currentTimeMillis());
    }

    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum type, File file) {
        return new Msg(sessionId, type, MsgTypeEnum.image, null, new ImageAttachment(file), System.currentTimeMillis());
    }

    public static IMMessage createAudioMessage(String sessionId, SessionTypeEnum type, File file, long duration) {
        return new Msg(sessionId, type, MsgTypeEnum.audio, null, new AudioAttachment(file, duration),
                System.currentTimeMillis());
    }

    public static IMMessage createVideoMessage(String sessionId, SessionTypeEnum type, File file, long duration,
                                               int width, int height, String displayName) {
        return new Msg(sessionId, type, MsgTypeEnum.video, null, new VideoAttachment(file, width, height),
                System.currentTimeMillis());
    }

    /** A message that is never sent: an anchor for paging (time 0 means "after the newest"). */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum type, long time) {
        return new Msg(sessionId, type, MsgTypeEnum.text, null, null, time);
    }

    /** A message that came from the relay (ImRelay): its sender's uuid and time, stored as sent. */
    static IMMessage received(String uuid, String sessionId, MsgTypeEnum type, String content, MsgAttachment attachment,
                              long time, MsgDirectionEnum direct) {
        Msg m = new Msg(sessionId, SessionTypeEnum.P2P, type, content, attachment, time);
        m.uuid = uuid;
        m.direct = direct;
        m.status = MsgStatusEnum.success;
        return m;
    }

    private static final class Msg implements IMMessage {
        private String uuid = UUID.randomUUID().toString();
        private MsgDirectionEnum direct = MsgDirectionEnum.Out;
        private final String sessionId;
        private final SessionTypeEnum sessionType;
        private final MsgTypeEnum msgType;
        private final MsgAttachment attachment;
        private final long time;
        private final String content;
        private MsgStatusEnum status = MsgStatusEnum.sending;
        private Map<String, Object> remoteExtension;
        private Map<String, Object> localExtension;

        Msg(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType, String content,
            MsgAttachment attachment, long time) {
            this.sessionId = sessionId;
            this.sessionType = sessionType;
            this.msgType = msgType;
            this.content = content;
            this.attachment = attachment;
            this.time = time;
        }

        @Override public String getUuid() { return uuid; }
        @Override public String getSessionId() { return sessionId; }
        @Override public SessionTypeEnum getSessionType() { return sessionType; }
        @Override public MsgTypeEnum getMsgType() { return msgType; }
        @Override public String getContent() { return content; }
        @Override public MsgAttachment getAttachment() { return attachment; }
        @Override public MsgStatusEnum getStatus() { return status; }
        @Override public void setStatus(MsgStatusEnum status) { this.status = status; }
        @Override public MsgDirectionEnum getDirect() { return direct; }
        @Override public long getTime() { return time; }

        @Override public Map<String, Object> getRemoteExtension() {
            return remoteExtension != null ? remoteExtension : new HashMap<>();
        }

        @Override public void setRemoteExtension(Map<String, Object> e) { remoteExtension = e; }
        @Override public Map<String, Object> getLocalExtension() { return localExtension; }
        @Override public void setLocalExtension(Map<String, Object> e) { localExtension = e; }
    }
}
