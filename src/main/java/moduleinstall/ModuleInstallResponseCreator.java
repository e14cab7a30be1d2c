/*
 * Rebuilds a ModuleInstallResponse from a SafeParcel-format Parcel, reading a session id as field
 * 1 and an installed flag as field 2, in any order.
 */
package moduleinstall;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;

public final class ModuleInstallResponseCreator implements Parcelable.Creator {
    public ModuleInstallResponseCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned end position bounds the loop below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Defaults used when a field is absent: session 0 and not installed.
        int sessionId = 0;
        boolean installed = false;

        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch(SafeParcelReader.getFieldId(header)) {
                case 1:
                    sessionId = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    installed = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    // Unrecognised field ids are skipped by their encoded size.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        // Throws if reading did not end exactly at the object's declared end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ModuleInstallResponse(sessionId, installed);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ModuleInstallResponse[size];
    }
}
