// Stands in for the video player's playback error: r is the error code (2001 connection, 2004 HTTP status, 3001 bad media).
package x2;

public final class s_2 {
    public final int r;

    public s_2(int code) {
        this.r = code;
    }
}
