// Stand-in for the Umeng analytics SDK's MobclickAgent (see UMConfigure's stand-in): events recorded after init
// are kept in memory, in order, instead of being sent to the vendor's server.
package com.umeng.analytics;

import android.content.Context;
import com.umeng.commonsdk.UMConfigure;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MobclickAgent {
    private static final List<Map<String, Object>> events = Collections.synchronizedList(new ArrayList<>());

    private MobclickAgent() {}

    public static void onEvent(Context context, String eventId) {
        onEventObject(context, eventId, null);
    }

    public static void onEventObject(Context context, String eventId, Map<String, ?> attributes) {
        if (!UMConfigure.isInit()) return;
        Map<String, Object> event = new HashMap<>();
        if (attributes != null) event.putAll(attributes);
        event.put("id", eventId);
        events.add(event);
    }
}
