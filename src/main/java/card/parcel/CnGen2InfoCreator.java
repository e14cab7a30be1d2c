/*
 * Parcelable creator that rebuilds CnGen2Info objects from a Parcel; newArray returns a CnGen2Info
 * array of nulls of the requested length.
 */
package card.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.telletro.card.model.CnGen2Info;

public final class CnGen2InfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new CnGen2Info(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new CnGen2Info[i];
    }
}
