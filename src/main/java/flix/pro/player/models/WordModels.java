package flix.pro.player.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The labels of one language, as languages.json holds them.
 */
public class WordModels {
    private String live_tv;
    private String movies;
    private String series;
    private String favorites;
    private String search;
    private String clear_cache;
    private String catch_up;
    private String playlists;
    private String user_account;
    private String settings;
    private String current_expired;
    private String current_playlist;
    private String mac_address;
    private String device_key;
    private String expire_date;
    private String playlist_expire_date;
    private String automatic;
    private String auto_update_everytime;
    private String auto_update_everyday;
    private String auto_update_2day;
    private String change_language;
    private String time_format;
    @SerializedName("12_hour_format")
    private String _12_hour_format;
    @SerializedName("24_hour_format")
    private String _24_hour_format;
    private String subtitle_settings;
    private String no_recently_channels;
    private String no_recently_movies;
    private String no_recently_series;
    private String parent_control;
    private String live_settings;
    private String general_settings;
    private String change_theme;
    private String contact_us;
    private String hide_live_category;
    private String hide_vod_category;
    private String hide_series_category;
    private String clear_recent_channels;
    private String clear_recent_movies;
    private String clear_recent_series;
    private String built_in_player;
    private String update_now;
    private String show_archive_icon;
    private String marquee_title;
    private String back;
    private String ok;
    private String success;
    private String all;
    private String recently_viewed;
    private String yes;
    private String no;
    private String subtitle_color;
    private String subtitle_background;
    private String software_decoder;
    private String hardware_decoder;
    private String old_password;
    private String new_password;
    private String confirm_password;
    private String password_not_match;
    private String invalid_password;
    private String add_favorite;
    private String remove_favorite;
    private String audio;
    private String speed;
    private String resolution;
    private String stream_info;
    private String video_info;
    private String playback_error;
    private String play;
    private String previous;
    private String episodes;
    private String cast;
    private String trailer;
    private String no_data;
    private String exit;
    private String sort_by;
    private List<String> sort_orders;

    /** The label of a fixed pseudo category (all, favourites, recent), else the given name. */
    public String getCategoryName(String id, String name) {
        if (CategoryModel.ALL_ID.equals(id)) return all;
        if (CategoryModel.FAVORITES_ID.equals(id)) return favorites;
        if (CategoryModel.RECENT_ID.equals(id)) return recently_viewed;
        return name;
    }

    public String getLive_tv() { return live_tv; }
    public String getMovies() { return movies; }
    public String getSeries() { return series; }
    public String getFavorites() { return favorites; }
    public String getSearch() { return search; }
    public String getClear_cache() { return clear_cache; }
    public String getCatch_up() { return catch_up; }
    public String getPlaylists() { return playlists; }
    public String getUser_account() { return user_account; }
    public String getSettings() { return settings; }
    public String getCurrent_expired() { return current_expired; }
    public String getCurrent_playlist() { return current_playlist; }
    public String getMac_address() { return mac_address; }
    public String getDevice_key() { return device_key; }
    public String getExpire_date() { return expire_date; }
    public String getPlaylist_expire_date() { return playlist_expire_date; }
    public String getAutomatic() { return automatic; }
    public String getAuto_update_everytime() { return auto_update_everytime; }
    public String getAuto_update_everyday() { return auto_update_everyday; }
    public String getAuto_update_2day() { return auto_update_2day; }
    public String getChange_language() { return change_language; }
    public String getTime_format() { return time_format; }
    public String get_12_hour_format() { return _12_hour_format; }
    public String get_24_hour_format() { return _24_hour_format; }
    public String getSubtitle_settings() { return subtitle_settings; }
    public String getNo_recently_channels() { return no_recently_channels; }
    public String getNo_recently_movies() { return no_recently_movies; }
    public String getNo_recently_series() { return no_recently_series; }
    public String getParent_control() { return parent_control; }
    public String getLive_settings() { return live_settings; }
    public String getGeneral_settings() { return general_settings; }
    public String getChange_theme() { return change_theme; }
    public String getContact_us() { return contact_us; }
    public String getHide_live_category() { return hide_live_category; }
    public String getHide_vod_category() { return hide_vod_category; }
    public String getHide_series_category() { return hide_series_category; }
    public String getClear_recent_channels() { return clear_recent_channels; }
    public String getClear_recent_movies() { return clear_recent_movies; }
    public String getClear_recent_series() { return clear_recent_series; }
    public String getBuilt_in_player() { return built_in_player; }
    public String getUpdate_now() { return update_now; }
    public String getShow_archive_icon() { return show_archive_icon; }
    public String getMarquee_title() { return marquee_title; }
    public String getBack() { return back; }
    public String getOk() { return ok; }
    public String getSuccess() { return success; }
    public String getAll() { return all; }
    public String getRecently_viewed() { return recently_viewed; }
    public String getYes() { return yes; }
    public String getNo() { return no; }
    public String getSubtitle_color() { return subtitle_color; }
    public String getSubtitle_background() { return subtitle_background; }
    public String getSoftware_decoder() { return software_decoder; }
    public String getHardware_decoder() { return hardware_decoder; }
    public String getOld_password() { return old_password; }
    public String getNew_password() { return new_password; }
    public String getConfirm_password() { return confirm_password; }
    public String getPassword_not_match() { return password_not_match; }
    public String getInvalid_password() { return invalid_password; }
    public String getAdd_favorite() { return add_favorite; }
    public String getRemove_favorite() { return remove_favorite; }
    public String getAudio() { return audio; }
    public String getSpeed() { return speed; }
    public String getResolution() { return resolution; }
    public String getStream_info() { return stream_info; }
    public String getVideo_info() { return video_info; }
    public String getPlayback_error() { return playback_error; }
    public String getPlay() { return play; }
    public String getPrevious() { return previous; }
    public String getEpisodes() { return episodes; }
    public String getCast() { return cast; }
    public String getTrailer() { return trailer; }
    public String getNo_data() { return no_data; }
    public String getExit() { return exit; }
    public String getSort_by() { return sort_by; }
    public List<String> getSort_orders() { return sort_orders; }
}
