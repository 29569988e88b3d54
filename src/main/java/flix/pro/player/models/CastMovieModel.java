package flix.pro.player.models;

import java.io.Serializable;

/** A movie from TMDB's person movie credits. */
public class CastMovieModel implements Serializable {
    private int id;
    private String title;
    private String original_title;
    private float vote_average;
    private String release_date;
    private String poster_path;
    private String overview;
    private String backdrop_path;

    public int getId() { return id; }
    public String get_Title() { return title; }
    public String get_Original_title() { return original_title; }

    /** TMDB rates out of 10; the app shows ratings out of 5. */
    public float getRating_5based() { return vote_average / 2; }
    public String get_Release_date() { return release_date; }
    public String getPoster_path() { return image("w300", poster_path); }
    public String get_Overview() { return overview; }
    public String get_Backdrop_path() { return image("w1280", backdrop_path); }

    /** TMDB gives image paths (e.g. "/x.jpg"); the callers load them as URLs. */
    private static String image(String size, String path) {
        // A null or empty path gives null rather than a URL ending in the bare size prefix.
        return path == null || path.isEmpty() ? null : "https://image.tmdb.org/t/p/" + size + path;
    }
}
