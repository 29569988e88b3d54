/*
 * Routes clicks on the cast-movies screen by action code. Code 0 closes the screen, and code 1
 * opens a search for the selected movie's original title. Any other code opens the trailer that
 * the video callback stored on the activity.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import flix.pro.player.activities.CastMoviesActivity;
import flix.pro.player.activities.SearchActivity;

import utils.LocaleHelper;

import toasts.ToastHelper;

public final class CastMoviesClickListener implements View.OnClickListener {
    public final int action;
    public final CastMoviesActivity activity;

    public CastMoviesClickListener(CastMoviesActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        CastMoviesActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.finish();
                return;
            case 1:
                // Nothing happens until a movie has been selected, because the search key comes
                // from selectedMovie.
                if (activity.selectedMovie != null) {
                    Intent intent = new Intent(activity, SearchActivity.class);
                    intent.putExtra("key", activity.selectedMovie.get_Original_title());
                    activity.startActivity(intent);
                    return;
                }
                return;
            default:
                // trailerVideo is null until a video request returns a non-empty list, and it is
                // reset to null whenever another movie is selected. Until then a click does
                // nothing.
                if (activity.trailerVideo != null) {
                    if (activity.trailerVideo.getSite().equalsIgnoreCase("youtube")) {
                        LocaleHelper.openYoutube(activity, activity.trailerVideo.getKey());
                        return;
                    } else {
                        // A Vimeo trailer opens as a web page built from its key, and a null or
                        // empty key shows a toast instead. A site that is neither YouTube nor
                        // Vimeo makes the click do nothing.
                        if (activity.trailerVideo.getSite().equalsIgnoreCase("vimeo")) {
                            String key = activity.trailerVideo.getKey();
                            if (LocaleHelper.isNullOrEmpty(key)) {
                                ToastHelper.makeToast(activity, "This movie does not have trailer", Toast.LENGTH_LONG).show();
                                return;
                            } else {
                                LocaleHelper.openUrl(activity, "https://vimeo.com/" + key);
                                return;
                            }
                        }
                        return;
                    }
                }
                return;
        }
    }
}
