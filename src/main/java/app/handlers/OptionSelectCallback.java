/*
 * Stores the chosen resolution as both its name from AppSettings.getResolutions and its index, in
 * a data store built from the target's context. Kind 0 uses the target itself as the Context, and
 * any other kind treats it as a PlayerFragment.
 */
package app.handlers;

import android.content.Context;

import app.fragments.PlayerFragment;
import app.ui.ValueSelectedListener;
import app.utils.AppSettings;
import storage.AppDataStore;

/**
 * Saves the picture mode chosen for the player screen (kind 0) or the live tab's player (5).
 */
public final class OptionSelectCallback implements ValueSelectedListener {
    public final int kind;
    public final Object target;

    public OptionSelectCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onValueSelected(int position) {
        AppDataStore store = new AppDataStore(kind == 0 ? (Context) target : ((PlayerFragment) target).requireContext());
        store.putString("resolution", AppSettings.getResolutions()[position]);
        store.putInt(position, "resolution_index");
    }
}
