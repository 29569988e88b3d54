package listeners;

import android.view.View;

import app.tv.adapters.SearchResultsAdapter;

/**
 * A click on a search result row: the adapter's listener gets the row's item as clicked.
 */
public final class SearchItemClickListener implements View.OnClickListener {
    public final SearchResultsAdapter adapter;
    public final int position;

    /** Kind 1 is a click, the only kind. */
    public SearchItemClickListener(SearchResultsAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // mode picks the list: 0 channels, 1 movies, anything else series. position must still be
        // in range when the click arrives.
        Object item = adapter.mode == 0 ? adapter.channelResults.get(position)
                : adapter.mode == 1 ? adapter.moviesResults.get(position) : adapter.seriesResults.get(position);
        // Reported as clicked, the same way a grid click is.
        adapter.listener.onItemSelected(item, position, Boolean.TRUE);
    }
}
