/*
 * Lists search matches by name for one category, in one of three modes fixed at construction: 0
 * for live channels, 1 for movies and 2 for series. The constructor runs the matching
 * ContentRepository search with the current query and that mode's sort order from AppSettings. It
 * fills only the results field for that mode and leaves the other two null. Binding and counting
 * switch on the same mode, and each row's click goes to a SearchItemClickListener that holds the
 * adapter and the row position.
 */
package app.tv.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.handlers.SelectionHandler;
import flix.pro.player.models.CategoryModel;
import flix.pro.player.models.EPGChannel;
import flix.pro.player.models.MovieModel;
import flix.pro.player.models.SeriesModel;
import flix.pro.tv.R;

import io.realm.RealmResults;

import callbacks.SelectionListener;
import utils.LocaleHelper;
import app.data.ContentRepository;
import app.utils.AppSettings;
import listeners.SearchItemClickListener;

public final class SearchResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final CategoryModel category;
    public final SelectionListener listener;
    /**
     * Fixed for the adapter's life; it picks which of the three results fields is read.
     */
    public final int mode;
    /**
     * Starts empty and is the query passed to the search run in the constructor.
     */
    public String query;

    public RealmResults channelResults;
    public RealmResults moviesResults;
    public RealmResults seriesResults;

    /**
     * The category must be non-null, because its ID is read for whichever search runs; a mode
     * outside 0 to 2 runs no search at all.
     */
    public SearchResultsAdapter(Context context, CategoryModel category, int mode, SelectionListener listener) {
        this.context = context;
        this.category = category;
        this.query = "";
        this.mode = mode;
        this.listener = listener;
        if (mode == 0) {
            this.channelResults = ContentRepository.searchChannels(context, category.getId(), query, AppSettings.getLiveSortOrder(context));
        }
        if (mode == 1) {
            this.moviesResults = ContentRepository.searchMovies(context, category.getId(), query, AppSettings.getMovieSortOrder(context));
        }
        if (mode == 2) {
            this.seriesResults = ContentRepository.searchSeries(context, category.getId(), query, AppSettings.getSeriesSortOrder(context));
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SearchViewHolder holder = (SearchViewHolder) viewHolder;
        TextView nameView = holder.nameView;
        String name = "";
        // The name comes from the results list of the current mode; any other mode leaves it
        // empty, but getItemCount then returns 0, so no row is bound.
        switch (mode) {
            case 0:
                name = ((EPGChannel) channelResults.get(position)).getName();
                nameView.setText(((EPGChannel) channelResults.get(position)).getName());
                break;
            case 1:
                name = ((MovieModel) moviesResults.get(position)).getName();
                break;
            case 2:
                name = ((SeriesModel) seriesResults.get(position)).getName();
                break;
        }

        nameView.setText(name);
        // Each click listener is given the adapter, the position and the fixed value 1.
        holder.itemView.setOnClickListener(new SearchItemClickListener(this, position, 1));
    }

    /**
     * For modes 0 to 2 the matching results field must be non-null; every other mode counts as an
     * empty list.
     */
    @Override
    public int getItemCount() {
        switch (mode) {
            case 0:
                return channelResults.size();

            case 1:
                return moviesResults.size();

            case 2:
                return seriesResults.size();
        }
        return 0;
    }
}
