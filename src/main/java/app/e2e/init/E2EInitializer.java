/*
 * Runs the end-to-end encryption init handshake. It builds init parameters from stored device
 * attributes, cert pinning details and a freshly generated AES key, sends them through the network
 * client, and on a response with status "success" and error code "0000" decrypts and keeps the
 * server random, its expiry and the screen-wise eligibility flags. init() picks one of three
 * paths: a pinned init call, an unpinned init call, or a cert query first, which waits for bus
 * event 202, 205 or 211. Pinning failures (ERROR_008) move on to the next available cert or
 * re-query the cert service. Bus handlers registered in the constructor update the server random
 * from event 120 and force a cert refetch on event 208, and the network client's fallback calls
 * shouldReinit.
 */
package app.e2e.init;

import app.bridge.StorageSession;
import app.context2.LoggerSink;
import app.cookie2.CookieSettings;
import app.interdiction.ApiService2;
import app.api.ServiceApi;
import locale.LocaleProvider;
import app.logging2.Logger2;

import events.BusEvent;
import events.EventBus;
import common.SchedulerProvider;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.common.utils.CommonUtils;
import com.renvetro.mobile.framework.e2e.constants.E2EConstant;
import com.renvetro.mobile.framework.e2e.model.InitProxyNGARequest;
import com.renvetro.mobile.framework.e2e.model.InitProxyNGAResponse;
import com.renvetro.mobile.framework.e2e.model.InitResponse;
import com.renvetro.mobile.framework.e2e.service.InitProxyNGAService;
import com.renvetro.mobile.framework.e2e.service.InitService;
import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.renvetro.mobile.framework.network.base.ApiRequestEnvelope;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapper;
import com.renvetro.mobile.framework.security.base.SecurityManager;
import com.renvetro.mobile.framework.security.certs.models.CertConfig;
import com.renvetro.mobile.framework.security.device.helpers.DeviceHelper;
import com.renvetro.mobile.framework.security.encryption.EncryptionAlgorithmProvider;
import com.renvetro.mobile.framework.security.utils.Constants;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import app.service.ServiceFactory;

import rules.RulesManager;

import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Completable;


public class E2EInitializer
        implements ServiceApi {

    /**
     * When true, storeInitResponse keeps the raw response as JSON instead of decrypting it,
     * isReady always returns false, and shouldReinit skips its missing-flags branch.
     */
    private boolean skipE2E;
    /**
     * Cert name and public key serial merged into every init request. Set by
     * buildInitRequestParams or replaced by setHeaders; in the E2E branch a value from an earlier
     * build stays in use when no eligible cert is found.
     */
    private Map<String, String> certDetails;
    /**
     * Taken from the decrypted init response and returned by isInitialized; stays false until a
     * successful init that is not skipped.
     */
    private boolean isE2EApplicable;
    /**
     * Holds the pinning data under "certs_pinning_key" and the "API_VERSION" and "E2E_VERSION"
     * strings; reads use blockingGet, so callers wait on the store.
     */
    private IKeyValueStore keyValueStore;
    /**
     * Compared exactly against the EMEA market list to decide whether the cert alias is sent in
     * place of the cert serial.
     */
    private String countryCode;
    private LoggerSink perfLogger;
    private LocaleProvider clientDetailsProvider;
    private RulesManager configProvider;
    private String e2eCertName;
    private String apiCertName;
    private String defaultPublicKeySerial;
    /**
     * Screen name to "true"/"false" text, parsed from the decrypted screen-wise eligibility. Null
     * until the first successful init that is not skipped; shouldReinit treats null as a reason to
     * init.
     */
    private Map<String, String> eligibilityFlags;

    public E2EInitializer(
            SecurityManager securityManager,
            ApiService2 networkClient,
            StorageSession storage,
            EventBus eventBus,
            Context context,
            CookieSettings cookieSettings,
            ServiceFactory serviceFactory,
            CertConfig certConfig,
            InitService initService,
            boolean skipE2E,
            IKeyValueStore keyValueStore,
            String countryCode,
            LocaleProvider clientDetailsProvider,
            RulesManager configProvider,
            LoggerSink perfLogger,
            String e2eCertName,
            String apiCertName, String defaultPublicKeySerial
    ) {
        this.cookieSettings = cookieSettings;
        this.securityManager = securityManager;
        this.networkClient = networkClient;
        this.context = context;
        this.storage = storage;
        this.eventBus = eventBus;
        this.serviceFactory = serviceFactory;
        this.initService = initService;
        this.certConfig = certConfig;
        this.skipE2E = skipE2E;
        this.keyValueStore = keyValueStore;
        this.countryCode = countryCode;
        this.clientDetailsProvider = clientDetailsProvider;
        this.configProvider = configProvider;
        this.perfLogger = perfLogger;
        this.e2eCertName = e2eCertName;
        this.apiCertName = apiCertName;
        this.defaultPublicKeySerial = defaultPublicKeySerial;
        // Runs only after every field is assigned, because the fallback and both bus handlers read
        // securityManager, eventBus and the E2E state.
        networkClient.setFallback(this::shouldReinit);
        subscribeE2EDetails();
        subscribeInitEvents();
    }

    /**
     * Server random returned by getToken; null means none is held. Written by event 120,
     * storeInitResponse and setCredentials, and cleared by reset.
     */
    private String serverRandom;
    /**
     * Absolute deadline in epoch milliseconds for serverRandom; 0 after reset and returned by
     * getLastUpdateTime.
     */
    private long serverExpiryTime;
    private Context context;
    private StorageSession storage;
    private EventBus eventBus;
    private ServiceFactory serviceFactory;
    private InitService initService;
    private CertConfig certConfig;

    private SecurityManager securityManager;

    private ApiService2 networkClient;

    private CookieSettings cookieSettings;


    /**
     * Copies the server random and expiry from the payload of bus event 120 into this object, then
     * hands the whole payload to the security manager. Events with a null payload are ignored.
     */
    private void subscribeE2EDetails() {
        eventBus.ofType(BusEvent.class)
                .filter(event -> event.getCode() == 120)
                .subscribe(
                        event -> {
                            Logger2.debug("E2E details received from GM/M63 Plugin");
                            if (event.getPayload() != null) {
                                Map<String, Object> dataPackage = event.getPayload();
                                // A missing key gives the four-character text "null" through
                                // String.valueOf, not a null reference, and that text becomes the
                                // token.
                                serverRandom = String.valueOf(dataPackage.get("decrypt_srv_ran"));
                                // A six-minute default (360 seconds) is kept when the expiry value
                                // is missing or not an integer. For example, a missing key gives
                                // "null", parseInt fails, and 360 is used.
                                int expTime = 6 * 60;
                                try {
                                    expTime = Integer.parseInt(String.valueOf(dataPackage.get("decrypt_srv_exptime")));
                                } catch (Exception e) {
                                    //ignore
                                }
                                // The seconds value passes through optimiseServerExpiryTime, is
                                // scaled to milliseconds and is added to the current time. If it
                                // returns 360, the deadline is now plus 360000 ms.
                                serverExpiryTime = securityManager.optimiseServerExpiryTime(expTime) * 1000 + System.currentTimeMillis();
                                // The security manager keeps these key details, and
                                // notifyE2EChange later reads them back.
                                securityManager.setAESKeyDetails(dataPackage);
                            }
                        },
                        throwable -> Logger2.error("Error while receiving e2e details")
                );
    }

    /**
     * Fetches the cert response from the server again when event 208 is posted.
     */
    private void subscribeInitEvents() {
        // Subscription work is placed on the io scheduler and the handler runs on the main-thread
        // scheduler, so the forced cert fetch is started from the main thread.
        eventBus.ofType(BusEvent.class)
                .filter(event -> event.getCode() == 208)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(event -> {
                    if (event != null) {
                        securityManager.fetchCertResponseFromServerForcefully();
                    }
                });
    }

    /**
     * Triggers init again when the E2E data is missing, or when the screen is eligible and the
     * server random is missing or expired.
     */
    private Observable<?> shouldReinit(String screenName) {
        // E2E is in use but no successful init has filled eligibilityFlags yet; this branch also
        // keeps isEnabled below from reading a null map in that case.
        if (!skipE2E && eligibilityFlags == null) {
            Logger2.debug("Eligible for reinit, triggering init.............");
            return init();
        }
        // isSessionValid is true when serverRandom is null or its deadline has passed. For
        // example, a deadline 1000 ms in the past on an eligible screen with E2E applicable leads
        // to a new init.
        if (isInitialized() && isEnabled(screenName) && isSessionValid()) {
            Logger2.debug("Eligible for reinit, triggering init.............");
            return init();
        }
        // When no reinit is due, the fallback emits a single FALSE instead of an init response.
        return Observable.just(Boolean.FALSE);
    }

    /**
     * Used as the doOnError hook of the proxy NGA fetch; it only records the stack trace to the
     * perf logger, and the error still reaches subscribers.
     */
    private void logThrowable(Throwable throwable) throws Throwable {
        logNgaInitFailure(Log.getStackTraceString(throwable));
    }

    private boolean isSkipUImfaValidation() {
        // Any value that is not a Boolean, null included, counts as false.
        Object isSkipUImfaValidation = configProvider.getRuleValue("cmv3", "isSkipUImfaValidation");
        if (isSkipUImfaValidation instanceof Boolean) {
            return (boolean) isSkipUImfaValidation;
        } else {
            return false;
        }
    }

    /**
     * This method checks eligibility for certType as per certificate.version OR certificate.keys
     */
    private boolean checkEligibilityFlag(String certType, String requestVersion) {
        try {
            // Missing pinning data gives an empty JSONObject, which the eligibility helpers then
            // check.
            JSONObject certPinData = keyValueStore.retrieveJSONObject("certs_pinning_key", new JSONObject()).blockingGet();

            // An empty stored version (the stored default is "") is checked by key presence; any
            // other version is checked against the pinning data for that version.
            if (TextUtils.isEmpty(requestVersion)) {
                return CommonUtils.checkEligilityFlagWithKey(certPinData, certType);
            } else {
                return CommonUtils.checkEligibilityFlagWithVersion(certPinData, certType, requestVersion);
            }
        } catch (JSONException ex) {
            Logger2.error("checkEligibilityFlag JSONException " + ex.getMessage());
        }
        // Reached only after a JSONException, which counts as not eligible, so callers fall back
        // to the bundled or previous cert details.
        return false;
    }

    private void handleAppUpgrade(InitResponse response) {
        try {
            // The match on "MANDATORY" ignores case. The flag is cleared only if it was set and
            // the cert rule is on. Because handleInitResponseWithCertCheck calls this before
            // reading the flag, a mandatory upgrade there skips the cert-service error.
            if (response != null && response.getAppUpgrade() != null && response.getAppUpgrade().equalsIgnoreCase(
                    "MANDATORY")) {
                eventBus.post(new BusEvent("app_upgrade_required", 206));
                if (isCertDetailsFetchError2()) {
                    storage.getSettings().put("CERT_DETAILS_FETCH_ERROR", Boolean.FALSE);
                }
            }
        } catch (Exception ex) {
            // Errors here are only logged, so upgrade handling cannot fail the init chain.
            Logger2.error(ex.getMessage());
        }
    }

    /**
     * URL-encodes the values of the known device attributes.
     */
    private Map<String, String> urlEncodeDeviceParams(Map<String, String> attributes) {
        // Only these keys are encoded. The map passed in is changed in place and returned.
        String[] encodeParamKeys = {"deviceDispName", "languages", "wifiMacAddress", "wifiNetworksDatastationName",
                "wifiNetworksDatabbsid", "wifiNetworksDatasignalStrength", "wifiNetworksDatachannel",
                "wifiNetworksDatassid", "cellTowerId", "locationAreaCode", "rsaApplicationkey", "wapClientId",
                "vendorClientId", "geoLocationgeoLongtitude", "geoLocationgeoLattitude",
                "geoLocationgeoHorizontalAccuracy", "geoLocationgeoAltitudeAccuracy", "geoLocationgeoSpeed",
                "geoLocationgeoTimestamp", "geoLocationgeoStatus", "geoLocationgeoAltitude", "mobileInfoSdk",
                "mobileInfoJs", "multitaskingSupported", "networkIdentifier", "networkId"};
        try {
            for (String encodeParam : encodeParamKeys) {
                if (attributes.containsKey(encodeParam)) {
                    // UTF-8 form encoding turns a space into "+". An exception on one key ends the
                    // loop there: earlier keys stay encoded and later ones stay unencoded.
                    attributes.put(encodeParam, URLEncoder.encode(attributes.get(encodeParam), "UTF-8"));
                }
            }
        } catch (Exception ex) {
            Logger2.error(ex.getMessage());
        }
        return attributes;
    }

    /**
     * Fills in the cert name and the public key serial when they are missing from the init request params.
     */
    private Map<String, String> addMissingCertDetails(Map<String, String> initRequestParams) {
        // getOrDefault with "" plus isEmpty treats an absent key, a null value and an empty name
        // alike.
        if (TextUtils.isEmpty(initRequestParams.getOrDefault("certName", ""))) {
            // Proxy mode falls back to the API cert name and other modes to the E2E cert name; an
            // empty fallback leaves the entry missing.
            if (EncryptionAlgorithmProvider.isAPIProxyEncryptionOrInitAPIProxyCertEnabled()) {
                if (!TextUtils.isEmpty(apiCertName)) {
                    initRequestParams.put("certName", apiCertName);
                }
            } else {
                if (!TextUtils.isEmpty(e2eCertName)) {
                    initRequestParams.put("certName", e2eCertName);
                }
            }
            // Logged whenever the name was missing, even if no fallback name was available.
            perfLogger.logPerf(CommonUtils.addPerfLoggerWithTimeStamp("Prelogin", "Init Data", "Cert Name Missing"));

        }
        // Only outside proxy mode, since the proxy branch of buildInitRequestParams always puts a
        // publicKeySerial entry (the text "null" when the cert is not eligible).
        if (TextUtils.isEmpty(initRequestParams.getOrDefault("publicKeySerial", ""))
                && !EncryptionAlgorithmProvider.isAPIProxyEncryptionOrInitAPIProxyCertEnabled() && !TextUtils.isEmpty(defaultPublicKeySerial)) {
            initRequestParams.put("publicKeySerial", defaultPublicKeySerial);
            perfLogger.logPerf(CommonUtils.addPerfLoggerWithTimeStamp("Prelogin", "Init Data", "Key Serial Missing"));

        }
        return initRequestParams;
    }

    /**
     * Parses a JSON object string into a string map through an intermediate JsonElement and a
     * TypeToken. For example, {"login":"true"} becomes login to "true".
     */
    private Map<String, String> parseEligibilityMap(String eligibility) throws JSONException {
        Gson gson = new Gson();
        Type stringStringMap = new TypeToken<Map<String, String>>() {
        }.getType();
        JsonElement json = gson.fromJson(eligibility, JsonElement.class);
        return gson.fromJson(json, stringStringMap);
    }


    private Map<String, String> getNgaClientDetails() {
        // Client details for the current locale, which getDeviceId passes to the security manager.
        return CommonUtils.getNGAClientDetailsMap(storage, clientDetailsProvider.getLocale());

    }

    /**
     * Posts event 209 on the EventBus.getInstance() singleton rather than on the injected eventBus
     * field.
     */
    private void notifyCertServiceError2() {
        Logger2.debug("cert service | notifyCertServiceError(): CERT_DETAILS_FETCH_ERROR flag is true. Show CP002 error");
        /* CP002 error to be shown*/
        EventBus.getInstance().post(new BusEvent("CERT_SERVICE_ERROR", 209));
    }

    /**
     * Posts the current AES key details on the event bus.
     */
    private void notifyE2EChange() {
        // Copies three entries from the security manager's current AES key details and posts them
        // as event 121 on the singleton bus. Runs after every successful store and after
        // setCredentials.
        Map<String, Object> map = new HashMap<>();
        Map<?, ?> serverDetails = securityManager.getAESKeyDetails();
        map.put("ivNumber", serverDetails.get("ivNumber"));
        map.put("aesKey", serverDetails.get("aesKey"));
        map.put("srvRandomNumber", serverDetails.get("srvRandomNumber"));
        EventBus.getInstance().post(new BusEvent("native_e2e_change", 121, map));
    }

    /**
     * Builds a new client, Retrofit and InitService for each retry. The params, including a new
     * AES key, are built when this method is called, not when the result is subscribed.
     */
    private Observable<InitResponse> retryInit2() {
        Logger2.debug("cert service | retryInit()");
        Logger2.debug("cert details available, retrying init");
        try {
            OkHttpClient okHttpClient = serviceFactory.createClient();
            Retrofit retrofit = serviceFactory.createRetrofit(okHttpClient);
            final InitService retryInitService = serviceFactory.createInitService(retrofit);

            // Response errors go to onRetryInitError, which can chain further retries while next
            // certs exist.
            return networkClient.fetchTagged(retryInitService.init(buildInitRequestParams()), "init").map(
                    this::onRetryInitResponse
            ).onErrorResumeNext(this::onRetryInitError);
        } catch (JSONException e) {
            // Reached when buildInitRequestParams fails, for example when the generated key map
            // lacks one of the expected entries.
            Logger2.error("In retryInit", e);
            return Observable.error(
                    new ApplicationException("init_error", getErrorMessage(e), Log.getStackTraceString(e))
            );
        }
    }

    /**
     * Unlike handleInitResponse, a response that is not a success passes through without an error;
     * state is stored only on success.
     */
    private InitResponse onRetryInitResponse(InitResponse initResponse) throws Throwable {
        logInitFailure(initResponse);
        handleAppUpgrade(initResponse);
        if (initResponse != null && initResponse.getStatus() != null && initResponse.getStatus().equals
                ("success") && initResponse.getErrorCode() != null && initResponse
                .getErrorCode().equals("0000")) {
            storeInitResponse(initResponse);
            notifyE2EChange();
        }
        Logger2.debug("In retryInit");
        return initResponse;
    }

    private Observable<InitResponse> retryInitViaQueryService() {
        // The bus is watched before the fetch starts. The handler then reacts to the first of bus
        // events 202 (details fetched), 205 (query failed) or 211 (init without pinning).
        return eventBus
                .ofType(BusEvent.class)
                .filter(event ->
                        event.getCode() == 202
                                || event.getCode() == 205
                                || event.getCode() == 211
                )
                .take(1)
                .mergeWith(Completable.fromAction(
                        () -> securityManager.fetchCertResponseFromServer()
                ).doOnComplete(
                        () -> Logger2.debug("Fetched queryservice, Waiting for PINNING_DETAILS_FETCHED_EVENT")
                )
        ).flatMap(
                this::onPinningDetailsFetchedForRetry
        ).doOnError((throwable) -> Logger2.error("Error while fetching cert and making retryInit"));
    }

    /**
     * Same choices as onPinningDetailsFetched, except that event 202 with web config enabled leads
     * to retryInit2 instead of initCall2.
     */
    private ObservableSource onPinningDetailsFetchedForRetry(BusEvent event) throws Throwable {
        // Event 205 (cert query failed) ends the chain with a general exception code.
        if (event.getCode() == 205) {
            Logger2.error("+++++++Query service failed +++++++ returning error");
            return Observable.error(new ApplicationException("ERROR_100_CODE_GENERAL_EXCEPTION"));
        }
        // Event 211 forces the unpinned init even when pinning is configured.
        if (event.getCode() == 211) {
            Logger2.error("cert service | doing INIT_WITHOUT_PINNING_CHECK_FORCEUPDATE");
            return scheduleInitCall(initIfPinningNotEnabled2());
        }
        Logger2.debug("Received PINNING_DETAILS_FETCHED_EVENT, making retryInit");
        // Event 202: a pinned retry if web config enables pinning, otherwise unpinned; both run on
        // the network scheduler.
        if (certConfig.isEnabledInWebConfig()) {
            return scheduleInitCall(retryInit2());
        } else {
            return scheduleInitCall(initIfPinningNotEnabled2());
        }

    }

    private ObservableSource onRetryInitError(Throwable throwable) throws Throwable {
        Logger2.debug("cert service | throwable.getMessage() " + getErrorMessage(throwable));
        if (throwable instanceof ApplicationException) {
            final ApplicationException applicationException = ((ApplicationException) throwable);
            if (applicationException.getCode() != null && applicationException.getCode().equalsIgnoreCase(
                    "ERROR_008_CODE_CERT_PINNING_EXCEPTION")) {
                // Each pinning failure asks for the next pinning cert and retries. The loop ends
                // when fetchNextAvailCert returns false, which gives a fixed ERROR_008 init_error.
                if (securityManager.fetchNextAvailCert(Constants.CertType.PINNING)) {
                    return scheduleInitCall(retryInit2());
                } else {
                    return Observable.error(new ApplicationException(
                            "init_error",
                            "ERROR_008_CODE_CERT_PINNING_EXCEPTION", ""));
                }
            }
            // Errors of any other kind are passed through unchanged, unlike handleInitError, which
            // wraps them.
            return Observable.error(throwable);
        }
        return Observable.error(throwable);
    }

    private Map<String, String> buildInitRequestParams() throws JSONException {
        // Stored device attributes go in first, so later puts replace any attribute with the same
        // name; a "deviceType" attribute, for example, ends up as "ANDROID".
        Map<String, String> deviceAttributes = (Map<String, String>) storage.getSettings().get("DeviceAttributes");
        Map<String, String> initRequestParams = new HashMap<String, String>();
        // API level as text, for example "33".
        initRequestParams.put("deviceOS", String.valueOf(Build.VERSION.SDK_INT));
        initRequestParams.put("deviceOSVersion", Build.VERSION.RELEASE);

        if (deviceAttributes != null) {
            initRequestParams.putAll(deviceAttributes);
        }

        if (EncryptionAlgorithmProvider.isAPIProxyEncryptionOrInitAPIProxyCertEnabled()) {
            String apiVersion = keyValueStore.retrieveString("API_VERSION", "").blockingGet();

            String key, value;
            // An eligible API cert sends its alias as certName. The serial is the alias again for
            // EMEA markets and otherwise the serial read from the cached cert.
            if (certConfig.isEncryptionCertificateEnabled() && checkEligibilityFlag("api", apiVersion)) {
                key = certConfig.getApiCertConfig().getAliasName();
                if (isEmeaMarket()) {
                    value = certConfig.getApiCertConfig().getAliasName();
                } else {
                    value = securityManager.getSerialNumberFromCert(certConfig.getApiCertConfig().getApiCertFromCache());
                }
            } else {
                // Not eligible: the bundled identifier is sent with the literal text "null" as its
                // serial.
                key = certConfig.getBundledApiCertIdentifier();
                value = "null";
            }
            Map<String, String> certDetailsMap = new HashMap<>();
            certDetailsMap.put("certName", key);
            certDetailsMap.put("publicKeySerial", value);
            this.certDetails = certDetailsMap;
        } else {
            // E2E mode reads its own stored version, so API and E2E pinning eligibility are
            // tracked separately.
            String e2eVersion = keyValueStore.retrieveString("E2E_VERSION", "").blockingGet();
            /**
             * If pinning is available, send certName and publicKeySerial in headers
             */
            if (certConfig.isEncryptionCertificateEnabled()
                    && (checkEligibilityFlag("e2e", e2eVersion))) {
                Map<String, String> certDetailsMap = new HashMap<>();
                certDetailsMap.put("certName", certConfig.getE2ECertConfig().getAliasName());

                if (isEmeaMarket()) {
                    certDetailsMap.put("publicKeySerial", certConfig.getE2ECertConfig().getAliasName());

                } else {
                    certDetailsMap.put("publicKeySerial", securityManager.getSerialNumberFromCert(certConfig.getE2ECertConfig().getE2ECertFromCache()));
                }

                this.certDetails = certDetailsMap;
            }
        }

        // Cert entries are merged after the device attributes, so they win over same-named
        // attributes.
        if (certDetails != null) {
            for (Map.Entry<String, String> entry : certDetails.entrySet()) {
                Logger2.debug("cert service | mCertDetails keyvalue " + entry.getKey() + ":" + entry.getValue());
            }
            initRequestParams.putAll(certDetails);
        }
        // A new AES key is generated on every build. getString throws JSONException when an
        // expected entry is absent, and the exception goes to the caller.
        JSONObject encryptedKeyMap = securityManager.generateAESKey(context);
        initRequestParams.put("isThick", "true");
        initRequestParams.put("m63RetailFlow", "true");
        initRequestParams.put("screenName", "gmob_init_encryption");
        initRequestParams.put("encryptedAESKey", encryptedKeyMap.getString("encryptedAESKey"));
        initRequestParams.put("enableCounterMode", encryptedKeyMap.getString("enableCounterMode"));
        initRequestParams.put("enableEnhancedKeySize", encryptedKeyMap.getString("enableEnhancedKeySize"));
        initRequestParams.put("appVersion", DeviceHelper.getVersionCode(context));
        initRequestParams.put("deviceType", "ANDROID");

        // Added only in proxy mode, where its value is always "true".
        if (EncryptionAlgorithmProvider.isAPIProxyEncryptionOrInitAPIProxyCertEnabled()) {
            initRequestParams.put("enableAPIProxyEnc", String.valueOf(EncryptionAlgorithmProvider.isAPIProxyEncryptionOrInitAPIProxyCertEnabled()));
        }
        perfLogger.logPerf(CommonUtils.addPerfLoggerWithTimeStamp("Prelogin", "Init Data", "Proxy Enabled = " +
                EncryptionAlgorithmProvider.isAPIProxyEncryptionOrInitAPIProxyCertEnabled()));
        if (isSkipUImfaValidation()) {
            initRequestParams.put("isSkipUImfaValidation", "true");
        }
        // Runs last so its fallbacks see the fully merged map.
        return addMissingCertDetails(initRequestParams);
    }


    private boolean isEmeaMarket() {
        // Exact, case-sensitive match of countryCode against the EMEA market list.
        return Arrays.asList(E2EConstant.EMEAMarkets.countries).contains(countryCode);
    }

    private String getErrorMessage(Throwable throwable) {
        // Always returns some text. For example, a NullPointerException without a message gives
        // "NullPointerException".
        if (throwable == null) {
            return "Unknown error";
        }
        String message = throwable.getMessage();
        return message == null ? throwable.getClass().getSimpleName() : message;
    }

    /**
     * The merged stream ends only after both the first matching event and the cert fetch have
     * completed; flatMap turns that event into the chosen init call.
     */
    private Observable<InitResponse> initViaQueryService() {
        return eventBus
                .ofType(BusEvent.class)
                .filter(event ->
                        event.getCode() == 202
                                || event.getCode() == 205
                                || event.getCode() == 211
                )
                .take(1)
                .mergeWith(Completable.fromAction(
                        () -> securityManager.fetchCertResponseFromServer()
                ).doOnComplete(
                        () -> Logger2.debug("Fetched queryservice, Waiting for PINNING_DETAILS_FETCHED_EVENT")
                )
        ).flatMap(this::onPinningDetailsFetched
        ).doOnError(throwable -> Logger2.error("Error while fetching cert and making init"));
    }

    private ObservableSource onPinningDetailsFetched(BusEvent event) throws Throwable {
        // Event 205 (cert query failed) becomes a general exception error.
        if (event.getCode() == 205) {
            Logger2.error("+++++++Query service failed +++++++ returning error");
            return Observable.error(new ApplicationException("ERROR_100_CODE_GENERAL_EXCEPTION"));
        }
        // Event 211 forces the unpinned init.
        if (event.getCode() == 211) {
            Logger2.error("cert service | doing INIT_WITHOUT_PINNING_CHECK_FORCEUPDATE");
            return scheduleInitCall(initIfPinningNotEnabled2());
        }
        Logger2.debug("Received PINNING_DETAILS_FETCHED_EVENT, making initCall");
        // Event 202: a pinned init when web config enables pinning, otherwise unpinned; both run
        // on the network scheduler.
        if (certConfig.isEnabledInWebConfig()) {
            return scheduleInitCall(initCall2());
        } else {
            return scheduleInitCall(initIfPinningNotEnabled2());
        }

    }

    /**
     * Subscribes the call on the network scheduler. A null argument, which
     * initIfPinningNotEnabled2 returns when building its chain throws, posts cert service error
     * 209 and becomes an init_error instead.
     */
    private Observable<InitResponse> scheduleInitCall(Observable<InitResponse> initCall2) {
        try {
            return Objects.requireNonNull(initCall2).subscribeOn(SchedulerProvider.network());
        } catch (NullPointerException e) {
            e.printStackTrace();
            notifyCertServiceError2();
            return Observable.error(new ApplicationException("init_error",
                    getErrorMessage(e), Log.getStackTraceString(e)));
        }
    }

    private Observable<InitResponse> initCall2() {
        Logger2.debug("cert service | initCall()");
        try {
            OkHttpClient okHttpClient = serviceFactory.createClient();
            Retrofit retrofit = serviceFactory.createRetrofit(okHttpClient);
            final InitService initService = serviceFactory.createInitService(retrofit);

            // just(1).flatMap defers requestInit until subscription, so each subscription builds
            // fresh params and a new AES key; the value 1 is unused.
            return Observable
                    .just(1)
                    .flatMap(aLong -> requestInit(initService, aLong))
                    .map(this::handleInitResponse)
                    .onErrorResumeNext(this::handleInitError);
        } catch (Exception e) {
            Logger2.error("In init", e);
            return Observable.error(
                    new ApplicationException("init_error", getErrorMessage(e), Log.getStackTraceString(e))
            );
        }
    }

    private InitResponse handleInitResponse(InitResponse initResponse) throws Throwable {
        logInitFailure(initResponse);
        handleAppUpgrade(initResponse);
        // Success needs status exactly "success" (case-sensitive) and error code "0000"; anything
        // else throws.
        if (initResponse != null && initResponse.getStatus() != null && initResponse.getStatus().equals(
                "success") && initResponse.getErrorCode() != null && initResponse
                .getErrorCode().equals("0000")) {
            storeInitResponse(initResponse);
            notifyE2EChange();
        } else {
            // The server's error code travels as the third exception argument, or "" when the
            // response or its code is null.
            String errorCode = (initResponse != null && initResponse.getErrorCode() != null) ? initResponse.getErrorCode
                    () : "";
            Logger2.debug("Init error, throwing ApplicationException(E2EConstant.Key.INIT_ERROR)");
            throw new ApplicationException("init_error", "Init Failure error code not equals 0000",
                    errorCode);
        }
        Logger2.debug("In init");
        return initResponse;
    }

    /**
     * Records the transaction ID of every response that has one, successful ones included; logging
     * errors are ignored.
     */
    private void logInitFailure(InitResponse initResponse) {
        try {
            if (initResponse != null && initResponse.getTransID() != null) {
                perfLogger.logPerf(CommonUtils.addPerfLoggerWithTimeStamp("Prelogin", "Init Failure", "Tid=" + initResponse.getTransID()));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Empty traces are skipped and logging errors are ignored.
     */
    private void logNgaInitFailure(String trace) {
        try {
            if (!TextUtils.isEmpty(trace)) {
                perfLogger.logPerf(CommonUtils.addPerfLoggerWithTimeStamp("Prelogin", "NGA Init Failure", "trace=" + trace));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Returns false unless the cert rule is enabled and the stored flag is a Boolean true; any
     * exception also counts as false.
     */
    private boolean isCertDetailsFetchError2() {
        boolean certDetailsFetchError = false;
        try {
            Logger2.debug("cert service | isCertDetailsFetchError()");
            if (certConfig.isEnabledInRule()) {
                if (storage.getSettings().get("CERT_DETAILS_FETCH_ERROR") instanceof Boolean) {
                    certDetailsFetchError = (boolean) storage.getSettings().get("CERT_DETAILS_FETCH_ERROR");
                }
            }
        } catch (Exception e) {

        }
        return certDetailsFetchError;
    }

    private ObservableSource<InitResponse> requestInit(final InitService initService, Integer _integer) throws Throwable {
        // When storage is not ready, the session cookie is cleared before the request goes out.
        if (!storage.isReady()) { //storage check
            clearSession();
        }
        return networkClient.fetchTagged(initService.init(buildInitRequestParams()), "init");
    }

    private ObservableSource handleInitError(Throwable throwable) throws Throwable {
        if (throwable != null && throwable instanceof ApplicationException) {
            final ApplicationException applicationException = ((ApplicationException) throwable);
            if (applicationException.getCode() != null && applicationException.getCode().equalsIgnoreCase(
                    "ERROR_008_CODE_CERT_PINNING_EXCEPTION")) {
                // Cert details were never fetched: query the cert service first, then retry.
                if (storage.getSettings().get("CERT_DETAILS_FETCHED") == null) {
                    Logger2.debug("CERT_DETAILS_FETCHED is null, fetching cert details and retrying init");
                    return retryInitViaQueryService();
                } else {
                    // Cert details were already fetched: try the next pinning cert. This
                    // retryInit2 is returned without scheduleInitCall.
                    if (securityManager.fetchNextAvailCert(Constants.CertType.PINNING)) {
                        return retryInit2();
                    } else {
                        return Observable.error(new ApplicationException(
                                "init_error",
                                "ERROR_008_CODE_CERT_PINNING_EXCEPTION", ""));
                    }
                }
            }
        }
        // Every other error, including the init_error thrown by handleInitResponse, is wrapped
        // again with its message and stack trace.
        Logger2.debug("Init error, throwing ApplicationException(E2EConstant.Key.INIT_ERROR)");
        return Observable.error(new ApplicationException("init_error",
                getErrorMessage(throwable), Log.getStackTraceString(throwable)));
    }

    /**
     * Uses the injected initService, not a factory-built one. Errors thrown by
     * handleInitResponseWithCertCheck reach subscribers unchanged.
     */
    private Observable<InitResponse> initIfPinningNotEnabled2() {
        Logger2.debug("cert service | initIfPinningNotEnabled()");
        try {
            return Observable
                    .just(1)
                    .flatMap(aLong -> requestInitWithoutPinning(aLong))
                    .map(this::handleInitResponseWithCertCheck);
        } catch (Exception e) {
            Logger2.error("In initIfPinningNotEnabled", e);
        }
        return null;
    }

    private ObservableSource<InitResponse> requestInitWithoutPinning(Integer _integer) throws Throwable {
        if (!storage.isReady()) {
            clearSession();
        }
        // Network errors are converted to init_error by wrapInitError.
        return networkClient.fetchTagged(initService.init(buildInitRequestParams()), "init").onErrorResumeNext(this::wrapInitError);
    }

    private ObservableSource wrapInitError(Throwable throwable) throws Throwable {
        Logger2.debug("Init error, throwing ApplicationException(E2EConstant.Key.INIT_ERROR)");
        return Observable.error(new ApplicationException("init_error",
                getErrorMessage(throwable), Log.getStackTraceString(throwable)));
    }

    private InitResponse handleInitResponseWithCertCheck(InitResponse initResponse) throws Throwable {
        logInitFailure(initResponse);
        handleAppUpgrade(initResponse);
        // The cert fetch flag is read before the status, so even a successful response fails with
        // "Cert Sign Verification failed" and posts event 209.
        boolean isCertDetailsFetchError = isCertDetailsFetchError2();
        if (isCertDetailsFetchError) {
            notifyCertServiceError2();
            throw new ApplicationException("init_error",
                    "Cert Sign Verification failed", "");
        } else if (initResponse != null && initResponse.getStatus() != null && initResponse.getStatus().equals(
                "success") && initResponse.getErrorCode() != null && initResponse
                .getErrorCode().equals("0000")) {
            storeInitResponse(initResponse);
            notifyE2EChange();
        } else {
            String errorCode = (initResponse != null && initResponse.getErrorCode() != null) ? initResponse.getErrorCode
                    () : "";
            Logger2.debug("Init error, throwing ApplicationException(E2EConstant.Key.INIT_ERROR)");
            throw new ApplicationException("init_error", "Init Failure error code not_equals 0000",
                    errorCode);
        }
        Logger2.debug("In init");
        return initResponse;
    }

    /**
     * Used by fetchInitResponse. It never throws for a response that is not a success and simply
     * returns it.
     */
    private InitResponse handleInitResponseLight(InitResponse initResponse) throws Throwable {
        logInitFailure(initResponse);
        handleAppUpgrade(initResponse);
        if (initResponse != null && initResponse.getStatus() != null && initResponse.getStatus().equals(
                "success") && initResponse.getErrorCode() != null && initResponse
                .getErrorCode().equals("0000")) {
            storeInitResponse(initResponse);
            notifyE2EChange();
        }
        Logger2.debug("In init");
        return initResponse;
    }

    /**
     * This method will process the InitResponse
     * The E2E details are decrypted by the security manager
     * Decrypted details are stored to the session settings
     */
    private void storeInitResponse(InitResponse initResponse) {
        try {
            // Non-skip path: null response fields are left out of the object that is decrypted.
            if (!skipE2E) {
                JSONObject decryptedObject = securityManager.decryptE2EDetails(buildE2EDetailsJson(
                        initResponse.getServerRandomNo(),
                        initResponse.getScreenwiseEligibilty(),
                        initResponse.getIsE2EEapplicable(),
                        initResponse.getServerRandomExpiryTime(),
                        initResponse.getWhiteListUrls(),
                        initResponse.getFedChallengeCode(),
                        initResponse.getSkipUImfaModuleNames(),
                        initResponse.getServerFeatureConfig()));
                // The decrypted object carries the "decrypt_"-prefixed keys read below.
                decryptedObject.put("transID", initResponse.getTransID());
                decryptedObject.put("bizCode", initResponse.getBizCode());
                eligibilityFlags = parseEligibilityMap(decryptedObject.getString("decrypt_screenwise_eli"));
                // Boolean.valueOf yields true only for "true", ignoring case; any other text gives
                // false.
                isE2EApplicable = Boolean.valueOf(decryptedObject.getString("decrypt_isE2EApplicable"));
                serverRandom = decryptedObject.getString("decrypt_srv_ran");

                // Seconds are converted to an absolute deadline; "300" gives now plus 300000 ms.
                serverExpiryTime = Integer.parseInt(decryptedObject.getString("decrypt_srv_exptime")) * 1000
                        + System.currentTimeMillis();
                decryptedObject.put("ServerRandomExpiryTimeInMS", serverExpiryTime);
                // The whole decrypted object is stored as InitDataString, which setCredentials
                // later patches.
                storage.getSettings().put("InitDataString", decryptedObject.toString());
                EventBus.getInstance().post(new BusEvent("whitelisting_urls_fetched", 25005));
            } else {
                // Skip path: the raw response is serialized as is. A Base64 server feature config
                // is decoded with the platform default charset and replaces the string field as a
                // nested JSON object.
                Gson gson = new Gson();
                String handshakeData = gson.toJson(initResponse);
                if (initResponse.getServerFeatureConfig() != null) {
                    byte[] decodedBytes = Base64.getDecoder().decode(initResponse.getServerFeatureConfig());
                    String serverFeatureConfig = new String(decodedBytes);
                    JSONObject serverFeatureConfigObj = new JSONObject(serverFeatureConfig);
                    JSONObject handshakeDataObj = new JSONObject(handshakeData);
                    handshakeDataObj.put("serverFeatureConfig", serverFeatureConfigObj);
                    handshakeData = handshakeDataObj.toString();
                }
                storage.getSettings().put("InitDataString", handshakeData);
            }
        } catch (Exception e) {
            // Any decrypt, parse or decode failure becomes an init_error, which fails the
            // surrounding map step before notifyE2EChange can run.
            Logger2.debug("Init error, throwing ApplicationException(E2EConstant.Key.INIT_ERROR)");
            throw new ApplicationException("init_error", getErrorMessage(e), Log.getStackTraceString(
                    e));
        }
    }

    /**
     * Builds the E2E details object that is handed to the security manager for decryption
     */
    private JSONObject buildE2EDetailsJson(
            String srvRandomNo,
            String screenwiseEligibilty,
            String isE2EEapplicable,
            String serverRandomExpiryTime,
            String whiteListedUrls,
            String srvFedChallengeCode,
            String skipUImfaModuleNames,
            String serverFeatureConfig) {
        // Null arguments are left out; the last three are also left out when empty.
        try {
            JSONObject handshakeDataObject = new JSONObject();
            if (srvRandomNo != null) {
                handshakeDataObject.put("srv_ran", srvRandomNo);
            }
            if (screenwiseEligibilty != null) {
                handshakeDataObject.put("screenwise_eli", screenwiseEligibilty);
            }
            if (isE2EEapplicable != null) {
                handshakeDataObject.put("isE2EApplicable", isE2EEapplicable);
            }
            if (serverRandomExpiryTime != null) {
                handshakeDataObject.put("srv_exptime", serverRandomExpiryTime);
            }
            if (whiteListedUrls != null) {
                handshakeDataObject.put("whitelist", whiteListedUrls);
            }
            if (srvFedChallengeCode != null && !TextUtils.isEmpty(srvFedChallengeCode)) {
                handshakeDataObject.put("fedChallengCode", srvFedChallengeCode);
            }

            if (skipUImfaModuleNames != null && !TextUtils.isEmpty(skipUImfaModuleNames)) {
                handshakeDataObject.put("skipUImfaModuleNames", skipUImfaModuleNames);
            }
            if (serverFeatureConfig != null && !TextUtils.isEmpty(serverFeatureConfig)) {
                handshakeDataObject.put("serverFeatureConfig", serverFeatureConfig);
            }

            return handshakeDataObject;
        } catch (JSONException e) {
            throw new ApplicationException("ERROR_100_CODE_GENERAL_EXCEPTION", e);
        }

    }

    @Override
    public String getSessionKey() {
        // A new random value on every call; nothing is cached.
        return UUID.randomUUID().toString();
    }

    @Override
    public String encryptValue(String value, boolean isKeyPadding) {
        if (isKeyPadding) {
            // Padding mode passes 16 to the security manager's null-padding encryption.
            return securityManager.doubleEncryptWithNullPadding(context, value, 16);
        }
        return securityManager.doubleEncrypt(context, value);
    }

    @Override
    public void setHeaders(Map<String, String> map) {
        // Null gives an empty map, so no cert entries are merged until a later build sets them.
        if (map != null) {
            this.certDetails = map;
        } else {
            this.certDetails = new HashMap<>();
        }
    }

    @Override
    public void setCredentials(String nglServerRandom, String nglServerExpiryTime) {
        try {
            // Only the random and the expiry are decrypted here; the other fields stay null and
            // are left out.
            JSONObject decryptedObject = securityManager.decryptE2EDetails(buildE2EDetailsJson(nglServerRandom, null, null, nglServerExpiryTime, null, null, null, null));
            this.serverRandom = decryptedObject.getString("decrypt_srv_ran");
            // Fields are set before the stored data is read, so they stay updated even if the
            // steps below fail.
            this.serverExpiryTime = (Integer.parseInt(decryptedObject.getString("decrypt_srv_exptime")) * 1000) + System.currentTimeMillis();
            notifyE2EChange();
            // With nothing stored, this gives "null", the JSONObject parse throws, and the catch
            // leaves storage unchanged.
            String decryptedDataString = String.valueOf(storage.getSettings().get("InitDataString"));
            JSONObject decryptedDataObj = new JSONObject(decryptedDataString);
            decryptedDataObj.put("decrypt_srv_ran", decryptedObject.getString("decrypt_srv_ran"));
            decryptedDataObj.put("decrypt_srv_exptime", decryptedObject.getString("decrypt_srv_exptime"));
            decryptedDataObj.put("ServerRandomExpiryTimeInMS", this.serverExpiryTime);
            storage.getSettings().put("InitDataString", decryptedDataObj.toString());
        } catch (JSONException e) {
            Logger2.error(e.getMessage());
        }
    }

    @Override
    public void reset() {
        // Leaves eligibilityFlags and isE2EApplicable as they were, so shouldReinit's first branch
        // does not fire after a reset.
        securityManager.clearE2EDetails();
        serverRandom = null;
        serverExpiryTime = 0L;
        storage.getSettings().put("InitDataString", null);
    }

    /**
     * Copies the stored device attributes into a new map, so the stored attributes are not
     * URL-encoded by the step below.
     */
    protected <T extends ApiRequest> ApiRequestEnvelope<T> buildRequestWithAttributes(T req) {
        Map<String, String> deviceAttributes = (Map<String, String>) storage.getSettings().get("DeviceAttributes");
        Map<String, String> queryParams = new HashMap<String, String>();
        if (deviceAttributes != null) {
            queryParams.putAll(deviceAttributes);
        }

        // Gated by isApiProxyEncEnabled, a different check from the one buildInitRequestParams
        // uses.
        if (EncryptionAlgorithmProvider.isApiProxyEncEnabled()) {
            boolean checkEligibilityFlag = false;
            try {
                JSONObject certPinData = keyValueStore.retrieveJSONObject("certs_pinning_key", new JSONObject()).blockingGet();

                String requestVersion = keyValueStore.retrieveString("API_VERSION", "").blockingGet();

                if (TextUtils.isEmpty(requestVersion)) {
                    checkEligibilityFlag = CommonUtils.checkEligilityFlagWithKey(certPinData, "api");
                } else {
                    checkEligibilityFlag = CommonUtils.checkEligibilityFlagWithVersion(certPinData, "api", requestVersion);
                }
            } catch (Exception ex) {
                Logger2.error("checkEligibilityFlag JSONException " + ex.getMessage());
            }

            if (certConfig.isEncryptionCertificateEnabled() && checkEligibilityFlag) {
                queryParams.put("certName", certConfig.getApiCertConfig().getAliasName());
            } else {
                queryParams.put("certName", certConfig.getBundledApiCertIdentifier());
            }
        }
        queryParams = urlEncodeDeviceParams(queryParams);
        return new ApiRequestEnvelope<>(req, queryParams);
    }


    @Override
    public Observable<InitResponse> init() {
        return wrap(init2());
    }

    private static <T> Observable<T> wrap(Observable<T> observable) {
        // Returns the given observable unchanged, null included.
        return observable == null ? null : observable;
    }

    private Observable<InitResponse> init2() {
        // Sets the security manager's E2E status before any path is chosen.
        securityManager.setE2EEnableStatus();
        // Cert rule off: unpinned init. Pinning details cached: pinned or unpinned depending on
        // web config. Otherwise the cert service is queried first.
        if (!certConfig.isEnabledInRule()) {
            return initIfPinningNotEnabled2();
        }
        Object pinningDetailsInCache = storage.getSettings().get("PINNING_DETAILS_IN_CACHE");
        if (pinningDetailsInCache != null && ((boolean) pinningDetailsInCache)) {
            Logger2.debug("pinningDetailsInCache, making initCall");
            if (certConfig.isEnabledInWebConfig()) {
                // This path returns the call without scheduleInitCall, unlike the query-service
                // path.
                return initCall2();
            } else {
                return initIfPinningNotEnabled2();
            }
        } else {
            Logger2.debug("pinningDetailsInCache, making queryservice call");
            return initViaQueryService();
        }
    }


    @Override
    public boolean isReady() {
        // Returns false when E2E is skipped. With no string expiry stored it returns true;
        // otherwise it is true once the stored epoch millisecond value is earlier than now.
        if (skipE2E)
            return false;
        Object eventIdExpiryTime = storage.getSettings().get("eventIdExpiryTime");
        String expiryTime = eventIdExpiryTime instanceof String ? (String) storage.getSettings().get("eventIdExpiryTime") : null;
        if (expiryTime == null) {
            return true;
        } else {
            return Long.valueOf(expiryTime) < System.currentTimeMillis();
        }
    }

    @Override
    public Observable<ApiResponseWrapper<InitProxyNGAResponse>> fetchProxyNgaInfo() {
        // Uses the factory's proxy client and service instead of the init ones.
        OkHttpClient okHttpClient = serviceFactory.createProxyClient();

        Retrofit retrofit = serviceFactory.createProxyRetrofit(okHttpClient);

        final InitProxyNGAService initProxyNGAService = serviceFactory.createProxyService(retrofit);
        InitProxyNGARequest clientAttributes = new InitProxyNGARequest("idBasedRegFUIP", "secureKeyExchange", "/GMP/REST/globalMobile/api/uris.jws/security/e2eKey");
        // A null key map leaves the key fields unset. A JSONException leaves any fields already
        // set in place and sends the request anyway.
        JSONObject encryptedKeyMap = securityManager.generateAES256Key(context);

        if (encryptedKeyMap != null) {
            try {
                clientAttributes.setEncryptedKey(encryptedKeyMap.getString("encryptedKey"));
                clientAttributes.setCheckDigit(encryptedKeyMap.getString("checkDigit"));
                clientAttributes.setAlgorithm(encryptedKeyMap.getString("algorithm"));
                clientAttributes.setPublicKeyIdentifier("");
            } catch (JSONException e) {
            }
        }
        // Adds the device attributes and certName, URL-encoded, as query parameters.
        final ApiRequestEnvelope<InitProxyNGARequest> requestEnvelope = buildRequestWithAttributes(clientAttributes);
        // Errors are logged through logThrowable and still reach subscribers.
        return wrap(networkClient.fetchCached(initProxyNGAService.initProxyNGA(requestEnvelope)).doOnError(this::logThrowable));
    }

    @Override
    public boolean isInitialized() {
        return isE2EApplicable;
    }

    @Override
    public String getConfigValue(String value) {
        // Same as encryptValue without key padding.
        return securityManager.doubleEncrypt(context, value);
    }

    @Override
    public <T> Observable<T> callService(retrofit2.Call<T> call, String key) {
        return networkClient.fetchWithKey(call, key);
    }

    @Override
    public void refresh() {
        // Once both items are deleted, isReady returns true unless E2E is skipped.
        if (storage != null) {
            storage.getSettings().deleteItem("eventId");
            storage.getSettings().deleteItem("eventIdExpiryTime");
        }
    }

    @Override
    public String getToken() {
        return serverRandom;
    }

    @Override
    public void clearSession() {
        // Called by the init request paths when storage is not ready.
        cookieSettings.setCookieValue(null);
    }

    @Override
    public long getLastUpdateTime() {
        return serverExpiryTime;
    }

    @Override
    public boolean isSessionValid() {
        // True when no server random is held or its deadline has passed. A deadline of now minus 1
        // ms gives true, and shouldReinit takes true as a reason to init.
        return serverRandom == null || serverExpiryTime < System.currentTimeMillis();
    }

    @Override
    public boolean isEnabled(String feature) {
        // Needs eligibilityFlags to be set; "TRUE" counts as true, and an absent screen counts as
        // false.
        String eligible = eligibilityFlags.get(feature);
        if (eligible != null) {
            return Boolean.valueOf(eligible);
        }
        return false;
    }


    @Override
    public Observable<ResponseBody> downloadFile(String url, String keyHeader, Context context, boolean isEmulator) {
        try {
            // A malformed URL is logged and gives a null result.
            URL parsedUrl = new URL(url);
            Logger2.debug("executeWebViewCertCall host::" + parsedUrl.getHost());
            OkHttpClient okHttpClient = serviceFactory.createCertClient(url, keyHeader, context, isEmulator);
            String baseURL = parsedUrl.getProtocol() + "://" + parsedUrl.getHost();
            Logger2.debug("executeWebViewCertCall baseURL:: " + baseURL);
            Retrofit retrofit = serviceFactory.createCertRetrofit(okHttpClient, baseURL);
            final InitService queryInfoService = serviceFactory.createInitService(retrofit);

            return networkClient.fetchTagged(queryInfoService.certPin(url), "WebViewCertCall");
        } catch (MalformedURLException e) {
            Logger2.info("executeWebViewCertCall exception----" + e.getMessage());
        }
        return null;
    }

    @Override
    public Observable<InitResponse> fetchInitResponse() {
        try {
            // Uses the injected initService with params built right away. Any exception while
            // building gives null, and responses that are not a success are returned rather than
            // thrown.
            return wrap(networkClient.fetchTagged(initService.init(buildInitRequestParams()), "init").map(
                    this::handleInitResponseLight
            ));
        } catch (Exception e) {
            Logger2.error(e.getMessage());
        }
        return null;
    }

    @Override
    public String getDeviceId() {
        // Client details for the current locale are turned into the device ID by the security
        // manager.
        Map<String, String> ngaClientDetailsMap = getNgaClientDetails();
        return securityManager.getClientDetails(ngaClientDetailsMap);
    }
}
