/*
 * Covers the local side of certificate handling. It builds certs, pinning hashes and a public key
 * from bundled data, stores and reads cert records by type along with the cached cert version and
 * web config, picks records by version, tracks whether the cert service is running, and reports
 * outcomes. The void fetch...FromDB methods return nothing and have matching on...FetchedFromDB
 * callbacks in CertDetailsReceiver, which setCertDetailsReceiver supplies.
 */
package com.renvetro.mobile.framework.security.certs;

import android.content.Context;

import com.renvetro.mobile.framework.security.certs.models.CertRecord;
import com.renvetro.mobile.framework.security.certs.models.CertsSet;
import com.renvetro.mobile.framework.security.utils.Constants;

import java.security.PublicKey;
import java.util.List;

import org.json.JSONObject;

/**
 * Helps to store certificate details to db
 */

public interface CertStorageHelper {

    String generateEncodedCertFromBundle(String certAlias, Context context);

    String generatePinningShaFromBundle(String serverCertAlias, Context context);

    PublicKey generatePublicKey(Context context);

    boolean checkHSMCertValidity(Context context);

    /**
     * This overload also takes the nextAvailCrtVersion string, and
     * checkHSMCertValidityWithThreshold is a third variant.
     */
    boolean checkHSMCertValidity(Context context, String nextAvailCrtVersion);

    void storeCertRecords(JSONObject certResponse);

    /**
     * Paired with fetchCachedCertVersion, just as storeCPWebConfig pairs with
     * fetchCachedCPWebConfig; each pair stores and returns one string.
     */
    void storeCertVersion(String version);

    String fetchCachedCertVersion();

    void storeCPWebConfig(String webConfig);

    String fetchCachedCPWebConfig();

    void storeApiCertRecord(CertsSet apiCertDetails);

    void storeE2ECertRecord(CertsSet e2eCertDetails);

    void storeGlassBoxCertRecord(CertsSet glassBoxCertDetails);

    void storeApproCertRecord(CertsSet approCertDetails);

    void cleanCertificateDetails();

    CertsSet fetchCertsSetFromDB(Constants.CertType certType);

    /**
     * Three lookups over the same list of records, version and cert type: this one returns the
     * whole CertRecord, and the next two return a cert string.
     */
    CertRecord getActiveCertRecordFromCertRecords(List<CertRecord> certRecords, String certVersion, Constants.CertType certType);
    String getActiveCertFromCertRecords(List<CertRecord> certRecords, String certVersion, Constants.CertType certType);
    String getCertFromCertRecordsWithVersion(List<CertRecord> certRecords, String certVersion, Constants.CertType certType);

    void storePinningCertRecord(CertsSet pinCertDetails);

    void fetchPinningRecordFromDB();

    void fetchApiRecordFromDB();

    void fetchDrupalRecordFromDB();

    void fetchE2ERecordFromDB();

    void fetchGlassBoxRecordFromDB();

    void fetchApproRecordFromDB();

    void setCertDetailsReceiver(CertDetailsReceiver certDetailsReceiver);

    void setPkeyPath(String path);

    void storeDrupalCertRecord(CertsSet drupalCertDetails);

    /**
     * Get and set pair for the in-progress state; CertsManager and SecurityManager also declare
     * isCertServiceInProgress with this signature.
     */
    boolean isCertServiceInProgress();

    void setCertServiceProgress(boolean inProgress);

    boolean areMultipleHSMCertsPresent();

    void setHSMCertForReVerification();

    boolean retrieveHSMCertsForSignVerification(Context context, String drupalPublicKeyBundle);

    /**
     * Only this notifier takes a Constants.CertPinningStatus; the notifiers below take no
     * arguments.
     */
    void notifyCertServiceError(Constants.CertPinningStatus certPinningStatus);

    void notifyInitWithoutPinning();

    void notifyHostNameValidationFailed();

    void notifySignatureValidationFailed();

    void notifyForceAppUpgrade();

    void notifyCertNotAvail();

    void notifyQueryServiceCallFailed();

    void setPinningCertFlagInSession();

    void setCertFetchedFlagsInSessionAndNotify();

    boolean checkHSMCertValidityWithThreshold(Context context);
}
