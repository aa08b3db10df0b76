// Stand-in for Walle's WalleChannelReader (not served by Maven Central). The real reader takes the channel from a
// block in the installed APK's signing block, written by Walle's packaging tool. No such packaging runs for this
// build and there is no signed APK on a JVM, so this stand-in finds no channel: getChannel gives null, or the default.
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {
    private WalleChannelReader() {}

    /** The APK's channel, or null when it has none (always, here). */
    public static String getChannel(Context context) {
        return null;
    }

    public static String getChannel(Context context, String defaultChannel) {
        String channel = getChannel(context);
        return channel == null ? defaultChannel : channel;
    }
}
