package flix.pro.player.apps;

import android.app.Application;

import utils.LocaleHelper;

/** The application: holds the clock format and the provider's time offset for every screen. */
public class XtreamPlayerAPP extends Application {
    /** "hh:mm a" or "HH:mm", from the current_time_format setting (0 = 12-hour, 1 = 24-hour). */
    public static String timeFormat = LocaleHelper.ENTRIES[1];
    /** The provider's time zone less the device's, in ms; set at each login. */
    public static long timeZoneOffset;

    @Override
    public void onCreate() {
        super.onCreate();
        // Any stored value other than 0 gives the 24-hour format, which is also the default when
        // nothing is stored.
        int format = getSharedPreferences("PREF", MODE_PRIVATE).getInt("current_time_format", 1);
        timeFormat = LocaleHelper.ENTRIES[format == 0 ? 0 : 1];
    }
}
