/*
 * Reads a zzh from a Parcel in SafeParcel layout, taking field 1 as a boolean and field 2 as a
 * byte array and skipping any other field id. ensureAtEnd then checks that the read position
 * matches the end given by validateObjectHeader.
 */
package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.zzh;

public final class BooleanBytesCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new zzh[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);

        // Absent fields leave these defaults, so an object with no fields yields false and a null
        // array.
        boolean value = false;
        byte[] bytes = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);

            // Ids are matched one by one, so fields 2 then 1 fill the same values as 1 then 2.
            if (fieldId != 1) {
                if (fieldId != 2) {
                    SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    bytes = SafeParcelReader.createByteArray(parcel, header);
                }
            } else {
                value = SafeParcelReader.readBoolean(parcel, header);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, end);

        return new zzh(value, bytes);
    }
}
