/*
 * Stores the provider's channels, movies and series and their categories in Realm. The user's
 * choices (hidden categories, favourites, recently viewed) are kept in SharedPreferences, under
 * keys built from the table name. Every item read goes through search. It walks a whole table,
 * refreshes each row's favourite flag, keeps the rows of one real or pseudo category whose name
 * contains the query, and then sorts them. getRealm is what sets the shared prefs field, so it
 * must run before any preference access; every method that takes a Context calls it before
 * touching prefs.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import flix.pro.player.models.CategoryModel;
import flix.pro.player.models.EPGChannel;
import flix.pro.player.models.MovieModel;
import flix.pro.player.models.SeriesModel;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The provider's content in the Realm store: tables "live", "vod", "series" and "<table>_category".
 * Hidden categories, favourites and recent items live in "PREF", so they outlive reloads.
 * Sections: 0 live, 1 movies, 2 series; sort orders as AppSettings gives them.
 */
public final class ContentRepository {
    /**
     * Indexed by section: 0 live, 1 vod, 2 series. Each name also prefixes its category table and
     * appears in the fav_, hidden_ and recent_ preference keys.
     */
    public static final String[] TABLES = {"live", "vod", "series"};
    public static Realm realm;
    /**
     * Assigned by each getRealm call and null before the first one. getCategories and setHidden
     * take no Context, so they depend on an earlier call having set it.
     */
    private static SharedPreferences prefs;

    public static Realm getRealm(Context context) {
        // Reassigned on every call. This side effect is why table() and clearRecent call getRealm
        // without using the returned Realm.
        prefs = context.getSharedPreferences("PREF", Context.MODE_PRIVATE);
        return Realm.getDefaultInstance();
    }

    /** Replaces a table's rows. */
    public static void save(Context context, String table, List<?> rows) {
        getRealm(context).executeTransaction(r -> {
            // Both steps run in one transaction, so the old rows go out and the new rows come in
            // together.
            r.delete(table);
            r.insert(table, rows);
        });
    }

    public static void clearAll(Context context) {
        // Only Realm tables are wiped; the hidden, favourite and recent preferences stay and apply
        // again to the same ids after a reload.
        getRealm(context).executeTransaction(Realm::deleteAll);
    }

    public static boolean isEmpty(Context context) {
        Realm store = getRealm(context);
        // Only the category tables are checked. The store counts as empty when all three have no
        // rows, whatever the item tables hold.
        for (String table : TABLES) {
            if (!store.where(table + "_category").isEmpty()) return false;
        }
        return true;
    }

    /** All categories of a type (live_category, vod_category, series_category), hidden ones flagged. */
    public static RealmResults getCategories(Realm realm, String type) {
        RealmResults categories = realm.where(type);
        // The hidden set is re-read for every row and matched by category id. The flag is set on
        // the returned objects themselves.
        for (Object o : categories) {
            ((CategoryModel) o).setHidden(set("hidden_" + type).contains(((CategoryModel) o).getId()));
        }
        return categories;
    }

    public static void setHidden(String type, String id, boolean hidden) {
        // A copy of the stored set, edited and written back whole. Adding an id already present,
        // or removing one that is absent, leaves it unchanged. The type must be a category table
        // name such as live_category to match the key that search reads.
        Set<String> ids = set("hidden_" + type);
        if (hidden) ids.add(id);
        else ids.remove(id);
        prefs.edit().putStringSet("hidden_" + type, ids).apply();
    }

    /** A tab's categories: all, favourites, recent, then the shown ones; each with its item count. */
    public static RealmResults getTabCategories(Context context, int section) {
        // The three pseudo categories always sit at positions 0, 1 and 2, so stored categories
        // start at index 3.
        RealmResults out = new RealmResults(Arrays.asList(new CategoryModel(CategoryModel.ALL_ID, "All"),
                new CategoryModel(CategoryModel.FAVORITES_ID, "Favorites"), new CategoryModel(CategoryModel.RECENT_ID, "Recently viewed")));
        for (Object o : getCategories(getRealm(context), TABLES[section] + "_category")) {
            // Hidden categories are left out of the tab but stay in the store, so setHidden can
            // bring them back.
            if (!((CategoryModel) o).isHidden()) out.add(o);
        }
        // Counts are filled only after the list is complete, so the three pseudo categories get
        // counts too.
        count(context, section, out);
        return out;
    }

    /** Sets each category's count of the section's items in it. */
    public static void count(Context context, int section, List categories) {
        // Each count is a full search with an empty query and sort 0, so every category costs one
        // pass over the whole item table. The All count covers items of categories that are not
        // hidden.
        for (Object o : categories) {
            ((CategoryModel) o).count = search(context, section, ((CategoryModel) o).getId(), "", 0).size();
        }
    }

    /** Catch-up categories: shown live ones holding an archive channel, whose name contains the text. */
    public static RealmResults searchCategories(Context context, String text) {
        RealmResults out = new RealmResults();
        for (Object o : getCategories(getRealm(context), "live_category")) {
            CategoryModel category = (CategoryModel) o;
            // Case-insensitive substring match on the name; an empty text keeps every category
            // that is not hidden.
            if (category.isHidden() || !category.getName().toLowerCase().contains(text.toLowerCase())) continue;
            // The count is overwritten with the number of archive channels, not the category's
            // channel total.
            category.count = 0;
            // Uses the same rule as a real category id in search; categories left with a count of
            // 0 are dropped below.
            for (Object c : search(context, 0, category.getId(), "", 0)) {
                if ("1".equals(((EPGChannel) c).getTv_archive())) category.count++;
            }
            if (category.count > 0) out.add(category);
        }
        return out;
    }

    public static RealmResults searchChannels(Context context, String categoryId, String query, int sort) {
        return search(context, 0, categoryId, query, sort);
    }

    public static RealmResults searchMovies(Context context, String categoryId, String query, int sort) {
        return search(context, 1, categoryId, query, sort);
    }

    public static RealmResults searchSeries(Context context, String categoryId, String query, int sort) {
        return search(context, 2, categoryId, query, sort);
    }

    public static RealmResults getRecentChannels(Context context, String query, int sort) {
        return search(context, 0, CategoryModel.RECENT_ID, query, sort);
    }

    public static RealmResults getRecentMovies(Context context, String query, int sort) {
        return search(context, 1, CategoryModel.RECENT_ID, query, sort);
    }

    public static RealmResults getRecentSeries(Context context, int sort) {
        return search(context, 2, CategoryModel.RECENT_ID, "", sort);
    }

    /** Items of a category (all shown ones, favourites, recent, or one id) whose name contains the query. */
    private static RealmResults search(Context context, int section, String categoryId, String query, int sort) {
        String table = TABLES[section];
        // Walks the whole table in store order, testing category membership and the query row by
        // row.
        RealmResults rows = getRealm(context).where(table);
        Set<String> favorites = set("fav_" + table);
        Set<String> hidden = set("hidden_" + table + "_category");
        List<String> recent = recentIds(table);
        // A null query behaves like an empty one and matches every name.
        String q = query == null ? "" : query.toLowerCase();
        RealmResults out = new RealmResults();
        for (Object o : rows) {
            String[] f = fields(o);
            // Every row's favourite flag is refreshed, matched or not, so objects handed out
            // earlier reflect the current set.
            setFavorite(o, favorites.contains(f[0]));
            // ALL keeps rows whose category is not hidden; FAVORITES and RECENT test the item's
            // own id. Any other value must equal the row's category id, where a null category id
            // becomes the text "null".
            boolean in = CategoryModel.ALL_ID.equals(categoryId) ? !hidden.contains(f[1])
                    : CategoryModel.FAVORITES_ID.equals(categoryId) ? favorites.contains(f[0])
                    : CategoryModel.RECENT_ID.equals(categoryId) ? recent.contains(f[0]) : String.valueOf(f[1]).equals(categoryId);
            // Case-insensitive substring match on the name.
            if (in && String.valueOf(f[2]).toLowerCase().contains(q)) out.add(o);
        }
        Comparator<Object> byName = Comparator.comparing(o -> fields(o)[2], String.CASE_INSENSITIVE_ORDER);
        // Sort 0 keeps store order, except for the recent list, which follows its stored order,
        // newest first. With recent [b, a], item b sorts before a.
        if (sort == 0 && CategoryModel.RECENT_ID.equals(categoryId)) out.sort(Comparator.comparingInt(o -> recent.indexOf(fields(o)[0])));
        // Newest first by the added or last-modified time: "200" becomes -200 and sorts before
        // "100" at -100. Text that doesn't parse counts as 0 and falls behind every positive time.
        if (sort == 1) out.sort(Comparator.comparingLong(o -> -number(fields(o)[3])));
        // 2 sorts A to Z ignoring case and 3 sorts Z to A; any other sort value keeps the order
        // built above.
        if (sort == 2) out.sort(byName);
        if (sort == 3) out.sort(byName.reversed());
        return out;
    }

    /** id, category id, name, added time of a channel, movie or series. */
    private static String[] fields(Object o) {
        if (o instanceof EPGChannel) {
            EPGChannel c = (EPGChannel) o;
            return new String[]{c.getStream_id(), c.getCategory_id(), c.getName(), c.getAdded()};
        }
        if (o instanceof MovieModel) {
            MovieModel m = (MovieModel) o;
            return new String[]{m.getStream_id(), m.getCategory_id(), m.getName(), m.getAdded()};
        }
        // Anything that is neither a channel nor a movie is cast to SeriesModel, so any other type
        // throws ClassCastException.
        SeriesModel s = (SeriesModel) o;
        // Series are keyed by series id and use the last-modified time where the others use the
        // added time.
        return new String[]{s.getSeries_id(), s.getCategory_id(), s.getName(), s.getLast_modified()};
    }

    private static void setFavorite(Object o, boolean favorite) {
        if (o instanceof EPGChannel) ((EPGChannel) o).setIs_favorite(favorite);
        else if (o instanceof MovieModel) ((MovieModel) o).setIs_favorite(favorite);
        else ((SeriesModel) o).setIs_favorite(favorite);
    }

    private static long number(String text) {
        try {
            // Null or non-numeric text gives 0 instead of an exception, so the sort comparator
            // cannot fail on it.
            return Long.parseLong(text);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String table(Context context, Object item) {
        // Called only to set prefs for the caller's preference access that follows.
        getRealm(context);
        // Same type dispatch as fields: anything that is not a channel or a movie maps to series.
        return TABLES[item instanceof EPGChannel ? 0 : item instanceof MovieModel ? 1 : 2];
    }

    /** Marks a channel, movie or series as favourite or not; returns the new state. */
    public static boolean toggleFavorite(Context context, Object item) {
        String key = "fav_" + table(context, item);
        Set<String> ids = set(key);
        // Set.add returns false when the id is already present. That case removes it, so the
        // result is the new state: a favourite id is taken out and false is returned.
        boolean favorite = ids.add(fields(item)[0]);
        if (!favorite) ids.remove(fields(item)[0]);
        prefs.edit().putStringSet(key, ids).apply();
        // The flag is also set on the passed object, so the caller's row shows the change without
        // a new search.
        setFavorite(item, favorite);
        return favorite;
    }

    /** Puts a channel, movie or series first in its section's recent list (30 at most). */
    public static void addRecent(Context context, Object item) {
        String table = table(context, item);
        List<String> ids = recentIds(table);
        // Removing first keeps each id only once: with [a, b, c], adding b gives [b, a, c].
        ids.remove(fields(item)[0]);
        ids.add(0, fields(item)[0]);
        // Stored comma-joined and cut to the 30 newest, so a 31st id drops off the end.
        prefs.edit().putString("recent_" + table, TextUtils.join(",", ids.subList(0, Math.min(ids.size(), 30)))).apply();
    }

    public static void clearRecent(Context context, int section) {
        // Called only so that prefs is set.
        getRealm(context);
        prefs.edit().remove("recent_" + TABLES[section]).apply();
    }

    private static List<String> recentIds(String table) {
        String ids = prefs.getString("recent_" + table, "");
        // An unset or empty value gives an empty list, not a list holding one empty id. The result
        // is a growable ArrayList because addRecent inserts into it and Arrays.asList cannot grow.
        return ids.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(ids.split(",")));
    }

    private static Set<String> set(String key) {
        // Returns a mutable copy, empty when the key is unset. Callers edit the copy and write it
        // back instead of changing the instance that SharedPreferences returned.
        return new HashSet<>(prefs.getStringSet(key, Collections.emptySet()));
    }
}
