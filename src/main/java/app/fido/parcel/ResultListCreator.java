/*
 * Decodes a zzs from a SafeParcel-layout Parcel, reading field 1 as a typed list whose elements
 * are built by zzq.CREATOR and skipping other ids. It then checks with ensureAtEnd that reading
 * stopped at the end from validateObjectHeader.
 */
package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.zzq;
import com.google.android.gms.fido.fido2.api.common.zzs;

import java.util.ArrayList;

public final class ResultListCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new zzs[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);

        // Null rather than an empty list when field 1 is absent; a repeated field 1 replaces the
        // whole list.
        ArrayList<zzq> results = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);

            if (SafeParcelReader.getFieldId(header) != 1) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                results = SafeParcelReader.createTypedList(parcel, header, zzq.CREATOR);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, end);

        return new zzs(results);
    }
}
