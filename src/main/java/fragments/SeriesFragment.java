package fragments;

import android.content.Intent;

import app.tv.adapters.CategoryTabAdapter;

import flix.pro.player.activities.SeasonActivity;
import flix.pro.player.models.SeriesModel;

import java.util.List;

/**
 * The series tab: category tabs and series cards are CategoryTabAdapters; a card opens SeasonActivity.
 */
public final class SeriesFragment extends VodFragment {
    // the cards: down from the search field focuses the one at position through it (ContentsActivity)
    public CategoryTabAdapter categoryAdapter;

    @Override
    void createAdapters() {
        // The tabs come from VodFragment.onCreateView, which fills categories before calling this.
        CategoryTabAdapter tabs = new CategoryTabAdapter(context, CategoryTabAdapter.TABS, categories, this);
        tabs.focusPending = true;
        gridView.setAdapter(tabs);
        categoryAdapter = new CategoryTabAdapter(context, CategoryTabAdapter.SERIES, null, this);
        leftView.setAdapter(categoryAdapter);
    }

    @Override
    void showItems(List items) {
        // The card adapter keeps its list in a field named categories, even though it holds
        // series.
        categoryAdapter.categories = items;
        categoryAdapter.notifyDataSetChanged();
    }

    @Override
    void open(Object item, int position) {
        Intent intent = new Intent(context, SeasonActivity.class);
        // Only the series id travels; item must be a SeriesModel or the cast throws.
        intent.putExtra("series_id", ((SeriesModel) item).getSeries_id());
        startActivity(intent);
    }

    @Override
    int section() {
        // VodFragment picks the series categories, search and sort order by this value.
        return 2;
    }
}
