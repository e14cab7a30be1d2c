package com.renvetro.mobile.framework.network.base;

import android.text.TextUtils;

import app.bridge.StorageSession;
import app.cookie2.CookieHolder;
import app.cookie2.CookieSettings;
import app.logging2.Logger2;
import app.session2.SessionState;
import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.common.utils.AppConfigProvider;
import com.renvetro.mobile.framework.common.utils.CommonUtils;
import com.renvetro.mobile.framework.common.utils.StackType;
import com.renvetro.mobile.framework.network.utils.NetworkConstant;
import com.renvetro.mobile.framework.security.base.SecurityManager;
import com.renvetro.mobile.framework.security.utils.Constants;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import locale.LocaleProvider;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import events.BusEvent;
import events.EventBus;

/**
 * BaseInterceptor act as a middleware, intercepting the response coming from API. <br>
 * Specifically for handling the common reponse (apart from business specific errors), such as :<br>
 * Storing response cookies.<br>
 * Capturing OTP error response.<br>
 * Capturing Session termination response.<br>
 * Capturing HRT error response.<br>
 * etc.<br>
 */
public abstract class BaseInterceptor implements Interceptor {
    /**
     * Receives the session cookie taken from responses, and its value is sent back on later
     * requests by addRequestHeaders.
     */
    protected CookieSettings cookieStore;
    protected SecurityManager securityManager;
    protected StorageSession sessionManager;
    /**
     * Only its getLocale value is read, and addRequestHeaders sends it as a locale cookie.
     */
    private LocaleProvider authTokenStore;
    private IKeyValueStore keyValueStore;
    /**
     * Static, so all instances in the process share one value, which is set once by the first
     * constructor call.
     */
    private static String sessionId = null;
    /**
     * A second cookie holder, filled by storeResponseCookies from the cookie whose name is checked
     * there and sent back by addRequestHeaders.
     */
    protected CookieHolder akamaiCookieStore;

    protected BaseInterceptor(CookieSettings cs, SecurityManager securityManager,
                              StorageSession sessionManager, LocaleProvider authTokenStore,
                              IKeyValueStore keyValueStore, CookieHolder akamaiCookieStore) {
        this.cookieStore = cs;
        this.securityManager = securityManager;
        this.sessionManager = sessionManager;
        this.authTokenStore = authTokenStore;
        this.keyValueStore = keyValueStore;
        // A SID is generated and saved under DEVICE_SID only when none exists yet, so later
        // instances keep the first id and never write it again.
        if (sessionId == null) {
            sessionId = generateSid();
            this.keyValueStore.storeItem("DEVICE_SID", sessionId);
        }
        this.akamaiCookieStore = akamaiCookieStore;
    }

    /**
     * All four code lists are matched by containsAny as substrings, so a response code only needs
     * to contain an entry. For example, "OTP001_INV_REQ" already matches "OTP001".
     */
    private static String[] otpErrorCodes = {"OTP001", "OTP002", "OTP003", "SOTP002", "SOTP003", "DIGIPASSREC002",
            "DIGIPASSREC001", "1018", "1019", "1883", "6003", "2000", "EOT00_200099","OTP001_SMS_DEL_FAILED",
            "OTP001_INV_REQ", "OTP001_UNAUTHORISED", "OTP001_ACCS_NOT_CONFIG", "OTP001_SERVER_UNAVAILABLE",
            "OTP002_BIZ_VALIDATION_FAILED", "OTP003_USER_ACCNT_LOCKED", "OTP003_USER_ACCNT_SOFT_LOCKED"};
    /**
     * Checked before the OTP list in the mfaenterOTP branch and after it in the mfa3Method branch,
     * but no OTP entry is a substring of these codes, so both orders give the same result.
     */
    private static String[] embargoErrorCodes = {"OTP004", "OTP005", "OTP006"};
    private static String[] noEmailErrorCodes = {"VER004"};
    private static String[] verificationErrorCodes = {"VER001", "VER001_NOTIFY", "VER001_WARNING", "VER002", "VER003"};

    /**
     * Goes through every Set-Cookie value in the response. When several values contain JSESSIONID,
     * each one overwrites the stored value, so the last one wins.
     */
    protected void storeResponseCookies(Response response) {
        String cookie = null;
        if (null != response.headers().get(CookieSettings.setCookieHeaderName)) {
            for (String cookieVal : response.headers().values(CookieSettings.setCookieHeaderName)) {
                // The whole header value is stored, attributes included, not only the name=value
                // pair.
                if (cookieVal.contains("JSESSIONID")) {
                    cookie = cookieVal;
                    cookieStore.setCookieValue(cookie);
                }
                // A single header value can feed both stores if it contains both names, because
                // the two checks are independent.
                if (cookieVal.contains("citi_apac_site")) {
                    Logger2.debug("CookieCheck::: Response container citi apac site cookie");
                    akamaiCookieStore.setAkamaiCookie(cookieVal);
                }
            }
        }
    }

    /**
     * Only one token is published per response. A non-null dynamic token wins, and the static
     * token is used only when the dynamic one is absent or JSON null.
     */
    protected void storeBindTokens(JsonObject responseBody) {
        try {
            // Both tokens go out with event code 126 and are told apart by the event name and the
            // metadata key. Errors are logged and swallowed, so a malformed body never breaks the
            // response chain.
            if (responseBody.has("deviceBindDynamicToken") && !responseBody.get("deviceBindDynamicToken").isJsonNull()) {
                if (null != getEventPublisher()) {
                    Logger2.debug("Publishing DEVICE_BIND_DYNAMIC_TOKEN");
                    BusEvent busEvent = new BusEvent("store_dynamic_token", 126);
                    Map<String, String> metaData = new HashMap<>();
                    metaData.put("deviceBindDynamicToken", responseBody.get("deviceBindDynamicToken").getAsString());
                    busEvent.setMetaData(metaData);
                    getEventPublisher().publish(busEvent);
                }
            } else if (responseBody.has("deviceBindStaticToken") && !responseBody.get("deviceBindStaticToken").isJsonNull()) {
                if (null != getEventPublisher()) {
                    Logger2.debug("Publishing DEVICE_BIND_STATIC_TOKEN");
                    BusEvent busEvent = new BusEvent("store_static_token", 126);
                    Map<String, String> metaData = new HashMap<>();
                    metaData.put("deviceBindStaticToken", responseBody.get("deviceBindStaticToken").getAsString());
                    busEvent.setMetaData(metaData);
                    getEventPublisher().publish(busEvent);
                }
            }
        } catch (Exception error) {
            Logger2.error("Exception while storing BIND_TOKEN");
        }
    }

    /**
     * Publishes the device id under event code 127 when the field is present and non-null. Any
     * exception, such as a non-primitive value, is logged and swallowed.
     */
    protected void storeRetrievedDeviceId(JsonObject responseBody) {
        try {
            if (responseBody.has("retrievedDeviceId") && !responseBody.get("retrievedDeviceId").isJsonNull()) {
                if (null != getEventPublisher()) {
                    Logger2.debug("Publishing RETRIVED_DEVICE_ID " + responseBody.get("retrievedDeviceId").getAsString());
                    BusEvent busEvent = new BusEvent("store_retrived_deviceid", 127);
                    Map<String, String> metaData = new HashMap<>();
                    metaData.put("retrievedDeviceId", responseBody.get("retrievedDeviceId").getAsString());
                    busEvent.setMetaData(metaData);
                    getEventPublisher().publish(busEvent);
                }
            }
        } catch (Exception error) {
            Logger2.error("Exception while storing RETRIVED_DEVICE_ID");
        }
    }

    /**
     * The event is built before the fields are checked. If neither token field is present, the
     * event is still published, with an empty metadata map.
     */
    protected void storeTouchIdToken(JsonObject responseBody) {
        try {
            BusEvent busEvent = new BusEvent("store_touchid", 142);
            Map<String, String> metaData = new HashMap<>();
            if (responseBody.has("touchIDtoken") && !responseBody.get("touchIDtoken").isJsonNull()) {
                Logger2.debug("Publishing TOUCH_ID_TOKEN");
                metaData.put("touchIDtoken", responseBody.get("touchIDtoken").getAsString());
            } else if (responseBody.has("enhancedTIDtoken") && !responseBody.get("enhancedTIDtoken").isJsonNull()) {
                Logger2.debug("Publishing ENHANCED_TID_TOKEN");
                metaData.put("touchIDtoken", responseBody.get("enhancedTIDtoken").getAsString());
            }
            if (null != getEventPublisher()) {
                busEvent.setMetaData(metaData);
                getEventPublisher().publish(busEvent);
            }
        } catch (Exception error) {
            Logger2.error("Exception while storing TOUCH_ID_TOKEN");
        }
    }

    /**
     * Always throws the MFA_PUSH exception, with purpose PURPOSE_NGA_MFA_PUSH_OTP. handleMfaError
     * calls it for the veldeNorRequired transID.
     */
    public void throwVeldeNorRequired(JsonObject responseString) {
        ApplicationException applicationException = new ApplicationException("MFA_PUSH", "", "");
        Map<String, String> ngaMfaPushAppExDetails;
        ngaMfaPushAppExDetails = new HashMap<>();
        ngaMfaPushAppExDetails.put("purpose", "PURPOSE_NGA_MFA_PUSH_OTP");
        // errorMsg and errorCode are copied only as a pair. If either one is missing or null, the
        // details carry only the purpose.
        if (responseString.has("errorMsg") && !responseString.get("errorMsg").isJsonNull() &&
                responseString.has("errorCode") && !responseString.get("errorCode").isJsonNull()) {
            ngaMfaPushAppExDetails.put("errorMsg", responseString.get("errorMsg").getAsString());
            ngaMfaPushAppExDetails.put("errorCode", responseString.get("errorCode").getAsString());
        }
        applicationException.setDetailsMap(ngaMfaPushAppExDetails);
        throw applicationException;
    }

    public EventBus getEventPublisher() {
        return null;
    }

    /**
     * Returns a copy of the given headers with more headers added. Builder.add appends, so a
     * header name that already exists gets a second value instead of being replaced.
     */
    public Headers buildHeaders(Headers headers, String clientId, String uuid) {
        Headers.Builder b = headers
                .newBuilder()
                .add("client_id", clientId)
                .add("uuid", UUID.randomUUID().toString())
                .add("accept", "application/json")
                .add("content-Type", "application/json");
        // clientDetails is added only for a non-null, non-empty uuid. For example, passing "" adds
        // nothing.
        if (uuid != null && !uuid.isEmpty()) {
            b = b.add("clientDetails", uuid);
        }

        // Referer is set to the logged-in user name only while SessionState reports a login.
        if (SessionState.isLoggedIn()){
            b = b.add("Referer",SessionState.getUserName());
        }

        // Extra headers come from the configuration for the OPEN_SHIFT stack, and any entry whose
        // key or value is empty is skipped.
        if (!AppConfigProvider.getAdditionalHeaderParamsForStack(StackType.OPEN_SHIFT).keySet().isEmpty()){
            for (Map.Entry<String ,String> entry :AppConfigProvider.getAdditionalHeaderParamsForStack(StackType.OPEN_SHIFT).entrySet()){
                if (!TextUtils.isEmpty(entry.getKey())&&!TextUtils.isEmpty(entry.getValue()))
                    b = b.add(entry.getKey(),entry.getValue());
                }

        }
        return b.build();
    }

    /**
     * Replaces all of the request's headers with the set built by buildHeaders. The existing
     * headers are kept only because buildHeaders starts from them.
     */
    public Request withHeaders(Request request, String clientId, String uuid) {

        Headers built = buildHeaders(request.headers(), clientId, uuid);

        return request.newBuilder()
                .headers(built)
                .build();
    }

    /**
     * Handle interdiction using JsonObject.<br>
     * Most of the error handling is done from here.
     */
    protected void handleInterdiction(JsonObject responseBody, StorageSession sessionManager,
                                      NetworkConstant.MfaMode mode1, boolean m63Check) {
        // Only a non-empty, non-null transID starts interdiction handling. Bodies without one pass
        // through with no effect.
        if (responseBody.has("transID") && !responseBody.get("transID").isJsonNull() && !TextUtils.isEmpty(responseBody.get("transID").getAsString())) {
            //Transaction interdicted here
            String transID = responseBody.get("transID").getAsString();

            // Runs first. A transID of highRiskTransaction throws from here, so the M63 check and
            // the MFA handling below are never reached for it.
            handleHrtTransaction(sessionManager, transID);

            // With m63Check false, a body whose isM63SessionInterdictable parses to false skips
            // MFA handling. For example, "false" returns here, while a missing or JSON-null field
            // still falls through to MFA.
            if (!m63Check) {
                if (responseBody.has("isM63SessionInterdictable") && !responseBody.get("isM63SessionInterdictable").isJsonNull()) {
                    if (!Boolean.parseBoolean(responseBody.get("isM63SessionInterdictable").getAsString())) {
                        return;
                    }
                }
            }

            // Throws for the MFA transIDs listed there. Any other transID returns normally, and
            // the response goes on.
            handleMfaTransaction(responseBody, transID, sessionManager, mode1);
        }
    }

    private void handleHrtTransaction(StorageSession sessionManager, String transID) {

        // The match ignores case, so "HighRiskTransaction" also triggers the HRT path.
        if (!transID.equalsIgnoreCase("highRiskTransaction")) return;

        NetworkConstant.HrtMode mode = NetworkConstant.HrtMode.GM;

        Logger2.debug("Setting HRT_MODE in sessionManager to " + mode);

        // HRT_MODE is always set to GM, and the interdiction mode is written to the settings map,
        // not to the store.
        sessionManager.getStore().put("HRT_MODE", mode);

        //storing interdiction mode
        sessionManager.getSettings().put("INTERDICTION_MODE", NetworkConstant.InterdictionMode.HRT);

        Logger2.debug("Throwing hrt error, transid match found....");

        final ApplicationException applicationException = new ApplicationException("HRT_001");

        Map<String, String> hrtExceptionDetailsMap = new HashMap<>();
        hrtExceptionDetailsMap.put("purpose", "OPEN_HRT_BOTTOMSHEET");

        applicationException.setDetailsMap(hrtExceptionDetailsMap);

        throw applicationException;
    }


    /**
     * Only the seven listed transIDs, compared without case, lead into handleMfaError, and that
     * method throws on every path.
     */
    private void handleMfaTransaction(JsonObject responseBody, String transID, StorageSession sessionManager, NetworkConstant.MfaMode mode1) {
        //check for transID
        if (transID.equalsIgnoreCase("mfa3Method") ||
                transID.equalsIgnoreCase("mfaenterOTP") ||
                transID.equalsIgnoreCase("mfaAccessBlocked") ||
                transID.equalsIgnoreCase("mfa_deny") ||
                transID.equalsIgnoreCase("mfaNoEmailAddr") ||
                transID.equalsIgnoreCase("veldeNorRequired") ||
                transID.equalsIgnoreCase("mfaForTransmit")) {

            Logger2.debug("Setting MFA_MODE in sessionManager to" + mode1.name());

            // Must be stored before handleMfaError runs. mapNgaErrorCode reads MFA_MODE back
            // through isNgaInterdiction, so the mode passed in decides whether error codes are
            // translated.
            sessionManager.getStore().put("MFA_MODE", mode1.name());

            Logger2.debug("Throwing mfa error, transid match found....");

            handleMfaError(responseBody, transID, sessionManager);
        }
    }


    /**
     * Copies the request and adds a deviceId header only when the settings hold a DeviceAttributes
     * map with a non-empty deviceId and the rule flag is on.
     */
    protected Request addDeviceIdHeader(Request request) {
        Headers.Builder headerBuilder;
        headerBuilder = request.headers().newBuilder();

        try {

            // The unchecked cast and the lookups are inside the try. If DeviceAttributes is
            // missing or of another type, the exception is swallowed and the request goes out
            // without deviceId.
            Map<String, String> deviceAttributesMap = (Map<String, String>) sessionManager.getSettings().get("DeviceAttributes");

            // The emptiness test runs before the rule check, and the header is added only when
            // both pass.
            if (!TextUtils.isEmpty(deviceAttributesMap.get("deviceId")) && isDeviceIdRuleEnabled())
                headerBuilder.add("deviceId", deviceAttributesMap.get("deviceId"));

        } catch (Exception e) {
        }

        Headers headers;
        headers = headerBuilder.build();

        return request.newBuilder()
                .headers(headers)
                .build();
    }

    /**
     * URLs containing .zip get an unchanged copy of the request. Every other URL gets the SID,
     * cookie and locale headers from addRequestHeaders.
     */
    protected Request prepareRequest(Request request) {

        String url = request.url().url().toString();

        if (url != null && url.contains(".zip")) {
            Logger2.debug("Base Interceptor url contains .zip" + url);
            return request.newBuilder().build();
        } else {
            Logger2.debug("Base Interceptor url not contains .zip");
            Headers headers = addRequestHeaders(request.headers(), url);
            return request.newBuilder().headers(headers).build();

        }
    }

    /**
     * SID is always added. Each cookie-type header below is added separately when its value
     * exists, and each add appends a header instead of merging into one cookie string.
     */
    private Headers addRequestHeaders(Headers requestHeaders, String url) {

        Headers.Builder b = requestHeaders.newBuilder()
                .add("SID", sessionId);


        // The holder may be null, and then this header is just skipped.
        if (akamaiCookieStore != null &&
                (akamaiCookieStore.getAkamaiCookie() != null)) {
            Logger2.debug("CookieCheck::: Akamaicookie has value::url" + url);

            b.add(CookieHolder.cookieName, akamaiCookieStore.getAkamaiCookie());
        }else {
            Logger2.debug("CookieCheck::: Akamaicookie is null" + url);
        }

        // The session cookie is left off for rule.json and for URLs containing .content. that end
        // in .json. For example, ".../home.content.en.json" is sent without it.
        if (cookieStore.getCookieValue() != null && url != null && !url.contains("rule.json") &&
                !(url.contains(".content.") && url.endsWith(".json"))) {
            b.add(CookieSettings.cookieHeaderName, cookieStore.getCookieValue());
        }

        // The locale goes out as a second header under the same cookie header name, formatted as
        // defaultLocaleKey=locale.
        if (authTokenStore.getLocale() != null && !TextUtils.isEmpty(authTokenStore.getLocale())) {
            b.add(CookieSettings.cookieHeaderName, CookieSettings.defaultLocaleKey + "=" + authTokenStore.getLocale());
        }

        return b.build();
    }


    /**
     * Every path through this method throws, normally ApplicationException "MFA_001" with a
     * details map. The exceptions are "veldeNorRequired" and "mfaForTransmit", which throw code
     * "MFA_PUSH", and the general-exception branch for mfa3Method. A transID with an errorCode
     * that matches no list still throws MFA_001, carrying only transID and the defaultMfa extras.
     */
    private void handleMfaError(JsonObject responseBody, String transID, StorageSession sessionManager) {
        // Created up front with code MFA_001. The mfaForTransmit branch changes its code, and the
        // tail throws it with the collected details.
        ApplicationException applicationException1 = new ApplicationException("MFA_001", "", "");
        Map<String, String> exceptionDetailsMap = new HashMap<>();

        // In this branch the checks run in order: OTP, then verification, then embargo, then the
        // fallback. The first substring match wins, so a code that matches two lists takes the
        // earlier one.
        if (transID.equalsIgnoreCase("mfa3Method")) {
            if (responseBody.has("errorCode")
                    && !responseBody.get("errorCode").isJsonNull()
                    && containsAny(responseBody.get("errorCode").getAsString(), otpErrorCodes)) {

                exceptionDetailsMap.put("purpose", "OTP_ERROR");
                if(responseBody.has("errorMsg") && !responseBody.get("errorMsg").isJsonNull()
                        && responseBody.has("errorCode") && !responseBody.get("errorCode").isJsonNull()){
                    exceptionDetailsMap.put("errorMsg", responseBody.get("errorMsg").getAsString());
                    // OTP and embargo codes go through mapNgaErrorCode. Verification codes below
                    // are copied unchanged.
                    exceptionDetailsMap.put("errorCode",mapNgaErrorCode(responseBody.get("errorCode").getAsString(),sessionManager));
                }
            } else if (responseBody.has("errorCode")
                    && !responseBody.get("errorCode").isJsonNull()
                    && containsAny(responseBody.get("errorCode").getAsString(), verificationErrorCodes)) {

                exceptionDetailsMap.put("purpose", "OTP_ERROR");
                if(responseBody.has("errorMsg") && !responseBody.get("errorMsg").isJsonNull()
                        && responseBody.has("errorCode") && !responseBody.get("errorCode").isJsonNull()){
                    exceptionDetailsMap.put("errorMsg", responseBody.get("errorMsg").getAsString());
                    exceptionDetailsMap.put("errorCode",responseBody.get("errorCode").getAsString());
                }
            }else if (responseBody.has("errorCode")
                    && !responseBody.get("errorCode").isJsonNull()
                    && containsAny(responseBody.get("errorCode").getAsString(), embargoErrorCodes)) {
                exceptionDetailsMap.put("purpose", "EMBARGO_ERROR");
                if(responseBody.has("errorMsg") && !responseBody.get("errorMsg").isJsonNull()
                        && responseBody.has("errorCode") && !responseBody.get("errorCode").isJsonNull()){
                    exceptionDetailsMap.put("errorMsg", responseBody.get("errorMsg").getAsString());
                    exceptionDetailsMap.put("errorCode",mapNgaErrorCode(responseBody.get("errorCode").getAsString(), sessionManager));
                }
            }
            else {
                // An unmatched errorCode together with status "error" (any case) throws a general
                // exception here, instead of opening the OTP sheet.
                if (responseBody.has("errorCode") && !responseBody.get("errorCode").isJsonNull()
                        && responseBody.has("status") && !responseBody.get("status").isJsonNull()
                        && responseBody.get("status").getAsString().equalsIgnoreCase("error")) {
                        Logger2.error("mfa unknown errorcode with status error, throwing general exception");
                        throw new ApplicationException("ERROR_100_CODE_GENERAL_EXCEPTION");
                }

                // The fallback path saves the fingerprint token and eligibility flags, and
                // publishes DP details, before marking interdiction mode MFA in settings.
                storeFpToken(responseBody);
                boolean isDpEnrolledInDevice = storeDpDetails(responseBody);
                storeEligibilityFlags(responseBody,sessionManager);

                sessionManager.getSettings().put("INTERDICTION_MODE", NetworkConstant.InterdictionMode.MFA);

                exceptionDetailsMap.put("isDpEnrolledInDevice", String.valueOf(isDpEnrolledInDevice));
              exceptionDetailsMap.put("purpose", "OPEN_OTP_BOTTOMSHEET");
            }
        } else if (transID.equalsIgnoreCase("mfaenterOTP")) {
            // mfaenterOTP with no errorCode, or with one that matches no list, sets no purpose but
            // still reaches the tail.
            if (responseBody.has("errorCode") && !responseBody.get("errorCode").isJsonNull()) {
                // Here embargo codes are checked before OTP codes, the reverse of the mfa3Method
                // branch.
                if (containsAny(responseBody.get("errorCode").getAsString(), embargoErrorCodes)) {
                    exceptionDetailsMap.put("purpose", "EMBARGO_ERROR");
                    if(responseBody.has("errorMsg") && !responseBody.get("errorMsg").isJsonNull()
                            && responseBody.has("errorCode") && !responseBody.get("errorCode").isJsonNull()){
                        exceptionDetailsMap.put("errorMsg", responseBody.get("errorMsg").getAsString());
                        exceptionDetailsMap.put("errorCode",mapNgaErrorCode(responseBody.get("errorCode").getAsString(), sessionManager));
                    }
                } else if (containsAny(responseBody.get("errorCode").getAsString(), otpErrorCodes)) {
                    exceptionDetailsMap.put("purpose", "OTP_ERROR");
                    if(responseBody.has("errorMsg") && !responseBody.get("errorMsg").isJsonNull()
                            && responseBody.has("errorCode") && !responseBody.get("errorCode").isJsonNull()){
                        exceptionDetailsMap.put("errorMsg", responseBody.get("errorMsg").getAsString());
                        exceptionDetailsMap.put("errorCode",mapNgaErrorCode(responseBody.get("errorCode").getAsString(), sessionManager));
                    }
                }else if (containsAny(responseBody.get("errorCode").getAsString(), verificationErrorCodes)) {
                    exceptionDetailsMap.put("purpose", "OTP_ERROR");
                    if(responseBody.has("errorMsg") && !responseBody.get("errorMsg").isJsonNull()
                            && responseBody.has("errorCode") && !responseBody.get("errorCode").isJsonNull()){
                        exceptionDetailsMap.put("errorMsg", responseBody.get("errorMsg").getAsString());
                        exceptionDetailsMap.put("errorCode",responseBody.get("errorCode").getAsString());
                    }
                }
            }
        } else if (transID.equalsIgnoreCase("mfaAccessBlocked")) {
            exceptionDetailsMap.put("purpose", "ACCESS_BLOCKED_ERROR");
            if(responseBody.has("errorMsg") && !responseBody.get("errorMsg").isJsonNull()
                    && responseBody.has("errorCode") && !responseBody.get("errorCode").isJsonNull()){
                exceptionDetailsMap.put("errorMsg", responseBody.get("errorMsg").getAsString());
                exceptionDetailsMap.put("errorCode",mapNgaErrorCode(responseBody.get("errorCode").getAsString(), sessionManager));
            }
        } else if (transID.equalsIgnoreCase("mfa_deny")) {
            exceptionDetailsMap.put("purpose", "CMAMT_DENY");
            if(responseBody.has("errorMsg") && !responseBody.get("errorMsg").isJsonNull()
                    && responseBody.has("errorCode") && !responseBody.get("errorCode").isJsonNull()){
                exceptionDetailsMap.put("errorMsg", responseBody.get("errorMsg").getAsString());
                exceptionDetailsMap.put("errorCode",mapNgaErrorCode(responseBody.get("errorCode").getAsString(), sessionManager));
            }
        } else if (transID.equalsIgnoreCase("mfaNoEmailAddr")) {
            // Only a code containing VER004 sets the NO_EMAIL_ADDR purpose.
            if (responseBody.has("errorCode")
                    && !responseBody.get("errorCode").isJsonNull()
                    && containsAny(responseBody.get("errorCode").getAsString(), noEmailErrorCodes)) {

                exceptionDetailsMap.put("purpose", "NO_EMAIL_ADDR");
                if(responseBody.has("errorMsg") && !responseBody.get("errorMsg").isJsonNull()
                        && responseBody.has("errorCode") && !responseBody.get("errorCode").isJsonNull()){
                    exceptionDetailsMap.put("errorMsg", responseBody.get("errorMsg").getAsString());
                    exceptionDetailsMap.put("errorCode",responseBody.get("errorCode").getAsString());
                }
            }
        } else if (transID.equalsIgnoreCase("veldeNorRequired")) {
            // throwVeldeNorRequired always throws, so the return is never reached.
            throwVeldeNorRequired(responseBody);
            return;
        } else if (transID.equalsIgnoreCase("mfaForTransmit")) {
            // Reuses the prepared exception with code MFA_PUSH. putErrorDetails copies errorCode
            // unmapped, and the throw skips the transID and defaultMfa tail.
            applicationException1.setCode("MFA_PUSH");

            exceptionDetailsMap.put("purpose", "fetchingTransmitToken");
            putErrorDetails(responseBody, exceptionDetailsMap);
            applicationException1.setDetailsMap(exceptionDetailsMap);
            throw applicationException1;
        }
        // Reached by every transID except veldeNorRequired and mfaForTransmit. A purpose set above
        // is kept, and transID is added.
        exceptionDetailsMap.put("transID", transID);

            // The defaultMfa value is always copied into the details. Then each value gets its own
            // handling: 15 scans the methods, 10 flags SMS type 10, 6 runs DP transaction signing,
            // and 2 checks the proxy flag.
            if (responseBody.has("defaultMfa") && !responseBody.get("defaultMfa").isJsonNull()) {
                exceptionDetailsMap.put("defaultMfa", responseBody.get("defaultMfa").getAsString());
                if (responseBody.get("defaultMfa").getAsString().equalsIgnoreCase("15")){
                    if (responseBody.has("mfaDetails") && !responseBody.get("mfaDetails").isJsonNull()) {
                        JsonArray mfaDetailsArray = responseBody.get("mfaDetails").getAsJsonArray();
                        for (JsonElement jsonElement : mfaDetailsArray) {
                            JsonObject mfaDetailObj = jsonElement.getAsJsonObject();
                            // For defaultMfa 15, the first mfaDetails entry with mfaType 2 or 10
                            // sets SMSAvailable, and the loop stops there. For example, entries of
                            // type 5, 10 and 2 stop at the 10 and also set IS_SMS_TYPE_10.
                            if (mfaDetailObj != null && mfaDetailObj.has("mfaType") && !mfaDetailObj.get("mfaType").isJsonNull() && (mfaDetailObj.get("mfaType").getAsString().equalsIgnoreCase("2") ||mfaDetailObj.get("mfaType").getAsString().equalsIgnoreCase("10") )) {
                                exceptionDetailsMap.put("SMSAvailable", "TRUE");
                                if (mfaDetailObj.get("mfaType").getAsString().equalsIgnoreCase("10")) {
                                sessionManager.getStore().put("IS_SMS_TYPE_10", true);
                                }
                                break;
                            }
                    }
                }
                }else if (responseBody.get("defaultMfa").getAsString().equalsIgnoreCase("10")){
                    // The flag is written to the session store, not to the exception details.
                    sessionManager.getStore().put("IS_SMS_TYPE_10", true);
                }else if (responseBody.get("defaultMfa").getAsString().equalsIgnoreCase("6")) {
                    // handleMfaDetails may throw its own exception (999 or TXN_SIGNING_NO_DP).
                    // That exception then replaces the MFA_001 exception built here.
                    handleMfaDetails(responseBody, sessionManager);
                }else if (responseBody.get("defaultMfa").getAsString().equalsIgnoreCase("2")) {
                   // The field is compared as the exact, case-sensitive string "true".
                   if (responseBody.has("isProxyNGAAuthMFA") && responseBody.get("isProxyNGAAuthMFA").getAsString().equals("true")) {
                       exceptionDetailsMap.put("isProxyNGAAuthMFA", "true");
                    }
                }
            }

            // Only presence is checked. The value is read as a boolean and stored as the string
            // "true" or "false".
            if(responseBody.has("pwdMigrationConsentRequired") ){
                exceptionDetailsMap.put("pwdMigrationConsentRequired", String.valueOf(responseBody.get("pwdMigrationConsentRequired").getAsBoolean()));
            }

        applicationException1.setDetailsMap(exceptionDetailsMap);
        throw applicationException1;
    }

    /**
     * Runs only when mfaDetails is a JSON array. Every object in it needs DP to be active.
     * Otherwise MFA_001 is thrown with purpose TXN_SIGNING_NO_DP.
     */
    private void handleMfaDetails(JsonObject responseBody, StorageSession sessionManager) {
        if( sessionManager != null && responseBody.has("mfaDetails") && responseBody.get("mfaDetails").isJsonArray()){
            JsonArray mfaArray = responseBody.get("mfaDetails").getAsJsonArray();
            if (mfaArray != null && mfaArray.isJsonArray() ) {
                for (JsonElement jsonElement : mfaArray) {
                    JsonObject mfaObj = jsonElement.getAsJsonObject();
                    if (mfaObj != null && mfaObj.isJsonObject() ) {
                        if(isDpActive(sessionManager)){
                            // With DP active, each entry must carry challengeCode or exception 999
                            // is thrown. Each entry overwrites the stored challengeCode, so the
                            // last entry's value remains.
                            if (!mfaObj.has("challengeCode") || mfaObj.get("challengeCode").isJsonNull()) {
                                throw new ApplicationException("999","No challengeCode found","No challengeCode found");
                            }
                            String challengeCode = mfaObj.get("challengeCode").getAsString();
                            sessionManager.getStore().put("challengeCode", challengeCode);
                            if (mfaObj.has("question") && !mfaObj.get("question").isJsonNull()) {
                                JsonArray questionArray = mfaObj.get("question").getAsJsonArray();
                                if (questionArray != null && questionArray.isJsonArray() ) {
                                    // Each question overwrites questionID in the store, so only
                                    // the last question id across all entries remains.
                                    for (JsonElement questionElement : questionArray) {
                                        JsonObject questionObj = questionElement.getAsJsonObject();
                                        if (questionObj != null && questionObj.isJsonObject() ) {
                                            String questionId = questionObj.get("questionID").getAsString();
                                            sessionManager.getStore().put("questionID", questionId);
                                        }
                                    }
                                }
                            }
                        }else{
                            ApplicationException applicationException1 = new ApplicationException("MFA_001", "", "");
                            Map<String, String> exceptionDetailsMap = new HashMap<>();
                            exceptionDetailsMap.put("purpose", "TXN_SIGNING_NO_DP");
                            applicationException1.setDetailsMap(exceptionDetailsMap);
                            throw applicationException1;
                        }
                    }
                }
            }
        }
    }

    /**
     * True only when the store's dpActive value equals "Y" exactly. The comparison is
     * case-sensitive, so "y" gives false.
     */
    private boolean isDpActive(StorageSession sessionManager) {
        String dp_active = ((String) sessionManager.getStore().get("dpActive"));
        if (dp_active.equals("Y") ) return true;
         return false;
    }

    /**
     * Substring search, true on the first list entry that text contains. An empty list gives
     * false.
     */
    protected boolean containsAny(String text, String[] searchStrings) {
        for (String searchString : searchStrings) {
            if (text.contains(searchString)) return true;
        }
        return false;
    }

    /**
     * True when text contains "mfaRequired" anywhere, as a case-sensitive substring.
     */
    protected boolean containsMfaRequired(String text) {
        if (text.contains("mfaRequired")) {
            return true;
        }
        return false;
    }

    /**
     * Writes the body into an okio Buffer and decodes it as UTF-8. An IOException is rethrown as a
     * RuntimeException with a fixed message and no cause attached.
     */
    protected String bodyToString(final RequestBody request) {
        try {
            final Buffer buffer = new Buffer();
            request.writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            throw new RuntimeException("Exception");
        }
    }

    /**
     * Translates a code only when MFA_MODE in the store is NGA. In any other mode, the code is
     * returned as given.
     */
    private String mapNgaErrorCode(String txnId, StorageSession sessionManager) {

        if (isNgaInterdiction(sessionManager))
            return getNgaErrorCode(txnId, sessionManager);

        return txnId;
    }

    /**
     * Compares the stored mode's string form with the name of MfaMode.NGA, ignoring case. A null
     * session manager, store or mode gives false.
     */
    private boolean isNgaInterdiction(StorageSession sessionManager) {
        boolean isNGAInterdiction = false;
        Logger2.debug("isNGAInterdiction()");
        if (sessionManager != null && sessionManager.getStore() != null) {

            Object mfaModeObj = sessionManager.getStore().get("MFA_MODE");
            if (mfaModeObj != null && String.valueOf(mfaModeObj).equalsIgnoreCase(NetworkConstant.MfaMode.NGA.name()))
                isNGAInterdiction = true;
        }
        return isNGAInterdiction;
    }

    /**
     * Exact string match, unlike the substring matching that chose the branch. Codes such as
     * "1018" or "VER001" hit the default case and return null. When there is no session manager or
     * store, the key is returned unchanged.
     */
    private String getNgaErrorCode(String ngaErrorLabelKey, StorageSession sessionManager) {

        String ngaErrorCode = null;
        int remainingAttemptCount;

        if (sessionManager != null && sessionManager.getStore() != null) {

            if (!TextUtils.isEmpty(ngaErrorLabelKey)) {
                switch (ngaErrorLabelKey) {

                    case "OTP001":
                        try {
                            // The count is kept in settings as a string. For example, "2" with
                            // mfa_function GENERATE gives "SendOTP_400_invalidOtp_attemptsLeft_2",
                            // while a missing, negative or non-numeric value gives the plain
                            // invalidOtp code.
                            if (sessionManager.getSettings().get("remainingAttemptCount") != null && Integer.parseInt((String) sessionManager.getSettings().get("remainingAttemptCount")) >= 0) {
                                remainingAttemptCount = Integer.parseInt((String) sessionManager.getSettings().get("remainingAttemptCount"));
                                ngaErrorCode = getMfaFunctionPrefix(sessionManager).concat("_400_invalidOtp_attemptsLeft_".concat(String.valueOf(remainingAttemptCount)));
                                // Resetting to "-1" means a second OTP001 without a newly stored
                                // count falls back to the code without an attempt count.
                                sessionManager.getSettings().put("remainingAttemptCount", "-1");// reset after its used
                            } else
                                ngaErrorCode = getMfaFunctionPrefix(sessionManager).concat("_400_invalidOtp");
                        } catch (Exception ignored) {
                            ngaErrorCode = getMfaFunctionPrefix(sessionManager).concat("_400_invalidOtp");
                            ignored.printStackTrace();
                        }
                        break;

                    case "OTP002":
                        ngaErrorCode = getMfaFunctionPrefix(sessionManager).concat("_422_otpTokenExpired");
                        break;

                    case "OTP003":
                        ngaErrorCode = getMfaFunctionPrefix(sessionManager).concat("_422_maximumAttemptsLimitExceeded");
                        break;

                    case "OTP004":
                        ngaErrorCode = getMfaFunctionPrefix(sessionManager).concat("_400_phoneNumberInCoolOffPeriod");
                        break;

                    case "OTP005":
                        ngaErrorCode = getMfaFunctionPrefix(sessionManager).concat("_400_phoneNumberNotFound");
                        break;

                    case "OTP006":
                        ngaErrorCode = getMfaFunctionPrefix(sessionManager).concat("_422_phoneNumberNotWhitelisted");
                        break;

                    case "OTP001_SMS_DEL_FAILED":
                        ngaErrorCode = getMfaFunctionPrefix(sessionManager).concat("_400_smsDeliveryFailed");
                        break;

                    case "OTP001_INV_REQ":
                        ngaErrorCode = getMfaFunctionPrefix(sessionManager).concat("_400_invalidRequest");
                        break;
                    case "OTP001_UNAUTHORISED":
                        ngaErrorCode = getMfaFunctionPrefix(sessionManager).concat("_401_unAuthorized");
                        break;
                    case "OTP001_ACCS_NOT_CONFIG":
                        ngaErrorCode = getMfaFunctionPrefix(sessionManager).concat("_403_accessNotConfigured");
                        break;
                    case "OTP001_SERVER_UNAVAILABLE":
                        ngaErrorCode = getMfaFunctionPrefix(sessionManager).concat("_500_serverUnavailable");
                        break;
                    case "OTP002_BIZ_VALIDATION_FAILED":
                        ngaErrorCode = getMfaFunctionPrefix(sessionManager).concat("_422_businessValidationsFailed");
                        break;
                    case "OTP003_USER_ACCNT_LOCKED":
                        ngaErrorCode = getMfaFunctionPrefix(sessionManager).concat("_422_userAccountLocked");
                        break;
                    case "OTP003_USER_ACCNT_SOFT_LOCKED":
                        ngaErrorCode = getMfaFunctionPrefix(sessionManager).concat("_422_userAccountLocked");
                        break;
                    default:
                        break;
                }
            }
        } else
            return ngaErrorLabelKey;

        Logger2.debug("getNGAErrorCode() ngaErrorCode - " + ngaErrorCode);
        return ngaErrorCode;
    }

    /**
     * The SID is the current millisecond count followed by five random digits from 0 to 9. For
     * example, a 13-digit time gives an 18-character id.
     */
    private static String generateSid() {
        StringBuilder sid = new StringBuilder();
        SecureRandom random = new SecureRandom();
        sid.append(System.currentTimeMillis());
        for (int i = 0; i < 5; i++) sid.append(random.nextInt(10));
        return sid.toString();
    }

    /**
     * Maps the stored mfa_function to the text placed before NGA error codes: GENERATE gives
     * "SendOTP" and VALIDATE gives "ValidateOTP". Any other value gives an empty prefix, so codes
     * then start with "_400_..." and similar.
     */
    private String getMfaFunctionPrefix(StorageSession sessionManager) {
        NetworkConstant.MfaFunction i = (NetworkConstant.MfaFunction) sessionManager.getStore().get("mfa_function");

        String mfaFunction;
        switch(i) {
            case GENERATE:
                mfaFunction = "SendOTP";
                break;
            case VALIDATE:
                mfaFunction = "ValidateOTP";
                break;
            default:
                mfaFunction = "";
                break;
        }
        return mfaFunction;
    }

    /**
     * All four dP_ fields must be present and non-null, or nothing is published and the result is
     * false. The details go out under event code 124.
     */
    private boolean storeDpDetails(JsonObject responseBody) {
        boolean isDpEnrolledInDevice =false;
        if (responseBody.has("dP_isDeviceFresh") && !responseBody.get("dP_isDeviceFresh").isJsonNull() &&
                responseBody.has("dP_activeReg") && !responseBody.get("dP_activeReg").isJsonNull() &&
                responseBody.has("dP_deviceIDMatch") && !responseBody.get("dP_deviceIDMatch").isJsonNull() &&
                responseBody.has("dP_uniqueIdMatch") && !responseBody.get("dP_uniqueIdMatch").isJsonNull()) {
            Map<String, String> dpDetails = new HashMap<>();
            dpDetails.put("dP_isDeviceFresh", responseBody.get("dP_isDeviceFresh").getAsString());
            dpDetails.put("dP_activeReg", responseBody.get("dP_activeReg").getAsString());
            dpDetails.put("dP_deviceIDMatch", responseBody.get("dP_deviceIDMatch").getAsString());
            dpDetails.put("dP_uniqueIdMatch", responseBody.get("dP_uniqueIdMatch").getAsString());
            BusEvent event = new BusEvent("store_dp_details", 124);
            event.setMetaData(dpDetails);
            getEventPublisher().publish(event);
            // Enrolled only when both dP_deviceIDMatch and dP_uniqueIdMatch are "Y", ignoring
            // case. The other two fields are published but do not affect the result.
            if (responseBody.get("dP_deviceIDMatch").getAsString().equalsIgnoreCase("Y") && responseBody.get("dP_uniqueIdMatch").getAsString().equalsIgnoreCase("Y")){
               isDpEnrolledInDevice = true;
            }
        }
        return isDpEnrolledInDevice;
    }


    /**
     * Reads only enhancedTIDtoken and publishes it as touchIDToken (capital D) under event 123.
     * This key differs from the touchIDtoken key used by storeTouchIdToken.
     */
    private void storeFpToken(JsonObject responseBody) {
        if (responseBody.has("enhancedTIDtoken") && !responseBody.get("enhancedTIDtoken").isJsonNull()) {
            if (null != getEventPublisher()) {
                BusEvent busEvent = new BusEvent("store_fp_token", 123);
                Map<String, String> fpToken = new HashMap<>();
                fpToken.put("touchIDToken", responseBody.get("enhancedTIDtoken").getAsString());
                busEvent.setMetaData(fpToken);
                getEventPublisher().publish(busEvent);
            }
        }
    }

    /**
     * Each flag is copied to the store as a string only when that flag is present. A missing flag
     * leaves any earlier stored value in place.
     */
    private void storeEligibilityFlags(JsonObject responseBody, StorageSession sessionManager) {
        if (responseBody.has("isPNEligible") && !responseBody.get("isPNEligible").isJsonNull()) {
            sessionManager.getStore().put("isPNEligible", responseBody.get("isPNEligible").getAsString());
        }
        if (responseBody.has("isAAEligible") && !responseBody.get("isAAEligible").isJsonNull()) {
            sessionManager.getStore().put("isAAEligible", responseBody.get("isAAEligible").getAsString());
        }
    }


    /**
     * Copies errorMsg and errorCode only as a pair, without NGA mapping.
     */
    private void putErrorDetails(JsonObject responseBody, Map<String, String> exceptionDetailsMap) {
        if (responseBody.has("errorMsg") && !responseBody.get("errorMsg").isJsonNull() && responseBody.has("errorCode") && !responseBody.get("errorCode").isJsonNull()) {
            exceptionDetailsMap.put("errorMsg", responseBody.get("errorMsg").getAsString());
            exceptionDetailsMap.put("errorCode", responseBody.get("errorCode").getAsString());
        }
    }

    /**
     * Publishes the auto-auth token under event 125 when it is present and a publisher exists.
     * Failures are logged and swallowed.
     */
    protected void storeAutoAuthToken(JsonObject responseBody) {
        try {
            if (responseBody.has("autoAuthToken") && !responseBody.get("autoAuthToken").isJsonNull()) {
                if (null != getEventPublisher()) {
                    Logger2.debug("Publishing AUTO_AUTH_TOKEN");
                    BusEvent busEvent = new BusEvent("store_aa_token", 125);
                    Map<String, String> metaData = new HashMap<>();
                    metaData.put("autoAuthToken", responseBody.get("autoAuthToken").getAsString());
                    busEvent.setMetaData(metaData);
                    getEventPublisher().publish(busEvent);
                }
            }
        } catch (Exception error) {
            Logger2.error("Exception while storing AUTO_AUTH_TOKEN");
        }
    }

    protected void checkSessionExpiry(Response response) {
        try {
            // && binds tighter than ||, so this fires for a 302 whose Location contains the
            // Unauthorized.do path, or for a 404 whose request URL contains it. Other status codes
            // never fire it.
            if (response.code() == 302 && response.headers() != null && response.header("Location", "").contains("GMP/JPS/portal/Unauthorized.do")
                    || response.code() == 404 && (response.request().url().toString().contains("GMP/JPS/portal/Unauthorized.do"))) {
                Logger2.error("******************* Server session timedout!!! Redirecting user to login *******************");
                if (null != getEventPublisher()) {
                    getEventPublisher().publish(new BusEvent("UI_TIMEOUT", 106));
                }
            }

            // Checked on its own, independent of the timeout check above. It matches the
            // Unauthorized.action path in either the final URL or the Location header, and both
            // events can fire for one response.
            if ((response.request().url().toString().contains("GMP/JPS/portal/Unauthorized.action") || response.header("Location", "")
                    .contains("GMP/JPS/portal/Unauthorized.action"))) {
                if (null != getEventPublisher()) {
                    Map<String, Object> metaData = new HashMap<String, Object>();
                    // priorResponse holds the response that redirected here. Its request path is
                    // passed as URI, and when there was no redirect the metadata is sent empty.
                    Response uncomResp = response.priorResponse();
                    if (uncomResp != null) {
                        metaData.put("URI", uncomResp.request().url().uri().getPath());
                    }
                    getEventPublisher().publish(new BusEvent("UNAUTHORIZED_ACTION", 211, metaData));
                }
            }
        } catch (Exception e) {
            Logger2.error("Exception while checking for session expiry!!!!!! " + e.getMessage());
        }
    }

    /**
     * Sets SESSION_TERMINATED to "Y" only when transID is terminatedSession and errorCode is
     * TERMINATED_SESSION_ERROR. A missing field throws inside the try, where it is logged and
     * ignored.
     */
    protected void handleTerminatedSession(JsonObject responseBody) {
        try {
            // Read before the transID check, so a body without errorCode ends in the catch even
            // when transID would match.
            String errorCode = responseBody.get("errorCode").getAsString();
            if (("terminatedSession".equals(responseBody.get("transID").getAsString())
                    && "TERMINATED_SESSION_ERROR".equals(errorCode))) {
                sessionManager.getStore().put("SESSION_TERMINATED", "Y");
            }
        } catch (Exception e) {
            Logger2.error(e.getMessage());
        }
    }

    protected void handleStandIn(JsonObject responseBody, StorageSession sessionManager) {
        try {
            String standInAuthOld = (String) sessionManager.getStore().get("standinAuthorizationCode");
            // The stored code is compared, not changed, here, so the same transition fires again
            // on later responses until something else updates standinAuthorizationCode.
            if (sessionManager.isReady() && responseBody.has("standinAuthorizationCode") && !responseBody.get("standinAuthorizationCode").isJsonNull()
                    &&  CommonUtils.isNullOrEmpty(standInAuthOld)) {
                String authNew = responseBody.get("standinAuthorizationCode").getAsString();
                if (!TextUtils.isEmpty(authNew))  {
                    Logger2.error("*** Redirecting user to Force Logout ***");
                    if (null != getEventPublisher()) {
                        Map<String, Object> metaData = new HashMap<String, Object>();
                        metaData.put("mode", Constants.CertSplunkLogs.StandInAuthModes.NORMAL_TO_STANDIN.name());
                        getEventPublisher().publish(new BusEvent("force_logout", 1310, metaData));
                    }
                }
            }else if (sessionManager.isReady() && !CommonUtils.isNullOrEmpty(standInAuthOld) && responseBody.has("standinAuthorizationCode")
                    &&  responseBody.get("standinAuthorizationCode").getAsString().equals("SDAEXIT")) {
                // Both transitions use the same force_logout event name and code 1310, and differ
                // only in the mode metadata.
                Logger2.error("*** Redirecting user from  StandIn to Normal***");
                if (null != getEventPublisher()) {
                    Map<String, Object> metaData = new HashMap<String, Object>();
                    metaData.put("mode", Constants.CertSplunkLogs.StandInAuthModes.STANDIN_TO_NORMAL.name());
                    getEventPublisher().publish(new BusEvent("force_logout", 1310, metaData));
                }
            }
        } catch (Exception e) {
            Logger2.error("Exception while checking for force Logout! " + e.getMessage());
        }

    }

    // Is rule enabled for Device Id
    private boolean isDeviceIdRuleEnabled() {
        // Any value that is missing or not a Boolean counts as disabled, so the deviceId header is
        // not sent.
        if (sessionManager.getSettings().get("isRuleEnabledForDeviceId") == null || !(sessionManager.getSettings().get("isRuleEnabledForDeviceId") instanceof Boolean)) {
            return false;
        } else {
            return (boolean) sessionManager.getSettings().get("isRuleEnabledForDeviceId");
        }
    }

}
