/*
 * Runs the next-episode countdown on an episodes dialog: start shows the full count and schedules
 * run on the main looper, each run lowers the count and reschedules, and the run that reaches zero
 * plays the dialog's next position and dismisses the dialog.
 */
package app.player;

import android.os.Handler;
import android.os.Looper;

import app.dialogs.EpisodesDialogFragment;

/**
 * Counts down once a second on the episodes dialog and plays the next episode at 0.
 */
public final class NextEpisodeCountdown implements Runnable {
    public final int duration;
    public int remaining;
    public final EpisodesDialogFragment dialog;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public NextEpisodeCountdown(EpisodesDialogFragment dialog, int duration) {
        this.dialog = dialog;
        this.duration = duration;
        this.remaining = duration;
    }

    public void start() {
        dialog.showCountdown(remaining);
        handler.postDelayed(this, 1000L);
    }

    public void stop() {
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        // Decrements before checking, so a count of 10 shows 10, then 9 down to 1, and plays on
        // the tenth run, about 10 s after start.
        if (--remaining > 0) {
            dialog.showCountdown(remaining);
            handler.postDelayed(this, 1000L);
        } else {
            dialog.episodeListener.playEpisode(dialog.nextPosition);
            dialog.dismiss();
        }
    }
}
