package flix.pro.player.activities;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.ContentRepository;
import app.handlers.ChannelSelectHandler;
import app.handlers.SearchResultClickListener;
import app.handlers.SearchTextWatcher2;
import app.tv.adapters.LiveChannelAdapter;
import app.tv.adapters.MovieRowAdapter;
import app.tv.adapters.SeriesRowAdapter;
import app.utils.AppSettings;

import base.BaseActivity;

import flix.pro.player.models.CategoryModel;
import flix.pro.tv.R;

import utils.LocaleHelper;

/**
 * Searches channels, movies and series of every shown category by name; a result opens its screen
 * with the key and category, so that screen finds the same list.
 */
public class SearchActivity extends BaseActivity {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public String searchKey = "";
    public String categoryId = CategoryModel.ALL_ID;
    public EditText searchInput;
    public LiveChannelAdapter channelAdapter;
    public MovieRowAdapter movieAdapter;
    public SeriesRowAdapter seriesAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        LocaleHelper.applyLocale(this);
        hideSystemUi();
        ((TextView) findViewById(R.id.txt_channels)).setText(wordModel.getLive_tv());
        ((TextView) findViewById(R.id.txt_movies)).setText(wordModel.getMovies());
        ((TextView) findViewById(R.id.txt_series)).setText(wordModel.getSeries());
        channelAdapter = new LiveChannelAdapter(this, null, new ChannelSelectHandler(1, this));
        movieAdapter = new MovieRowAdapter(this, null, new SearchResultClickListener(this, 0));
        seriesAdapter = new SeriesRowAdapter(this, null, new SearchResultClickListener(this, 1));
        showList(R.id.list_channels, channelAdapter, RecyclerView.VERTICAL);
        showList(R.id.list_movies, movieAdapter, RecyclerView.HORIZONTAL);
        showList(R.id.list_series, seriesAdapter, RecyclerView.HORIZONTAL);
        searchInput = findViewById(R.id.search_input);
        searchInput.setHint(wordModel.getSearch());
        searchInput.addTextChangedListener(new SearchTextWatcher2(0, this));
        // A key from the caller (a cast movie's title) is the first query; setText runs the watcher.
        String key = getIntent().getStringExtra("key");
        if (key != null) searchInput.setText(key);
    }

    private void showList(int id, RecyclerView.Adapter adapter, int orientation) {
        RecyclerView list = findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(this, orientation, false));
        list.setAdapter(adapter);
    }

    /** Fills the three rows with what matches searchKey; a blank key empties them. */
    public final void performSearch() {
        boolean blank = LocaleHelper.isBlank(searchKey);
        channelAdapter.channels = blank ? null : ContentRepository.searchChannels(this, categoryId, searchKey, AppSettings.getLiveSortOrder(this));
        movieAdapter.movies = blank ? null : ContentRepository.searchMovies(this, categoryId, searchKey, AppSettings.getMovieSortOrder(this));
        seriesAdapter.series = blank ? null : ContentRepository.searchSeries(this, categoryId, searchKey, AppSettings.getSeriesSortOrder(this));
        channelAdapter.selectedPosition = -1;
        channelAdapter.c();
        movieAdapter.c();
        seriesAdapter.c();
    }
}
