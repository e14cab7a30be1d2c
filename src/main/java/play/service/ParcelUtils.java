package play.service;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads and writes nullable Parcelables as the service interfaces send them: an int flag (0 for
 * null, 1 for present) followed by the object itself.
 */
public final class ParcelUtils {

    private ParcelUtils() {
    }

    public static <T extends Parcelable> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        if (parcel.readInt() == 0) {
            return null;
        }
        return creator.createFromParcel(parcel);
    }

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    /** Throws when the incoming parcel still holds bytes that the call did not read. */
    public static void enforceNoDataAvail(Parcel parcel) {
        int remaining = parcel.dataAvail();
        if (remaining > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + remaining);
        }
    }
}
