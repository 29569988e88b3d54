package app.utils;

import android.content.Context;

/**
 * Player and list settings: the picture mode the players start with, and the sort order of each
 * content section (0 as the provider lists, 1 newest first, 2 A-Z, 3 Z-A).
 */
public final class AppSettings {
    public static final String LIVE_SORT = "live_sort";
    public static final String MOVIE_SORT = "vod_sort";
    public static final String SERIES_SORT = "series_sort";
    private static final String[] RESOLUTIONS = {"Fit", "Fill", "Zoom", "16:9", "4:3"};
    private final String resolution;

    public AppSettings(String resolution) {
        this.resolution = resolution;
    }

    public String getResolution() {
        return resolution;
    }

    public static String[] getResolutions() {
        return RESOLUTIONS.clone();
    }

    public static int getLiveSortOrder(Context context) {
        return sortOrder(context, LIVE_SORT);
    }

    public static int getMovieSortOrder(Context context) {
        return sortOrder(context, MOVIE_SORT);
    }

    public static int getSeriesSortOrder(Context context) {
        return sortOrder(context, SERIES_SORT);
    }

    private static int sortOrder(Context context, String key) {
        return context.getSharedPreferences("PREF", Context.MODE_PRIVATE).getInt(key, 0);
    }
}
