/*
 * Decodes a zzf from a SafeParcel-layout Parcel, storing fields 1 and 2 as two separate byte
 * arrays and skipping any other field id. ensureAtEnd then checks that the read position equals
 * the end from validateObjectHeader.
 */
package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.zzf;

public final class ByteArrayPairCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new zzf[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Both arrays stay null when their fields are absent.
        byte[] first = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        byte[] second = null;

        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            // Fields may arrive in any order since each id is matched on its own; for example,
            // fields 2, 7 and 1 fill second, skip 7, then fill first.
            if (fieldId != 1) {
                if (fieldId != 2) {
                    SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    second = SafeParcelReader.createByteArray(parcel, header);
                }
            } else {
                first = SafeParcelReader.createByteArray(parcel, header);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, end);

        return new zzf(first, second);
    }
}
