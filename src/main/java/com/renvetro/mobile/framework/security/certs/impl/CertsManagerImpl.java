/*
 * Manages the app's certificate sets for pinning, API, E2E encryption and three other cert types.
 * It reads a remote version config, decides whether the stored certs are still current, and then
 * either rebuilds the in-memory CertConfig from storage or downloads a signed payload. The storage
 * and network helpers report back into this object, which registers itself as their receiver in
 * the constructor, so control leaves through a helper call and returns through one of the
 * on...Fetched methods. A downloaded payload must pass an RSA signature check against an HSM cert
 * before processCertResponse decodes it, stores every record set and computes pin hashes. Shared
 * mutable state ties these steps together: the cached and server versions, the one-retry flag, the
 * local callback counter and the per-type versions persisted in the key-value store.
 */
package com.renvetro.mobile.framework.security.certs.impl;

import app.bridge.StorageSession;

import rules.RulesManager;

import events.BusEvent;

import events.EventBus;

import common.SchedulerProvider;

import dagger.Lazy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import app.context2.LoggerSink;

import app.logging2.Logger2;

import app.session2.SessionState;

import com.renvetro.mobile.framework.common.utils.AppConfigProvider;
import com.renvetro.mobile.framework.common.utils.CommonUtils;
import com.renvetro.mobile.framework.logger.model.Perf;
import com.renvetro.mobile.framework.security.certs.CertDetailsReceiver;
import com.renvetro.mobile.framework.security.certs.CertNetworkHelper;
import com.renvetro.mobile.framework.security.certs.CertStorageHelper;
import com.renvetro.mobile.framework.security.certs.CertsManager;
import com.renvetro.mobile.framework.security.certs.helper.CertsManagerHelper;
import com.renvetro.mobile.framework.security.certs.models.CPConfigResponse;
import com.renvetro.mobile.framework.security.certs.models.CPSplunkData;
import com.renvetro.mobile.framework.security.certs.models.CertConfig;
import com.renvetro.mobile.framework.security.certs.models.CertRecord;
import com.renvetro.mobile.framework.security.certs.models.CertServiceResponse;
import com.renvetro.mobile.framework.security.certs.models.CertsSet;
import com.renvetro.mobile.framework.security.certs.models.DecodedCertsPayload;
import com.renvetro.mobile.framework.security.device.helpers.DeviceHelper;
import com.renvetro.mobile.framework.security.utils.Constants;
import com.renvetro.mobile.framework.security.utils.Constants.CertPinningStatus;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.CertificatePinner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.rxjava3.core.Observable;

import static com.renvetro.mobile.framework.security.utils.Constants.CertPinningStatus.CP001;
import static com.renvetro.mobile.framework.security.utils.Constants.CertPinningStatus.CP002_INIT;
import static com.renvetro.mobile.framework.security.utils.Constants.CertPinningStatus.CP002_SIGN_INVALID;
import static com.renvetro.mobile.framework.security.utils.Constants.CertPinningStatus.CP002_UPGRADE;
import static com.renvetro.mobile.framework.security.utils.Constants.CertType.API_PROXY;
import static com.renvetro.mobile.framework.security.utils.Constants.CertType.APPRO;
import static com.renvetro.mobile.framework.security.utils.Constants.CertType.DRUPAL;
import static com.renvetro.mobile.framework.security.utils.Constants.CertType.E2E;
import static com.renvetro.mobile.framework.security.utils.Constants.CertType.GLASSBOX;
import static com.renvetro.mobile.framework.security.utils.Constants.CertType.PINNING;

/**
 * Provide an implementation of CertsManager
 */
public class CertsManagerImpl implements CertsManager, CertDetailsReceiver {


    /**
     * Charset used to turn the still-encoded payload text into bytes for signature verification;
     * charset lookup ignores case, so this spelling resolves to UTF-8.
     */
    private static final String MSG_ENCODING = "Utf-8";
    /**
     * JCA algorithm names are case-insensitive, so Signature.getInstance accepts this lower-case
     * form of SHA256withRSA.
     */
    private static final String SHA256WITHRSA = "sha256withrsa";
    private static final String TAG = "CertsManagerImpl";

    /**
     * Shared in-memory view that every process and on...Fetched path writes into: pin hash and
     * availability, API and E2E certs with alias names, the other types' certs, and the enable
     * flags.
     */
    private CertConfig mCertConfig;
    private CertStorageHelper mCertStorageHelper;
    private CertNetworkHelper mCertNetworkHelper;
    private Context mContext;
    /**
     * Allows exactly one automatic re-download per fetch cycle; it is set by
     * retryCPServiceIfEligible and set back to false only when a cycle starts in
     * fetchCertResponseFromServer or its forced variant.
     */
    private boolean isCPServiceRetried;
    private String mBaseUrl;
    private Lazy<StorageSession> mSessionManager;
    private Gson mGson;
    /**
     * Version identifier of the certs already in storage, read at the start of each cycle and
     * compared case-insensitively with the server's version in onCertConfigFetched.
     */
    private String cachedCertVersion;
    /**
     * Build variant string; getCpVersionAndUpdateE2eVersion switches on it to choose which
     * environment's fields to read, and a value no case matches leaves the version null.
     */
    private String mVar;
    private Lazy<LoggerSink> loggerManager;
    private Lazy<RulesManager> mRulesManager;
    private String mBusinessCode;
    private String mChannelId;
    private String flavorID;
    /**
     * Version announced by the remote config for this variant; it is the version requested on
     * download and the one stored by processCertResponse after a successful decode.
     */
    private String webConfigCertVersion;
    /**
     * Sticky flag: once a failed read passes true to waitAndNotifyCertFetchedFlag, batch
     * completion skips the fetched notification; nothing in this class sets it back to false.
     */
    private boolean shouldRefetchCertsFromServer = false;
    /**
     * Counts callbacks from the six storage reads started by generateCertConfigFromLocal; it is
     * zeroed there and again when it reaches six.
     */
    private int mLocalResultOkCount;
    /**
     * The E2E, API and APPRO versions picked from the remote config default to empty, so storing
     * them untouched writes an empty string, which the record paths read as "use the set's own
     * active version".
     */
    private String mE2eVersion = "";


    private String mApiVersion = "";
    private IKeyValueStore mkeyValueStore;
    private String mApproVersion = "";
    private EventBus mEventBus;
    /**
     * Pinning service version given at construction; sent as certificateServiceVersion when
     * non-empty, and compared with the stored PUB_CER_ID to decide whether stored cert details are
     * wiped.
     */
    private final String mcertPinVersion;

    /**
     * Construction has side effects: besides storing collaborators it subscribes to the event bus
     * and may wipe stored cert details through listenToCertsEvent.
     */
    public CertsManagerImpl(CertConfig certConfig,
                            Context context,
                            String baseUrl,
                            CertStorageHelper certStorageHelper,
                            CertNetworkHelper certNetworkHelper,
                            Lazy<StorageSession> sessionManager,
                            Gson gson,
                            String buildVariant,
                            Lazy<LoggerSink> loggerManager,
                            Lazy<RulesManager> rulesManager,
                            String flavorID,
                            String businessCode,
                            String channelId,
                            EventBus eventBus,
                            String certPinningVersion,
                            IKeyValueStore keyValueStore) {

        mCertConfig = certConfig;
        mCertStorageHelper = certStorageHelper;
        mCertNetworkHelper = certNetworkHelper;
        mSessionManager = sessionManager;
        mContext = context;
        mBaseUrl = baseUrl;
        mGson = gson;
        mVar = buildVariant;
        this.loggerManager = loggerManager;

        // Registering this instance as receiver routes the helpers' results back into the
        // on...Fetched callbacks below, so it must happen before any fetch is started.
        mCertStorageHelper.setCertDetailsReceiver(this);
        mCertNetworkHelper.setCertDetailsReceiver(this);

        mRulesManager = rulesManager;
        this.flavorID = flavorID;
        mBusinessCode = businessCode;
        mChannelId = channelId;
        mEventBus = eventBus;
        mcertPinVersion = certPinningVersion;
        mkeyValueStore = keyValueStore;
        // Runs last because it uses mEventBus, mCertStorageHelper, mkeyValueStore and
        // mcertPinVersion, all of which must already be assigned.
        listenToCertsEvent();
    }

    /**
     * Used when the remote config fails or yields no version; it either rebuilds from storage or
     * downloads, requesting whatever webConfigCertVersion currently holds, which may be null or
     * left from an earlier cycle.
     */
    private void certPinRuleFallback() {
        Logger2.debug("cert service | certPinRuleFallback()");
        // An empty cached version means no earlier download was recorded, so only then does it go
        // to the network.
        if (!TextUtils.isEmpty(cachedCertVersion)) {
            Logger2.debug("cert service | certPinRuleFallback() getting cert from local");
            generateCertConfigFromLocal();
        } else {
            Logger2.debug("cert service | certPinRuleFallback() fetchCertResponseFromServer");
            // checkOpenApiRule chooses between the enhanced-service request, whose body carries
            // country, business code and channel, and the standard request carrying device
            // attributes and version.
            if (checkOpenApiRule())
                mCertNetworkHelper.fetchOpenShiftCertResponseFromServer(getOpenShiftCertPostParams(webConfigCertVersion));
            else
                mCertNetworkHelper.fetchCertResponseFromServer(getCertPostParams(webConfigCertVersion));
        }
    }

    /**
     * True only when rule cmv3 exists, holds a nested cmv3 object, and that object's
     * isEnhancedCertService is true; optJSONObject and optBoolean give null or false instead of
     * throwing, so a missing key yields false.
     */
    private boolean checkOpenApiRule() {
        final JSONObject rulesJSONObject = (JSONObject) mRulesManager.get().getRule("cmv3");
        boolean cmv3Defined = false;
        if (rulesJSONObject != null) {
            if (rulesJSONObject.optJSONObject("cmv3") != null)
                cmv3Defined = true;

            return (cmv3Defined && rulesJSONObject.optJSONObject("cmv3").optBoolean("isEnhancedCertService"));
        }
        return false;
    }

    /**
     * Moves pinning to another cert after the current one fails:
     * CertsManagerHelper.updateDisabledVersions adjusts the stored set's disabled versions, the
     * set is rebuilt and saved, and its new active version decides the result. It returns true and
     * installs the new pin hash when an active version remains, otherwise it marks pinning
     * unavailable and notifies.
     */
    private boolean fetchNextPinningCertAndProcess() {
        final CertsSet certsSet = mCertStorageHelper.fetchCertsSetFromDB(PINNING);
        if (certsSet != null) {
            CertsManagerHelper.updateDisabledVersions(certsSet);
            // Rebuilding from the records plus the updated disabled versions is what produces the
            // active version read by the check below.
            final CertsSet newCertSetToUpdate = CertsManagerHelper.createCertsSetRecord(certsSet.getCertRecords(), certsSet.getDisabledVersions());
            mCertStorageHelper.storePinningCertRecord(newCertSetToUpdate);

            if (TextUtils.isEmpty(newCertSetToUpdate.getActiveVersion())) {
                Logger2.debug("cert service | notifyCertNotAvail()");
                mCertStorageHelper.notifyCertNotAvail();
                mCertConfig.getPinningCertConfig().setAnyActiveVersionAvail(false);
                return false;
            } else {
                Logger2.debug("cert service | notifyCertAvail()");
                final String b64EncodedCert = mCertStorageHelper.getActiveCertFromCertRecords(newCertSetToUpdate.getCertRecords(), newCertSetToUpdate.getActiveVersion(), PINNING);
                final String sha = generateShaFromCert(b64EncodedCert);
                Logger2.debug("cert service | sha for next cert - " + sha);
                mCertConfig.getPinningCertConfig().setCertHashFromCache(sha);
                mCertConfig.getPinningCertConfig().setAnyActiveVersionAvail(true);
                return true;
            }
        } else {
            // No stored pinning set at all is handled the same as a set with no active version.
            mCertStorageHelper.notifyCertNotAvail();
            mCertConfig.getPinningCertConfig().setAnyActiveVersionAvail(false);
            return false;
        }
    }

    /**
     * Starts one read per cert type, six in all, and each matching on...FromDB callback ends in
     * waitAndNotifyCertFetchedFlag; the counter is zeroed first so a leftover count cannot
     * complete this batch early.
     */
    private void generateCertConfigFromLocal() {
        Logger2.debug("cert service | generateCertConfigFromLocal()");
        mLocalResultOkCount = 0;
        mCertStorageHelper.fetchE2ERecordFromDB();
        mCertStorageHelper.fetchApiRecordFromDB();
        mCertStorageHelper.fetchPinningRecordFromDB();
        mCertStorageHelper.fetchDrupalRecordFromDB();
        mCertStorageHelper.fetchGlassBoxRecordFromDB();
        mCertStorageHelper.fetchApproRecordFromDB();
    }

    /**
     * Builds the copy of the payload kept in storage: every top-level key except enableCertPinning
     * must map to an array of objects, and each object's certificate field is overwritten in place
     * with its pin hash. A key whose value is not such an array throws, the whole result becomes
     * null, and storeCertRecords is then skipped. Null input also returns null.
     */
    private JSONObject generateShaAndSaveToDB(String jsonString) {
        JSONObject jsonObject = null;
        if (jsonString != null) {
            try {
                final JSONObject parsedJson = new JSONObject(jsonString);
                Logger2.debug("cert service | generateShaAndSaveToDB results" + parsedJson.keys().toString());
                Iterator<String> iterator = parsedJson.keys();
                String jsonKey;
                while (iterator.hasNext()) {
                    jsonKey = iterator.next();
                    if (jsonKey != null) {
                        if (!jsonKey.equals("enableCertPinning")) {
                            Logger2.debug("cert service |  generateShaAndSaveToDB jsonKey" + jsonKey);
                            JSONArray jo_inside2 = parsedJson.getJSONArray(jsonKey);
                            for (int i = 0; i < jo_inside2.length(); i++) {
                                String b64EncodedCert = ((JSONObject) jo_inside2.get(i)).getString("certificate");
                                Logger2.debug("generateShaAndSaveToDB certificate value" + b64EncodedCert);
                                final String sha = generateShaFromCert(b64EncodedCert);
                                ((JSONObject) jo_inside2.get(i)).put("certificate", sha);
                            }
                        }
                    }
                }
                Logger2.debug("generateShaAndSaveToDB cert pinner response---" + parsedJson);
                jsonObject = parsedJson;

            } catch (JSONException e) {
                Logger2.error("generateShaAndSaveToDB Json Exception" + e.getMessage());

            } catch (Exception e) {
                Logger2.error("generateShaAndSaveToDB Exception" + e.getMessage());
            }
        }
        return jsonObject;
    }

    /**
     * Produces an OkHttp pin string, sha256/ followed by the Base64 SHA-256 of the cert's public
     * key info, from a Base64 DER X.509 cert. Flag 0 is Base64.DEFAULT. The Base64 decode sits
     * before the try, so the input must be non-null valid Base64; a decoded value that is not a
     * certificate instead logs a decode failure and returns null.
     */
    private String generateShaFromCert(String b64EncodedCert) {
        String sha = null;
        final byte[] certBSByte = Base64.decode(b64EncodedCert, 0);
        try (InputStream inputStream = new ByteArrayInputStream(certBSByte)) {
            final CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
            final Certificate cert = certFactory.generateCertificate(inputStream);
            sha = CertificatePinner.pin(cert);
        } catch (Exception e) {
            pushCertificatePinningSplunkLogger(generateObject(Constants.CertSplunkLogs.CertSplunkModules.CP_PAYLOAD_DECODE_FAILED));
            e.printStackTrace();

        }
        return sha;
    }

    /**
     * Standard download body: device attributes from the session store are copied first, so the
     * fixed keys added afterwards override any attribute of the same name; a null certVersion is
     * stored as a null value, which HashMap accepts.
     */
    private Map<String, String> getCertPostParams(String certVersion) {
        final Map<String, String> deviceAttributes = (Map<String, String>) mSessionManager.get().getStore().getItem("DeviceAttributes");
        Map<String, String> postParams = new HashMap<>();
        if (deviceAttributes != null) {
            postParams.putAll(deviceAttributes);
        }

        postParams.put("certificateVersion", certVersion);
        postParams.put("isThick", "true");
        postParams.put("appVersion", DeviceHelper.getVersionCode(mContext));
        postParams.put("deviceType", "ANDROID");
        if (!TextUtils.isEmpty(mcertPinVersion))
            postParams.put("certificateServiceVersion", mcertPinVersion);
        return postParams;
    }

    /**
     * Picks this variant's version from the remote config and records the per-type versions later
     * used to select certs. Logged in, it reads the environment's cpVersion and only its E2E
     * version; logged out, several variants share one environment (DIT, SIT and PERFECTO all use
     * the Uat2 fields) and updateCertVersion takes E2E, API and APPRO versions. Whatever the
     * outcome, all three version fields are then persisted.
     */
    @SuppressLint("CheckResult")
    private String getCpVersionAndUpdateE2eVersion(CPConfigResponse response) {
        String currentCPVersion = null;
        try {

            // A null response skips both switches, so null is returned and the current version
            // fields are stored unchanged.
            if (response != null) {
                if (SessionState.isLoggedIn()) {
                    // only the e2e version is taken from the config here
                    switch (mVar) {
                        case "UAT":
                            currentCPVersion = response.getUat_cpVersion();
                            // A null config or null environment leaves the E2E version empty; a
                            // null e2e block inside a present environment throws and lands in the
                            // catch below.
                            mE2eVersion = response.getConfig() != null && response.getConfig().getUat() != null ? response.getConfig().getUat().e2e.version : "";
                            break;
                        case "UAT1":
                            currentCPVersion = response.getUat1_cpVersion();
                            mE2eVersion = response.getConfig() != null && response.getConfig().getUat1() != null ? response.getConfig().getUat1().e2e.version : "";
                            break;
                        case "PROD":
                            currentCPVersion = response.getProd_cpVersion();
                            mE2eVersion = response.getConfig() != null && response.getConfig().getProd() != null ? response.getConfig().getProd().e2e.version : "";
                            break;
                        case "SIT":
                            currentCPVersion = response.getSit_cpVersion();
                            mE2eVersion = response.getConfig() != null && response.getConfig().getSit() != null ? response.getConfig().getSit().e2e.version : "";
                            break;

                        case "PAT":
                            currentCPVersion = response.getPat_cpVersion();
                            mE2eVersion = response.getConfig() != null && response.getConfig().getPat() != null ? response.getConfig().getPat().e2e.version : "";
                            break;
                        case "PAT1":
                            currentCPVersion = response.getPat1_cpVersion();
                            mE2eVersion = response.getConfig() != null && response.getConfig().getPat1() != null ? response.getConfig().getPat1().e2e.version : "";
                            break;

                        case "PAT2":
                            currentCPVersion = response.getPat2_cpVersion();
                            mE2eVersion = response.getConfig() != null && response.getConfig().getPat2() != null ? response.getConfig().getPat2().e2e.version : "";
                            break;

                    }
                } else {
                    // Variants without a case leave currentCPVersion null, which
                    // onCertConfigFetched treats like a missing version and sends to
                    // certPinRuleFallback.
                    switch (mVar) {
                        case "UAT2":
                        case "DIT":
                        case "DIT2":
                        case "DIT2B":
                        case "SIT":
                        case "PERFECTO":
                        case "SIT2":
                            currentCPVersion = response.getUat2_cpVersion();
                            updateCertVersion(response.getConfig() != null ? response.getConfig().getUat2() : null);
                            break;
                        case "PAT":
                            currentCPVersion = response.getProd_cpVersion();
                            updateCertVersion(response.getConfig() != null ? response.getConfig().getPat() : null);
                            break;
                        case "UAT1":
                            currentCPVersion = response.getUat1_cpVersion();
                            updateCertVersion(response.getConfig() != null ? response.getConfig().getUat1() : null);
                            break;
                        case "PROD":
                            currentCPVersion = response.getProd_cpVersion();
                            updateCertVersion(response.getConfig() != null ? response.getConfig().getProd() : null);
                            break;
                        case "UAT3":
                            currentCPVersion = response.getUat3_cpVersion();
                            updateCertVersion(response.getConfig() != null ? response.getConfig().getUat3() : null);
                            break;
                        case "UAT4":
                            currentCPVersion = response.getUat4_cpVersion();
                            updateCertVersion(response.getConfig() != null ? response.getConfig().getUat4() : null);
                            break;

                        case "PAT3":
                            currentCPVersion = response.getPat3_cpVersion();
                            updateCertVersion(response.getConfig() != null ? response.getConfig().getPat3() : null);
                            break;
                    }
                }

            }

        } catch (Exception e) {
            // keep whatever version was resolved before the failure
        }
        Logger2.debug("cert service | build var-" + mVar + " cpversion-" + currentCPVersion + "e2eVersion=" + mE2eVersion + "apiVersion=" + mApiVersion);
        pushCertificatePinningClientSideLogger("UpdatedCertCPVersion", "Sucess", "NewCPVersion:" + currentCPVersion + "e2eVersion=" + mE2eVersion + "apiVersion=" + mApiVersion);
        // blockingGet waits for each write, so the versions are stored before onCertConfigFetched
        // acts on the returned version; fields still at their empty default overwrite any earlier
        // value with an empty string.
        mkeyValueStore.storeItem("E2E_VERSION", mE2eVersion).blockingGet();
        mkeyValueStore.storeItem("API_VERSION", mApiVersion).blockingGet();
        mkeyValueStore.storeItem("APPRO_VERSION", mApproVersion).blockingGet();


        return currentCPVersion;
    }

    /**
     * Body for the enhanced-service request, filled only when the same cmv3 condition as
     * checkOpenApiRule holds; otherwise an empty map is returned. It carries country, business
     * code, channel and, when set, the service version, but not certVersion.
     */
    private Map<String, String> getOpenShiftCertPostParams(String certVersion) {

        final JSONObject rulesJSONObject = (JSONObject) mRulesManager.get().getRule("cmv3");
        Map<String, String> postParams = new HashMap<>();
        boolean cmv3Defined = false;
        if (rulesJSONObject != null) {

            if (rulesJSONObject.optJSONObject("cmv3") != null)
                cmv3Defined = true;

            if (cmv3Defined && rulesJSONObject.optJSONObject("cmv3").optBoolean("isEnhancedCertService")) {
                String country = flavorID; ///fallback
                // The app config's country overrides the flavor only while AppConfigProvider
                // reports itself active.
                if (AppConfigProvider.isActive())
                    country = AppConfigProvider.getCountryCode();


                // The country code PB is sent as SG; every other value is sent as it is.
                if (country.equalsIgnoreCase("PB")) {
                    postParams.put("countryCode", "SG");
                } else {
                    postParams.put("countryCode", country);
                }

                postParams.put("businessCode", mBusinessCode);
                postParams.put("channelId", mChannelId);
                if (!TextUtils.isEmpty(mcertPinVersion))
                    postParams.put("certificateServiceVersion", mcertPinVersion);

            }
        }

        return postParams;
    }

    /**
     * Has two jobs. It subscribes to bus events with code 333 so that each one wipes stored cert
     * details and logs the failing URL, and it checks once, at construction, whether the pinning
     * service version has changed. A first run with a configured version, or a stored PUB_CER_ID
     * differing from mcertPinVersion, wipes stored details and saves the new version. Example:
     * stored 3, configured 4 gives a wipe and stores 4; configured empty changes nothing.
     */
    private void listenToCertsEvent() {
        // 333 is the cert pinning exception event code
        mEventBus.listen(BusEvent.class)
                .filter(busEvent -> busEvent.getCode() == 333)
                .subscribeOn(SchedulerProvider.subscribeScheduler())
                .observeOn(SchedulerProvider.observeScheduler())
                .subscribe(busEvent -> {
                    if (busEvent != null) {
                        Logger2.debug("cert service | CODE_CERT_PINNING_EXCEPTION Clean CertificateDetails");
                        mCertStorageHelper.cleanCertificateDetails();
                        splunkForURLFailure(busEvent.getData()); //call splunk
                    }
                });

        // An absent key reads as the empty default, so a first run takes the first branch.
        String pubCerId = mkeyValueStore.retrieveString("PUB_CER_ID", "").blockingGet();
        Logger2.debug("cert service | PUB_CER_ID values" + pubCerId);
        if (TextUtils.isEmpty(pubCerId)) {
            Logger2.debug("cert service | PUB_CER_ID NULL");
            if (!TextUtils.isEmpty(mcertPinVersion)) {
                Logger2.debug("cert service | mcertPinVersion values" + mcertPinVersion);
                mCertStorageHelper.cleanCertificateDetails();
                mkeyValueStore.storeItem("PUB_CER_ID", mcertPinVersion).blockingGet();
            }
        } else {
            Logger2.debug("cert service | PUB_CER_ID NOT NULL" + pubCerId);
            if (!TextUtils.isEmpty(mcertPinVersion) && (!pubCerId.equals(mcertPinVersion)))
            {
                Logger2.debug("cert service | mcertPinVersion mismatch" + mcertPinVersion + "pub_cer_id" + pubCerId);
                mCertStorageHelper.cleanCertificateDetails();
                mkeyValueStore.storeItem("PUB_CER_ID", mcertPinVersion).blockingGet();
            }
        }


    }

    /**
     * Android's log cuts long entries, so the text is logged in 4000-character pieces by
     * recursion: a 9000-character message logs 4000, 4000 and 1000 characters.
     */
    public static void longLogger(String longMsg) {
        if (longMsg.length() > 4000) {
            Log.d("cert service", longMsg.substring(0, 4000));
            longLogger(longMsg.substring(4000));
        } else {
            Log.d("cert service", longMsg);
        }
    }

    /**
     * Maps an internal status to a helper notification. SIGN_INVALID is logged and reported as
     * plain CP002, UPGRADE forces an app upgrade, INIT continues without pinning, CP003 wipes
     * stored details before reporting, and CP004 logs the failed retry. CP002_SIGN_VALID and any
     * other status without a case do nothing.
     */
    private void notifyCertServiceFailure(Constants.CertPinningStatus status) {
        Logger2.debug("cert service | notifyCertServiceFailure() " + status.name());
        switch (status) {
            case CP001: {
                mCertStorageHelper.notifyCertServiceError(CertPinningStatus.CP001);
                break;
            }
            case CP002_SIGN_INVALID:
                //Logging For signature verification failed
                pushCertificatePinningSplunkLogger(
                        generateObject(Constants.CertSplunkLogs.CertSplunkModules.CP_SIGNATURE_FAILED)
                );
                mCertStorageHelper.notifyCertServiceError(CertPinningStatus.CP002);
                break;
            case CP002_UPGRADE: {
                mCertStorageHelper.notifyForceAppUpgrade();
                break;
            }
            case CP002_INIT: {
                mCertStorageHelper.notifyInitWithoutPinning();
                break;
            }
            case CP003: {
                mCertStorageHelper.cleanCertificateDetails();
                mCertStorageHelper.notifyCertServiceError(CertPinningStatus.CP003);
                break;
            }
            case CP004: {
                //Logging for cert network failure
                pushCertificatePinningSplunkLogger(
                        generateObject(Constants.CertSplunkLogs.CertSplunkModules.CP_DOWNLOAD_FAILED_AFTER_RETRY)
                );
                mCertStorageHelper.notifyCertServiceError(CertPinningStatus.CP004);
                break;
            }
        }
    }

    /**
     * Stores the downloaded API set, then chooses the version to use: a saved API_VERSION wins,
     * and the set's own active version applies only when that is empty. The mismatch log therefore
     * fires only when the saved version is empty and the active one is not. Example: saved "" and
     * active 5 gives version 5 plus a log; saved 5 gives 5 with no log.
     */
    private void processAndUpdateApiDetails(List<CertRecord> certRecord) {
        Logger2.debug("cert service | processAndUpdateApiDetails()");
        final CertsSet certsSet = CertsManagerHelper.createCertsSetRecord(certRecord, null);
        mCertStorageHelper.storeApiCertRecord(certsSet);
        String apiCertVersion = mkeyValueStore.retrieveString("API_VERSION", "").blockingGet();
        final String activeApiVersion = TextUtils.isEmpty(apiCertVersion) ? certsSet.getActiveVersion() : apiCertVersion;

        if (!(apiCertVersion.equals(activeApiVersion))) {
            pushCertificatePinningSplunkLogger(new CPSplunkData("Prelogin", "CERT Version Mismatch", "api Version=" + apiCertVersion + ",active Version=" + activeApiVersion, "api"));
        }

        // Cert and alias come from two separate lookups of the same version; only a null from the
        // record lookup is logged as a fetch failure.
        mCertConfig.getApiCertConfig().setApiCertFromCache(mCertStorageHelper.getActiveCertFromCertRecords(certsSet.getCertRecords(), activeApiVersion, API_PROXY));
        //updating the aliasName
        final CertRecord certRecords = mCertStorageHelper.getActiveCertRecordFromCertRecords(certsSet.getCertRecords(), activeApiVersion, API_PROXY);
        if (certRecords != null)
            mCertConfig.getApiCertConfig().setAliasName(certRecords.getAliasName());
        else
            pushCertificatePinningSplunkLogger(new CPSplunkData("Prelogin", "CERT FETCH FAILURE", "On process No matching cert found for the version" + activeApiVersion, "api"));


    }


    /**
     * Follows the API version rule with APPRO_VERSION but logs nothing. The set is stored after
     * the version is chosen, which does not change the choice because it is read from the
     * in-memory set.
     */
    private void processAndUpdateApproDetails(List<CertRecord> certRecord) {
        Logger2.debug("cert service | processAndUpdateApproDetails()");
        String apiCertVersion = mkeyValueStore.retrieveString("APPRO_VERSION", "").blockingGet();
        final CertsSet certsSet = CertsManagerHelper.createCertsSetRecord(certRecord, null);
        final String activeApiVersion = TextUtils.isEmpty(apiCertVersion) ? certsSet.getActiveVersion() : apiCertVersion;

        mCertStorageHelper.storeApproCertRecord(certsSet);
        mCertConfig.getmApproCertConfig().setmApproCertFromCache(mCertStorageHelper.getActiveCertFromCertRecords(certsSet.getCertRecords(), activeApiVersion, APPRO));

    }

    /**
     * Uses the set's own active version, not a saved one, and marks pinning available alongside
     * storing the new hash.
     */
    private void processAndUpdateCpDetails(List<CertRecord> certRecord) {
        Logger2.debug("cert service | processAndUpdateCpDetails()");
        final CertsSet certsSet = CertsManagerHelper.createCertsSetRecord(certRecord, null);
        mCertStorageHelper.storePinningCertRecord(certsSet);
        final String b64EncodedCert = mCertStorageHelper.getActiveCertFromCertRecords(certsSet.getCertRecords(), certsSet.getActiveVersion(), PINNING);
        final String sha = generateShaFromCert(b64EncodedCert);
        Logger2.debug("cert service | - sha:" + sha);
        mCertConfig.getPinningCertConfig().setAnyActiveVersionAvail(true);
        mCertConfig.getPinningCertConfig().setCertHashFromCache(sha);
    }

    /**
     * Only the active cert's pin hash goes into the config for this type, not the Base64 cert
     * itself.
     */
    private void processAndUpdateDrupalDetails(List<CertRecord> certRecord) {
        Logger2.debug("cert service | processAndUpdateDrupalDetails()");
        final CertsSet certsSet = CertsManagerHelper.createCertsSetRecord(certRecord, null);
        mCertStorageHelper.storeDrupalCertRecord(certsSet);
        final String b64EncodedCert = mCertStorageHelper.getActiveCertFromCertRecords(certsSet.getCertRecords(), certsSet.getActiveVersion(), DRUPAL);
        final String sha = generateShaFromCert(b64EncodedCert);
        Logger2.debug("Drupal cert pinner cert service | - sha:" + sha);
        mCertConfig.getDrupalCertConfig().setDrupalCertFromCache(sha);
    }


    /**
     * Follows the API path with E2E_VERSION: a non-empty saved version overrides the set's active
     * version, and one record lookup supplies both the alias and the raw cert string for the E2E
     * config.
     */
    private void processAndUpdateE2EDetails(List<CertRecord> certRecord) {
        Logger2.debug("cert service | processAndUpdateE2EDetails()");

        String versionE2ECert = mkeyValueStore.retrieveString("E2E_VERSION", "").blockingGet();
        final CertsSet certsSet = CertsManagerHelper.createCertsSetRecord(certRecord, null);
        final String activeVersion = TextUtils.isEmpty(versionE2ECert) ? certsSet.getActiveVersion() : versionE2ECert;

        if (!versionE2ECert.equals(activeVersion)) {

            pushCertificatePinningSplunkLogger(new CPSplunkData("Prelogin", "CERT Version Mismatch", "e2e Version=" + versionE2ECert + ",active Version=" + activeVersion, "certE2E"));
        }

        mCertStorageHelper.storeE2ECertRecord(certsSet);
        final CertRecord certRecords = mCertStorageHelper.getActiveCertRecordFromCertRecords(certsSet.getCertRecords(), activeVersion, E2E);
        if (certRecords != null) {
            mCertConfig.getE2ECertConfig().setAliasName(certRecords.getAliasName());
            mCertConfig.getE2ECertConfig().setE2ECertFromCache(certRecords.getCertRecord());
        } else
            pushCertificatePinningSplunkLogger(new CPSplunkData("Prelogin", "CERT FETCH FAILURE", "On process No matching cert found for the version" + activeVersion, "certE2E"));


    }

    /**
     * The config receives every record's raw cert string, not only the active one; the active
     * cert's hash is computed only for the debug log.
     */
    private void processAndUpdateGlassBoxDetails(List<CertRecord> certRecord) {
        Logger2.debug("cert service | processAndUpdateGlassBoxDetails()");
        final CertsSet certsSet = CertsManagerHelper.createCertsSetRecord(certRecord, null);
        mCertStorageHelper.storeGlassBoxCertRecord(certsSet);
        final String b64EncodedCert = mCertStorageHelper.getActiveCertFromCertRecords(certsSet.getCertRecords(), certsSet.getActiveVersion(), GLASSBOX);
        final String sha = generateShaFromCert(b64EncodedCert);
        Logger2.debug("GlassBox cert pinner cert service | - sha:" + sha);
        final ArrayList<String> certArraylist = new ArrayList<String>();
        for (int i = 0; i < certRecord.size(); i++)
            certArraylist.add(certRecord.get(i).getCertRecord());

        mCertConfig.getGlassBoxCertConfig().setGlassBoxCertFromCache(certArraylist);
    }

    /**
     * Applies a decoded, signature-checked payload. Gson maps it to DecodedCertsPayload, then each
     * non-empty record list goes to its type's method; absent API and E2E lists are logged as
     * fetch failures, and the other types are skipped without a log. The version, a hashed copy of
     * the payload and the fetched flags are stored only after every type has been applied.
     */
    private void processCertResponse(String payloadJson) {
        Logger2.debug("cert service | processCertResponse()");
        if (TextUtils.isEmpty(payloadJson)) {
            Logger2.debug("cert service | certService decoded payload is empty");
            notifyCertServiceFailure(CertPinningStatus.CP001);
            pushCertificatePinningSplunkLogger(
                    generateObject(Constants.CertSplunkLogs.CertSplunkModules.CP_EMPTY_RESPONSE)
            );
        } else {
            // Text that is valid Base64 but not JSON makes Gson throw; the exception reaches the
            // catch in onCertResponseFetched, which reports a decode failure.
            final DecodedCertsPayload decodedCertPayload = mGson.fromJson(payloadJson, DecodedCertsPayload.class);

            // The enable flag is applied and stored only when pinning records are also present, so
            // a payload carrying the flag without pinning records leaves the earlier setting in
            // force.
            if (decodedCertPayload.getEnableCertPinning() != null && decodedCertPayload.getCertPINRecord() != null && !decodedCertPayload.getCertPINRecord().isEmpty()) {
                Logger2.debug("cert service | cp enabled in web config? - " + Boolean.valueOf(decodedCertPayload.getEnableCertPinning()));
                // Boolean.valueOf(String) is true only for a case-insensitive "true"; any other
                // text disables pinning.
                mCertConfig.setEnabledInWebConfig(Boolean.valueOf(decodedCertPayload.getEnableCertPinning()));
                mCertStorageHelper.storeCPWebConfig(decodedCertPayload.getEnableCertPinning());
            }
            if (decodedCertPayload.getCertPINRecord() != null && !decodedCertPayload.getCertPINRecord().isEmpty())
                processAndUpdateCpDetails(decodedCertPayload.getCertPINRecord());
            if (decodedCertPayload.getCertAPIRecord() != null && !decodedCertPayload.getCertAPIRecord().isEmpty())
                processAndUpdateApiDetails(decodedCertPayload.getCertAPIRecord());
            else
                pushCertificatePinningSplunkLogger(new CPSplunkData("Prelogin", "CERT FETCH FAILURE", "On process No api cert record is found from response", "api"));

            if (decodedCertPayload.getCertE2ERecord() != null && !decodedCertPayload.getCertE2ERecord().isEmpty())
                processAndUpdateE2EDetails(decodedCertPayload.getCertE2ERecord());
            else
                pushCertificatePinningSplunkLogger(new CPSplunkData("Prelogin", "CERT FETCH FAILURE", "On process No e2e cert record is found from response", "e2e"));

            if (decodedCertPayload.getCertDrupalRecord() != null && !decodedCertPayload.getCertDrupalRecord().isEmpty())
                processAndUpdateDrupalDetails(decodedCertPayload.getCertDrupalRecord());

            if (decodedCertPayload.getCertGlassBoxRecord() != null && !decodedCertPayload.getCertGlassBoxRecord().isEmpty())
                processAndUpdateGlassBoxDetails(decodedCertPayload.getCertGlassBoxRecord());
            if (decodedCertPayload.getCertApproRecord() != null && !decodedCertPayload.getCertApproRecord().isEmpty())
                processAndUpdateApproDetails(decodedCertPayload.getCertApproRecord());

            // Records webConfigCertVersion as the cached version, so the next onCertConfigFetched
            // with the same server version takes the storage path.
            mCertStorageHelper.storeCertVersion(webConfigCertVersion);
            // The payload text is parsed again here, so writing hashes into this copy leaves the
            // Gson objects used above untouched.
            final JSONObject json = generateShaAndSaveToDB(payloadJson);
            if (json != null)
                mCertStorageHelper.storeCertRecords(json);

            mCertStorageHelper.setCertFetchedFlagsInSessionAndNotify();
            pushCertificatePinningClientSideLogger("CertServices", "EnableCertPinning", "true");
        }
    }

    /**
     * Logs a perf record whose status field carries msg, and flushes after every record.
     */
    private void pushCertificatePinningClientSideLogger(String modulename, String pagename, String msg) {
        Perf perfObj = new Perf();
        perfObj.setModuleName(modulename);
        perfObj.setPagename(pagename);
        perfObj.setStatus(msg);
        Logger2.debug("Odyssey cert service::" + modulename + "pageName::" + pagename + "msg" + perfObj.toString());
        loggerManager.get().logPerf(perfObj);
        loggerManager.get().flush();
    }

    /**
     * Null input is ignored, which lets callers pass generateObject results straight in even
     * though it returns null for modules without a case; logger failures are caught and only
     * logged.
     */
    private void pushCertificatePinningSplunkLogger(CPSplunkData mCPSplunkData) {

        try {
            if (mCPSplunkData != null) {
                Perf perfObj = new Perf();
                perfObj.setModuleName(mCPSplunkData.getModuleName());
                perfObj.setPagename(mCPSplunkData.getPageName());
                perfObj.setApi1StatusMessage(mCPSplunkData.getApi1StatusMessage());
                perfObj.setApi1responseCode(mCPSplunkData.getApi1ResponseCode());
                perfObj.setApi1tstarttime(mCPSplunkData.getApi1TransactionStartTime());
                loggerManager.get().logPerf(perfObj);
                loggerManager.get().flush();

            }
        } catch (Exception e) {

            Logger2.error("CertsManagerImpl", e.getMessage());

        }

    }

    /**
     * Asks storage to switch to another HSM cert and verifies again; any exception yields a null
     * status, which verifySignature turns into CP002_SIGN_INVALID.
     */
    private CertPinningStatus reVerifyWithNextAvailHSMCert(String certPayload, String certSignature) {
        Logger2.debug("cert service | reVerifyWithNextAvailHSMCert");
        CertPinningStatus status = null;
        try {
            mCertStorageHelper.setHSMCertForReVerification();
            status = verifySignature(certPayload, certSignature);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * Allows one re-download per cycle, using webConfigCertVersion and the same request choice as
     * the other paths; returns false once that retry has been used.
     */
    private boolean retryCPServiceIfEligible() {
        Logger2.debug("cert service | retryCPServiceIfEligible()");
        if (!isCPServiceRetried) {
            isCPServiceRetried = true;
            if (checkOpenApiRule())
                mCertNetworkHelper.fetchOpenShiftCertResponseFromServer(getOpenShiftCertPostParams(webConfigCertVersion));
            else
                mCertNetworkHelper.fetchCertResponseFromServer(getCertPostParams(webConfigCertVersion));
            return true;
        }
        return false;
    }

    /**
     * A second failure in the same cycle ends in CP004.
     */
    private void retryOrNotifyCertServiceFailure() {
        Logger2.debug("cert service | retryOrNotifyCertServiceFailure()");
        if (!retryCPServiceIfEligible()) {
            notifyCertServiceFailure(CertPinningStatus.CP004);
        }
    }

    /**
     * Disables pinning in memory only; the cached web-config value is not rewritten here.
     */
    private void skipCertPinning() {
        Logger2.debug("cert service | skipCertPinning()");
        mCertConfig.setEnabledInWebConfig(false);
        mCertStorageHelper.setCertFetchedFlagsInSessionAndNotify();
    }

    /**
     * Reads exceptionMessage and responseCode from the event data; a missing or non-Integer
     * responseCode throws in the cast or unboxing and is caught, so nothing is logged for that
     * event.
     */
    private void splunkForURLFailure(Map<String, Object> busEvent) {
        try {
            if (busEvent != null) {
                final String exceptionMessage = (String) busEvent.get("exceptionMessage");
                final int responseCode = (Integer) busEvent.get("responseCode");
                pushCertificatePinningSplunkLogger(new CPSplunkData("CCP_ERROR_CODE_003",
                        "CP Pinning failure with URL",
                        exceptionMessage, String.valueOf(responseCode)));
            }
        } catch (Exception e) {
            Logger2.error("CertsManagerImpl", e.getMessage());

        }
    }

    /**
     * Failure path for the API and E2E storage reads. With the encryption cert enabled it reports
     * the failed query, wipes stored details, disables pinning and counts the callback with
     * refresh required, which stops the batch from sending the fetched notification; otherwise it
     * only counts the callback.
     */
    private void throwErrorAndCleanDetails(Throwable throwable, String certType) {

        if (mCertConfig.isEncryptionCertificateEnabled) {
            mCertStorageHelper.notifyQueryServiceCallFailed();
            mCertStorageHelper.cleanCertificateDetails();
            mCertConfig.setEnabledInWebConfig(false);
            waitAndNotifyCertFetchedFlag(true);
        } else
            waitAndNotifyCertFetchedFlag(false);

        pushCertificatePinningSplunkLogger(new CPSplunkData("Prelogin", "CERT FETCH FAILURE", CommonUtils.getSafeErrorMessage(throwable), certType));
    }

    /**
     * Takes all three versions from one environment; a null environment keeps the previous values,
     * while a null sub-block throws into the caller's catch.
     */
    private void updateCertVersion(CPConfigResponse.Env env) {
        if (env != null) {
            mE2eVersion = env.e2e.version;
            mApiVersion = env.api.version;
            mApproVersion = env.appro.version;
        }

    }

    /**
     * Checks an RSA-SHA256 signature over the payload exactly as received, meaning the bytes of
     * the still-Base64 text, while the signature itself is Base64-decoded first. A match gives
     * SIGN_VALID; otherwise, with several HSM certs present, it re-verifies with the next one.
     * With one cert, passing checkHSMCertValidity gives SIGN_INVALID if the threshold check also
     * passes or INIT if not, and failing it gives UPGRADE. Any exception, a null public key
     * included, is logged and returns SIGN_INVALID.
     */
    private CertPinningStatus verifySignature(String payload, String certSignature) throws Exception {
        // Decoding here only feeds the log; the check below uses the undecoded text.
        Logger2.debug("Clear Message : " + new String(Base64.decode(payload.getBytes(), Base64.DEFAULT)));
        Logger2.debug("Signature : " + certSignature);
        // Assigned only in the multiple-cert branch; every other branch returns directly, so the
        // final line is reached only after a re-verification.
        final CertPinningStatus status;

        try {
            final Signature sig = Signature.getInstance(SHA256WITHRSA);
            final PublicKey publicKey = mCertStorageHelper.generatePublicKey(mContext);
            if (publicKey != null) {
                sig.initVerify(publicKey);
                sig.update(payload.getBytes(MSG_ENCODING));
                final boolean isVerified = sig.verify(Base64.decode(certSignature.getBytes(), Base64.DEFAULT));
                pushCertificatePinningClientSideLogger("UpdatedCertCPVersion", "Sucess", "verifySignature" + isVerified);
                Logger2.debug("Verify Status: " + isVerified);
                if (isVerified)
                    return Constants.CertPinningStatus.CP002_SIGN_VALID;

                if (mCertStorageHelper.areMultipleHSMCertsPresent()) {
                    status = reVerifyWithNextAvailHSMCert(payload, certSignature);
                } else if (mCertStorageHelper.checkHSMCertValidity(mContext)) {
                    if (mCertStorageHelper.checkHSMCertValidityWithThreshold(mContext))
                        return Constants.CertPinningStatus.CP002_SIGN_INVALID;
                    else
                        return Constants.CertPinningStatus.CP002_INIT;
                } else
                    return Constants.CertPinningStatus.CP002_UPGRADE;
            } else {
                // Thrown inside the try, so it is caught just below and becomes SIGN_INVALID
                // instead of reaching the caller.
                throw new Exception("Public Key is null");
            }
        } catch (Exception e) {
            pushCertificatePinningSplunkLogger(
                    generateObject(Constants.CertSplunkLogs.CertSplunkModules.CP_PAYLOAD_DECODE_FAILED)
            );
            Logger2.error(Objects.requireNonNull(e.getMessage()));
            return Constants.CertPinningStatus.CP002_SIGN_INVALID;
        }

        return status != null ? status : Constants.CertPinningStatus.CP002_SIGN_INVALID;
    }

    /**
     * Counts finished storage callbacks. At six it sets the fetched flags unless some callback
     * asked for a server refresh, always clears the in-progress flag, and zeroes the count.
     * Example: five callbacks passing false and one passing true give no fetched notification, but
     * progress is still cleared.
     */
    private void waitAndNotifyCertFetchedFlag(boolean isLocalConfigRefreshRequiredFromServer) {
        Logger2.debug("cert service | waitAndNotifyCertFetchedFlag");
        // Only true is recorded, so a later false cannot cancel an earlier request for refresh.
        if (isLocalConfigRefreshRequiredFromServer) {
            shouldRefetchCertsFromServer = isLocalConfigRefreshRequiredFromServer;
        }
        mLocalResultOkCount += 1;
        if (mLocalResultOkCount >= 6) {
            if (!shouldRefetchCertsFromServer) {
                mCertStorageHelper.setCertFetchedFlagsInSessionAndNotify();
            }
            mCertStorageHelper.setCertServiceProgress(false);
            mLocalResultOkCount = 0;
        }
    }

    /**
     * Returns a download stream built from the cached version and the standard request body,
     * without changing any field of this class.
     */
    @Override
    public Observable<CertServiceResponse> fetchCertResponse() {
        final String certVersionIdentifier = mCertStorageHelper.fetchCachedCertVersion();
        return mCertNetworkHelper.fetchCertResponse(getCertPostParams(certVersionIdentifier));
    }

    @Override
    public void fetchCertResponseFromServer() {
        Logger2.debug("cert service | fetchCertResponseFromServer()");
        cachedCertVersion = mCertStorageHelper.fetchCachedCertVersion();
        mCertConfig.setEnabledInWebConfig(Boolean.valueOf(mCertStorageHelper.fetchCachedCPWebConfig()));
        isCPServiceRetried = false;
        Logger2.debug("cert service | cachedCertVersion - " + cachedCertVersion);
        Logger2.debug("cert service | cachedWebConfig - " + mCertConfig.isEnabledInWebConfig());
        mCertNetworkHelper.fetchCertConfigFromServer();
        setE2EEnableStatus();
    }


    @Override
    public void fetchCertResponseFromServerForcefully() {
        Logger2.debug("cert service | fetchCertResponseFromServer()");
        cachedCertVersion = mCertStorageHelper.fetchCachedCertVersion();
        mCertConfig.setEnabledInWebConfig(Boolean.valueOf(mCertStorageHelper.fetchCachedCPWebConfig()));
        isCPServiceRetried = false;
        Logger2.debug("cert service | cachedCertVersion - " + cachedCertVersion);
        Logger2.debug("cert service | cachedWebConfig - " + mCertConfig.isEnabledInWebConfig());
        if (checkOpenApiRule())
            mCertNetworkHelper.fetchOpenShiftCertResponseFromServer(getOpenShiftCertPostParams(cachedCertVersion));
        else
            mCertNetworkHelper.fetchCertResponseFromServer(getCertPostParams(cachedCertVersion));
    }

    @Override
    public boolean fetchNextAvailCert(Constants.CertType certType) {
        Logger2.debug("cert service | onCertsSetFetched()");
        boolean isNextCertAvail = false;
        switch (certType) {
            case PINNING: {
                isNextCertAvail = fetchNextPinningCertAndProcess();
                break;
            }

            case E2E:
            case API_PROXY:
            case DRUPAL:
            case GLASSBOX:
                break;
        }
        return isNextCertAvail;
    }

    @Override
    public void generateCertDetails(String pkeyPath) {
        mCertStorageHelper.setCertServiceProgress(true);
        Logger2.debug("cert service | generateCertDetails()");
        mCertStorageHelper.setPkeyPath(pkeyPath);
        fetchCertResponseFromServer();
    }

    /**
     * Builds the perf record for a known event; a module without a case returns null.
     */
    public CPSplunkData generateObject(Constants.CertSplunkLogs.CertSplunkModules certSplunkModules) {
        try {
            switch (certSplunkModules) {
                case CP_VERSION_MISMATCH: {
                    return new CPSplunkData("CP_VERSION_CHECK", "CP Version comparision mismatch", "Web JSON", null);
                }
                case CP_VERSION_SAME: {
                    return new CPSplunkData("CP_VERSION_CHECK", "CP Version comparision same", "Web JSON", null);
                }

                case CP_EMPTY_RESPONSE: {
                    return new CPSplunkData("CP_ERROR_CODE_001", "CP response is empty or null", "CP response is empty or null", "CP response is empty or null");
                }

                case CP_HSM_CERT_EXPIRED: {
                    return new CPSplunkData("CP_ERROR_CODE_002", "HSM bundled cert expired- certVersionIdentifier", "Expired date", "");
                }

                case CP_EXPIRES_3_MONTHS: {
                    return new CPSplunkData("CP_WARN_CP_002", "Cert Expires in 3 months - certVersionIdentifier", "Expired date", "Expired date");
                }

                case CP_SIGNATURE_FAILED: {
                    return new CPSplunkData("CP_ERROR_CODE_002", "Signature verification failed - certVersionIdentifier", "Verification failed", "");
                }

                case CP_DOWNLOAD_FAILED_AFTER_RETRY: {
                    return new CPSplunkData("CP_ERROR_CODE_004", "CP download call failed after retry ", "Network API call details", "Exception");
                }
                case CP_PAYLOAD_DECODE_FAILED: {
                    return new CPSplunkData("CP_ERROR_CODE_004", "Certpayload or base64 decode failure or JSON decode failure or Object creation failure", "Base64 failure", "Exception");
                }
                case CP_CERT_PAYLOAD_RESPONSE_FAILED: {
                    return new CPSplunkData("CP_ERROR_CODE_004", "Certpayload/payloadsignature in response is empty/correpted", "Response Empty", "Exception");
                }
                case CP_GENERIC_EXCEPTION: {
                    return new CPSplunkData("CP_ERROR_CODE_004", "Generic exception during CP response processing", "Generic Exception", "Exception");
                }
            }
        } catch (Exception e) {

            Logger2.error("CertsManagerImpl", e.getMessage());

        }
        return null;
    }

    @Override
    public boolean isCertAvailForPinning() {
        return mCertConfig.getPinningCertConfig().isAnyActiveVersionAvail();
    }

    @Override
    public boolean isCertServiceInProgress() {
        return mCertStorageHelper.isCertServiceInProgress();
    }

    /**
     * Adapts the enhanced-service response to the standard shape by renaming payload to
     * certPayload and payloadSignature to certSignature, then reuses onCertResponseFetched.
     * Missing fields stay absent. A null response with no error does nothing further, and an error
     * takes the same retry path as the standard response.
     */
    @Override
    public void mapOpenShiftResponseToModel(JsonObject openShiftResponse, Throwable throwable) {
        if (throwable != null) {
            Logger2.debug("cert service | onCertResponseFetched() - error");
            Logger2.error(throwable.getMessage());
            // The download-failed log below is sent even when this call starts a retry.
            retryOrNotifyCertServiceFailure();
            //Logging For Network Failure in Cert Fetch
            pushCertificatePinningSplunkLogger(
                    generateObject(Constants.CertSplunkLogs.CertSplunkModules.CP_DOWNLOAD_FAILED_AFTER_RETRY)
            );
        } else {
            JSONObject jsonObject = new JSONObject();
            if (openShiftResponse != null) {
                try {
                    if (openShiftResponse.has("payload"))
                        jsonObject.put("certPayload", openShiftResponse.get("payload").getAsString());
                    if (openShiftResponse.has("payloadSignature"))
                        jsonObject.put("certSignature", openShiftResponse.get("payloadSignature").getAsString());
                    if (openShiftResponse.has("certificateVersion"))
                        jsonObject.put("certificateVersion", openShiftResponse.get("certificateVersion").getAsString());
                    // onCertResponseFetched catches its own exceptions, so a JSONException caught
                    // here comes from building jsonObject.
                    onCertResponseFetched(mGson.fromJson(jsonObject.toString(), CertServiceResponse.class), throwable);
                } catch (JSONException e) {
                    //Logging For Generic Exception
                    pushCertificatePinningSplunkLogger(
                            generateObject(Constants.CertSplunkLogs.CertSplunkModules.CP_GENERIC_EXCEPTION)
                    );
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onApiRecordFetchedFromDB(CertsSet certsSet, Throwable throwable) {
        if (throwable != null) {
            throwErrorAndCleanDetails(throwable, "api");
        } else {
            if (certsSet != null) {
                final CertsSet certsSetToUpdate = CertsManagerHelper.createCertsSetRecord(certsSet.getCertRecords(), certsSet.getDisabledVersions());
                String versionAPICert = mkeyValueStore.retrieveString("API_VERSION", "").blockingGet();
                final String activeVersion = TextUtils.isEmpty(versionAPICert) ? certsSetToUpdate.getActiveVersion() : versionAPICert;
                if (!versionAPICert.equals(activeVersion)) {

                    pushCertificatePinningSplunkLogger(new CPSplunkData("Prelogin", "CERT Version Mismatch", "api Version=" + versionAPICert + ",active Version=" + activeVersion, "api"));
                }

                final CertRecord string = mCertStorageHelper.getActiveCertRecordFromCertRecords(certsSetToUpdate.getCertRecords(), activeVersion, API_PROXY);
                if (string != null) {
                    mCertConfig.getApiCertConfig().setApiCertFromCache(string.getCertRecord());
                    mCertConfig.getApiCertConfig().setAliasName(string.getAliasName());
                    pushCertificatePinningSplunkLogger(new CPSplunkData("Prelogin", "CERT FETCH Success", "Match cert found for the version" + activeVersion, "api"));
                } else
                    pushCertificatePinningSplunkLogger(new CPSplunkData("Prelogin", "CERT FETCH FAILURE", "No matching cert found for the version" + activeVersion, "api"));
            } else {
                throwable = new Throwable("E2E cert fetch failed with null record");
                throwErrorAndCleanDetails(throwable, "api");
                return;
            }
        }
        // Counts this callback toward the batch of six.
        waitAndNotifyCertFetchedFlag(false);

    }


    @Override
    public void onApproRecordFetchedFromDB(CertsSet certsSet, Throwable throwable) {
        if (throwable != null) {
            Logger2.error(throwable.getMessage());
        } else {
            if (certsSet != null) {
                final CertsSet certsSetToUpdate =
                        CertsManagerHelper.createCertsSetRecord(certsSet.getCertRecords(), certsSet.getDisabledVersions());
                mCertStorageHelper.storeApproCertRecord(certsSetToUpdate);
                String versionAPICert = mkeyValueStore.retrieveString("APPRO_VERSION", "").blockingGet();
                final String activeVersion = TextUtils.isEmpty(versionAPICert) ? certsSetToUpdate.getActiveVersion() : versionAPICert;
                final String string = mCertStorageHelper.getCertFromCertRecordsWithVersion(certsSetToUpdate.getCertRecords(), activeVersion, APPRO);
                mCertConfig.getmApproCertConfig().setmApproCertFromCache(string);
            }
        }
        waitAndNotifyCertFetchedFlag(false);
    }

    @Override
    public void onCertConfigFetched(CPConfigResponse certConfigResponse, Throwable throwable) {
        Logger2.debug("cert service | onCertConfigFetched()");
        if (throwable != null) {
            Logger2.error("cert service | certpin rule failed - " + throwable.getMessage());
            certPinRuleFallback();
        } else {
            if (!TextUtils.isEmpty(cachedCertVersion))
                pushCertificatePinningSplunkLogger(new CPSplunkData("CP_VERSION_IN_USE", "CP version cached in binary " + cachedCertVersion, "Web JSON", null));

            // Also persists the per-type versions that the storage reads or download started next
            // will compare against.
            webConfigCertVersion = getCpVersionAndUpdateE2eVersion(certConfigResponse);
            Logger2.debug("cert service | cpVersion - " + webConfigCertVersion);
            if (!TextUtils.isEmpty(webConfigCertVersion)) {

                if (webConfigCertVersion.equalsIgnoreCase(cachedCertVersion)) {
                    pushCertificatePinningSplunkLogger(
                            generateObject(Constants.CertSplunkLogs.CertSplunkModules.CP_VERSION_SAME)
                    );
                    pushCertificatePinningClientSideLogger("UpdatedCertCPVersion", "Sucess", "CurrentCPVersion:" + cachedCertVersion);
                    generateCertConfigFromLocal();
                } else {
                    pushCertificatePinningSplunkLogger(
                            generateObject(Constants.CertSplunkLogs.CertSplunkModules.CP_VERSION_MISMATCH)
                    );
                    pushCertificatePinningClientSideLogger("UpdatedCertCPVersion", "Sucess", "Version mismatch:current version:" + cachedCertVersion + "server version:" + webConfigCertVersion);
                    if (checkOpenApiRule())
                        mCertNetworkHelper.fetchOpenShiftCertResponseFromServer(getOpenShiftCertPostParams(webConfigCertVersion));
                    else
                        mCertNetworkHelper.fetchCertResponseFromServer(getCertPostParams(webConfigCertVersion));
                }
            } else {
                certPinRuleFallback();

            }
        }
    }

    @Override
    public void onCertResponseFetched(CertServiceResponse certServiceResponse, Throwable throwable) {
        Logger2.debug("cert service | onCertResponseFetched()");
        if (throwable != null) {
            Logger2.debug("cert service | onCertResponseFetched() - error");
            Logger2.error(throwable.getMessage());
            retryOrNotifyCertServiceFailure();
            //Logging For Network alert issue
            pushCertificatePinningSplunkLogger(
                    generateObject(Constants.CertSplunkLogs.CertSplunkModules.CP_DOWNLOAD_FAILED_AFTER_RETRY)
            );
        } else {
            try {

                // This all-empty check only logs; the payload check below decides the outcome, so
                // an entirely empty response also gets the log and CP001 of the else branch.
                if (certServiceResponse == null || (TextUtils.isEmpty(certServiceResponse.getCertificateVersion()) && TextUtils.isEmpty(certServiceResponse.getCertPayload()) && TextUtils.isEmpty(certServiceResponse.getCertSignature()))) {
                    pushCertificatePinningSplunkLogger(
                            generateObject(Constants.CertSplunkLogs.CertSplunkModules.CP_EMPTY_RESPONSE)
                    );
                }
                if (certServiceResponse != null && !TextUtils.isEmpty(certServiceResponse.getCertPayload())) {

                    if (mCertStorageHelper.retrieveHSMCertsForSignVerification(mContext, certServiceResponse.getCertificateVersion())) {
                        final CertPinningStatus certPinningStatus = verifySignature(certServiceResponse.getCertPayload(), certServiceResponse.getCertSignature());

                        switch (certPinningStatus) {

                            case CP002_SIGN_VALID: {
                                // The payload is trimmed before decoding, while the signature
                                // above was checked on the untrimmed text.
                                final String decodedPayload = new String(Base64.decode(certServiceResponse.getCertPayload().trim(), Base64.DEFAULT));
                                longLogger(decodedPayload);
                                processCertResponse(decodedPayload);
                                break;
                            }
                            case CP002_SIGN_INVALID: {
                                Log.d(TAG, "cert service | onCertResponseFetched: sign verification failed " + CP002_SIGN_INVALID.name());
                                // notifyCertServiceFailure already logs the generic signature
                                // failure; the record below adds one naming the certificate
                                // version.
                                notifyCertServiceFailure(CP002_SIGN_INVALID);

                                pushCertificatePinningSplunkLogger(new CPSplunkData("CP_ERROR_CODE_002", "Signature verification failed - certVersionIdentifier " + certServiceResponse.getCertificateVersion(), "Verification failed", ""));

                                break;
                            }

                            case CP002_UPGRADE: {
                                Log.d(TAG, "cert service | onCertResponseFetched: sign verification failed " + CP002_UPGRADE.name());
                                notifyCertServiceFailure(CP002_UPGRADE);
                                break;
                            }
                            case CP002_INIT: {
                                Log.d(TAG, "cert service | onCertResponseFetched: sign verification failed " + CP002_INIT.name());
                                notifyCertServiceFailure(CP002_INIT);
                                //Logging for HSM cert expires witing 3 mnth
                                pushCertificatePinningSplunkLogger(new CPSplunkData("CP_WARN_CP_002", "Cert Expires in 3 months - certVersionIdentifier " + certServiceResponse.getCertificateVersion(), "Expired date", "Expired date"));

                                break;
                            }
                        }
                    } else {
                        notifyCertServiceFailure(CP002_UPGRADE);
                    }
                } else {
                    Logger2.debug("cert service | certService payload is empty");
                    pushCertificatePinningSplunkLogger(
                            generateObject(Constants.CertSplunkLogs.CertSplunkModules.CP_CERT_PAYLOAD_RESPONSE_FAILED)
                    );
                    notifyCertServiceFailure(CP001);

                }
            } catch (Exception exception) {
                //Logging for Base 64 Decode failure
                pushCertificatePinningSplunkLogger(
                        generateObject(Constants.CertSplunkLogs.CertSplunkModules.CP_PAYLOAD_DECODE_FAILED)
                );
                Logger2.error(Objects.requireNonNull(exception.getMessage()));
                notifyCertServiceFailure(CP002_SIGN_INVALID);
            }
        }
    }

    @Override
    public void onDrupalRecordFetchedFromDB(CertsSet certsSet, Throwable throwable) {
        if (throwable != null) {
            Logger2.error(throwable.getMessage());
        } else if (certsSet != null) {
            final CertsSet certsSetToUpdate =
                    CertsManagerHelper.createCertsSetRecord(certsSet.getCertRecords(), certsSet.getDisabledVersions());
            mCertStorageHelper.storeDrupalCertRecord(certsSetToUpdate);
            final String b64EncodedCert = mCertStorageHelper.getActiveCertFromCertRecords(certsSetToUpdate.getCertRecords(), certsSetToUpdate.getActiveVersion(), DRUPAL);
            Logger2.debug("Drupal cert pinner b64EncodedCert===" + b64EncodedCert);
            if (b64EncodedCert != null) {
                final String sha = generateShaFromCert(b64EncodedCert);
                Logger2.debug("Drupal cert pinner onDrupalRecordFetchedFromDB===" + sha);
                mCertConfig.getDrupalCertConfig().setDrupalCertFromCache(sha);
            }
        }
        waitAndNotifyCertFetchedFlag(false);
    }

    @Override
    public void onE2ERecordFetchedFromDB(CertsSet certsSet, Throwable throwable) {
        if (throwable != null) {
            Logger2.error(throwable.getMessage());
            throwErrorAndCleanDetails(throwable, "certE2E");
        } else {
            if (certsSet != null) {
                final CertsSet certsSetToUpdate = CertsManagerHelper.createCertsSetRecord(certsSet.getCertRecords(), certsSet.getDisabledVersions());
                String versionE2ECert = mkeyValueStore.retrieveString("E2E_VERSION", "").blockingGet();
                final String activeVersion = TextUtils.isEmpty(versionE2ECert) ? certsSetToUpdate.getActiveVersion() : versionE2ECert;
                if (!versionE2ECert.equals(activeVersion))
                    pushCertificatePinningSplunkLogger(new CPSplunkData("Prelogin", "CERT Version Mismatch", "e2e Version=" + versionE2ECert + ",active Version=" + activeVersion, "certE2E"));

                final CertRecord string = mCertStorageHelper.getActiveCertRecordFromCertRecords(certsSetToUpdate.getCertRecords(), activeVersion, E2E);
                if (string != null) {
                    mCertConfig.getE2ECertConfig().setE2ECertFromCache(string.getCertRecord());
                    mCertConfig.getE2ECertConfig().setAliasName(string.getAliasName());
                    pushCertificatePinningSplunkLogger(new CPSplunkData("Prelogin", "CERT FETCH Success", "Match cert found for the version" + activeVersion, "certE2E"));
                } else
                    pushCertificatePinningSplunkLogger(new CPSplunkData("Prelogin", "CERT FETCH FAILURE", "No matching cert found for the version" + activeVersion, "certE2E"));

            } else {
                throwable = new Throwable("E2E cert fetch failed with null record");
                throwErrorAndCleanDetails(throwable, "certE2E");
                return;
            }
        }
        waitAndNotifyCertFetchedFlag(false);
    }

    @Override
    public void onGlassBoxRecordFetchedFromDB(CertsSet certsSet, Throwable throwable) {
        if (throwable != null) {
            Logger2.error(throwable.getMessage());
        } else {
            if (certsSet != null) {
                final CertsSet certsSetToUpdate =
                        CertsManagerHelper.createCertsSetRecord(certsSet.getCertRecords(), certsSet.getDisabledVersions());
                mCertStorageHelper.storeGlassBoxCertRecord(certsSetToUpdate);
                final ArrayList<String> certArraylist = new ArrayList<String>();
                for (int i = 0; i < certsSetToUpdate.getCertRecords().size(); i++) {
                    certArraylist.add(certsSetToUpdate.getCertRecords().get(i).getCertRecord());
                }
                mCertConfig.getGlassBoxCertConfig().setGlassBoxCertFromCache(certArraylist);
            }
        }
        waitAndNotifyCertFetchedFlag(false);
    }

    @Override
    public void onPinningRecordFetchedFromDB(CertsSet certRecordsSet, Throwable throwable) {
        if (throwable != null) {
            Logger2.error(throwable.getMessage());
        } else {
            if (certRecordsSet != null) {
                final CertsSet certsSetToUpdate =
                        CertsManagerHelper.createCertsSetRecord(certRecordsSet.getCertRecords(), certRecordsSet.getDisabledVersions());
                mCertStorageHelper.storePinningCertRecord(certsSetToUpdate);
                final String b64EncodedCert = mCertStorageHelper.getActiveCertFromCertRecords(certsSetToUpdate.getCertRecords(), certsSetToUpdate.getActiveVersion(), PINNING);
                if (b64EncodedCert != null) {
                    final String sha = generateShaFromCert(b64EncodedCert);
                    mCertConfig.getPinningCertConfig().setAnyActiveVersionAvail(true);
                    mCertConfig.getPinningCertConfig().setCertHashFromCache(sha);
                    mCertStorageHelper.setPinningCertFlagInSession();
                }
            }
        }
        waitAndNotifyCertFetchedFlag(false);
    }

    @Override
    public void setE2EEnableStatus() {
        Logger2.debug("cert service | setE2EEnableStatus()");
        boolean cmv3Defined = false;
        final JSONObject rulesJSONObject = (JSONObject) mRulesManager.get().getRule("cmv3");
        if (rulesJSONObject != null) {
            boolean isE2ECertEnabled = false;
            if (rulesJSONObject.optJSONObject("cmv3") != null)
                cmv3Defined = true;

            isE2ECertEnabled = cmv3Defined && rulesJSONObject.optJSONObject("cmv3").optBoolean("isEncryptionCertificate");
            mCertConfig.setEncryptionCertificateEnabled(isE2ECertEnabled);
            Logger2.debug("cert service | setE2EEnableStatus()" + isE2ECertEnabled);

        }
    }

}
