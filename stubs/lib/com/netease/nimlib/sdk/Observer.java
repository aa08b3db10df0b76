// Stand-in for the NIM IM SDK's Observer: the callback that the stand-in IM's observe* methods call on the main thread.
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
