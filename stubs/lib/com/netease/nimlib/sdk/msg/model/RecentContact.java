// Stand-in for the NIM IM SDK's RecentContact: one conversation in the recent list of the in-memory stand-in IM.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public interface RecentContact {
    String getContactId();
    SessionTypeEnum getSessionType();
    String getRecentMessageId();
    String getContent();
    long getTime();
    int getUnreadCount();
}
