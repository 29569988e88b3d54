package flix.pro.player.models;

/** A trailer from TMDB's movie videos. */
public class VideoModel {
    /**
     * The video's id on its site; LocaleHelper.openYoutube appends it to a watch URL.
     */
    private String key;
    private String site;

    public String getKey() { return key; }
    public String getSite() { return site; }
}
