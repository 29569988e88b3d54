/*
 * Shows one provider movie and lets the user play or favourite it. onCreate finds the movie by
 * repeating the list's search with the same category, key and movie sort order, then asks the
 * provider for its vod info. The activity is the callback for two requests. The provider reply
 * fills the plot and info line and, when it has a tmdb_id, starts a TMDB credits request whose
 * "cast" array fills the cast row in the same onResponse. The static account and streamUrl helpers
 * build provider URLs from the current playlist URL, and other screens call account too.
 */
package flix.pro.player.activities;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.ContentRepository;
import app.handlers.BasePlayerActivity;
import app.handlers.SelectionHandler;
import app.network.ApiServiceFactory;
import app.tv.adapters.CastRowAdapter;
import app.utils.AppSettings;

import base.BaseActivity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import flix.pro.player.components.RemoteImageView;
import flix.pro.player.models.CastModel;
import flix.pro.player.models.EpisodeInfoModel;
import flix.pro.player.models.EpisodeModel;
import flix.pro.player.models.MovieModel;
import flix.pro.tv.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import storage.AppDataStore;
import utils.LocaleHelper;

/**
 * The movie that the key, position and category_id extras point at in the list they filter: details from
 * the provider, cast from TMDB (a click opens CastMoviesActivity), play and favourite.
 */
public final class MovieInfoActivity extends BaseActivity implements Callback<JsonObject> {
    public MovieModel movie;
    public EpisodeInfoModel info;
    public CastRowAdapter castAdapter;
    public TextView infoText;
    public TextView plotText;
    public TextView favoriteButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_info);
        hideSystemUi();
        // The position extra matches only the same filter and sort order the sending list used; a
        // changed order or catalogue shifts which movie sits at that index.
        List movies = ContentRepository.searchMovies(this, getIntent().getStringExtra("category_id"),
                getIntent().getStringExtra("key"), AppSettings.getMovieSortOrder(this));
        int position = getIntent().getIntExtra("position", 0);
        // A position past the end of the list closes the screen before any view is filled.
        if (position >= movies.size()) {
            finish();
            return;
        }
        movie = (MovieModel) movies.get(position);
        ((TextView) findViewById(R.id.txt_name)).setText(movie.getName());
        ((RatingBar) findViewById(R.id.rating_bar)).setRating(movie.getRating_5based());
        ((RemoteImageView) findViewById(R.id.movie_image)).loadImage(movie.getStream_icon(), ImageView.ScaleType.CENTER_CROP);
        infoText = findViewById(R.id.txt_info);
        plotText = findViewById(R.id.txt_plot);
        ((TextView) findViewById(R.id.txt_cast)).setText(wordModel.getCast());
        TextView play = findViewById(R.id.btn_play);
        play.setText(wordModel.getPlay());
        play.setOnClickListener(v -> play());
        play.requestFocus();
        favoriteButton = findViewById(R.id.btn_favorite);
        favoriteButton.setText(wordModel.getFavorites());
        favoriteButton.setActivated(movie.isIs_favorite());
        // The button shows the state that toggleFavorite returns, not a local flip of the old
        // state.
        favoriteButton.setOnClickListener(v -> favoriteButton.setActivated(ContentRepository.toggleFavorite(this, movie)));
        RecyclerView castList = findViewById(R.id.cast_list);
        castList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // SelectionHandler kind 2 receives clicks on cast entries.
        castAdapter = new CastRowAdapter(this, new SelectionHandler(this, 2));
        castList.setAdapter(castAdapter);
        String[] account = account(this);
        // The reply comes back to onResponse on this activity.
        ApiServiceFactory.createService(account[0]).getVodInfo(account[1], account[2], movie.getStream_id()).enqueue(this);
    }

    /** The provider's vod info (then TMDB is asked for the cast), or TMDB's credits. */
    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        JsonObject body = response.body();
        // Checked before the info test because a TMDB credits reply carries "cast" but no "info"
        // object, and returns at the next check.
        if (body != null && body.has("cast")) {
            // The cast list is replaced as a whole, with a new Gson for each reply.
            castAdapter.casts = Arrays.asList(new Gson().fromJson(body.get("cast"), CastModel[].class));
            castAdapter.notifyDataSetChanged();
        }
        // A provider reply without an info object, or any TMDB reply, stops here.
        if (body == null || !(body.get("info") instanceof JsonObject)) return;
        JsonObject json = body.getAsJsonObject("info");
        info = new Gson().fromJson(json, EpisodeInfoModel.class);
        plotText.setText(info.getPlot());
        // The release date and its separator appear only when a date is present, as in "2020-05-01
        // ·  01:45:00".
        infoText.setText((info.getReleasedate() == null ? "" : info.getReleasedate() + "  ·  ") + info.getDuration());
        JsonElement tmdbId = json.get("tmdb_id");
        // tmdb_id must be a non-empty primitive; numbers and strings both pass through
        // getAsString, and JsonNull is not a JsonPrimitive.
        if (tmdbId instanceof JsonPrimitive && !tmdbId.getAsString().isEmpty()) {
            ApiServiceFactory.createService(ApiServiceFactory.TMDB_URL).getMovieCredits("movie/" + tmdbId.getAsString()
                    + "/credits?api_key=YOUR_TMDB_API_KEY&language=" + LocaleHelper.getLanguage(this)).enqueue(this);
        }
    }

    /**
     * A failure of either request leaves the screen as it is.
     */
    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
    }

    /** Plays the movie on the player screen and puts it first among the recent movies. */
    public void play() {
        // Recorded as recent before playback starts.
        ContentRepository.addRecent(this, movie);
        EpisodeModel item = new EpisodeModel();
        item.setStream_id(movie.getStream_id());
        item.setTitle(movie.getName());
        item.setUrl(streamUrl(this, "movie", movie.getStream_id(), movie.getContainer_extension()));
        // info is still null if the vod info has not arrived or had no info object.
        item.setEpisodeInfoModel(info);
        ArrayList<EpisodeModel> items = new ArrayList<>();
        items.add(item);
        // A one-item playlist, starting at index 0.
        BasePlayerActivity.start(this, movie.getName(), items, 0);
    }

    /** The current playlist's provider: base URL, username, password. */
    public static String[] account(Context context) {
        // A new AppDataStore is created on each call; serverUrl and param split the playlist URL
        // into its base and its username and password query values.
        String url = new AppDataStore(context).getCurrentUrlModel().getUrl();
        return new String[]{ApiServiceFactory.serverUrl(url), ApiServiceFactory.param(url, "username"),
                ApiServiceFactory.param(url, "password")};
    }

    /** The stream of a movie ("movie") or an episode ("series") on the current provider. */
    public static String streamUrl(Context context, String type, String id, String extension) {
        String[] account = account(context);
        // For example, account {"BASE/", "USER", "PASS"}, type "movie", id "42" and extension
        // "mp4" give BASE/movie/USER/PASS/42.mp4.
        return account[0] + type + "/" + account[1] + "/" + account[2] + "/" + id + "." + extension;
    }
}
