/*
 * Re-runs a content search on each edit of a search box, for one of two targets chosen by kind.
 * Kind 0 hands the text to a SearchActivity, which runs its own search. Any other kind refills a
 * SearchDialog's results adapter from ContentRepository and redraws it. The target is cast on
 * every edit, so its type must match its kind.
 */
package app.handlers;

import android.content.Context;
import android.text.Editable;

import app.data.ContentRepository;
import app.dialogs.SearchDialog;
import app.text.BaseTextWatcher;
import app.tv.adapters.SearchResultsAdapter;
import app.utils.AppSettings;

import flix.pro.player.activities.SearchActivity;
import flix.pro.player.models.CategoryModel;

public final class ContentSearchTextWatcher extends BaseTextWatcher {
    /**
     * 0 selects the SearchActivity branch; every other value selects the SearchDialog branch.
     */
    public final int kind;
    public final Object target;

    public ContentSearchTextWatcher(int i, Object obj) {
        super(1);
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                SearchActivity searchActivity = (SearchActivity) obj;
                searchActivity.searchKey = editable.toString();
                searchActivity.performSearch();
                return;
            default:
                SearchDialog searchDialog = (SearchDialog) obj;
                String text = searchDialog.searchInput.getText().toString();
                searchDialog.query = text;
                SearchResultsAdapter searchResultsAdapter = searchDialog.adapter;
                // The dialog keeps the text as typed, while the adapter stores and searches with a
                // lowercased copy: typing "News" stores "News" on the dialog and queries "news".
                String lowerCase = text.toLowerCase();
                searchResultsAdapter.query = lowerCase;
                CategoryModel categoryModel = searchResultsAdapter.category;
                Context context = searchResultsAdapter.context;
                int i2 = searchResultsAdapter.mode;
                // Mode 0 searches channels, 1 movies and 2 series, each with its own sort order
                // from AppSettings; any other mode keeps the old results but still redraws.
                if (i2 != 0) {
                    if (i2 != 1) {
                        if (i2 == 2) {
                            searchResultsAdapter.seriesResults = ContentRepository.searchSeries(context, categoryModel.getId(), lowerCase, AppSettings.getSeriesSortOrder(context));
                        }
                    } else {
                        searchResultsAdapter.moviesResults = ContentRepository.searchMovies(context, categoryModel.getId(), lowerCase, AppSettings.getMovieSortOrder(context));
                    }
                } else {
                    searchResultsAdapter.channelResults = ContentRepository.searchChannels(context, categoryModel.getId(), lowerCase, AppSettings.getLiveSortOrder(context));
                }
                searchResultsAdapter.notifyDataSetChanged();
                return;
        }
    }
}
