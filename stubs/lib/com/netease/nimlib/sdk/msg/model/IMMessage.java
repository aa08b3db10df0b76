// Stand-in for the NIM IM SDK's IMMessage: a message of the in-memory stand-in IM (made by MessageBuilder).
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import java.io.Serializable;
import java.util.Map;

public interface IMMessage extends Serializable {
    String getUuid();
    String getSessionId();
    SessionTypeEnum getSessionType();
    MsgTypeEnum getMsgType();
    String getContent();
    MsgAttachment getAttachment();
    MsgStatusEnum getStatus();
    void setStatus(MsgStatusEnum status);
    MsgDirectionEnum getDirect();
    long getTime();
    /** Never null: an empty map when none was set. */
    Map<String, Object> getRemoteExtension();
    void setRemoteExtension(Map<String, Object> extension);
    /** Null when none was set. */
    Map<String, Object> getLocalExtension();
    void setLocalExtension(Map<String, Object> extension);
}
