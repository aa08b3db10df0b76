// Stand-in for WMRouter's UriRequest: a URI to open, with the Context to open it from.
package com.sankuai.waimai.router.core;

import android.content.Context;
import android.net.Uri;

public class UriRequest {
    private final Context context;
    private final Uri uri;

    public UriRequest(Context context, String uri) {
        this.context = context;
        this.uri = Uri.parse(uri == null ? "" : uri);
    }

    public Context getContext() { return context; }

    public Uri getUri() { return uri; }
}
