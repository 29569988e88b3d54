// Stands in for the video player's listener: every event has an empty default, so a listener overrides what it uses.
// B(state): 1 idle, 2 buffering, 3 ready, 4 ended; E(size): frame size; r(error): the playback failed.
package x2;

import java.util.List;

public interface a2_2 {
    default void B(int state) {}
    default void C(w1_2 v) {}
    default void E(x4.x_2 size) {}
    default void a() {}
    default void b() {}
    default void c(boolean v) {}
    default void d() {}
    default void f(int v) {}
    default void g(r v) {}
    default void h(int v) {}
    default void j(int v) {}
    default void l(z2.d_2 v) {}
    default void m(boolean v) {}
    default void n() {}
    default void o(u2_2 v) {}
    default void p(y1_2 v) {}
    default void r(s_2 error) {}
    default void s(List v) {}
    default void u(int v, boolean w) {}
    default void v(int v, boolean w) {}
    default void w(s_2 v) {}
    default void z(i1_2 v) {}
    default void F(int v, b2_2 w, b2_2 x) {}
    default void G(i4.c_2 v) {}
    default void H(boolean v) {}
    default void I(int v, int w) {}
    default void J(z1_2 v) {}
    default void N(s4.z_2 v) {}
    default void O(r3.b_2 v) {}
    default void P(g1_2 v, int w) {}
    default void Q(int v, boolean w) {}
    default void S(boolean v) {}
}
