// Stand-in for the NIM IM SDK's AuthService: login/logout of the in-memory stand-in IM. There is no server to check
// the token at login (the real SDK needs its vendor's server), so any non-empty account and token log in; the relay
// of stubs/server checks them when the stand-in sends and polls (ImRelay).
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.ImRelay;

public class AuthService {
    private volatile StatusCode status = StatusCode.UNLOGIN;
    private volatile String account;

    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || isEmpty(info.getAccount()) || isEmpty(info.getToken())) {
            return InvocationFuture.done(400, null);
        }
        account = info.getAccount();
        ImRelay.start(account, info.getToken());
        setStatus(StatusCode.LOGINING);
        setStatus(StatusCode.LOGINED);
        return InvocationFuture.done(200, info);
    }

    public void logout() {
        account = null;
        ImRelay.stop();
        setStatus(StatusCode.UNLOGIN);
    }

    public StatusCode status() { return status; }

    /** The logged-in account, or null. */
    public String account() { return account; }

    private void setStatus(StatusCode code) {
        status = code;
        NIMClient.getService(AuthServiceObserver.class).notifyStatus(code);
    }

    private static boolean isEmpty(String s) { return s == null || s.isEmpty(); }
}
