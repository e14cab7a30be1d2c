/*
 * Rebuilds a FidoAppIdExtension from a Parcel in SafeParcel layout. validateObjectHeader yields
 * the end position, and the loop reads field headers until that position, keeping field 2 as the
 * app id and skipping every other id. ensureAtEnd then checks that reading stopped exactly there.
 */
package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.FidoAppIdExtension;

public final class AppIdExtensionCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new FidoAppIdExtension[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);

        // Stays null if field 2 never appears; a repeated field 2 overwrites the earlier one.
        String appId = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);

            if (SafeParcelReader.getFieldId(header) != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                appId = SafeParcelReader.createString(parcel, header);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, end);

        return new FidoAppIdExtension(appId);
    }
}
