/*
 * Rebuilds a UserVerificationMethodExtension from a SafeParcel-layout Parcel, reading field 1 as a
 * boolean and skipping other ids. ensureAtEnd checks that reading stopped at the end position
 * validateObjectHeader returned.
 */
package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.UserVerificationMethodExtension;

public final class UserVerificationMethodExtensionCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new UserVerificationMethodExtension[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);

        // Stays false unless field 1 is read, so an object holding only unknown fields yields a
        // false extension.
        boolean value = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);

            if (SafeParcelReader.getFieldId(header) != 1) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                value = SafeParcelReader.readBoolean(parcel, header);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, end);

        return new UserVerificationMethodExtension(value);
    }
}
