/*
 * Parcelable creator that rebuilds MacauIDInfo objects from a Parcel; newArray returns a
 * MacauIDInfo array of nulls of the requested length.
 */
package card.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.telletro.card.model.MacauIDInfo;

public final class MacauIDInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new MacauIDInfo(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new MacauIDInfo[i];
    }
}
