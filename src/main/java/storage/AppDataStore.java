/*
 * Wraps the private SharedPreferences file PREF, storing plain values directly and objects as Gson
 * JSON strings. Language labels come from assets/languages.json, which is parsed once per process
 * into a static list. init caches the chosen language's words in the preferences, and getWords
 * runs init before every read. Writes go through apply, so they reach memory at once and disk
 * later.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import app.utils.AppSettings;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import flix.pro.player.models.AppInfoModel;
import flix.pro.player.models.LanguageModel;
import flix.pro.player.models.SelectedChannel;
import flix.pro.player.models.WordModels;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;

import utils.LocaleHelper;

/** Settings and small records in the SharedPreferences file "PREF"; content lives in app.data.ContentRepository. */
public final class AppDataStore {
    /**
     * Static, so the parsed file is shared by every instance; a read failure throws
     * IllegalStateException and leaves it null for the next try.
     */
    private static List<LanguageModel> languages;
    private final Context context;
    public final SharedPreferences prefs;
    public final Gson gson = new Gson();

    public AppDataStore(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("PREF", Context.MODE_PRIVATE);
    }

    /** Caches the labels of the current language unless they are cached already. */
    public final void init() {
        if (prefs.contains("current_language_model")) return;
        // Falls back to the first language when none has the code getLanguage returns; with
        // several matches the last one wins.
        LanguageModel chosen = getLanguages().get(0);
        for (LanguageModel m : getLanguages()) {
            if (m.getCode().equals(LocaleHelper.getLanguage(context))) chosen = m;
        }
        putString("current_language_model", gson.toJson(chosen.words));
    }

    public final WordModels getWords() {
        init();
        return gson.fromJson(prefs.getString("current_language_model", null), WordModels.class);
    }

    public final List<LanguageModel> getLanguages() {
        if (languages == null) {
            try (Reader in = new InputStreamReader(context.getAssets().open("languages.json"), "UTF-8")) {
                languages = gson.fromJson(in, new TypeToken<List<LanguageModel>>() { }.getType());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return languages;
    }

    public final AppInfoModel getAppInfo() {
        AppInfoModel info = gson.fromJson(prefs.getString("app_info", null), AppInfoModel.class);
        // Gson gives null for a missing key, so callers get an empty model instead of null.
        return info == null ? new AppInfoModel() : info;
    }

    /** The playlist whose url "current_playlist" holds, else the first; null without any. */
    public final AppInfoModel.UrlModel getCurrentUrlModel() {
        List<AppInfoModel.UrlModel> urls = getAppInfo().urls;
        if (urls == null || urls.isEmpty()) return null;
        for (AppInfoModel.UrlModel m : urls) {
            // The first playlist whose url matches wins.
            if (m.getUrl().equals(prefs.getString("current_playlist", ""))) return m;
        }
        return urls.get(0);
    }

    public final String getExpireDate(String url) {
        // Empty when the url never got an expiry; the expire_ prefix gives each playlist its own
        // key.
        return prefs.getString("expire_" + url, "");
    }

    public final void putExpireDate(String url, String date) {
        putString("expire_" + url, date);
    }

    public final AppSettings getSettings() {
        // Without a stored resolution the first entry of AppSettings.getResolutions is used.
        return new AppSettings(prefs.getString("resolution", AppSettings.getResolutions()[0]));
    }

    /**
     * Value comes before key here, unlike putString and putBoolean.
     */
    public final void putInt(int value, String key) {
        prefs.edit().putInt(key, value).apply();
    }

    public final void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public final void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public final int getSubtitleSize() {
        return prefs.getInt("subtitle_size", 20);
    }

    public final String getSubtitleColor() {
        return prefs.getString("subtitle_color", "#FFFFFF");
    }

    public final String getSubtitleBackgroundColor() {
        return prefs.getString("subtitle_background", "#000000");
    }

    public final int getSubtitleBackgroundAlpha() {
        return prefs.getInt("subtitle_background_alpha", 128);
    }

    public final String getParentPassword() {
        return prefs.getString("parent_password", "0000");
    }

    public final void saveSelectedChannel(SelectedChannel channel) {
        putString("selected_channel", gson.toJson(channel));
    }

    public final SelectedChannel getSelectedChannel() {
        // Null until a channel has been saved.
        return gson.fromJson(prefs.getString("selected_channel", null), SelectedChannel.class);
    }
}
