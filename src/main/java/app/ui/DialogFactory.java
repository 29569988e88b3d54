package app.ui;

import android.content.Context;

import java.util.Arrays;

import storage.AppDataStore;

/**
 * Builds the players' dialogs.
 */
public final class DialogFactory {
    /** The picture mode picker: the saved mode is checked, or the saved index when the name is unknown. */
    public static PickerDialog createResolutionDialog(Context context, String current, int index, String[] resolutions,
                                                      ValueSelectedListener listener) {
        int selected = Arrays.asList(resolutions).indexOf(current);
        return new PickerDialog(context, new AppDataStore(context).getWords().getResolution(), Arrays.asList(resolutions),
                selected < 0 ? index : selected, listener);
    }
}
