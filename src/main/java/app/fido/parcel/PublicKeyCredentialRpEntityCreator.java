/*
 * Rebuilds a PublicKeyCredentialRpEntity from a SafeParcel-layout Parcel, reading fields 2, 3 and
 * 4 as the id, name and icon url strings and skipping any other id. ensureAtEnd then checks that
 * the read position equals the end from validateObjectHeader.
 */
package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRpEntity;

public final class PublicKeyCredentialRpEntityCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new PublicKeyCredentialRpEntity[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);

        // Each string stays null when its field is missing; for example, a parcel holding only
        // fields 2 and 4 yields a null name.
        String id = null;
        String name = null;
        String iconUrl = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);

            // The nested checks test ids 2, 3 and 4 in turn, so the order of fields in the parcel
            // does not matter.
            if (fieldId != 2) {
                if (fieldId != 3) {
                    if (fieldId != 4) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        iconUrl = SafeParcelReader.createString(parcel, header);
                    }
                } else {
                    name = SafeParcelReader.createString(parcel, header);
                }
            } else {
                id = SafeParcelReader.createString(parcel, header);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, end);

        return new PublicKeyCredentialRpEntity(id, name, iconUrl);
    }
}
