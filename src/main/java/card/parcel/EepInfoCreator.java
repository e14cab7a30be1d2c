/*
 * Parcelable creator that rebuilds EepInfo objects from a Parcel; newArray returns an EepInfo
 * array of nulls of the requested length.
 */
package card.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.telletro.card.model.EepInfo;

public final class EepInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new EepInfo(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new EepInfo[i];
    }
}
