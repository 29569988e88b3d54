package flix.pro.player.models;

/**
 * One season of a series, from the provider's get_series_info.
 */
public class SeasonModel {
    private String name;
    private int season_number;
    private int episode_count;
    private String cover;

    public String getName() {
        return name;
    }

    public int getSeason_number() {
        return season_number;
    }

    public int getEpisode_count() {
        return episode_count;
    }

    public String getCover() {
        return cover;
    }
}
