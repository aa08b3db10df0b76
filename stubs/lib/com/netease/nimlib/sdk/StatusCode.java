// Stand-in for the NIM IM SDK's StatusCode: the login state of the in-memory stand-in IM.
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN, LOGINING, LOGINED;

    /** True when no login is in place or under way, so a new login is needed. */
    public boolean shouldReLogin() {
        return this == UNLOGIN;
    }
}
