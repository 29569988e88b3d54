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
    public CategoryTabAdapter categoryAdapter;
    public CategoryTabAdapter seriesAdapter;

    @Override
    void createAdapters() {
        categoryAdapter = new CategoryTabAdapter(context, CategoryTabAdapter.TABS, categories, this);
        categoryAdapter.focusPending = true;
        gridView.setAdapter(categoryAdapter);
        seriesAdapter = new CategoryTabAdapter(context, CategoryTabAdapter.SERIES, null, this);
        leftView.setAdapter(seriesAdapter);
    }

    @Override
    void showItems(List items) {
        seriesAdapter.categories = items;
        seriesAdapter.c();
    }

    @Override
    void open(Object item, int position) {
        Intent intent = new Intent(context, SeasonActivity.class);
        intent.putExtra("series_id", ((SeriesModel) item).getSeries_id());
        startActivity(intent);
    }

    @Override
    int section() {
        return 2;
    }
}
