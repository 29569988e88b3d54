/*
 * Holds the detail record of one episode, mapped from JSON keys by Gson annotations and storable
 * by Realm as a RealmObject. The rating arrives as text and is turned into a number only when
 * read, with a halved variant for a five-point display.
 */
package flix.pro.player.models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

import utils.LocaleHelper;

public class EpisodeInfoModel extends RealmObject implements Serializable {

    @SerializedName("duration")
    private String duration;

    @SerializedName("name")
    private String name;

    @SerializedName("rating")
    private String rating;

    @SerializedName("movie_image")
    private String movie_image;

    @SerializedName("plot")
    private String plot;

    @SerializedName("releasedate")
    private String releasedate;

    @SerializedName("bitrate")
    private int bitrate;

    @SerializedName("duration_secs")
    private int duration_secs;

    {
        // When the JSON omits these keys, the defaults stay in place, so duration reads as zero
        // time and plot as empty instead of null.
        duration = "00:00:00";
        plot = "";
    }

    public int getBitrate() {
        return bitrate;
    }

    public String getDuration() {
        return duration;
    }

    public int getDuration_secs() {
        return duration_secs;
    }

    public String getMovie_image() {
        return movie_image;
    }

    public String getName() {
        return name;
    }

    public String getPlot() {
        return plot;
    }

    public float getRating() {
        return LocaleHelper.toFloat(rating);
    }

    public float getRating_5based() {
        // Halves the parsed rating, e.g. "8.4" gives 4.2.
        return getRating() / 2f;
    }

    public String getReleasedate() {
        return releasedate;
    }
}
