/*
 * Applies ExoPlayer events to one of four targets chosen by kind, and only state, video size and
 * error events do anything. The activity's state changes are forwarded to it, while the
 * PlayerFragment's are handled here. Both share a retry scheme over retryCount, playbackStarted, a
 * Handler and its retryRunnable. In the fragment, ready resets that scheme and buffering after
 * playback has begun arms a 5-second retry. For both, errors either re-prepare the player at once
 * or show the error view and arm a 10-second retry. The two info dialogs only show the video
 * resolution from size changes.
 */
package app.handlers;

import android.os.Handler;
import android.view.View;

import java.util.List;

import s4.z_2;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.video.VideoSize;

import x2.b2_2;
import x2.g1_2;
import x2.i1_2;
import x2.u2_2;
import x2.w1_2;
import x2.y1_2;
import x2.z1_2;

import app.dialogs.StreamInfoDialog;
import app.dialogs.VideoInfoDialog;
import app.fragments.PlayerFragment;

public final class PlayerEventListener implements Player.Listener {
    /**
     * 0 is a BasePlayerActivity, 1 a VideoInfoDialog and 2 a StreamInfoDialog. 3 and any other
     * value mean a PlayerFragment, which the switches reach through default.
     */
    public int kind;
    public final Object target;

    public PlayerEventListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public PlayerEventListener(BasePlayerActivity activity) {
        this(0, activity);
    }

    public PlayerEventListener(PlayerFragment fragment) {
        this(3, fragment);
    }

    @Override
    public final void onPlaybackStateChanged(int i) {
        switch (kind) {
            case 0:
                ((BasePlayerActivity) target).onPlaybackStateChanged(i);
                return;
            // The info dialogs ignore state changes.
            case 1:
            case 2:
                return;
            default:
                PlayerFragment playerFragment = (PlayerFragment) target;
                // State 3 resets the retry count, marks playback as started, hides both overlays
                // and cancels a pending retry, so a buffering stall that recovers within 5 seconds
                // never fires it.
                if (i == 3) {
                    playerFragment.retryCount = 0;
                    playerFragment.playbackStarted = true;
                    playerFragment.loadingView.setVisibility(View.GONE);
                    playerFragment.errorView.setVisibility(View.GONE);
                    playerFragment.handler.removeCallbacks(playerFragment.retryRunnable);
                } else if (i == 2) {
                    playerFragment.loadingView.setVisibility(View.VISIBLE);
                    if (playerFragment.playbackStarted) {
                        Handler handler = playerFragment.handler;
                        Runnable retryRunnable = playerFragment.retryRunnable;
                        handler.removeCallbacks(retryRunnable);
                        handler.postDelayed(retryRunnable, 5000L);
                    }
                } else if (i == 4) {
                    playerFragment.playbackStarted = false;
                    ExoPlayer exoPlayer = playerFragment.player;
                    if (exoPlayer != null) {
                        exoPlayer.seekTo(exoPlayer.getCurrentMediaItemIndex(), -9223372036854775807L);
                        playerFragment.player.prepare();
                    }
                }
                return;
        }
    }

    @Override
    public final void C(w1_2 w1_2Var) {
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        switch (kind) {
            case 1:
                // A width of 0 leaves the text as it is; otherwise the text reads width x height,
                // such as 1920x1080.
                if (videoSize.width != 0) {
                    ((VideoInfoDialog) target).resolutionText.setText(videoSize.width + "x" + videoSize.height);
                    return;
                }
                return;
            case 2:
                if (videoSize.width != 0) {
                    ((StreamInfoDialog) target).resolutionText.setText(videoSize.width + "x" + videoSize.height);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * This and the other empty overrides do nothing for any kind; only state, size and error
     * events are acted on.
     */
    @Override
    public final void a() {
    }

    @Override
    public final void b() {
    }

    @Override
    public final void c(boolean z) {
    }

    @Override
    public final void d() {
    }

    @Override
    public final void f(int i) {
    }

    @Override
    public final void g(x2.r rVar) {
    }

    @Override
    public final void h(int i) {
    }

    @Override
    public final void j(int i) {
    }

    @Override
    public final void l(z2.d_2 d_2Var) {
    }

    @Override
    public final void m(boolean z) {
    }

    @Override
    public final void n() {
    }

    @Override
    public final void o(u2_2 u2_2Var) {
    }

    @Override
    public final void p(y1_2 y1_2Var) {
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        switch (kind) {
            case 0:
                // Error code 1002 skips the count and goes straight to re-preparing. Other errors
                // increase retryCount. Before playback has begun, or past 5 attempts, the error
                // view shows and a retry is posted 10 seconds out; otherwise the player is
                // re-prepared at once.
                if (error.errorCode != 1002) {
                    BasePlayerActivity controller = (BasePlayerActivity) target;
                    int count = controller.retryCount + 1;
                    controller.retryCount = count;
                    if (!controller.playbackStarted || count > 5) {
                        controller.loadingView.setVisibility(View.GONE);
                        controller.errorView.setVisibility(View.VISIBLE);
                        Handler handler = controller.handler;
                        Runnable retryRunnable = controller.retryRunnable;
                        handler.removeCallbacks(retryRunnable);
                        handler.postDelayed(retryRunnable, 10000L);
                        return;
                    }
                }
                // Clearing playbackStarted sends the next error down the error-view path unless
                // something sets the flag again first. For example, while playing, a first error
                // (count 1) re-prepares, and a second error soon after (count 2) shows the error
                // view.
                BasePlayerActivity controller2 = (BasePlayerActivity) target;
                controller2.playbackStarted = false;
                ExoPlayer exoPlayer = controller2.player;
                if (exoPlayer != null) {
                    exoPlayer.seekTo(exoPlayer.getCurrentMediaItemIndex(), -9223372036854775807L);
                    controller2.player.prepare();
                    return;
                }
                return;
            // Both info dialogs ignore errors.
            case 1:
                return;
            case 2:
                return;
            default:
                // The fragment applies the same rule, with its own retryCount, views, handler and
                // retryRunnable.
                if (error.errorCode != 1002) {
                    PlayerFragment playerFragment = (PlayerFragment) target;
                    int count2 = playerFragment.retryCount + 1;
                    playerFragment.retryCount = count2;
                    if (!playerFragment.playbackStarted || count2 > 5) {
                        playerFragment.loadingView.setVisibility(View.GONE);
                        playerFragment.errorView.setVisibility(View.VISIBLE);
                        Handler handler2 = playerFragment.handler;
                        Runnable retryRunnable2 = playerFragment.retryRunnable;
                        handler2.removeCallbacks(retryRunnable2);
                        handler2.postDelayed(retryRunnable2, 10000L);
                        return;
                    }
                }
                ((PlayerFragment) target).playbackStarted = false;
                ExoPlayer exoPlayer2 = ((PlayerFragment) target).player;
                if (exoPlayer2 != null) {
                    exoPlayer2.seekTo(exoPlayer2.getCurrentMediaItemIndex(), -9223372036854775807L);
                    ((PlayerFragment) target).player.prepare();
                    return;
                }
                return;
        }
    }

    @Override
    public final void s(List list) {
    }

    @Override
    public final void u(int i, boolean z) {
    }

    @Override
    public final void v(int i, boolean z) {
    }

    @Override
    public final void w(PlaybackException error) {
    }

    @Override
    public final void z(i1_2 i1_2Var) {
    }

    @Override
    public final void F(int i, b2_2 b2_2Var, b2_2 b2_2Var2) {
    }

    @Override
    public final void G(i4.c_2 c_2Var) {
    }

    @Override
    public final void H(boolean z) {
    }

    @Override
    public final void I(int i, int i2) {
    }

    @Override
    public final void J(z1_2 z1_2Var) {
    }

    @Override
    public final void N(z_2 z_2Var) {
    }

    @Override
    public final void O(r3.b_2 b_2Var) {
    }

    @Override
    public final void P(g1_2 g1_2Var, int i) {
    }

    @Override
    public final void Q(int i, boolean z) {
    }

    @Override
    public final void S(boolean z) {
    }
}
