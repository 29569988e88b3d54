// Stands in for the video player's listener; every event defaults to nothing.
// B(state): 1 idle, 2 buffering, 3 ready, 4 ended; E: frame size; r: playback failed.
package x2;

import java.util.List;

public interface a2_2 {
    default void B(int a) {}
    default void C(w1_2 a) {}
    default void E(x4.x_2 a) {}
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
    default void r(s_2 a) {}
    default void s(List a) {}
    default void u(int a, boolean b) {}
    default void v(int a, boolean b) {}
    default void w(s_2 a) {}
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
