/*
 * Rebuilds a PublicKeyCredentialUserEntity from a SafeParcel-layout Parcel. Field 2 is read as a
 * byte array, fields 3, 4 and 5 as strings, and any other id is skipped. ensureAtEnd then checks
 * that reading stopped at the end position from validateObjectHeader.
 */
package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialUserEntity;

public final class PublicKeyCredentialUserEntityCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new PublicKeyCredentialUserEntity[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);

        // Each value stays null when its field is absent, and the values reach the constructor in
        // field order 2, 3, 4, 5.
        byte[] bytes = null;
        String communalSystemName = null;
        String displayName = null;
        String iconUrl = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);

            // A field sent twice keeps its last value because each read overwrites the variable;
            // for example, field 4 appearing twice leaves the second display name.
            if (fieldId != 2) {
                if (fieldId != 3) {
                    if (fieldId != 4) {
                        if (fieldId != 5) {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            iconUrl = SafeParcelReader.createString(parcel, header);
                        }
                    } else {
                        displayName = SafeParcelReader.createString(parcel, header);
                    }
                } else {
                    communalSystemName = SafeParcelReader.createString(parcel, header);
                }
            } else {
                bytes = SafeParcelReader.createByteArray(parcel, header);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, end);

        return new PublicKeyCredentialUserEntity(bytes, communalSystemName, displayName, iconUrl);
    }
}
