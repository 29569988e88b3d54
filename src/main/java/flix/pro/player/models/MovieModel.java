/*
 * Holds one movie as stored in Realm. The favourite flag is the only field with a setter;
 * everything else is read-only through getters.
 */
package flix.pro.player.models;

import io.realm.RealmObject;

/** A movie as the provider's get_vod_streams lists it. */
public class MovieModel extends RealmObject {
    private String name;
    private String stream_id;
    private String stream_icon;
    /**
     * Already on a five-point scale, unlike TMDB's ten-point vote_average.
     */
    private float rating_5based;
    private String category_id;
    private String container_extension;
    private String added;
    private boolean is_favorite;

    public String getName() { return name; }
    public String getStream_id() { return stream_id; }
    public String getStream_icon() { return stream_icon; }
    public float getRating_5based() { return rating_5based; }
    public String getCategory_id() { return category_id; }
    public String getContainer_extension() { return container_extension; }
    public String getAdded() { return added; }
    public boolean isIs_favorite() { return is_favorite; }
    public void setIs_favorite(boolean is_favorite) { this.is_favorite = is_favorite; }
}
