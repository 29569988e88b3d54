// Stands in for the video player's control interface (the player itself is a device part): play state and play/pause.
package playback;

public interface PlaybackController {
    boolean isPlaying();

    void setPlayWhenReady(boolean playWhenReady);
}
