// Stand-in for the NIM IM SDK's SessionTypeEnum: the kind of conversation.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum { P2P, Team }
