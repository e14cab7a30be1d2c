/*
 * Parcelable creator that rebuilds an event object from a Parcel laid out as a header plus
 * id-tagged fields, read through SafeParcelReader, and supplies arrays of that event class.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.measurement.internal.zzam;
import com.google.android.gms.measurement.internal.zzar;

public final class EventParcelCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcelIn) {
       // The returned value is the position where this object's data ends; the loop below stops
       // there.
       int end = SafeParcelReader.validateObjectHeader(parcelIn);
       String name = null;
       zzam params = null;
       String origin = null;
       // Any field missing from the parcel keeps its default here: null, or 0 for the timestamp.
       long timestamp = 0;
       // Read each field by its id; unknown ids are skipped
       while (parcelIn.dataPosition() < end) {
           int header = SafeParcelReader.readHeader(parcelIn);
           int field = SafeParcelReader.getFieldId(header);
           // Ids fill the locals later passed to zzar: 2 is name, 3 params, 4 origin and 5
           // timestamp.
           if (field == 2) {
               name = SafeParcelReader.createString(parcelIn, header);
           } else if (field == 3) {
               params = SafeParcelReader.createParcelable(parcelIn, header, zzam.CREATOR);
           } else if (field == 4) {
               origin = SafeParcelReader.createString(parcelIn, header);
           } else if (field != 5) {
               SafeParcelReader.skipUnknownField(parcelIn, header);
           } else {
               timestamp = SafeParcelReader.readLong(parcelIn, header);
           }
       }
       // Fails if the reads did not finish exactly at end.
       SafeParcelReader.ensureAtEnd(parcelIn, end);
       return new zzar(name, params, origin, timestamp);
   }
   @Override
   public final Object[] newArray(int size) {
        return new zzar[size];
    }
}
