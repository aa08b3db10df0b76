// Stand-in for Toasty (es.dmoral; not served by Maven Central): error/info make a plain android Toast with the text;
// the coloured background and icon of the real library are left out.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public final class Toasty {
    private Toasty() {}

    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast info(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }

    /** Global Toasty settings; this stand-in has none to change. */
    public static final class Config {
        private static final Config INSTANCE = new Config();

        private Config() {}

        public static Config getInstance() { return INSTANCE; }
    }
}
