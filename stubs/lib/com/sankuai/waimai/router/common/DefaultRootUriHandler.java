// Stand-in for WMRouter's DefaultRootUriHandler: starts the Activity registered for a URI's path. The query
// parameters go along as String extras and the URI as the Intent's data. With a default scheme/host given, a URI
// with another scheme or host is not handled.
package com.sankuai.waimai.router.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import com.sankuai.waimai.router.core.RootUriHandler;
import com.sankuai.waimai.router.core.UriRequest;
import java.util.HashMap;
import java.util.Map;

public class DefaultRootUriHandler extends RootUriHandler {
    private final String scheme;
    private final String host;
    private final Map<String, Class<? extends Activity>> routes = new HashMap<>();

    public DefaultRootUriHandler(Context context) { this(context, null, null); }

    public DefaultRootUriHandler(Context context, String defaultScheme, String defaultHost) {
        super(context);
        this.scheme = defaultScheme;
        this.host = defaultHost;
    }

    public void register(String path, Class<? extends Activity> activity) {
        routes.put(normalize(path), activity);
    }

    @Override
    protected boolean handle(UriRequest request) {
        Uri uri = request.getUri();
        if (scheme != null && uri.getScheme() != null && !scheme.equalsIgnoreCase(uri.getScheme())) return false;
        if (host != null && uri.getHost() != null && !host.equalsIgnoreCase(uri.getHost())) return false;
        Class<? extends Activity> target = routes.get(normalize(uri.getPath()));
        if (target == null) return false;
        Context context = request.getContext() != null ? request.getContext() : getContext();
        Intent intent = new Intent(context, target).setData(uri);
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) intent.putExtra(name, uri.getQueryParameter(name));
        }
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    private static String normalize(String path) {
        if (path == null || path.isEmpty()) return "/";
        return path.startsWith("/") ? path : "/" + path;
    }
}
