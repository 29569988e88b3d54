// Stands in for the video player (decoding needs a device). prepare() fetches the current URL on a background thread
// and reports on the main thread: onPlaybackStateChanged(2), then (3) and onVideoSizeChanged from the media's first
// line (WIDTHxHEIGHT), or onPlayerError (2001 connection, 2004 HTTP status, 3001 bad media); stop() reports state 4.
// A line "audio:A,B" names the audio tracks.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import com.google.android.exoplayer2.video.VideoSize;

import playback.PlaybackController;

/**
 * ExoPlayer in the library is an interface whose players come from ExoPlayer.Builder; this stub is
 * a concrete class built with new.
 */
public final class ExoPlayer implements PlaybackController {
    public final List<Player.Listener> listeners = new ArrayList<>();
    public final List<String> urls = new ArrayList<>();
    public final List<String> tracks = new ArrayList<>();
    public int item;
    public int state = 1;
    public int track;
    public boolean playWhenReady = true;
    public float speed = 1f;
    public VideoSize videoSize;
    private long position;
    private long since;
    // Bumped by each load and stop, so an older load's fetch reports nothing.
    private int generation;
    private final Handler main = new Handler(Looper.getMainLooper());

    public void addListener(Player.Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Player.Listener listener) {
        listeners.remove(listener);
    }

    /**
     * ExoPlayer has no such method; playlists there are set with setMediaItems.
     */
    public void setMediaUrls(List<String> list) {
        urls.clear();
        urls.addAll(list);
        seekTo(0, 0);
    }

    public int getCurrentMediaItemIndex() {
        return item;
    }

    /** Goes to item index at positionMs (negative: the start); prepare() then loads it. */
    public void seekTo(int index, long positionMs) {
        item = index;
        position = Math.max(0, positionMs);
        since = SystemClock.uptimeMillis();
    }

    public void prepare() {
        int gen = ++generation;
        String url = item < urls.size() ? urls.get(item) : "";
        setState(2);
        new Thread(() -> {
            int code = 0;
            VideoSize size = null;
            List<String> names = new ArrayList<>();
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(8000);
                connection.setReadTimeout(8000);
                if (connection.getResponseCode() / 100 != 2) {
                    code = 2004;
                } else {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                    String[] wh = String.valueOf(reader.readLine()).trim().split("x");
                    size = new VideoSize(Integer.parseInt(wh[0]), Integer.parseInt(wh[1]));
                    String line = reader.readLine();
                    if (line != null && line.startsWith("audio:")) {
                        for (String name : line.substring(6).split(",")) names.add(name.trim());
                    }
                }
                connection.disconnect();
            } catch (RuntimeException e) {
                code = 3001;
            } catch (Exception e) {
                code = 2001;
            }
            int error = code;
            VideoSize frame = size;
            main.post(() -> {
                if (gen != generation) return;
                if (error != 0) {
                    setState(1);
                    for (Player.Listener l : new ArrayList<>(listeners)) l.onPlayerError(new PlaybackException(error));
                    return;
                }
                videoSize = frame;
                tracks.clear();
                tracks.addAll(names);
                track = 0;
                setState(3);
                for (Player.Listener l : new ArrayList<>(listeners)) l.onVideoSizeChanged(frame);
            });
        }).start();
    }

    public void stop() {
        generation++;
        // State 4 means ended; ExoPlayer's own stop() leaves the player idle, state 1, instead.
        setState(4);
    }

    /** Stops silently and drops the listeners. */
    public void release() {
        generation++;
        listeners.clear();
        fold();
        state = 1;
    }

    @Override
    public boolean isPlaying() {
        return state == 3 && playWhenReady;
    }

    @Override
    public void setPlayWhenReady(boolean play) {
        fold();
        playWhenReady = play;
    }

    public void setSpeed(float value) {
        fold();
        speed = value;
    }

    public long getCurrentPosition() {
        // No duration is known, so the position grows without limit and the state never turns to 4
        // by itself, unlike ExoPlayer, which reaches state 4 at the end of finite media.
        return position + (isPlaying() ? (long) ((SystemClock.uptimeMillis() - since) * speed) : 0);
    }

    private void fold() {
        position = getCurrentPosition();
        since = SystemClock.uptimeMillis();
    }

    private void setState(int value) {
        fold();
        state = value;
        for (Player.Listener l : new ArrayList<>(listeners)) l.onPlaybackStateChanged(value);
    }
}
