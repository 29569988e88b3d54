/*
 * Builds Toasts without showing them, so every caller must call show on the result. The success
 * toast takes its text from the current language's labels through AppDataStore; the others pass
 * the caller's text and duration straight to Toast.makeText.
 */
package toasts;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.Toast;

import storage.AppDataStore;

public final class ToastHelper {
    public static Typeface typeface = Typeface.DEFAULT;

    public static Toast createSuccessToast(Context context) {
        return makeToast(context, new AppDataStore(context).getWords().getSuccess(), Toast.LENGTH_SHORT);
    }

    public static Toast createErrorToast(Context context, String text, int duration) {
        return makeToast(context, text, duration);
    }

    public static Toast makeToast(Context context, String text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast makeDefaultToast(Context context, String text) {
        return makeToast(context, text, Toast.LENGTH_SHORT);
    }
}
