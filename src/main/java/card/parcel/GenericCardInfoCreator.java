/*
 * Parcelable creator that rebuilds b_2 objects through b_2's Parcel constructor; newArray returns
 * a b_2 array of nulls of that length.
 */
package card.parcel;

import b.b_2;

import android.os.Parcel;
import android.os.Parcelable;

public final class GenericCardInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new b_2(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new b_2[i];
    }
}
