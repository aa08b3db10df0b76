// Stand-in for WMRouter's RootUriHandler: the handler that Router.init takes; subclasses say how a request is handled.
package com.sankuai.waimai.router.core;

import android.content.Context;
import android.util.Log;

public abstract class RootUriHandler {
    private final Context context;

    public RootUriHandler(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() { return context; }

    /** Returns whether the request was handled. */
    protected abstract boolean handle(UriRequest request);

    public boolean startUri(UriRequest request) {
        boolean handled = handle(request);
        if (!handled) Log.w("WMRouter", "no handler for " + request.getUri());
        return handled;
    }
}
