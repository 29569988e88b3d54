/*
 * Builds a search screen with three result lists (channels, movies and series) fed from
 * ContentRepository. onCreate binds one adapter per list with its own click handler and attaches a
 * ContentSearchTextWatcher that is handed this activity. performSearch reads searchKey and
 * categoryId and queries the repository with each content type's saved sort order. It then
 * replaces the adapters' lists in place and asks them to redraw. The adapters are created with
 * null lists, so nothing shows until performSearch runs.
 */
package flix.pro.player.activities;

import android.os.Bundle;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.data.ContentRepository;
import app.handlers.ChannelSelectHandler;
import app.handlers.SearchResultClickListener;
import app.handlers.ContentSearchTextWatcher;
import app.tv.adapters.EpgChannelAdapter;
import app.tv.adapters.MovieRowAdapter;
import app.tv.adapters.SeriesRowAdapter;
import app.utils.AppSettings;

import base.BaseActivity;

import flix.pro.player.models.CategoryModel;
import flix.pro.tv.R;

import utils.LocaleHelper;

/** Channels, movies and series of all shown categories whose name holds the search key. */
public class SearchActivity extends BaseActivity {
    /**
     * The current query; performSearch passes it to all three repository searches and, when it is
     * blank, clears the lists instead.
     */
    public String searchKey = "";
    /**
     * Starts at the pseudo category that spans every category, and every search is scoped by this
     * id.
     */
    public String categoryId = CategoryModel.ALL_ID;
    public EditText searchInput;
    public EpgChannelAdapter channelAdapter;
    public MovieRowAdapter movieAdapter;
    public SeriesRowAdapter seriesAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        LocaleHelper.applyLocale(this);
        hideSystemUi();
        // The adapters start with null lists and are filled only by performSearch.
        channelAdapter = new EpgChannelAdapter(this, null, new ChannelSelectHandler(1, this));
        // The two SearchResultClickListener instances differ only in their second argument: 0 for
        // the movie list, 1 for the series list.
        movieAdapter = new MovieRowAdapter(this, null, new SearchResultClickListener(this, 0));
        seriesAdapter = new SeriesRowAdapter(this, null, new SearchResultClickListener(this, 1));
        ((RecyclerView) findViewById(R.id.list_channels)).setAdapter(channelAdapter);
        ((RecyclerView) findViewById(R.id.list_movies)).setAdapter(movieAdapter);
        ((RecyclerView) findViewById(R.id.list_series)).setAdapter(seriesAdapter);
        searchInput = findViewById(R.id.search_input);
        searchInput.setHint(wordModel.getSearch());
        // The watcher is added before the intent's key is written below, so that setText reaches
        // it as an ordinary text change.
        searchInput.addTextChangedListener(new ContentSearchTextWatcher(0, this));
        String key = getIntent().getStringExtra("key");
        if (key != null) searchInput.setText(key);
    }

    public final void performSearch() {
        boolean blank = LocaleHelper.isBlank(searchKey);
        // A blank key sets every list to null without querying; otherwise each list is queried
        // with its own content type's sort order.
        channelAdapter.channels = blank ? null : ContentRepository.searchChannels(this, categoryId, searchKey, AppSettings.getLiveSortOrder(this));
        movieAdapter.movies = blank ? null : ContentRepository.searchMovies(this, categoryId, searchKey, AppSettings.getMovieSortOrder(this));
        seriesAdapter.series = blank ? null : ContentRepository.searchSeries(this, categoryId, searchKey, AppSettings.getSeriesSortOrder(this));
        // Clears the channel highlight, because the old index would refer to a row of the previous
        // results.
        channelAdapter.selectedPosition = -1;
        // The lists were swapped by plain assignment, so full redraw notifications are needed for
        // each RecyclerView to rebind.
        channelAdapter.notifyDataSetChanged();
        movieAdapter.notifyDataSetChanged();
        seriesAdapter.notifyDataSetChanged();
    }
}
