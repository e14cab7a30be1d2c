/*
 * Parcelable creator that rebuilds SingleCaptureConfiguration objects from a Parcel; newArray
 * returns a SingleCaptureConfiguration array of nulls of the requested length.
 */
package card.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.telletro.card.model.SingleCaptureConfiguration;

public final class SingleCaptureConfigurationCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new SingleCaptureConfiguration(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SingleCaptureConfiguration[i];
    }
}
