/*
 * Shows the films of one TMDB cast member. onCreate wires the detail views and three buttons,
 * starts with an empty CastEpisodeAdapter and requests the person's movie credits from TMDB.
 * CastMoviesCallback kind 0 receives the reply. The views, selectedMovie and trailerVideo are
 * public fields that the handlers built with this activity can reach.
 */
package flix.pro.player.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.handlers.CastMoviesCallback;
import app.handlers.CastMoviesClickListener;
import app.handlers.SelectionHandler;
import app.network.ApiServiceFactory;
import app.tv.adapters.CastEpisodeAdapter;

import base.BaseActivity;

import flix.pro.player.components.RemoteImageView;
import flix.pro.player.models.CastMovieModel;
import flix.pro.player.models.VideoModel;
import flix.pro.tv.R;

import java.util.ArrayList;

import utils.LocaleHelper;

/** The TMDB movies of the cast member in the cast_id extra, with the selected one's details. */
public class CastMoviesActivity extends BaseActivity {
    public View loadingView;
    public View moviesLayout;
    public View detailsLayout;
    public CastEpisodeAdapter moviesAdapter;
    public TextView titleText;
    public RatingBar ratingBar;
    public TextView ratingText;
    public TextView releaseDateText;
    public RemoteImageView posterView;
    public TextView overviewText;
    public ImageView backdropImage;
    /**
     * Not assigned in this class, so it is null until something outside onCreate sets it.
     */
    public CastMovieModel selectedMovie;
    public VideoModel trailerVideo;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cast_movies);
        LocaleHelper.applyLocale(this);
        hideSystemUi();
        loadingView = findViewById(R.id.progress_loading);
        detailsLayout = findViewById(R.id.layout_details);
        titleText = findViewById(R.id.txt_title);
        ratingBar = findViewById(R.id.rating_bar);
        ratingText = findViewById(R.id.txt_rating);
        releaseDateText = findViewById(R.id.txt_release_date);
        posterView = findViewById(R.id.image_poster);
        overviewText = findViewById(R.id.txt_overview);
        backdropImage = findViewById(R.id.image_backdrop);
        // labels and buttons are parallel arrays. The index i also goes to
        // CastMoviesClickListener, so 0 is back, 1 search and 2 trailer. Adding a button means
        // extending both arrays and the loop bound 3.
        String[] labels = {wordModel.getBack(), wordModel.getSearch(), wordModel.getTrailer()};
        int[] buttons = {R.id.btn_back, R.id.btn_search, R.id.btn_trailer};
        for (int i = 0; i < 3; i++) {
            TextView button = findViewById(buttons[i]);
            button.setText(labels[i]);
            button.setOnClickListener(new CastMoviesClickListener(this, i));
        }
        // Starts with an empty list that the credits reply fills.
        moviesAdapter = new CastEpisodeAdapter(this, new ArrayList(), new SelectionHandler(this, 0));
        moviesLayout = findViewById(R.id.list_movies);
        ((RecyclerView) moviesLayout).setAdapter(moviesAdapter);
        // The id comes from the "cast_id" extra. If that extra is absent, string concatenation
        // puts "null" in the path, as in person/null/movie_credits. The language parameter comes
        // from LocaleHelper.getLanguage.
        ApiServiceFactory.createService(ApiServiceFactory.TMDB_URL).getPersonMovies("person/" + getIntent().getStringExtra("cast_id")
                + "/movie_credits?api_key=YOUR_TMDB_API_KEY&language=" + LocaleHelper.getLanguage(this)).enqueue(new CastMoviesCallback(this, 0));
    }
}
