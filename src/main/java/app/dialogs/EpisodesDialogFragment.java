/*
 * Lists the player's episodes in a bottom row and, when autoNext is set, starts the countdown and
 * preselects the next episode. showControls fades the row and schedules its own hide 5 s later,
 * keeping a single pending hide on the main-thread handler. Dismissal stops both the countdown and
 * that pending hide.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.leanback.widget.HorizontalGridView;

import app.handlers.BasePlayerActivity;
import app.handlers.SelectionHandler;
import app.player.NextEpisodeCountdown;
import app.tv.adapters.CastEpisodeAdapter;
import flix.pro.tv.R;

/**
 * The player's row of episodes; opened near the end of an episode it counts down to the next one.
 * The row fades after 5 s without a focus move and comes back on the next one.
 */
public final class EpisodesDialogFragment extends DialogFragment {
    /**
     * Must be set before the view is created; its position, episodes and title fill the row.
     */
    public BasePlayerActivity episodeListener;
    public int nextPosition;
    public boolean autoNext;
    /**
     * Started only when autoNext is set; it reports back through showCountdown.
     */
    public NextEpisodeCountdown countdown = new NextEpisodeCountdown(this, 10);
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One shared Runnable, so removeCallbacks can cancel the pending hide before a new one is
     * posted.
     */
    public final Runnable hideRunnable = () -> showControls(Boolean.FALSE);
    public boolean controlsVisible;
    public View panel;
    public TextView countdownText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dlg_episodes, container, false);
        panel = view.findViewById(R.id.episode_list);
        countdownText = view.findViewById(R.id.txt_countdown);
        HorizontalGridView list = (HorizontalGridView) panel;
        BasePlayerActivity player = episodeListener;
        // Clamped to the last index: with 5 episodes and position 4 the next is 4, the last
        // episode itself.
        nextPosition = Math.min(player.position + 1, player.episodes.size() - 1);
        list.setAdapter(new CastEpisodeAdapter(requireActivity(), player.title, player.position, player.episodes, new SelectionHandler(this, 14)));
        list.setSelectedPosition(autoNext ? nextPosition : player.position);
        list.requestFocus();
        // Showing also arms the 5 s hide.
        showControls(Boolean.TRUE);
        if (autoNext) {
            countdown.start();
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // A transparent, undimmed window pinned to the bottom at full width leaves the video
        // visible above the row.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0f);
    }

    public void showControls(Boolean show) {
        controlsVisible = show;
        // Alpha only, so the row stays laid out and can still take focus while faded.
        panel.setAlpha(show ? 1f : 0f);
        handler.removeCallbacks(hideRunnable);
        if (show) {
            handler.postDelayed(hideRunnable, 5000L);
        }
    }

    /** The next episode and the seconds before it plays. */
    public void showCountdown(int seconds) {
        countdownText.setVisibility(View.VISIBLE);
        countdownText.setText(episodeListener.episodes.get(nextPosition).getShortTitle() + "  " + seconds);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Stops the countdown and the pending hide so neither runs against the dismissed dialog.
        countdown.stop();
        handler.removeCallbacks(hideRunnable);
    }
}
