package app.handlers;

import android.content.Context;

import app.fragments.PlayerFragment;
import app.ui.ValueSelectedListener;
import app.utils.AppSettings;
import storage.AppDataStore;

/**
 * The chosen picture mode: kind 0 for the player screen, 5 for the live tab's player. The mode is
 * saved by name and index; the live player resizes its picture at once.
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
        Context context = kind == 0 ? (Context) target : ((PlayerFragment) target).requireContext();
        AppDataStore store = new AppDataStore(context);
        store.putString("resolution", AppSettings.getResolutions()[position]);
        store.putInt(position, "resolution_index");
        if (kind == 5) {
            ((PlayerFragment) target).applyResolution();
        }
    }
}
