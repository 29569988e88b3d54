package flix.pro.player.models;

/** A cast member from TMDB's movie credits. */
public class CastModel {
    /**
     * Field names are the keys of TMDB's cast entries, which MovieInfoActivity parses into this
     * class.
     */
    private int id;
    private String name;
    private String profile_path;

    public int getId() { return id; }
    public String getName() { return name; }
    public String getProfile_path() { return profile_path; }
}
