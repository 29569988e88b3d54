/*
 * Static helpers for language, device checks, opening links and lenient parsing of provider text.
 * The language settings share the PREF file with AppDataStore, and the parsing helpers return a
 * fallback (0 or the epoch) instead of throwing.
 */
package utils;

import android.app.UiModeManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;

import flix.pro.player.models.CategoryModel;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Language, device and text helpers. */
public final class LocaleHelper {
    /** The time formats in the order the setting lists them: 12-hour, 24-hour. */
    public static final String[] ENTRIES = {"hh:mm a", "HH:mm"};

    public static String getLanguage(Context context) {
        // Reads current_language_code from the same PREF file AppDataStore uses; English when
        // unset.
        return context.getSharedPreferences("PREF", 0).getString("current_language_code", "en");
    }

    public static void applyLocale(Context context) {
        Locale locale = new Locale(getLanguage(context));
        // Changes the default locale for the whole process, then pushes it into this context's
        // resources.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static boolean isTv(Context context) {
        UiModeManager manager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        return manager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    public static boolean isMarqueeEnabled(Context context) {
        return context.getSharedPreferences("PREF", 0).getBoolean("marquee_title", true);
    }

    public static String formatRating(String rating) {
        // Locale.US keeps the decimal point: "8" gives 8.0, and unreadable text gives 0.0.
        return String.format(Locale.US, "%.1f", toFloat(rating));
    }

    /** The line under a category's name: how many items it holds. */
    public static String getCategoryTitle(CategoryModel category) {
        return String.valueOf(category.count);
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static void openYoutube(Context context, String key) {
        openUrl(context, "https://www.youtube.com/watch?v=" + key);
    }

    public static void openUrl(Context context, String url) {
        try {
            // Without an app that can view the url nothing happens, and no error reaches the
            // caller.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException ignored) {
        }
    }

    /** A value shorter than the pattern (a date without its time) is read with the pattern's start; unreadable gives the epoch. */
    public static Date parseDate(String pattern, String value) {
        // Example: a 19-character pattern and a 10-character value parse with the pattern's first
        // 10 characters. parse with a ParsePosition returns null instead of throwing, and null
        // becomes the epoch.
        Date date = value == null ? null : new SimpleDateFormat(pattern.substring(0, Math.min(pattern.length(), value.length())),
                Locale.US).parse(value, new ParsePosition(0));
        return date == null ? new Date(0) : date;
    }

    /** Adult category names, which the parental PIN locks. */
    public static boolean isLockedCategory(String name) {
        // Lowercasing with the root locale makes the match case-insensitive, and it may occur
        // anywhere in the name; null is never locked.
        return name != null && name.toLowerCase(Locale.ROOT).matches(".*(adult|xxx|18\\+|porn).*");
    }

    public static float toFloat(String text) {
        try {
            // Surrounding spaces are trimmed; null or non-numeric text falls into the catch and
            // gives 0.
            return Float.parseFloat(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
