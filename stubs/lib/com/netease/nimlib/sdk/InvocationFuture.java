// Stand-in for the NIM IM SDK's InvocationFuture: the stand-in IM answers at once, so each future is already done.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);

    /** A finished call: code 200 gives onSuccess(result), any other code onFailed(code). */
    static <T> InvocationFuture<T> done(int code, T result) {
        return callback -> {
            if (callback == null) return;
            if (code == 200) callback.onSuccess(result); else callback.onFailed(code);
        };
    }
}
