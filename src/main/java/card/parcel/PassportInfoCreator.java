/*
 * Parcelable creator that rebuilds PassportInfo objects from a Parcel; newArray returns a
 * PassportInfo array of nulls of the requested length.
 */
package card.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.telletro.card.model.PassportInfo;

public final class PassportInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new PassportInfo(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new PassportInfo[i];
    }
}
