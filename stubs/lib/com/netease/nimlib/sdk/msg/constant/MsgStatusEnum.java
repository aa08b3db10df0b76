// Stand-in for the NIM IM SDK's MsgStatusEnum: the send state of a message, with an int value.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgStatusEnum {
    sending(0), success(1), fail(2);

    private final int value;

    MsgStatusEnum(int value) { this.value = value; }

    public int getValue() { return value; }
}
