package app.ui;

import android.content.Context;

import java.util.Arrays;

import storage.AppDataStore;

public final class DialogFactory {
    /** The picture mode picker, checked at the saved mode (or at index when that name is unknown). */
    public static PickerDialog createResolutionDialog(Context context, String current, int index, String[] resolutions,
                                                      ValueSelectedListener listener) {
        // indexOf matches with equals, so the case must agree exactly; the fallback index is not
        // range checked.
        int selected = Arrays.asList(resolutions).indexOf(current);
        return new PickerDialog(context, new AppDataStore(context).getWords().getResolution(), Arrays.asList(resolutions),
                selected < 0 ? index : selected, listener);
    }
}
