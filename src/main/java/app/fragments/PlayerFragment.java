/*
 * Plays one live stream URL in a fragment with its own player, which is built on the first play
 * after the view exists and released again by stop. onCreateView loads the localized labels, wires
 * the eight control-bar buttons to BasePlayerCallback actions and starts any URL that play stored
 * before the view existed. Both PlayerEventListener and this fragment listen to the player, and
 * the retry runnable, posted on the main-thread handler, re-prepares the current item. Audio and
 * speed pickers report back through onItemSelected, which applies the choice to the player.
 */
package app.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.Arrays;
import java.util.List;

import app.dialogs.ItemPickerDialogFragment;
import app.handlers.PlayerEventListener;
import flix.pro.player.models.WordModels;
import flix.pro.tv.R;
import storage.AppDataStore;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

/**
 * The live tab's player: loading and error views, the retry that PlayerEventListener arms, and the
 * control bar that full screen shows.
 */
public final class PlayerFragment extends Fragment implements Player.Listener, ItemPickerDialogFragment.Listener {
    /**
     * Speed labels in picker order; onItemSelected turns them back into numbers by dropping the x,
     * so every entry must be a number followed by x.
     */
    public static final List<String> SPEEDS = Arrays.asList("0.5x", "1x", "1.5x", "2x");

    public ExoPlayer player;
    public BasePlayerCallback callback;
    public AppDataStore preferences;
    public String url;
    public int retryCount;
    public boolean playbackStarted;
    public View loadingView;
    public View errorView;
    public ViewGroup controlsView;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Seeks within the current item and prepares it again; the null check covers a retry that
     * fires after stop has released the player.
     */
    public final Runnable retryRunnable = () -> {
        if (player != null) {
            player.seekTo(player.getCurrentMediaItemIndex(), -9223372036854775807L);
            player.prepare();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_player, container, false);
        preferences = new AppDataStore(requireContext());
        WordModels words = preferences.getWords();
        loadingView = view.findViewById(R.id.loading);
        errorView = view.findViewById(R.id.txt_error);
        ((TextView) errorView).setText(words.getPlayback_error());
        controlsView = view.findViewById(R.id.controls);
        // The label order must match the order of the children in the controls layout and the
        // cases in onControl: child i gets labels[i] and action i.
        String[] labels = {words.getBack(), words.getSearch(), words.getAudio(), words.getSpeed(), words.getResolution(),
                words.getSettings(), words.getMovies(), words.getSeries()};
        for (int i = 0; i < labels.length; i++) {
            TextView button = (TextView) controlsView.getChildAt(i);
            button.setText(labels[i]);
            // Copied into an effectively final local so each lambda keeps its own index.
            int action = i;
            button.setOnClickListener(v -> onControl(action));
        }
        // Starts a URL that play received before the view was created.
        if (url != null) play(url);
        return view;
    }

    /**
     * Example: the fifth button, index 4, opens the resolution dialog; index 7 and any higher
     * index fall to the series tab.
     */
    private void onControl(int action) {
        BasePlayerCallback c = callback;
        switch (action) {
            case 0: c.onBackPressed(); break;
            case 1: c.openSearch(); break;
            case 2: c.onPlayClicked(); break;
            case 3: c.onSpeedSelected(); break;
            case 4: c.openResolutionDialog(); break;
            case 5: c.onSettingsClicked(); break;
            case 6: c.openMoviesTab(); break;
            default: c.openSeriesTab(); break;
        }
    }

    /** Plays a stream; before the view exists the URL waits for it. */
    public void play(String streamUrl) {
        url = streamUrl;
        // loadingView is set only in onCreateView, so null here means there is no view yet; url is
        // kept for onCreateView to replay.
        if (loadingView == null) return;
        if (player == null) {
            player = new ExoPlayer();
            player.addListener(new PlayerEventListener(this));
            player.addListener(this);
        }
        // Cancels a retry armed for the previous stream and resets the retry count and started
        // flag, so the new stream starts with fresh retry state.
        handler.removeCallbacks(retryRunnable);
        retryCount = 0;
        playbackStarted = false;
        errorView.setVisibility(View.GONE);
        player.setMediaUrls(Arrays.asList(url));
        player.prepare();
    }

    public void stop() {
        handler.removeCallbacks(retryRunnable);
        // Nothing plays any more, so the channel list marks none.
        if (player != null) {
            player.release();
            player = null;
            callback.clearSelection();
        }
        // Clearing url keeps a later onCreateView from restarting the stream.
        url = null;
        if (loadingView != null) loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        // Releasing here ties the player's lifetime to the view rather than to the fragment.
        stop();
        super.onDestroyView();
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        // Only state 3 is reported to the callback as the first rendered frame.
        if (state == 3) callback.onFirstFrameRendered();
    }

    /** Type 1 picks the audio track, 3 the speed. */
    public void showTrackSelection(int type) {
        if (player == null) return;
        // The current speed is found by formatting it: 1.0f gives "1.0x", trimmed to "1x" at index
        // 1; 1.5f gives "1.5x", which is index 2 unchanged.
        WordModels words = preferences.getWords();
        (type == 1 ? ItemPickerDialogFragment.create(words.getAudio(), player.tracks, player.track, type, this)
                : ItemPickerDialogFragment.create(words.getSpeed(), SPEEDS, SPEEDS.indexOf((player.speed + "x").replace(".0x", "x")), type, this))
                .show(getChildFragmentManager(), "fragment_picker");
    }

    @Override
    public void onItemSelected(int position, int key) {
        if (player == null) return;
        if (key == 1) {
            player.track = position;
        } else {
            // Example: position 2 is "1.5x", stripped to "1.5" and parsed to 1.5f.
            player.setSpeed(Float.parseFloat(SPEEDS.get(position).replace("x", "")));
        }
    }
}
