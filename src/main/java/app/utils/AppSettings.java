/*
 * Holds the picture modes for the players. It also reads each section's sort order from the "PREF"
 * shared preferences, returning 0 when nothing has been saved for that key.
 */
package app.utils;

import android.content.Context;

/** The picture mode the players start with, and each section's sort order (0 provider's, 1 newest, 2 A-Z, 3 Z-A). */
public final class AppSettings {
    /**
     * Also used by OptionsDialog when it writes the order, so reader and writer share one key.
     */
    public static final String MOVIE_SORT = "vod_sort";
    public static final String SERIES_SORT = "series_sort";
    private final String resolution;

    public AppSettings(String resolution) {
        this.resolution = resolution;
    }

    public String getResolution() {
        return resolution;
    }

    public static String[] getResolutions() {
        return new String[]{"Fit", "Fill", "Zoom", "16:9", "4:3"};
    }

    /**
     * Unlike movies and series, the live order is read from a literal key rather than a constant.
     */
    public static int getLiveSortOrder(Context context) {
        return context.getSharedPreferences("PREF", 0).getInt("live_sort", 0);
    }

    public static int getMovieSortOrder(Context context) {
        return context.getSharedPreferences("PREF", 0).getInt(MOVIE_SORT, 0);
    }

    public static int getSeriesSortOrder(Context context) {
        return context.getSharedPreferences("PREF", 0).getInt(SERIES_SORT, 0);
    }
}
