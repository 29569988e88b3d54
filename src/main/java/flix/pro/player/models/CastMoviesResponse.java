package flix.pro.player.models;

import java.util.List;

/** TMDB's person movie credits reply. */
public class CastMoviesResponse {
    /**
     * Stays null if the reply has no "cast".
     */
    private List<CastMovieModel> cast;

    public List<CastMovieModel> getCast() { return cast; }
}
