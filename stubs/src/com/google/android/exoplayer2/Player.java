// Stands in for the video player's event interface (the player is a device part); every event defaults to nothing.
// onPlaybackStateChanged(state): 1 idle, 2 buffering, 3 ready, 4 ended. The one-letter events are ones that no caller
// handles, under their shrunk names.
package com.google.android.exoplayer2;

import java.util.List;

import x2.b2_2;
import x2.g1_2;
import x2.i1_2;
import x2.r;
import x2.u2_2;
import x2.w1_2;
import x2.y1_2;
import x2.z1_2;

import com.google.android.exoplayer2.video.VideoSize;

public interface Player {
    interface Listener {
        default void onPlaybackStateChanged(int state) {}
        default void C(w1_2 a) {}
        default void onVideoSizeChanged(VideoSize videoSize) {}
        default void a() {}
        default void b() {}
        default void c(boolean a) {}
        default void d() {}
        default void f(int a) {}
        default void g(r a) {}
        default void h(int a) {}
        default void j(int a) {}
        default void l(z2.d_2 a) {}
        default void m(boolean a) {}
        default void n() {}
        default void o(u2_2 a) {}
        default void p(y1_2 a) {}
        default void onPlayerError(PlaybackException error) {}
        default void s(List a) {}
        default void u(int a, boolean b) {}
        default void v(int a, boolean b) {}
        default void w(PlaybackException a) {}
        default void z(i1_2 a) {}
        default void F(int a, b2_2 b, b2_2 c) {}
        default void G(i4.c_2 a) {}
        default void H(boolean a) {}
        default void I(int a, int b) {}
        default void J(z1_2 a) {}
        default void N(s4.z_2 a) {}
        default void O(r3.b_2 a) {}
        default void P(g1_2 a, int b) {}
        default void Q(int a, boolean b) {}
        default void S(boolean a) {}
    }
}
