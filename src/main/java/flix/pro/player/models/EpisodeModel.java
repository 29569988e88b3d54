/*
 * Represents one series episode, which can be filled from a JSON response through Gson or from an
 * M3U playlist entry through fromM3UItem, and stored by Realm. The M3U path parses the entry title
 * into series, season and episode labels. The JSON path supplies the stream id, container
 * extension and numeric season. Detail data sits in a nested EpisodeInfoModel, and the watched
 * flag and pro value are local state set through setters.
 */
package flix.pro.player.models;

import m3u.M3UItem;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EpisodeModel extends RealmObject implements Serializable {

    @SerializedName("id")
    private String stream_id;

    @SerializedName("title")
    private String title;

    @SerializedName("container_extension")
    private String container_extension;

    @SerializedName("season")
    private int seasonId;

    private EpisodeInfoModel episodeInfoModel;

    /**
     * These fields have no SerializedName, so Gson would match them by field name; fromM3UItem
     * fills url, stream_icon and category_name directly.
     */
    private String url;
    private String stream_icon;
    private String category_name;

    private boolean is_watched;

    private String season_name;

    private String series_name;

    int pro;

    {
        // Each episode starts unwatched with pro at zero, whichever way it is built.
        is_watched = false;
        pro = 0;
    }

    public String getShortTitle() {
        return getShortTitle(title);
    }

    public static String getShortTitle(String title) {
        // Keeps the text between the first and second hyphen, e.g. "Show - Pilot - Part 1" gives
        // "Pilot". A title with no hyphen, or ending in a single hyphen, comes back unchanged,
        // since split drops trailing empty pieces.
        String[] splits = title.split("-");
        if (splits.length > 1) {
            title = splits[1].trim();
        }

        return title;
    }

    public static EpisodeModel fromM3UItem(M3UItem m3UItem) {
        try {
            EpisodeModel episodeModel = new EpisodeModel();
            // A null or empty category becomes "All".
            episodeModel.setCategory_name(TextUtils.isEmpty(m3UItem.category) ? "All" : m3UItem.category);
            if(!TextUtils.isEmpty(m3UItem.title)) {
                String title = m3UItem.title;
                // Titles carrying an "SxxEyy" marker are split into series, season and episode
                Pattern p = Pattern.compile("S\\d{2}E\\d{2}");
                // The pattern needs exactly two digits on each side, so "S1E5" is not recognised
                // and the title is kept whole.
                Matcher m = p.matcher(title);
                if(m.find()) {
                    String season_episode = m.group();
                    // Splitting "S01E05" on S or E yields "", "01", "05", because the marker
                    // starts with S. Index 1 is therefore the season and index 2 the episode, with
                    // leading zeros kept: "Season 01", "Episode 05".
                    String[] parts = season_episode.split("S|E");
                    // The marker is used as a regex here; it holds only letters and digits, so it
                    // matches literally. Text before the marker becomes the series name, e.g.
                    // "Show S01E05" gives "Show".
                    // A limit of -1 keeps the empty name of a title that is only the marker.
                    String series_name = title.split(season_episode, -1)[0].trim();
                    episodeModel.setSeries_name(series_name);
                    episodeModel.setSeason_name("Season " + parts[1]);
                    episodeModel.setTitle("Episode " + parts[2]);
                } else {
                    // Without a marker the full title is kept, and the series and season names
                    // stay null.
                    episodeModel.setTitle(title);
                }
            }
            // An empty url or icon leaves the field null instead of storing an empty string.
            if(!TextUtils.isEmpty(m3UItem.url)) {
                episodeModel.setUrl(m3UItem.url);
            }
            if(!TextUtils.isEmpty(m3UItem.icon)) {
                episodeModel.setStream_icon(m3UItem.icon);
            }
            return episodeModel;

        } catch (Exception e) {
            // Any exception is printed and the method returns null, so callers must check for
            // null.
            e.printStackTrace();
        }

        return null;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getContainer_extension() {
        return container_extension;
    }

    public EpisodeInfoModel getEpisodeInfoModel() {
        return episodeInfoModel;
    }

    public int getPro() {
        return pro;
    }

    public int getSeasonId() {
        return seasonId;
    }

    public String getSeason_name() {
        return season_name;
    }

    public String getSeries_name() {
        return series_name;
    }

    public String getStream_icon() {
        return stream_icon;
    }

    public String getStream_id() {
        return stream_id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isIs_watched() {
        return is_watched;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setContainer_extension(String container_extension) {
        this.container_extension = container_extension;
    }

    public void setEpisodeInfoModel(EpisodeInfoModel episodeInfoModel) {
        this.episodeInfoModel = episodeInfoModel;
    }

    public void setIs_watched(boolean is_watched) {
        this.is_watched = is_watched;
    }

    public void setPro(int pro) {
        this.pro = pro;
    }

    public void setSeason_name(String season_name) {
        this.season_name = season_name;
    }

    public void setSeries_name(String series_name) {
        this.series_name = series_name;
    }

    public void setStream_icon(String stream_icon) {
        this.stream_icon = stream_icon;
    }

    public void setStream_id(String stream_id) {
        this.stream_id = stream_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
