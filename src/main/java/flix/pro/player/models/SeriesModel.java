/*
 * Holds one series as stored in Realm. The favourite flag is the only field with a setter, and
 * SeasonActivity reads the name, plot, cover and id.
 */
package flix.pro.player.models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/** A series as the provider's get_series lists it. */
public class SeriesModel extends RealmObject {
    private String name;
    private String series_id;
    /**
     * The reply's "cover" field fills stream_icon, so series covers share the getter name used by
     * channels and movies.
     */
    @SerializedName("cover")
    private String stream_icon;
    private float rating_5based;
    private String category_id;
    private String last_modified;
    private String plot;
    private boolean is_favorite;

    public String getName() { return name; }
    public String getSeries_id() { return series_id; }
    public String getStream_icon() { return stream_icon; }
    public float getRating_5based() { return rating_5based; }
    public String getCategory_id() { return category_id; }
    public String getLast_modified() { return last_modified; }
    public String getPlot() { return plot; }
    public boolean isIs_favorite() { return is_favorite; }
    public void setIs_favorite(boolean is_favorite) { this.is_favorite = is_favorite; }
}
