package app.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.Arrays;
import java.util.List;

import app.dialogs.ItemPickerDialogFragment;
import app.handlers.PlayerEventListener;
import flix.pro.player.models.WordModels;
import flix.pro.tv.R;
import storage.AppDataStore;
import x2.a2_2;
import x2.j2_2;
import x4.x_2;

/**
 * The embedded player of the live tab: the stand-in player, its loading and error views, the
 * retry that PlayerEventListener arms, and the control bar that full screen shows.
 */
public final class PlayerFragment extends Fragment implements a2_2, ItemPickerDialogFragment.Listener {
    public static final List<String> SPEEDS = Arrays.asList("0.5x", "1x", "1.5x", "2x");

    public j2_2 player;
    public BasePlayerCallback callback;
    public AppDataStore preferences;
    public String url;
    public int retryCount;
    public boolean playbackStarted;
    public View videoView;
    public View loadingView;
    public View errorView;
    public View controlsView;
    public final Handler handler = new Handler(Looper.getMainLooper());
    // Loads the current stream again, after 5 s of buffering or 10 s after an error.
    public final Runnable retryRunnable = () -> {
        if (player != null) {
            player.i(player.x(), -9223372036854775807L);
            player.b();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_player, container, false);
        preferences = new AppDataStore(requireContext());
        WordModels words = preferences.getWords();
        videoView = view.findViewById(R.id.video_view);
        loadingView = view.findViewById(R.id.loading);
        errorView = view.findViewById(R.id.txt_error);
        ((TextView) errorView).setText(words.getPlayback_error());
        controlsView = view.findViewById(R.id.controls);
        String[] labels = {words.getBack(), words.getSearch(), words.getAudio(), words.getSpeed(), words.getResolution(),
                words.getSettings(), words.getMovies(), words.getSeries()};
        for (int i = 0; i < labels.length; i++) {
            Button button = (Button) ((ViewGroup) controlsView).getChildAt(i);
            button.setText(labels[i]);
            final int action = i;
            button.setOnClickListener(v -> onControl(action));
        }
        view.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> applyResolution());
        if (url != null) start();
        return view;
    }

    private void onControl(int action) {
        if (callback == null) return;
        switch (action) {
            case 0: callback.onBackPressed(); break;
            case 1: callback.openSearch(); break;
            case 2: callback.onPlayClicked(); break;
            case 3: callback.onSpeedSelected(); break;
            case 4: callback.openResolutionDialog(); break;
            case 5: callback.onSettingsClicked(); break;
            case 6: callback.openMoviesTab(); break;
            default: callback.openSeriesTab(); break;
        }
    }

    /** Plays a stream; before the view exists the URL waits for it. */
    public void play(String streamUrl) {
        url = streamUrl;
        if (loadingView != null) start();
    }

    private void start() {
        if (player == null) {
            player = new j2_2();
            player.addListener(new PlayerEventListener(this));
            player.addListener(this);
        }
        handler.removeCallbacks(retryRunnable);
        retryCount = 0;
        playbackStarted = false;
        errorView.setVisibility(View.GONE);
        player.setMediaUrl(url);
        player.b();
    }

    /** Stops playback for good; a later play() starts a new player. */
    public void stop() {
        handler.removeCallbacks(retryRunnable);
        if (player != null) {
            player.release();
            player = null;
        }
        url = null;
        if (loadingView != null) loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        stop();
        super.onDestroyView();
    }

    @Override
    public void B(int state) {
        if (state == 3 && callback != null) callback.onFirstFrameRendered();
    }

    @Override
    public void E(x_2 size) {
        applyResolution();
    }

    /** Sizes the picture inside the player for the saved resolution mode and the stream's frame size. */
    public void applyResolution() {
        View parent = (View) videoView.getParent();
        int width = parent.getWidth();
        int height = parent.getHeight();
        String mode = preferences.getSettings().getResolution();
        int w = -1;
        int h = -1;
        if (player != null && player.videoSize != null && width > 0 && height > 0 && !mode.equals("Fill")) {
            float aspect = mode.equals("16:9") ? 16f / 9 : mode.equals("4:3") ? 4f / 3 : (float) player.videoSize.r / player.videoSize.s;
            // Fit shows the whole picture inside the player, Zoom fills it and crops the rest.
            boolean byWidth = (width / (float) height < aspect) != mode.equals("Zoom");
            w = byWidth ? width : Math.round(height * aspect);
            h = byWidth ? Math.round(width / aspect) : height;
        }
        ViewGroup.LayoutParams old = videoView.getLayoutParams();
        if (old.width != w || old.height != h) {
            videoView.setLayoutParams(new FrameLayout.LayoutParams(w, h, Gravity.CENTER));
        }
    }

    /** Type 1 picks the audio track, 3 the speed. */
    public void showTrackSelection(int type) {
        if (player == null) return;
        WordModels words = preferences.getWords();
        ItemPickerDialogFragment picker = type == 1
                ? ItemPickerDialogFragment.create(words.getAudio(), player.tracks, player.track, type, this)
                : ItemPickerDialogFragment.create(words.getSpeed(), SPEEDS, SPEEDS.indexOf((player.speed + "x").replace(".0x", "x")), type, this);
        picker.show(getChildFragmentManager(), "fragment_picker");
    }

    @Override
    public void onItemSelected(int position, int key) {
        if (player == null) return;
        if (key == 1) {
            player.track = position;
        } else {
            player.setSpeed(Float.parseFloat(SPEEDS.get(position).replace("x", "")));
        }
    }
}
