/*
 * Pairs a wall-clock time with a monotonic elapsed-time reading, both in microseconds, and can be
 * passed through a Parcel.
 */
package app.util;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import creators.ParcelableCreator;

import java.util.concurrent.TimeUnit;

public final class Timestamp implements Parcelable {
	public static final Creator<Timestamp> CREATOR = new ParcelableCreator(18);
	/**
	 * Wall time from System.currentTimeMillis times 1000; for example, 1500 ms becomes 1500000
	 * microseconds.
	 */
	public long wallTimeMicros;
	/**
	 * Taken from elapsedRealtimeNanos divided by 1000, so it keeps counting through sleep and
	 * ignores wall-clock changes.
	 */
	public long elapsedMicros;
	public Timestamp() {
		this(TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis()), TimeUnit.NANOSECONDS.toMicros(SystemClock.elapsedRealtimeNanos()));
	}
	public Timestamp(long wallTimeMicros, long elapsedMicros) {
		this.wallTimeMicros = wallTimeMicros;
		this.elapsedMicros = elapsedMicros;
	}
	public final long elapsedSince() {
		// Uses only the monotonic reading, so changing the device clock does not affect the
		// difference.
		return new Timestamp().elapsedMicros - this.elapsedMicros;
	}
	@Override
	public final int describeContents() {
		return 0;
	}
	public final long getWallTimeMicros() {
		return wallTimeMicros;
	}
	public final void updateNow() {
		this.wallTimeMicros = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
		this.elapsedMicros = TimeUnit.NANOSECONDS.toMicros(SystemClock.elapsedRealtimeNanos());
	}
	@Override
	public final void writeToParcel(Parcel out, int flags) {
		// Writes the wall time and then the elapsed time, so a reader must take the two longs in
		// this order.
		out.writeLong(this.wallTimeMicros);
		out.writeLong(this.elapsedMicros);
	}
}
