/*
 * Handles episode picks in a SeasonActivity: a click plays the episode at the given position.
 * Every call, clicked or only selected, stores that position as the activity's selection. The
 * method returns null.
 */
package app.handlers;

import flix.pro.player.activities.SeasonActivity;
import flix.pro.player.models.EpisodeModel;

import callbacks.SelectionListener;

public final class EpisodeSelectListener implements SelectionListener {
    public final SeasonActivity activity;

    public EpisodeSelectListener(SeasonActivity seasonActivity) {
        this.activity = seasonActivity;
    }

    @Override // callbacks.SelectionListener
    public final Object onItemSelected(Object item, Object position, Object clicked) {
        EpisodeModel episodeModel = (EpisodeModel) item;
        Integer num = (Integer) position;
        // A null clicked flag throws here, because it is unboxed.
        boolean booleanValue = ((Boolean) clicked).booleanValue();
        SeasonActivity seasonActivity = this.activity;
        if (booleanValue) {
            int intValue = num.intValue();
            seasonActivity.playEpisode(intValue);
        }
        seasonActivity.selectedPosition = num;
        return null;
    }
}
