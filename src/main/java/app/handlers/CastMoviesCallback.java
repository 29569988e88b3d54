/*
 * Handles the results of two Retrofit requests for the cast-movies screen, and the action code set
 * at construction picks which one. Code 0 receives a cast member's movies; it fills the movie
 * adapter, swaps the loading view for the list and passes the first movie to the adapter's
 * listener. Any other code receives the videos of the selected movie and stores the first one as
 * the activity's trailer, which the trailer button reads later. In this document, the selection
 * handler's action 0 is what enqueues the request with code 1.
 */
package app.handlers;

import android.app.Activity;
import android.view.View;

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

public final class CastMoviesCallback implements Callback {
    public final int action;
    public final CastMoviesActivity activity;

    public CastMoviesCallback(CastMoviesActivity castMoviesActivity, int action) {
        this.action = action;
        this.activity = castMoviesActivity;
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
        // Both branches finish the activity, so a failed movie-list request and a failed video
        // request both close the screen.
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
                // An error response has no body; it is handled like a failed request.
                if (response.body() == null) {
                    // Passing a null throwable is acceptable here because onFailure never reads
                    // it.
                    onFailure(call, null);
                    return;
                }
                // The loading view is hidden only once a body has arrived; on failure the screen
                // closes instead.
                activity.loadingView.setVisibility(View.GONE);
                activity.moviesLayout.setVisibility(View.VISIBLE);
                CastEpisodeAdapter castEpisodeAdapter = activity.moviesAdapter;
                List<CastMovieModel> cast = ((CastMoviesResponse) response.body()).getCast();
                castEpisodeAdapter.items = cast;
                Boolean autoSelect = Boolean.TRUE;
                // The flag is set before notifyDataSetChanged so the adapter sees it when it
                // rebinds. The same TRUE is then passed as the third argument of onItemSelected,
                // which the selection handler's action 0 reads as a click, so details load even on
                // touch devices.
                castEpisodeAdapter.focusPending = autoSelect;
                castEpisodeAdapter.notifyDataSetChanged();
                // With an empty cast list the listener is not called, so no movie is selected and
                // no video request starts.
                if (!cast.isEmpty()) {
                    castEpisodeAdapter.listener.onItemSelected(cast.get(0), 0, autoSelect);
                    return;
                }
                return;
            default:
                VideosResponse videos = (VideosResponse) response.body();
                List<VideoModel> results = videos == null ? null : videos.getResults();
                // An error response or an empty result keeps the trailer null, so the trailer
                // button stays inert.
                if (results == null || results.isEmpty()) {
                    return;
                }
                // The first video is taken whatever its site; the click listener checks the site
                // when the trailer button is pressed.
                activity.trailerVideo = results.get(0);
                return;
        }
    }
}
