// Stands in for the video player's frame size: r width, s height.
package x4;

public final class x_2 {
    public final int r;
    public final int s;

    public x_2(int width, int height) {
        this.r = width;
        this.s = height;
    }
}
