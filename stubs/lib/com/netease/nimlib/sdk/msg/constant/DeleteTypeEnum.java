// Stand-in for the NIM IM SDK's DeleteTypeEnum: where a recent contact is deleted (the stand-in IM is local only).
package com.netease.nimlib.sdk.msg.constant;

public enum DeleteTypeEnum { LOCAL, REMOTE, LOCAL_AND_REMOTE }
