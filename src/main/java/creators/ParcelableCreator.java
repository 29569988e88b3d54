package creators;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.Timestamp;

/**
 * Parcelable.Creator shared by parcelable types; kind 18 reads a Timestamp.
 */
public final class ParcelableCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        // Read in the order Timestamp.writeToParcel writes: wall time, then elapsed time.
        long wallTimeMicros = in.readLong();
        return new Timestamp(wallTimeMicros, in.readLong());
    }

    @Override
    public Object[] newArray(int size) {
        return new Timestamp[size];
    }
}
