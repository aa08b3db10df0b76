// Stand-in for WMRouter's Router: init with a root URI handler, then startUri hands each URI to it. (WMRouter is not
// served by Maven Central; its annotation processor that fills the route tables is not here either, so routes are
// registered in code, see DefaultRootUriHandler.register.)
package com.sankuai.waimai.router;

import android.content.Context;
import com.sankuai.waimai.router.core.RootUriHandler;
import com.sankuai.waimai.router.core.UriRequest;

public final class Router {
    private static RootUriHandler root;

    private Router() {}

    public static void init(RootUriHandler rootHandler) {
        root = rootHandler;
    }

    /** Returns whether a handler took the URI. */
    public static boolean startUri(Context context, String uri) {
        if (root == null) throw new IllegalStateException("Router.init() was not called");
        return root.startUri(new UriRequest(context, uri));
    }
}
