/*
 * Rebuilds a PublicKeyCredentialParameters from a SafeParcel-layout Parcel, reading field 2 as a
 * string and field 3 as an Integer and skipping other ids. It then checks with ensureAtEnd that
 * reading stopped at the end from validateObjectHeader.
 */
package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialParameters;

public final class PublicKeyCredentialParametersCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new PublicKeyCredentialParameters[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);

        String str = null;
        // Boxed, so a missing field 3 reaches the constructor as null rather than 0.
        Integer number = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);

            // Ids are tested separately, so fields 3 then 2 work as well as 2 then 3, and a
            // repeated id keeps its last value.
            if (fieldId != 2) {
                if (fieldId != 3) {
                    SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    number = SafeParcelReader.readIntegerObject(parcel, header);
                }
            } else {
                str = SafeParcelReader.createString(parcel, header);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, end);

        return new PublicKeyCredentialParameters(str, number);
    }
}
