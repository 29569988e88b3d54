package flix.pro.player.models;

/**
 * A trailer from TMDB's movie videos.
 */
public class VideoModel {
    private String key;
    private String site;
    private String name;

    public String getKey() {
        return key;
    }

    public String getSite() {
        return site;
    }

    public String getName() {
        return name;
    }
}
