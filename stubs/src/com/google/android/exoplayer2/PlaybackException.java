// Stands in for the video player's playback error: errorCode 2001 connection, 2004 HTTP status, 3001 bad media.
package com.google.android.exoplayer2;

/**
 * Not an Exception, unlike the library's PlaybackException. It carries only the code, with no
 * message or cause.
 */
public final class PlaybackException {
    public final int errorCode;

    public PlaybackException(int errorCode) {
        this.errorCode = errorCode;
    }
}
