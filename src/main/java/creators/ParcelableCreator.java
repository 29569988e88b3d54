package creators;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.Timestamp;

/** Parcelable.Creator; kind 18 (the only one) reads a Timestamp. */
public final class ParcelableCreator implements Parcelable.Creator {
    public ParcelableCreator(int kind) {
    }

    @Override
    public Object createFromParcel(Parcel in) {
        // Same order as Timestamp.writeToParcel.
        long wallTimeMicros = in.readLong();
        // The second long is the second constructor argument, in the order it was written.
        return new Timestamp(wallTimeMicros, in.readLong());
    }

    @Override
    public Object[] newArray(int size) {
        // Typed Timestamp[] so callers can cast the array to that type.
        return new Timestamp[size];
    }
}
