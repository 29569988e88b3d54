/*
 * Stores one language's labels as a string-keyed map and reads them through named getters, each
 * looking up one fixed key. A key the map lacks yields null, while a non-string value under a
 * string key throws ClassCastException in s. getCategoryName swaps the three pseudo category ids
 * for their labels and passes any other name through. getSort_orders is the only getter that reads
 * a list instead of a string.
 */
package flix.pro.player.models;

import java.util.HashMap;
import java.util.List;

/** The labels of one language, keyed as languages.json holds them. */
public class WordModels extends HashMap<String, Object> {
    /** The label of a fixed pseudo category (all, favourites, recent), else the given name. */
    public String getCategoryName(String id, String name) {
        // For example, id "fav" gives the "favorites" label, while id "12" with name "Sports"
        // gives "Sports". A null id also falls through to name, since equals is called on the
        // constants.
        return CategoryModel.ALL_ID.equals(id) ? s("all") : CategoryModel.FAVORITES_ID.equals(id) ? s("favorites")
                : CategoryModel.RECENT_ID.equals(id) ? s("recently_viewed") : name;
    }

    /**
     * A missing key returns null; a number or list stored under the key throws ClassCastException
     * here.
     */
    private String s(String key) {
        return (String) get(key);
    }

    /**
     * Each key string must match the key spelling in languages.json exactly; renaming a key here
     * without changing the file makes its getter return null.
     */
    public String getLive_tv() { return s("live_tv"); }
    public String getMovies() { return s("movies"); }
    public String getSeries() { return s("series"); }
    public String getFavorites() { return s("favorites"); }
    public String getSearch() { return s("search"); }
    public String getClear_cache() { return s("clear_cache"); }
    public String getCatch_up() { return s("catch_up"); }
    public String getPlaylists() { return s("playlists"); }
    public String getUser_account() { return s("user_account"); }
    public String getSettings() { return s("settings"); }
    public String getCurrent_expired() { return s("current_expired"); }
    public String getCurrent_playlist() { return s("current_playlist"); }
    public String getMac_address() { return s("mac_address"); }
    public String getDevice_key() { return s("device_key"); }
    public String getExpire_date() { return s("expire_date"); }
    public String getPlaylist_expire_date() { return s("playlist_expire_date"); }
    public String getAutomatic() { return s("automatic"); }
    public String getAuto_update_everytime() { return s("auto_update_everytime"); }
    public String getAuto_update_everyday() { return s("auto_update_everyday"); }
    public String getAuto_update_2day() { return s("auto_update_2day"); }
    public String getChange_language() { return s("change_language"); }
    public String getTime_format() { return s("time_format"); }
    /**
     * Keys that start with a digit get an underscore-prefixed getter name, since Java names cannot
     * start with a digit.
     */
    public String get_12_hour_format() { return s("12_hour_format"); }
    public String get_24_hour_format() { return s("24_hour_format"); }
    public String getSubtitle_settings() { return s("subtitle_settings"); }
    public String getNo_recently_channels() { return s("no_recently_channels"); }
    public String getNo_recently_movies() { return s("no_recently_movies"); }
    public String getNo_recently_series() { return s("no_recently_series"); }
    /**
     * SettingsActivity builds its rows from these labels in its own fixed order, so a missing key
     * here shows as a null row name.
     */
    public String getParent_control() { return s("parent_control"); }
    public String getLive_settings() { return s("live_settings"); }
    public String getGeneral_settings() { return s("general_settings"); }
    public String getChange_theme() { return s("change_theme"); }
    public String getContact_us() { return s("contact_us"); }
    public String getHide_live_category() { return s("hide_live_category"); }
    public String getHide_vod_category() { return s("hide_vod_category"); }
    public String getHide_series_category() { return s("hide_series_category"); }
    public String getClear_recent_channels() { return s("clear_recent_channels"); }
    public String getClear_recent_movies() { return s("clear_recent_movies"); }
    public String getClear_recent_series() { return s("clear_recent_series"); }
    public String getBuilt_in_player() { return s("built_in_player"); }
    public String getUpdate_now() { return s("update_now"); }
    public String getShow_archive_icon() { return s("show_archive_icon"); }
    public String getMarquee_title() { return s("marquee_title"); }
    public String getBack() { return s("back"); }
    public String getOk() { return s("ok"); }
    public String getSuccess() { return s("success"); }
    public String getYes() { return s("yes"); }
    public String getNo() { return s("no"); }
    public String getSubtitle_color() { return s("subtitle_color"); }
    public String getSubtitle_background() { return s("subtitle_background"); }
    public String getSoftware_decoder() { return s("software_decoder"); }
    public String getHardware_decoder() { return s("hardware_decoder"); }
    public String getOld_password() { return s("old_password"); }
    public String getNew_password() { return s("new_password"); }
    public String getConfirm_password() { return s("confirm_password"); }
    public String getPassword_not_match() { return s("password_not_match"); }
    public String getInvalid_password() { return s("invalid_password"); }
    public String getAdd_favorite() { return s("add_favorite"); }
    public String getRemove_favorite() { return s("remove_favorite"); }
    public String getAudio() { return s("audio"); }
    public String getSpeed() { return s("speed"); }
    public String getResolution() { return s("resolution"); }
    public String getStream_info() { return s("stream_info"); }
    public String getVideo_info() { return s("video_info"); }
    public String getPlayback_error() { return s("playback_error"); }
    public String getPlay() { return s("play"); }
    public String getPrevious() { return s("previous"); }
    public String getEpisodes() { return s("episodes"); }
    public String getCast() { return s("cast"); }
    public String getTrailer() { return s("trailer"); }
    public String getNo_data() { return s("no_data"); }
    public String getExit() { return s("exit"); }
    public String getSort_by() { return s("sort_by"); }
    /**
     * The cast checks only that the value is a List. A value of any other type throws
     * ClassCastException here, while non-string elements fail only when a caller reads them as
     * String.
     */
    @SuppressWarnings("unchecked")
    public List<String> getSort_orders() { return (List<String>) get("sort_orders"); }
}
