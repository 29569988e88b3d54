/*
 * Wraps the reply's results array as a list of VideoModel.
 */
package flix.pro.player.models;

import java.util.List;

/** TMDB's movie videos reply. */
public class VideosResponse {
    private List<VideoModel> results;

    public List<VideoModel> getResults() { return results; }
}
