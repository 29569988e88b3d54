/*
 * Opens a detail screen when a SearchActivity result is clicked. Kind 0 treats the item as a movie
 * and starts MovieInfoActivity, and any other kind treats it as a series and starts
 * SeasonActivity. Selections that are not clicks do nothing, and null is always returned.
 */
package app.handlers;

import android.content.Intent;

import flix.pro.player.activities.MovieInfoActivity;
import flix.pro.player.activities.SearchActivity;
import flix.pro.player.activities.SeasonActivity;
import flix.pro.player.models.MovieModel;
import flix.pro.player.models.SeriesModel;

import callbacks.SelectionListener;

public final class SearchResultClickListener implements SelectionListener {
    /**
     * 0 for movie results, any other value for series results.
     */
    public final int kind;
    public final SearchActivity activity;

    public SearchResultClickListener(SearchActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override // callbacks.SelectionListener
    public final Object onItemSelected(Object item, Object position, Object clicked) {
        int i = this.kind;
        SearchActivity activity = this.activity;
        switch (i) {
            case 0:
                MovieModel movieModel = (MovieModel) item;
                Integer num = (Integer) position;
                Boolean bool = (Boolean) clicked;
                // Throws straight away if the activity is null.
                activity.getClass();
                if (bool.booleanValue()) {
                    Intent intent = new Intent(activity, MovieInfoActivity.class);
                    // The movie itself is not put in the intent; only the search key, the result's
                    // position and the activity's category id are.
                    intent.putExtra("key", activity.searchKey);
                    intent.putExtra("position", num);
                    intent.putExtra("category_id", activity.categoryId);
                    activity.startActivity(intent);
                }
                break;
            default:
                SeriesModel seriesModel = (SeriesModel) item;
                Integer num2 = (Integer) position;
                Boolean bool2 = (Boolean) clicked;
                activity.getClass();
                if (bool2.booleanValue()) {
                    Intent intent2 = new Intent(activity, SeasonActivity.class);
                    // The series screen is given only the series id.
                    intent2.putExtra("series_id", seriesModel.getSeries_id());
                    activity.startActivity(intent2);
                    break;
                }
                break;
        }
        return null;
    }
}
