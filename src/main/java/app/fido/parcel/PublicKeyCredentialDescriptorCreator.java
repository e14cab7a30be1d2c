/*
 * Rebuilds a PublicKeyCredentialDescriptor from a SafeParcel-layout Parcel. Field 2 is read as a
 * string, field 3 as a byte array and field 4 as a list of Transport built by Transport.CREATOR,
 * while other ids, 1 included, are skipped. ensureAtEnd then checks that reading ended at the
 * position validateObjectHeader returned.
 */
package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.common.Transport;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialDescriptor;

import java.util.ArrayList;

public final class PublicKeyCredentialDescriptorCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new PublicKeyCredentialDescriptor[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        String str = null;
        byte[] bytes = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // All three values stay null when their fields are absent. They reach the constructor in
        // the order string, bytes, transports, which is field order 2, 3, 4.
        ArrayList<Transport> transports = null;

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
                        transports = SafeParcelReader.createTypedList(parcel, header, Transport.CREATOR);
                    }
                } else {
                    bytes = SafeParcelReader.createByteArray(parcel, header);
                }
            } else {
                str = SafeParcelReader.createString(parcel, header);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, end);

        return new PublicKeyCredentialDescriptor(str, bytes, transports);
    }
}
