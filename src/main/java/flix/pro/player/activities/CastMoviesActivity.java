package flix.pro.player.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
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

/**
 * The movies of one cast member (the cast_id extra) from TMDB, with the details of the selected one.
 */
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
        button(R.id.btn_back, wordModel.getBack(), 0);
        button(R.id.btn_search, wordModel.getSearch(), 1);
        button(R.id.btn_trailer, wordModel.getTrailer(), 2);
        moviesAdapter = new CastEpisodeAdapter(this, new ArrayList(), new SelectionHandler(this, 0));
        RecyclerView list = findViewById(R.id.list_movies);
        list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        list.setAdapter(moviesAdapter);
        moviesLayout = list;
        ApiServiceFactory.createService(ApiServiceFactory.TMDB_URL).getPersonMovies("person/" + getIntent().getStringExtra("cast_id")
                + "/movie_credits?api_key=YOUR_TMDB_API_KEY&language=" + LocaleHelper.getLanguage(this)).enqueue(new CastMoviesCallback(this, 0));
    }

    private void button(int id, String label, int action) {
        TextView button = findViewById(id);
        button.setText(label);
        button.setOnClickListener(new CastMoviesClickListener(this, action));
    }
}
