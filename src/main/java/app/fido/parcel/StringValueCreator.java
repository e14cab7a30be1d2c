/*
 * Decodes a zzag from a SafeParcel-layout Parcel by reading field 1 as a string and skipping any
 * other field id. It then checks with ensureAtEnd against the end from validateObjectHeader.
 */
package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.zzag;

public final class StringValueCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new zzag[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Null when field 1 is absent; a repeated field 1 leaves the last string read.
        String value = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);

        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);

            if (SafeParcelReader.getFieldId(header) != 1) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                value = SafeParcelReader.createString(parcel, header);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, end);

        return new zzag(value);
    }
}
