package flix.pro.player.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
 * A movie: the one its key, position and category_id extras point at in the list they filter, its
 * details from the provider, its cast from TMDB (a click opens CastMoviesActivity), play and favourite.
 */
public final class MovieInfoActivity extends BaseActivity {
    public MovieModel movie;
    public EpisodeInfoModel info;
    public CastRowAdapter castAdapter;
    public TextView infoText;
    public TextView plotText;
    public TextView castLabel;
    public TextView favoriteButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_info);
        hideSystemUi();
        Intent intent = getIntent();
        List movies = ContentRepository.searchMovies(this, intent.getStringExtra("category_id"),
                intent.getStringExtra("key"), AppSettings.getMovieSortOrder(this));
        int position = intent.getIntExtra("position", 0);
        if (position < 0 || position >= movies.size()) {
            finish();
            return;
        }
        movie = (MovieModel) movies.get(position);
        ((TextView) findViewById(R.id.txt_name)).setText(movie.getName());
        ((RatingBar) findViewById(R.id.rating_bar)).setRating(movie.getRating_5based());
        ((TextView) findViewById(R.id.txt_rating)).setText(LocaleHelper.formatRating(String.valueOf(movie.getRating_5based())));
        ((RemoteImageView) findViewById(R.id.movie_image)).loadImage(movie.getStream_icon(), ImageView.ScaleType.CENTER_CROP);
        infoText = findViewById(R.id.txt_info);
        plotText = findViewById(R.id.txt_plot);
        castLabel = findViewById(R.id.txt_cast);
        castLabel.setText(wordModel.getCast());
        castLabel.setVisibility(View.GONE);
        TextView play = findViewById(R.id.btn_play);
        play.setText(wordModel.getPlay());
        play.setOnClickListener(v -> play());
        favoriteButton = findViewById(R.id.btn_favorite);
        favoriteButton.setText(wordModel.getFavorites());
        favoriteButton.setActivated(movie.isIs_favorite());
        favoriteButton.setOnClickListener(v -> favoriteButton.setActivated(ContentRepository.toggleFavorite(this, movie)));
        RecyclerView castList = findViewById(R.id.cast_list);
        castList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        castAdapter = new CastRowAdapter(this, new SelectionHandler(this, 2));
        castList.setAdapter(castAdapter);
        play.requestFocus();
        String[] account = account(this);
        ApiServiceFactory.createService(account[0]).getVodInfo(account[1], account[2], movie.getStream_id())
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        showInfo(response.body());
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                    }
                });
    }

    /** Shows the provider's details (date, genre, length, director, plot) and asks TMDB for the cast. */
    public void showInfo(JsonObject body) {
        JsonElement element = body == null ? null : body.get("info");
        if (element == null || !element.isJsonObject()) return;
        JsonObject json = element.getAsJsonObject();
        info = new Gson().fromJson(json, EpisodeInfoModel.class);
        StringBuilder text = new StringBuilder();
        for (String key : new String[]{"releasedate", "genre", "duration", "director"}) {
            JsonElement value = json.get(key);
            if (value != null && value.isJsonPrimitive() && !LocaleHelper.isBlank(value.getAsString())) {
                text.append(text.length() > 0 ? "  ·  " : "").append(value.getAsString());
            }
        }
        infoText.setText(text);
        plotText.setText(info.getPlot());
        JsonElement tmdbId = json.get("tmdb_id");
        if (tmdbId == null || !tmdbId.isJsonPrimitive() || LocaleHelper.isBlank(tmdbId.getAsString())) return;
        ApiServiceFactory.createService(ApiServiceFactory.TMDB_URL)
                .getMovieCredits("movie/" + tmdbId.getAsString() + "/credits?api_key=YOUR_TMDB_API_KEY&language=" + LocaleHelper.getLanguage(this))
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        JsonObject credits = response.body();
                        if (credits == null || !credits.has("cast")) return;
                        castAdapter.casts = Arrays.asList(new Gson().fromJson(credits.get("cast"), CastModel[].class));
                        castAdapter.c();
                        castLabel.setVisibility(castAdapter.casts.isEmpty() ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                    }
                });
    }

    /** Plays the movie on the player screen and puts it first among the recent movies. */
    public void play() {
        ContentRepository.addRecent(this, movie);
        EpisodeModel item = new EpisodeModel();
        item.setStream_id(movie.getStream_id());
        item.setTitle(movie.getName());
        item.setUrl(streamUrl(this, "movie", movie.getStream_id(), movie.getContainer_extension()));
        item.setEpisodeInfoModel(info);
        ArrayList<EpisodeModel> items = new ArrayList<>();
        items.add(item);
        BasePlayerActivity.start(this, movie.getName(), items, 0);
    }

    /** The current playlist's provider: base URL, username, password. */
    public static String[] account(Context context) {
        String url = new AppDataStore(context).getCurrentUrlModel().getUrl();
        return new String[]{ApiServiceFactory.serverUrl(url), ApiServiceFactory.param(url, "username"),
                ApiServiceFactory.param(url, "password")};
    }

    /** The stream of a movie ("movie") or an episode ("series") on the current provider. */
    public static String streamUrl(Context context, String type, String id, String extension) {
        String[] account = account(context);
        return account[0] + type + "/" + account[1] + "/" + account[2] + "/" + id + "." + extension;
    }
}
