/*
 * Callback contract for certificate loading, in which every method receives a result together with
 * a Throwable error in the same call. The six on...RecordFetchedFromDB methods match the per-type
 * fetch...RecordFromDB methods of CertStorageHelper, which takes a receiver through
 * setCertDetailsReceiver.
 */
package com.renvetro.mobile.framework.security.certs;

import com.renvetro.mobile.framework.security.certs.models.CPConfigResponse;
import com.renvetro.mobile.framework.security.certs.models.CertServiceResponse;
import com.renvetro.mobile.framework.security.certs.models.CertsSet;
import com.google.gson.JsonObject;

public interface CertDetailsReceiver {

    void onCertResponseFetched(CertServiceResponse response, Throwable error);

    void onPinningRecordFetchedFromDB(CertsSet certsSet, Throwable error);

    void onApiRecordFetchedFromDB(CertsSet certsSet, Throwable error);

    void onDrupalRecordFetchedFromDB(CertsSet certsSet, Throwable error);

    void mapOpenShiftResponseToModel(JsonObject response, Throwable error);

    void onE2ERecordFetchedFromDB(CertsSet certsSet, Throwable error);

    void onApproRecordFetchedFromDB(CertsSet certsSet, Throwable error);
    void onGlassBoxRecordFetchedFromDB(CertsSet certsSet, Throwable error);


    void onCertConfigFetched(CPConfigResponse cpConfigResponse, Throwable error);
}
