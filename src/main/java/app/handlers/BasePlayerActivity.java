/*
 * Plays in full screen a list of episodes passed as intent extras, all loaded into one player
 * playlist so that an episode's list index is also its playlist index. play starts an item from
 * its saved position, and a self-reposting progress check that runs between onResume and onPause
 * offers the next episode near the end of an item. Positions are saved under "position_" plus the
 * stream id when switching episodes, closing or pausing, and getSavedPosition reads them back for
 * other screens too. Most buttons and remote keys go through PlayerControlCallback, and picker
 * results come back through onItemSelected.
 */
package app.handlers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.dialogs.EpisodesDialogFragment;
import app.dialogs.ItemPickerDialogFragment;
import app.dialogs.VideoInfoDialog;
import base.BaseActivity;
import flix.pro.player.activities.SearchActivity;
import flix.pro.player.models.EpisodeModel;
import flix.pro.player.models.EpisodePositionModel;
import flix.pro.tv.R;
import storage.AppDataStore;
import com.google.android.exoplayer2.ExoPlayer;

/**
 * The player screen: plays the urls of the "episodes" extra from "position" ("title" names the series)
 * with the stand-in player, and saves the position reached per item id.
 */
public class BasePlayerActivity extends BaseActivity implements ItemPickerDialogFragment.Listener {
    /**
     * Must stay in ascending order because showTrackSelection finds the current speed with
     * Arrays.binarySearch; picker position i maps to SPEEDS[i].
     */
    static final float[] SPEEDS = {0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f};
    public AppDataStore preferences;
    public ExoPlayer player;
    public PlayerControlCallback controls;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Retries by replaying the current item through play, which also reloads its saved position.
     */
    public final Runnable retryRunnable = () -> play(this.position);
    /**
     * Kept as one instance so onPause and onDestroy can remove exactly what onResume and
     * checkProgress posted.
     */
    public final Runnable progressRunnable = this::checkProgress;
    public int retryCount;
    public boolean playbackStarted;
    /**
     * Set once the next-episode offer has been shown for the current item; play clears it, so each
     * item offers at most once.
     */
    public boolean nextOffered;
    public View loadingView;
    public View errorView;
    public View controlsView;
    public TextView titleText;
    public List<EpisodeModel> episodes;
    public String title;
    public int position;

    /**
     * The list is passed as an ArrayList so it can go in as a Serializable extra, which means its
     * elements must be serializable too.
     */
    public static void start(Context context, String title, ArrayList<EpisodeModel> episodes, int position) {
        context.startActivity(new Intent(context, BasePlayerActivity.class).putExtra("title", title)
                .putExtra("episodes", episodes).putExtra("position", position));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        hideSystemUi();
        preferences = new AppDataStore(this);
        loadingView = findViewById(R.id.loading_view);
        errorView = findViewById(R.id.error_view);
        controlsView = findViewById(R.id.controls);
        titleText = findViewById(R.id.txt_title);
        controls = new PlayerControlCallback(0, this);
        findViewById(R.id.player_view).setOnClickListener(v -> controls.onFullscreenToggled());
        label(R.id.btn_previous, wordModel.getPrevious()).setOnClickListener(v -> controls.onPrevious());
        label(R.id.btn_episodes, wordModel.getEpisodes()).setOnClickListener(v -> showEpisodes(false));
        label(R.id.btn_settings, wordModel.getSettings()).setOnClickListener(v -> controls.onSettingsClicked());
        label(R.id.btn_search, wordModel.getSearch()).setOnClickListener(v -> controls.openSearch());
        ((TextView) errorView).setText(wordModel.getPlayback_error());
        // loadItems has to run before the playlist is built, because the URL list below is read
        // from episodes.
        loadItems();
        player = new ExoPlayer();
        player.addListener(new PlayerEventListener(this));
        // URLs are added in episode order, so seekTo(index, ...) in play lands on
        // episodes.get(index).
        List<String> urls = new ArrayList<>();
        for (EpisodeModel e : episodes) {
            urls.add(e.getUrl());
        }
        player.setMediaUrls(urls);
        play(position);
        findViewById(R.id.btn_settings).requestFocus();
    }

    /**
     * Sets a button's text and returns the button so onCreate can chain its click listener.
     */
    private View label(int id, String text) {
        TextView view = findViewById(id);
        view.setText(text);
        return view;
    }

    /** CatchUpPlayActivity builds the items from the saved programmes instead. */
    public void loadItems() {
        Intent intent = getIntent();
        episodes = (List<EpisodeModel>) intent.getSerializableExtra("episodes");
        title = intent.getStringExtra("title");
        position = intent.getIntExtra("position", 0);
    }

    /** Plays item index from its saved position, unless it was watched to the end. */
    public void play(int index) {
        position = index;
        EpisodeModel item = episodes.get(index);
        titleText.setText(item.getTitle());
        playbackStarted = false;
        nextOffered = false;
        // Drops any retry still pending for the previous attempt before the new start.
        handler.removeCallbacks(retryRunnable);
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        EpisodePositionModel saved = getSavedPosition(preferences, item.getStream_id());
        // A saved progress below 95 percent resumes at the saved time, and anything else starts at
        // 0; for example 40 percent saved at 600000 ms seeks to 600000, while 97 percent starts
        // over.
        player.seekTo(index, saved != null && saved.getPro() < 95 ? saved.getTime() : 0);
        player.prepare();
        player.setPlayWhenReady(true);
    }

    public void onPlaybackStateChanged(int state) {
        // State 2 shows the loading view and every other state hides it; state 3 also counts as a
        // successful start, clearing the retry count, the error view and any pending retry.
        loadingView.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
        if (state == 3) {
            retryCount = 0;
            playbackStarted = true;
            errorView.setVisibility(View.GONE);
            handler.removeCallbacks(retryRunnable);
        }
    }

    public long durationOf(EpisodeModel item) {
        // Converts the episode info's seconds to milliseconds, or gives 0 without info; a 0 turns
        // off both the next-episode offer and the saved progress percentage.
        return item.getEpisodeInfoModel() == null ? 0 : item.getEpisodeInfoModel().getDuration_secs() * 1000L;
    }

    /** Once a second: 20 s before the end of an item with a next one, the episodes row counts down to it. */
    public void checkProgress() {
        // Reposts itself first, so the once-a-second check keeps running whichever branch follows,
        // until onPause or onDestroy removes it.
        handler.postDelayed(progressRunnable, 1000L);
        long duration = durationOf(episodes.get(position));
        // Example: a duration of 2700000 ms at position 2680000 ms leaves 20000 ms, which triggers
        // the offer if a later item exists and the player is playing.
        if (!nextOffered && duration > 0 && position + 1 < episodes.size() && player.isPlaying()
                && duration - player.getCurrentPosition() <= 20000L) {
            nextOffered = true;
            showEpisodes(true);
        }
    }

    public void showEpisodes(boolean autoNext) {
        EpisodesDialogFragment dialog = new EpisodesDialogFragment();
        // The dialog calls back into this activity, for example playEpisode when its countdown
        // ends.
        dialog.episodeListener = this;
        dialog.autoNext = autoNext;
        dialog.show(getSupportFragmentManager(), "fragment_episodes");
    }

    public void playEpisode(int index) {
        // Saves the outgoing item's position before position moves to the new index.
        savePosition();
        play(index);
    }

    public void playPrevious() {
        // Does nothing on the first item.
        if (position > 0) {
            playEpisode(position - 1);
        }
    }

    public void stopPlayback() {
        player.stop();
    }

    public void closePlayer() {
        savePosition();
        finish();
    }

    public void toggleFullscreen() {
        controlsView.setVisibility(controlsView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public void openSearch() {
        openActivity(SearchActivity.class);
    }

    public void showSettings() {
        ItemPickerDialogFragment.create(wordModel.getSettings(), Arrays.asList(wordModel.getAudio(), wordModel.getSpeed(),
                wordModel.getResolution(), wordModel.getVideo_info()), -1, 0, this).show(getSupportFragmentManager(), "fragment_picker");
    }

    /** Type 1 lists the audio tracks, 3 the speeds. */
    public void showTrackSelection(int type) {
        // A copy of the player's tracks, so clearing it for the speed list leaves player.tracks
        // untouched.
        List<String> items = new ArrayList<>(player.tracks);
        int selected = player.track;
        if (type == 3) {
            items.clear();
            // Labels come from the float values, so 0.75f gives "0.75x" and 1f gives "1.0x".
            for (float speed : SPEEDS) {
                items.add(speed + "x");
            }
            selected = Arrays.binarySearch(SPEEDS, player.speed);
        }
        ItemPickerDialogFragment.create(type == 1 ? wordModel.getAudio() : wordModel.getSpeed(), items, selected, type, this)
                .show(getSupportFragmentManager(), "fragment_picker");
    }

    @Override
    public void onItemSelected(int position, int key) {
        // The key is the picker type given at creation: 0 for the settings list, 1 for the audio
        // track, and anything else for speed.
        if (key == 0) {
            controls.onOptionSelected(position);
        } else if (key == 1) {
            player.track = position;
        } else {
            player.setSpeed(SPEEDS[position]);
        }
    }

    /** The settings list: audio track, speed, resolution, video info. */
    public void onOptionSelected(int option) {
        // Positions follow the list built in showSettings; 3 and any higher value open the video
        // info dialog.
        if (option == 0) {
            controls.onPlayClicked();
        } else if (option == 1) {
            controls.onSpeedSelected();
        } else if (option == 2) {
            controls.openResolutionDialog();
        } else {
            new VideoInfoDialog(this).show();
        }
    }

    public void savePosition() {
        EpisodeModel item = episodes.get(position);
        String id = item.getStream_id();
        // Items without a stream id have no key to save under, so nothing is written for them.
        if (id == null) {
            return;
        }
        long duration = durationOf(item);
        EpisodePositionModel model = new EpisodePositionModel();
        model.setEpisodeId(id);
        model.setTime(player.getCurrentPosition());
        model.setDuration(duration);
        // Progress is a whole percent capped at 100, so 1200000 ms of 2400000 ms gives 50; with no
        // known duration it is 0.
        model.setPro(duration > 0 ? (int) Math.min(100, model.getTime() * 100 / duration) : 0);
        // Stored as JSON under the same key that getSavedPosition reads.
        preferences.putString("position_" + id, preferences.gson.toJson(model));
    }

    public static EpisodePositionModel getSavedPosition(AppDataStore store, String id) {
        // With no saved entry the string is null and Gson returns null, which callers treat as no
        // saved position.
        return store.gson.fromJson(store.prefs.getString("position_" + id, null), EpisodePositionModel.class);
    }

    /** Back closes, stop stops, and OK brings the controls back in full screen. */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are handled here; key-up events and other keys go to the default
        // dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int key = event.getKeyCode();
            if (key == KeyEvent.KEYCODE_BACK) {
                controls.onBackPressed();
                return true;
            } else if (key == KeyEvent.KEYCODE_MEDIA_STOP) {
                controls.onStopped();
                return true;
            } else if (key == KeyEvent.KEYCODE_DPAD_CENTER && controlsView.getVisibility() != View.VISIBLE) {
                controls.onFullscreenToggled();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the progress loop, which checkProgress keeps going.
        handler.post(progressRunnable);
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(progressRunnable);
        // Pausing also saves the position, so leaving the screen by any route keeps it.
        savePosition();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the retry and progress runnables so neither runs against the released player.
        handler.removeCallbacksAndMessages(null);
        player.release();
    }
}
