package app.handlers;

import android.app.Activity;

import flix.pro.player.activities.CastMoviesActivity;
import flix.pro.player.models.CastMovieModel;
import flix.pro.player.models.CastMoviesResponse;
import flix.pro.player.models.VideoModel;
import flix.pro.player.models.VideosResponse;

import app.tv.adapters.CastEpisodeAdapter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for the cast-movies screen: action 0 handles the cast filmography and any
 * other value handles the trailer videos.
 */
public final class CastMoviesCallback implements Callback {
    public final int action;
    public final CastMoviesActivity activity;

    public CastMoviesCallback(CastMoviesActivity castMoviesActivity, int action) {
        this.action = action;
        this.activity = castMoviesActivity;
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
        int action = this.action;
        Activity activity = this.activity;
        switch (action) {
            case 0:
                activity.finish();
                return;
            default:
                activity.finish();
                return;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        int action = this.action;
        CastMoviesActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.loadingView.setVisibility(8);
                activity.moviesLayout.setVisibility(0);
                CastEpisodeAdapter castEpisodeAdapter = activity.moviesAdapter;
                // The body is used without a null check, so an error response with no body throws
                // here.
                List<CastMovieModel> cast = ((CastMoviesResponse) response.body()).getCast();
                castEpisodeAdapter.items = cast;
                Boolean autoSelect = Boolean.TRUE;
                castEpisodeAdapter.focusPending = autoSelect;
                castEpisodeAdapter.c();
                // The first movie is selected at once with the flag set to true, filling the
                // details pane without a click.
                if (!cast.isEmpty()) {
                    castEpisodeAdapter.listener.onItemSelected(cast.get(0), 0, autoSelect);
                    return;
                }
                return;
            default:
                List<VideoModel> results = ((VideosResponse) response.body()).getResults();
                // An empty result keeps the trailer null, so the trailer button stays inert.
                if (results.isEmpty()) {
                    return;
                }
                activity.trailerVideo = results.get(0);
                return;
        }
    }
}
