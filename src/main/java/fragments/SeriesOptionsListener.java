package fragments;

import app.ui.ValueSelectedListener;

/**
 * Reloads the series tab's grid in the sort order just chosen in OptionsDialog(ctx, 2).
 */
public final class SeriesOptionsListener implements ValueSelectedListener {
    public final SeriesFragment fragment;

    public SeriesOptionsListener(SeriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueSelected(int position) {
        // position is ignored; loadItems reads the chosen order back from AppSettings.
        fragment.loadItems();
    }
}
