package fragments;

import app.ui.ValueSelectedListener;

/**
 * Reloads the movies tab's grid in the sort order just chosen in OptionsDialog(ctx, 1).
 */
public final class MovieOptionsListener implements ValueSelectedListener {
    public final MovieFragment fragment;

    public MovieOptionsListener(MovieFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueSelected(int position) {
        // position is ignored; loadItems reads the chosen order back from AppSettings.
        fragment.loadItems();
    }
}
