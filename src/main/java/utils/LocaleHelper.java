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

/**
 * Language, device and text helpers.
 */
public final class LocaleHelper {
    /** The time formats, in the order the time-format setting lists them (12-hour, 24-hour). */
    public static final String[] ENTRIES = {"hh:mm a", "HH:mm"};
    private static final String[] ADULT_WORDS = {"adult", "xxx", "18+", "porn"};

    public static String getLanguage(Context context) {
        return context.getSharedPreferences("PREF", Context.MODE_PRIVATE).getString("current_language_code", "en");
    }

    /** Sets the default locale and the resources' configuration to the chosen language. */
    public static void applyLocale(Context context) {
        Locale locale = new Locale(getLanguage(context));
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static boolean isTv(Context context) {
        UiModeManager manager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        return manager != null && manager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    /** The general setting that scrolls long titles. */
    public static boolean isMarqueeEnabled(Context context) {
        return context.getSharedPreferences("PREF", Context.MODE_PRIVATE).getBoolean("marquee_title", true);
    }

    /** A rating out of 5 with one decimal; unreadable values give "0.0". */
    public static String formatRating(String rating) {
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
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException ignored) {
        }
    }

    /**
     * Parses value with pattern; a value that stops early (a date without its time) is read with
     * the matching start of the pattern. Unreadable values give the epoch.
     */
    public static Date parseDate(String pattern, String value) {
        if (value != null) {
            String p = value.length() < pattern.length() ? pattern.substring(0, value.length()) : pattern;
            Date date = new SimpleDateFormat(p, Locale.US).parse(value, new ParsePosition(0));
            if (date != null) return date;
        }
        return new Date(0);
    }

    /** Whether a category name marks adult content, which the parental PIN locks. */
    public static boolean isLockedCategory(String name) {
        String lower = name == null ? "" : name.toLowerCase(Locale.ROOT);
        for (String word : ADULT_WORDS) {
            if (lower.contains(word)) return true;
        }
        return false;
    }

    public static float toFloat(String text) {
        try {
            return isBlank(text) ? 0 : Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
