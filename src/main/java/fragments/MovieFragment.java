package fragments;

import android.content.Intent;

import app.tv.adapters.CatchUpSelector;

import flix.pro.player.activities.MovieInfoActivity;

import java.util.List;

/**
 * The movies tab: category bar and cards are CatchUpSelectors; a card opens MovieInfoActivity with the
 * search text, position and category that reproduce this list.
 */
public final class MovieFragment extends VodFragment {
    // the cards: down from the search field focuses the one at position through it (ContentsActivity)
    public CatchUpSelector categoryAdapter;

    @Override
    void createAdapters() {
        // categories is filled by VodFragment.onCreateView before it calls this.
        CatchUpSelector bar = new CatchUpSelector(context, CatchUpSelector.CATEGORIES, categories, this);
        // Only the category bar is flagged, not the cards.
        bar.focusPending = true;
        gridView.setAdapter(bar);
        categoryAdapter = new CatchUpSelector(context, CatchUpSelector.MOVIES, null, this);
        leftView.setAdapter(categoryAdapter);
    }

    @Override
    void showItems(List items) {
        // Replaces the whole list; notifyDataSetChanged rebinds every card.
        categoryAdapter.items = items;
        categoryAdapter.notifyDataSetChanged();
    }

    @Override
    void open(Object item, int position) {
        // The extras describe the list, not the movie. The receiver must rebuild the list with the
        // same search text and category for position to point at the same card.
        Intent intent = new Intent(context, MovieInfoActivity.class);
        intent.putExtra("key", query());
        intent.putExtra("position", position);
        intent.putExtra("category_id", category.getId());
        startActivity(intent);
    }

    @Override
    int section() {
        // VodFragment picks the movie categories, search and sort order by this value; 2 is
        // series.
        return 1;
    }
}
