package flix.pro.player.models;

/** One season of a series, from the provider's get_series_info. */
public class SeasonModel {
    private String name;
    /**
     * This number, written as a string, is also the key of the season's episodes in
     * get_series_info's "episodes" object.
     */
    private int season_number;

    public String getName() { return name; }
    public int getSeason_number() { return season_number; }
}
