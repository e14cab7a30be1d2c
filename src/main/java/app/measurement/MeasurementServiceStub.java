/*
 * Server side of the MeasurementService binder. A subclass implements the interface methods, and s
 * decodes each transaction by its code, reading arguments from the request Parcel in exactly the
 * order the sender wrote them. It then calls the matching method and writes a no-exception marker
 * followed by any result to the reply. Codes with no case return false and leave the reply
 * untouched.
 */
package app.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.T_2;
import com.google.android.gms.internal.measurement.u_2;
import com.google.android.gms.measurement.internal.zzar;
import com.google.android.gms.measurement.internal.zzkw;
import com.google.android.gms.measurement.internal.zzn;
import com.google.android.gms.measurement.internal.zzw;

import java.util.List;

import kdkj.strings.StringIndexer;

/**
 * Abstract because the MeasurementService methods come from a subclass; this class supplies only
 * the dispatch.
 */
public abstract class MeasurementServiceStub extends T_2 implements MeasurementService {
   public MeasurementServiceStub() {
      // Passes T_2's constructor the string under key 6722.
      super(StringIndexer._getString("6722"));
   }

   // Dispatches incoming binder transactions by code; unknown codes are not handled
   @Override
   protected final boolean s(int code, Parcel in, Parcel out, int flags) throws RemoteException {
      // Shared by every case that returns a list, whether of zzkw or of zzw.
      List userProperties;
       switch (code) {
           // For example, codes 3, 8 and 21 land here.
           default:
            return false;
           case 1:
               // The zzar is read before the zzn, matching the order they were written; swapping
               // the reads would decode the wrong bytes.
               logEventForApp(u_2.a(in, zzar.CREATOR), u_2.a(in, zzn.CREATOR));
               // Written before any result so the caller reads the status first; void calls write
               // only this.
               out.writeNoException();
               break;
           case 2:
              setUserAttribute(u_2.a(in, zzkw.CREATOR), u_2.a(in, zzn.CREATOR));
               out.writeNoException();
              break;
           case 4:
              registerApp(u_2.a(in, zzn.CREATOR));
              out.writeNoException();
               break;
           case 5:
              logEvent(u_2.a(in, zzar.CREATOR), in.readString(), in.readString());
              out.writeNoException();
              break;
           case 6:
              endAppSession(u_2.a(in, zzn.CREATOR));
              out.writeNoException();
              break;
           case 7:
               // The zzn comes first here; in code 14 it is read last, after two strings and the
               // flag.
               userProperties = getUserPropertiesForApp(u_2.a(in, zzn.CREATOR), u_2.e(in));
               out.writeNoException();
               out.writeTypedList(userProperties);
               break;
           case 9:
              byte[] eventBytes = getEventBytes(u_2.a(in, zzar.CREATOR), in.readString());
              out.writeNoException();
              out.writeByteArray(eventBytes);
               break;
           case 10:
              // Four reads in parameter order: one long, then three strings.
              recordEventTime(in.readLong(), in.readString(), in.readString(), in.readString());
              out.writeNoException();
              break;
           case 11:
              String appInstanceId = getAppInstanceId(u_2.a(in, zzn.CREATOR));
              out.writeNoException();
              out.writeString(appInstanceId);
               break;
           case 12:
              addConditionalProperty(u_2.a(in, zzw.CREATOR), u_2.a(in, zzn.CREATOR));
              out.writeNoException();
               break;
           case 13:
              removeConditionalProperty(u_2.a(in, zzw.CREATOR));
              out.writeNoException();
               break;
           case 14:
               userProperties = getUserPropertiesForAppFiltered(in.readString(), in.readString(), u_2.e(in), u_2.a(in, zzn.CREATOR));
               out.writeNoException();
               out.writeTypedList(userProperties);
               break;
           case 15:
               userProperties = getUserPropertiesFiltered(in.readString(), in.readString(), in.readString(), u_2.e(in));
               out.writeNoException();
               out.writeTypedList(userProperties);
               break;
           case 16:
               // Despite the variable name, codes 16 and 17 return zzw lists.
               userProperties = getConditionalPropertiesForApp(in.readString(), in.readString(), u_2.a(in, zzn.CREATOR));
               out.writeNoException();
               out.writeTypedList(userProperties);
               break;
           case 17:
               userProperties = getConditionalProperties(in.readString(), in.readString(), in.readString());
               out.writeNoException();
               out.writeTypedList(userProperties);
               break;
           case 18:
              setMinimumSessionDuration(u_2.a(in, zzn.CREATOR));
              out.writeNoException();
              break;
           case 19:
              // Reads the Bundle with Bundle.CREATOR, then the zzn.
              setDefaultParameters(u_2.a(in, Bundle.CREATOR), u_2.a(in, zzn.CREATOR));
              out.writeNoException();
              break;
           case 20:
              resetAppData(u_2.a(in, zzn.CREATOR));
              out.writeNoException();
              break;
       }
      // Every matched case reaches here, telling the caller the code was handled.
      return true;
   }
}
