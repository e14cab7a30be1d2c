/*
 * Rebuilds a ModuleAvailabilityResponse from a SafeParcel-format Parcel, reading an availability
 * flag as field 1 and a status integer as field 2, in any order.
 */
package moduleinstall;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;

public final class ModuleAvailabilityResponseCreator implements Parcelable.Creator {
    public ModuleAvailabilityResponseCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads the object header and returns the parcel position where this object's data ends;
        // the loop below must stop there.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean available = false;
        // Fields missing from the parcel keep these defaults: not available and status 0.
        int status = 0;

        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch(SafeParcelReader.getFieldId(header)) {
                case 1:
                    available = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    status = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    // Field ids other than 1 and 2 are skipped by their encoded size, so extra
                    // fields do not break reading.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        // Throws if the read position does not match the declared end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ModuleAvailabilityResponse(available, status);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ModuleAvailabilityResponse[size];
    }
}
