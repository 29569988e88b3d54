/*
 * Holds one live channel as stored in Realm. is_favorite is the only field with a setter, so it is
 * the one value changed locally.
 */
package flix.pro.player.models;

import io.realm.RealmObject;

/** A live channel as the provider's get_live_streams lists it. */
public class EPGChannel extends RealmObject {
    private int num;
    private String name;
    private String stream_id;
    private String stream_icon;
    private String epg_channel_id;
    private String category_id;
    private String tv_archive;
    private String added;
    private boolean is_favorite;

    public int getNum() { return num; }
    public String getName() { return name; }
    public String getStream_id() { return stream_id; }
    public String getStream_icon() { return stream_icon; }
    /**
     * Returns the EPG channel id, which is distinct from stream_id.
     */
    public String getId() { return epg_channel_id; }
    public String getCategory_id() { return category_id; }
    /**
     * A null archive flag reads as "0", so callers can compare it without a null check.
     */
    public String getTv_archive() { return tv_archive == null ? "0" : tv_archive; }
    public String getAdded() { return added; }
    public boolean is_favorite() { return is_favorite; }
    public void setIs_favorite(boolean is_favorite) { this.is_favorite = is_favorite; }
}
