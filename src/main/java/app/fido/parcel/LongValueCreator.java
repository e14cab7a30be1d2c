/*
 * Decodes a zzab from a SafeParcel-layout Parcel by reading field 1 as a long and skipping any
 * other field id. It then calls ensureAtEnd to check the position against the end from
 * validateObjectHeader.
 */
package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.zzab;

public final class LongValueCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new zzab[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);

        // Zero when field 1 is absent, so a missing value and an encoded 0 give the same zzab.
        long value = 0L;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);

            if (SafeParcelReader.getFieldId(header) != 1) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                value = SafeParcelReader.readLong(parcel, header);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, end);

        return new zzab(value);
    }
}
