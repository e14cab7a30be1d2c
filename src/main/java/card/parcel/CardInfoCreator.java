/*
 * Parcelable creator that rebuilds CardInfo objects through CardInfo's Parcel constructor;
 * newArray returns a typed array of nulls of the requested length.
 */
package card.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.telletro.card.model.CardInfo;

public final class CardInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new CardInfo(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new CardInfo[i];
    }
}
