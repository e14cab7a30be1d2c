/*
 * Manages certificate state for the security layer. It finds public-key certificates bundled in
 * the app assets, orders them by expiry so one can be picked for signature verification, and saves
 * or loads certificate sets and related settings. Certificate sets are stored as Gson JSON in the
 * Room-backed store and read back either synchronously or through callbacks on the registered
 * CertDetailsReceiver. Web config, version and pinning records go to the plain key-value store.
 * retrieveHSMCertsForSignVerification must run first: it builds the bundled path list and sets
 * mPkeyPath, which generatePublicKey and the validity checks then read. Outcomes are published as
 * bus events, and some of these also set session flags.
 */
package com.renvetro.mobile.framework.security.certs.impl;

import app.bridge.StorageSession;

import events.BusEvent;
import events.EventBus;

import dagger.Lazy;

import app.logging2.Logger2;

import app.session2.SessionState;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.renvetro.mobile.framework.security.certs.CertDetailsReceiver;
import com.renvetro.mobile.framework.security.certs.CertStorageHelper;
import com.renvetro.mobile.framework.security.certs.models.CertRecord;
import com.renvetro.mobile.framework.security.certs.models.CertsSet;
import com.renvetro.mobile.framework.security.utils.Constants;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.storage.room.base.IRoomKeyValueStore;
import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.security.cert.CertificateException;
import javax.security.cert.X509Certificate;

import okhttp3.CertificatePinner;

import org.json.JSONObject;

/***
 * The CertStorageHelperImpl class provides helper functions to manage certificates.
 * It provides functions to retrieve certs from DB and to store certs & other metadata
 * in the key-value stores.
 */

public class CertStorageHelperImpl implements CertStorageHelper {

    private static final String TAG = "CertStorageHelperImpl";

    /**
     * Asset folder that is listed for bundled certificates; each path kept in mHSMCertPaths is
     * this folder, a separator and the asset name.
     */
    private static final String CERT_BASE_PATH = "www/cert";
    /**
     * Substring test, not a prefix test: any asset name containing it anywhere is collected.
     */
    private static final String HSM_CERT_PREFIX = "cp_publickey";
    /**
     * Target of every asynchronous fetch callback, so setCertDetailsReceiver must be called before
     * any fetch*RecordFromDB method, or the callback has no receiver to call.
     */
    private CertDetailsReceiver mCertDetailsReceiver;

    private final int INDEX_ZERO = 0;
    /**
     * Resolved through get() only when a method touches session settings, so the session is not
     * created when this helper is constructed.
     */
    private Lazy<StorageSession> mSessionManager;
    private IKeyValueStore mkeyValueStore;
    private IRoomKeyValueStore mIRoomKeyValueStore;
    private Gson mGson;
    private EventBus mEventBus;

    private boolean mIsCertServiceInProgress = false;

    private static final String E2E_CERT_CERT = "E2E_CERT_CERT";
    private static final String PINNING_CERT = "PINNING_CERT";
    private static final String API_PROXY_CERT = "API_PROXY_CERT";

    private static final int BUFFER_SIZE = 65535;

    /**
     * Null until retrieveHSMCertPaths runs. After that it holds readable, currently valid bundled
     * cert paths, latest expiry first, and setHSMCertForReVerification shrinks it from the front.
     */
    private List<String> mHSMCertPaths;
    /**
     * Asset path read by generatePublicKey and by both no-argument validity checks; it keeps its
     * previous value when a selection finds no certificates.
     */
    private String mPkeyPath;


    /**
     * All collaborators are injected; nothing is read or built here, so the cert path list and key
     * path stay unset until the retrieval flow runs.
     */
    public CertStorageHelperImpl(Lazy<StorageSession> session, IRoomKeyValueStore iRoomKeyValueStore, Gson gson, EventBus eventBus, IKeyValueStore kvStore) {
        this.mSessionManager = session;
        this.mIRoomKeyValueStore = iRoomKeyValueStore;
        this.mkeyValueStore = kvStore;
        this.mGson = gson;
        this.mEventBus = eventBus;
    }

    /**
     * Receives the stored record and a target file name from storeCertFile.
     */
    private void createCertFile(String sharedPrefKeyForPEMFile, String fileName) {
    }

    /**
     * Removes paths whose certificate fails checkHSMCertValidity, so expired, not-yet-valid and
     * unreadable assets never reach sorting or selection. It needs mHSMCertPaths already built.
     */
    private void filterValidHSMCerts(Context context) {
        Logger2.debug("cert service | filterValidHSMCerts: ");
        Iterator<String> iterator = mHSMCertPaths.iterator();
        while (iterator.hasNext()) {
            String path = iterator.next();
            // Removal goes through the iterator, because removing from the list directly while
            // looping would throw ConcurrentModificationException.
            if (!checkHSMCertValidity(context, path)) {
                iterator.remove();
            }
        }
    }

    /**
     * Maps a cert type to its Room store key, the same keys the store and fetch methods use. Any
     * type not handled by the switch leaves the key null, which fetchCertsSetFromDB treats as "no
     * record".
     */
    private String getCertsSetKeyFromType(Constants.CertType certType) {
        String key = null;
        switch (certType) {
            case E2E: {
                key = "key_e2e_cert";
                break;
            }
            case PINNING: {
                key = "key_pinning_cert";
                break;
            }
            case API_PROXY: {
                key = "key_api_cert";
                break;
            }
            case DRUPAL: {
                key = "key_drupal_cert";
                break;
            }
            case GLASSBOX: {
                key = "key_glassbox_cert";
                break;
            }
            case APPRO: {
                key = "key_appro_cert";
                break;
            }
        }

        return key;
    }

    /**
     * Reads the notAfter date of a bundled cert for sorting. It returns null when the asset cannot
     * be opened or parsed, and the comparator then treats that pair as equal.
     */
    private Date getDateFromHSMCert(Context context, String certPath) {
        try {
            InputStream inputStream = context.getAssets().open(certPath);
            X509Certificate cert = X509Certificate.getInstance(inputStream);
            Date expiryDate = cert.getNotAfter();
            return expiryDate;
        } catch (IOException | CertificateException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Cut-off three calendar months after now. A cert whose expiry falls before it counts as
     * expiring soon.
     */
    private Date getThresholdDate() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, 3);
        Date threshold = cal.getTime();
        return threshold;
    }

    /**
     * Rebuilds the path list from scratch on every call. Any earlier removal by
     * setHSMCertForReVerification is lost, and the filter and sort run again on the full set.
     */
    private void retrieveHSMCertPaths(Context context) {
        Logger2.debug("cert service | retrieveHSMCertPaths: ");
        mHSMCertPaths = new LinkedList<>();
        try {
            // If listing throws, the list stays as built so far (possibly empty), and filtering
            // and sorting still run on it.
            String[] certs = context.getAssets().list(CERT_BASE_PATH);
            if (certs != null) {
                for (String cert : certs) {
                    // For example, an asset named "x_cp_publickey.cer" is kept as
                    // "www/cert/x_cp_publickey.cer", and a name without the substring is ignored.
                    if (cert.contains(HSM_CERT_PREFIX)) {
                        Logger2.debug("cert service | retrieveHSMCertPaths: HSMCert name " + cert);
                        mHSMCertPaths.add(CERT_BASE_PATH + File.separator + cert);
                    }
                }
            }
        } catch (IOException e) {
            Logger2.error(e.getMessage());
        }
        // Filtering runs before sorting, so the comparator only opens certs that already parsed
        // once.
        filterValidHSMCerts(context);
        sortHSMBasedOnDate(context);
        Logger2.debug("cert service | mHSMCertPaths size - " + mHSMCertPaths.size());
    }

    /**
     * Reached from retrieveHSMCertsForSignVerification when more than one cert is bundled and the
     * service reported a version.
     */
    private void setHSMCertFromCertVersion(String certVersion) {
        // The cert version is not used; the path is picked the same way as for a single cert.
        updatePublicKeyPath();
    }

    /**
     * Collections.sort is stable, so paths that compare as equal keep the order the asset listing
     * returned. Each comparison reopens and parses both assets.
     */
    private void sortHSMBasedOnDate(Context context) {
        // Latest expiry date first.
        Collections.sort(mHSMCertPaths, (cert1, cert2) -> {
            Date cert1Date = getDateFromHSMCert(context, cert1);
            Date cert2Date = getDateFromHSMCert(context, cert2);
            if (cert1Date != null && cert2Date != null) {
                // Arguments are reversed so that a cert expiring later compares as smaller and
                // moves ahead. The head of the list then becomes the default key path.
                return cert2Date.compareTo(cert1Date);
            }
            return 0;
        });
    }

    /**
     * Maps only the E2E, PINNING and API_PROXY types to file names; any other type does nothing.
     */
    private void storeCertFile(String certRecord, Constants.CertType certType) {
        switch (certType) {
            case E2E: {
                createCertFile(certRecord, "e2e_cert.cer");
                break;
            }
            case PINNING: {
                createCertFile(certRecord, "cp_publickey.cer");
                break;
            }

            case API_PROXY: {
                createCertFile(certRecord, "ApiProxy.der");
                break;
            }
        }
    }


    /**
     * With an empty region, the first (latest-expiring) bundled path is used. Otherwise the region
     * string itself becomes the asset path that later opens read. The empty-region branch needs at
     * least one path in the list.
     */
    private void updatePublicKeyPath() {
        String region = SessionState.getRegion();
        if (region.isEmpty()) {
            mPkeyPath = this.mHSMCertPaths.get(INDEX_ZERO);
        } else {
            mPkeyPath = region;
        }
    }

    @Override
    public boolean areMultipleHSMCertsPresent() {
        // Needs mHSMCertPaths built by retrieveHSMCertPaths first.
        return mHSMCertPaths.size() > 1;
    }

    @Override
    public boolean checkHSMCertValidity(Context context) {
        // Checks whichever path is currently selected, including one set directly through
        // setPkeyPath.
        return checkHSMCertValidity(context, mPkeyPath);
    }

    @Override
    public boolean checkHSMCertValidityWithThreshold(Context context) {
        Logger2.debug("cert service | checkHSMCertValidityWithThreshold: ");
        // try-with-resources closes the asset stream on every exit, including the early return of
        // true.
        try (InputStream inputStream = context.getAssets().open(mPkeyPath)) {
            X509Certificate cert = X509Certificate.getInstance(inputStream);
            Date thresholdDate = getThresholdDate();
            Date expiryDate = cert.getNotAfter();
            // True when expiry is on or after the threshold. For example, a cert expiring in two
            // months is earlier than the three-month threshold, so compareTo is positive and the
            // method returns false.
            if (thresholdDate.compareTo(expiryDate) <= 0) {
                return true;
            } else {
                Logger2.debug("cert service | checkHSMCertValidityWithThreshold: going to expire soon");
            }
        } catch (Exception ex) {
            Logger2.debug("cert service | checkHSMCertValidityWithThreshold: fallback expiry");
            ex.printStackTrace();
        }

        return false;
    }

    @Override
    public void cleanCertificateDetails() {
        Logger2.debug("cert service | cleanCertificateDetails");
        // Plain-store deletes block until each finishes, so these keys are gone before the method
        // continues.
        mkeyValueStore.deleteItem("certs_pinning_key").blockingGet();
        Logger2.debug("cert service | clean KEY_PINNING_CERTS");
        mkeyValueStore.deleteItem("cp_web_config").blockingGet();
        Logger2.debug("cert service | clean CP_WEB_CONFIG");
        mkeyValueStore.deleteItem("cert_version").blockingGet();
        Logger2.debug("cert service | clean CERT_VERSION");

        // Room-store deletes are only subscribed, not awaited, so the method can return before
        // they finish; a failure is only logged.
        mIRoomKeyValueStore.deleteItem("key_drupal_cert").subscribe(result -> Logger2.debug("cert service | clean KEY_DRUPAL_CERT") , error -> Logger2.debug("cert service | Error while storing KEY_DRUPAL_CERT in IRoomKeyValueStore" ));
        Logger2.debug("cert service | clean KEY_DRUPAL_CERT");
        mIRoomKeyValueStore.deleteItem("key_pinning_cert").subscribe(result -> Logger2.debug("cert service | clean KEY_PINNING_CERT"), error -> Logger2.debug("cert service | Error while storing KEY_PINNING_CERT in IRoomKeyValueStore" ));
        Logger2.debug("cert service | clean KEY_PINNING_CERT");
        mIRoomKeyValueStore.deleteItem("key_e2e_cert").subscribe(result -> Logger2.debug("cert service | clean KEY_E2E_CERT"), error -> Logger2.debug("cert service | Error while storing KEY_E2E_CERT in IRoomKeyValueStore" ));
        Logger2.debug("cert service | clean KEY_E2E_CERT");
        mIRoomKeyValueStore.deleteItem("key_api_cert").subscribe(result -> Logger2.debug("cert service | clean KEY_API_CERT"), error -> Logger2.debug("cert service | Error while storing KEY_API_CERT in IRoomKeyValueStore" ));
        Logger2.debug("cert service | clean KEY_API_CERT");

        // Removing the flag that setPinningCertFlagInSession and
        // setCertFetchedFlagsInSessionAndNotify set marks pinning details as no longer cached.
        mSessionManager.get().getSettings().deleteItem("PINNING_DETAILS_IN_CACHE");
    }

    @Override
    public void fetchApiRecordFromDB() {
        // Asynchronous: the stored JSON is parsed into a CertsSet and passed to the receiver with
        // a null error. A null parse result produces no callback, and a failure produces a
        // callback with a null set and the error.
        mIRoomKeyValueStore.retrieveString("key_api_cert")
                .map(result -> {
                    return mGson.fromJson(result, CertsSet.class);
                })
                .subscribe(result -> {
                    if (result != null) {
                        mCertDetailsReceiver.onApiRecordFetchedFromDB(result, null);
                    }

                }, error -> {
                    mCertDetailsReceiver.onApiRecordFetchedFromDB(null, error);
                    Logger2.debug("cert service | fetchApiRecordFromDB() - record error");
                });
    }

    @Override
    public void fetchApproRecordFromDB() {
        // Same callback pattern as the other fetches, for the key_appro_cert record, reported
        // through onApproRecordFetchedFromDB.
        mIRoomKeyValueStore.retrieveString("key_appro_cert")
                .map(result -> {
                    return mGson.fromJson(result, CertsSet.class);
                })
                .subscribe(result -> {
                    if (result != null) {
                        mCertDetailsReceiver.onApproRecordFetchedFromDB(result, null);
                    }

                }, error -> {
                    mCertDetailsReceiver.onApproRecordFetchedFromDB(null, error);
                    Logger2.debug("cert service | onGlassBoxRecordFetchedFromDB() - record error");
                });
    }

    @Override
    public String fetchCachedCPWebConfig() {
        Logger2.debug("cert service | fetchCachedCPWebConfig()");
        // Blocks until the read completes; the default means an absent config comes back as an
        // empty string, not null.
        return mkeyValueStore.retrieveString("cp_web_config", "").blockingGet();
    }

    @Override
    public String fetchCachedCertVersion() {
        Logger2.debug("cert service | fetchCertVersion()");
        // Blocks like fetchCachedCPWebConfig and returns an empty string when no version was
        // stored by storeCertVersion.
        return mkeyValueStore.retrieveString("cert_version", "").blockingGet();
    }

    @Override
    public CertsSet fetchCertsSetFromDB(Constants.CertType certType) {
        String key = getCertsSetKeyFromType(certType);
        if (key != null && !TextUtils.isEmpty(key)) {
            String retrievedCerts = mIRoomKeyValueStore.retrieveString(key).blockingGet();
            if (!TextUtils.isEmpty(retrievedCerts)) {
                return mGson.fromJson(retrievedCerts, CertsSet.class);
            }
        }
        return null;
    }

    @Override
    public void fetchDrupalRecordFromDB() {
        // Same callback pattern, for the key_drupal_cert record.
        mIRoomKeyValueStore.retrieveString("key_drupal_cert")
                .map(result -> {
                    return mGson.fromJson(result, CertsSet.class);
                })
                .subscribe(result -> {
                    if (result != null) {
                        mCertDetailsReceiver.onDrupalRecordFetchedFromDB(result, null);
                    }

                }, error -> {
                    mCertDetailsReceiver.onDrupalRecordFetchedFromDB(null, error);
                    Logger2.debug("cert service | onDrupalRecordFetchedFromDB() - record error");
                });
    }

    @Override
    public void fetchE2ERecordFromDB() {
        // Same callback pattern, for the key_e2e_cert record.
        mIRoomKeyValueStore.retrieveString("key_e2e_cert")
                .map(result -> {
                    return mGson.fromJson(result, CertsSet.class);
                })
                .subscribe(result -> {
                    if (result != null) {
                        mCertDetailsReceiver.onE2ERecordFetchedFromDB(result, null);
                    }

                }, error -> {
                    mCertDetailsReceiver.onE2ERecordFetchedFromDB(null, error);
                    Logger2.debug("cert service | fetchE2ERecordFromDB() - record error");
                });
    }

    @Override
    public void fetchGlassBoxRecordFromDB() {
        // Same callback pattern, for the key_glassbox_cert record.
        mIRoomKeyValueStore.retrieveString("key_glassbox_cert")
                .map(result -> {
                    return mGson.fromJson(result, CertsSet.class);
                })
                .subscribe(result -> {
                    if (result != null) {
                        mCertDetailsReceiver.onGlassBoxRecordFetchedFromDB(result, null);
                    }

                }, error -> {
                    mCertDetailsReceiver.onGlassBoxRecordFetchedFromDB(null, error);
                    Logger2.debug("cert service | onGlassBoxRecordFetchedFromDB() - record error");
                });
    }

    @Override
    public void fetchPinningRecordFromDB() {
        // Same callback pattern, for the key_pinning_cert record.
        mIRoomKeyValueStore.retrieveString("key_pinning_cert")
                .map(result -> {
                    return mGson.fromJson(result, CertsSet.class);
                })
                .subscribe(result -> {
                    if (result != null) {
                        mCertDetailsReceiver.onPinningRecordFetchedFromDB(result, null);
                    }

                }, error -> {
                    mCertDetailsReceiver.onPinningRecordFetchedFromDB(null, error);
                    Logger2.debug("cert service | fetchPinningRecordFromDB() - record error");
                });
    }

    @Override
    public String generateEncodedCertFromBundle(String certBundleFilePath, Context context) {
        try (InputStream inputStream = context.getAssets().open(certBundleFilePath)) {

            try (ByteArrayOutputStream buffer = new ByteArrayOutputStream()) {
                int read;
                byte[] data = new byte[BUFFER_SIZE];

                // Copies in chunks of up to BUFFER_SIZE bytes; read returns -1 at end of stream,
                // which ends the loop, so assets larger than one chunk are fully collected.
                while ((read = inputStream.read(data)) > 0) {
                    buffer.write(data, 0, read);
                }

                return Base64.encodeToString(buffer.toByteArray(), Base64.NO_WRAP);

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    @Override
    public String generatePinningShaFromBundle(String certBundleFilePath, Context context) {
        try (InputStream inputStream = context.getAssets().open(certBundleFilePath);
             BufferedInputStream bis = new BufferedInputStream(inputStream)) {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            Certificate cert = cf.generateCertificate(bis);
            return CertificatePinner.pin(cert);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    @Override
    public PublicKey generatePublicKey(Context context) {
        try (InputStream inputStream = context.getAssets().open(mPkeyPath)) {
            X509Certificate x509Certificate = X509Certificate.getInstance(inputStream);
            PublicKey publicKey = x509Certificate.getPublicKey();
            return publicKey;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    @Override
    public String getActiveCertFromCertRecords(List<CertRecord> certRecords, String activeVersion, Constants.CertType certType) {
        Logger2.debug("cert service | getActiveCertFromCertRecords() - " + certType.name() + " " + certRecords.size() + " " + activeVersion);
        if (!TextUtils.isEmpty(activeVersion)) {
            for (CertRecord certRecord : certRecords) {
                if (certRecord.getVersion().equals(activeVersion)) {
                    return certRecord.getCertRecord();
                }
            }
        }
        return null;
    }

    @Override
    public CertRecord getActiveCertRecordFromCertRecords(List<CertRecord> certRecords, String activeVersion, Constants.CertType certType) {
        Logger2.debug("cert service | getActiveCertAliasNameFromCertRecords() - " + certType.name() + " " + certRecords.size() + " " + activeVersion);
        if (!TextUtils.isEmpty(activeVersion)) {
            for (CertRecord certRecord : certRecords) {
                if (certRecord.getVersion().equals(activeVersion)) {
                    Logger2.debug("cert service | aliasName -" + certRecord.getAliasName());
                    return certRecord;
                }
            }
        }
        return null;
    }

    @Override
    public String getCertFromCertRecordsWithVersion(List<CertRecord> certRecords, String version, Constants.CertType certType) {
        Logger2.debug("cert service | getCertFromCertRecordsWithVersion() - " + certType.name() + " " + certRecords.size() + " " + version);
        if (!TextUtils.isEmpty(version)) {
            for (CertRecord certRecord : certRecords) {
                if (certRecord.getVersion().equals(version)) {
                    return certRecord.getCertRecord();
                }
            }
        }
        return null;
    }

    @Override
    public boolean isCertServiceInProgress() {
        // Plain field read with no synchronization; it reflects the last setCertServiceProgress
        // call.
        return mIsCertServiceInProgress;
    }

    @Override
    public void notifyCertNotAvail() {
        // Only publishes; unlike the error notifications, it neither sets session flags nor clears
        // the in-progress flag.
        mEventBus.publish(new BusEvent("CERT_NOT_AVAIL", 208));
    }

    @Override
    public void notifyCertServiceError(Constants.CertPinningStatus errorCode) {

        // Flag is written before publishing, so a listener that reads settings on this event
        // already sees the error.
        mSessionManager.get().getSettings().putValue("CERT_DETAILS_FETCH_ERROR", Boolean.TRUE);

        BusEvent busEvent = new BusEvent("CERT_SERVICE_ERROR", 209);
        // A null code still publishes the event, just without a data map.
        if (errorCode != null) {
            Map<String, String> busEventData = new HashMap<>();
            busEventData.put("cert_service_error_code", errorCode.name());
            busEvent.setData(busEventData);
        }
        mEventBus.publish(busEvent);

        // Ends the service run, so isCertServiceInProgress reports false after an error.
        setCertServiceProgress(false);
    }

    @Override
    public void notifyForceAppUpgrade() {
        // Same flag-then-publish-then-clear order as notifyCertServiceError, under a different
        // event.
        mSessionManager.get().getSettings().putValue("CERT_DETAILS_FETCH_ERROR", Boolean.TRUE);
        mEventBus.publish(new BusEvent("app_upgrade_required", 206));
        setCertServiceProgress(false);
    }

    @Override
    public void notifyHostNameValidationFailed() {
        // Event only; session flags and the progress flag are left as they are.
        mEventBus.publish(new BusEvent("host_name_validation_failed", 204));
    }

    @Override
    public void notifyInitWithoutPinning() {
        // Marks the fetch as failed and ends the run, like the other terminal notifications.
        mSessionManager.get().getSettings().putValue("CERT_DETAILS_FETCH_ERROR", Boolean.TRUE);
        mEventBus.publish(new BusEvent("INIT_WITHOUT_PINNING", 211));
        setCertServiceProgress(false);
    }

    @Override
    public void notifyQueryServiceCallFailed() {
        // Event only; the progress flag is not cleared here.
        mEventBus.publish(new BusEvent("cert_query_service_failed", 205));
    }

    @Override
    public void notifySignatureValidationFailed() {
        // Event only; callers can use setHSMCertForReVerification to move to the next bundled
        // cert.
        mEventBus.publish(new BusEvent("signature_validation_failed", 203));
    }

    @Override
    public boolean retrieveHSMCertsForSignVerification(Context context, String activeVersion) {
        Logger2.debug("cert service | certificateVersion from certService response - " + activeVersion);
        boolean result = false;
        retrieveHSMCertPaths(context);
        // Both branches below end in updatePublicKeyPath, so with several certs the choice is the
        // region or the head of the list, whether or not a version was reported.
        if (areMultipleHSMCertsPresent()) {
            if (!TextUtils.isEmpty(activeVersion)) {
                setHSMCertFromCertVersion(activeVersion);
            } else {
                updatePublicKeyPath();
            }
            result = true;
        } else if (mHSMCertPaths != null && mHSMCertPaths.size() == 1) {
            updatePublicKeyPath();
            result = true;
        }
        return result;
    }

    @Override
    public void setCertDetailsReceiver(CertDetailsReceiver receiver) {
        mCertDetailsReceiver = receiver;
    }

    @Override
    public void setCertFetchedFlagsInSessionAndNotify() {
        // Both flags are set before the event is published, so a listener handling it already sees
        // them.
        mSessionManager.get().getSettings().putValue("CERT_DETAILS_FETCHED", Boolean.TRUE);
        mSessionManager.get().getSettings().putValue("PINNING_DETAILS_IN_CACHE", Boolean.TRUE);
        mEventBus.publish(new BusEvent("pinning_details_fetched", 202));
        Logger2.debug("Published event PINNING_DETAILS_FETCHED ===");
    }

    @Override
    public void setCertServiceProgress(boolean inProgress) {
        // Shared state read by isCertServiceInProgress; the terminal notify methods reset it to
        // false.
        mIsCertServiceInProgress = inProgress;
    }

    @Override
    public void setHSMCertForReVerification() {
        Logger2.debug("cert service | setHSMCertForReVerification");
        if (mHSMCertPaths != null && mHSMCertPaths.size() > 1) {
            mHSMCertPaths.remove(INDEX_ZERO);
            updatePublicKeyPath();
            Logger2.debug("cert service | setHSMCertForReVerification " + mPkeyPath);
        }
    }

    @Override
    public void setPinningCertFlagInSession() {
        // Sets only the cache flag, without the fetched flag or the event that
        // setCertFetchedFlagsInSessionAndNotify adds.
        mSessionManager.get().getSettings().putValue("PINNING_DETAILS_IN_CACHE", Boolean.TRUE);
    }

    @Override
    public void setPkeyPath(String pkeyPath) {
        // Overrides the selected path directly; any later updatePublicKeyPath call replaces it
        // again.
        this.mPkeyPath = pkeyPath;
    }

    @Override
    public void storeApiCertRecord(CertsSet certsSet) {
        Logger2.debug("cert service | storeApiCertRecord()");
        // Serialized with Gson and written without waiting; success needs no action and a failure
        // is only logged. fetchApiRecordFromDB reads it back.
        mIRoomKeyValueStore.storeItem("key_api_cert", mGson.toJson(certsSet)).subscribe(result -> {

        }, error -> {
            Logger2.debug("Error while storing API_PROXY_CERT in IRoomKeyValueStore");
        });
    }

    @Override
    public void storeApproCertRecord(CertsSet certsSet) {
        Logger2.debug("cert service | storeGlassBoxCertRecord()");
        // Writes the record that fetchApproRecordFromDB reads, fire-and-forget like the other Room
        // writes.
        mIRoomKeyValueStore.storeItem("key_appro_cert", mGson.toJson(certsSet)).subscribe(result -> {

        }, error -> {
            Logger2.debug("Error while storing KEY_GLASSBOX_CERT in IRoomKeyValueStore");
        });
    }

    @Override
    public void storeCPWebConfig(String cpWebConfig) {
        Logger2.debug("cert service | storeCPWebConfig()");
        // Value read back by fetchCachedCPWebConfig and removed by cleanCertificateDetails.
        mkeyValueStore.storeItem("cp_web_config", cpWebConfig);
    }

    @Override
    public void storeCertRecords(JSONObject bFSKey) {
        Logger2.debug("getCertificatBuilder baseurl===" + bFSKey.toString());
        // Stored under the key that cleanCertificateDetails deletes first.
        mkeyValueStore.storeItem("certs_pinning_key", bFSKey);
    }

    @Override
    public void storeCertVersion(String certVersion) {
        Logger2.debug("cert service | storeCertVersion()" + certVersion);
        // Value returned by fetchCachedCertVersion.
        mkeyValueStore.storeItem("cert_version", certVersion);
    }

    @Override
    public void storeDrupalCertRecord(CertsSet certsSet) {
        Logger2.debug("cert service | storeDrupalCertRecord()");
        // Key matches fetchDrupalRecordFromDB and the DRUPAL case of getCertsSetKeyFromType.
        mIRoomKeyValueStore.storeItem("key_drupal_cert", mGson.toJson(certsSet)).subscribe(result -> {

        }, error -> {
            Logger2.debug("Error while storing KEY_DRUPAL_CERT in IRoomKeyValueStore");
        });
    }

    @Override
    public void storeE2ECertRecord(CertsSet certsSet) {
        Logger2.debug("cert service | storeE2ECertRecord()");
        // Key matches fetchE2ERecordFromDB and the E2E case of getCertsSetKeyFromType.
        mIRoomKeyValueStore.storeItem("key_e2e_cert", mGson.toJson(certsSet)).subscribe(result -> {

        }, error -> {
            Logger2.debug("Error while storing E2E_CERT_CERT in IRoomKeyValueStore");
        });
    }

    @Override
    public void storeGlassBoxCertRecord(CertsSet certsSet) {
        Logger2.debug("cert service | storeGlassBoxCertRecord()");
        // Key matches fetchGlassBoxRecordFromDB and the GLASSBOX case of getCertsSetKeyFromType.
        mIRoomKeyValueStore.storeItem("key_glassbox_cert", mGson.toJson(certsSet)).subscribe(result -> {

        }, error -> {
            Logger2.debug("Error while storing KEY_GLASSBOX_CERT in IRoomKeyValueStore");
        });
    }

    @Override
    public void storePinningCertRecord(CertsSet certsSet) {
        Logger2.debug("cert service | storePinningCertRecord()");
        // Key matches fetchPinningRecordFromDB and the PINNING case of getCertsSetKeyFromType.
        mIRoomKeyValueStore.storeItem("key_pinning_cert", mGson.toJson(certsSet)).subscribe(result -> {

        }, error -> {
            Logger2.debug("Error while storing PINNING_CERT in IRoomKeyValueStore");
        });
    }


    @Override
    public boolean checkHSMCertValidity(Context context, String certPath) {
        Logger2.debug("cert service | checkHSMCertValidity: ");
        // A bundled cert counts as valid only within its validity period.
        try (InputStream inputStream = context.getAssets().open(certPath)) {
            X509Certificate cert = X509Certificate.getInstance(inputStream);
            cert.checkValidity();
            return true;
        } catch (Exception ex) {
            Logger2.debug("cert service | checkHSMCertValidity: cert expired or unreadable");
            ex.printStackTrace();
        }
        return false;
    }
}
