/*
 * Binder interface listing the calls a measurement service accepts; each can throw
 * RemoteException. MeasurementServiceStub turns incoming transactions into calls on these methods,
 * one transaction code per method.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzar;
import com.google.android.gms.measurement.internal.zzkw;
import com.google.android.gms.measurement.internal.zzn;
import com.google.android.gms.measurement.internal.zzw;

import java.util.List;

public interface MeasurementService extends IInterface {
    /**
     * Reached by code 12, which reads the zzw argument before the zzn.
     */
    void addConditionalProperty(zzw zzwVar, zzn zznVar) throws RemoteException;

    void logEvent(zzar zzarVar, String str, String str2) throws RemoteException;

    void setUserAttribute(zzkw zzkwVar, zzn zznVar) throws RemoteException;

    List<zzkw> getUserPropertiesFiltered(String str, String str2, String str3, boolean z) throws RemoteException;

    void resetAppData(zzn zznVar) throws RemoteException;

    /**
     * Code 10 reads the long first and then the three strings in parameter order.
     */
    void recordEventTime(long j, String str, String str2, String str3) throws RemoteException;

    String getAppInstanceId(zzn zznVar) throws RemoteException;

    List<zzw> getConditionalProperties(String str, String str2, String str3) throws RemoteException;

    List<zzw> getConditionalPropertiesForApp(String str, String str2, zzn zznVar) throws RemoteException;

    void setMinimumSessionDuration(zzn zznVar) throws RemoteException;

    /**
     * Code 7 sends this result back to the caller as a typed list.
     */
    List<zzkw> getUserPropertiesForApp(zzn zznVar, boolean z) throws RemoteException;

    void registerApp(zzn zznVar) throws RemoteException;

    List<zzkw> getUserPropertiesForAppFiltered(String str, String str2, boolean z, zzn zznVar) throws RemoteException;

    void endAppSession(zzn zznVar) throws RemoteException;

    /**
     * The only method whose result is a byte array; code 9 writes it after the no-exception
     * marker.
     */
    byte[] getEventBytes(zzar zzarVar, String str) throws RemoteException;

    void logEventForApp(zzar zzarVar, zzn zznVar) throws RemoteException;

    void removeConditionalProperty(zzw zzwVar) throws RemoteException;

    void setDefaultParameters(Bundle bundle, zzn zznVar) throws RemoteException;
}
