/*
 * Intercepts an HTTP call and encrypts the request's Rq.data when the proxy policy enables its
 * screen name. The call goes through the proxy router's own client when that router accepts it,
 * and down the chain otherwise; the JSON reply is then read into session state. Under a lock on
 * this instance, intercept detects a ProxyNGA request from the request body, may rewrite the reply
 * body, checks session expiry, stores cookies and runs processResponseBody. That step stores
 * transaction ids, header tokens, server random values, event ids and MFA settings in the session
 * store, the settings and the key-value store. It throws ApplicationException for error codes,
 * missing data and MFA cases. The proxyNgaRequest and mfaMode fields are shared by these steps and
 * kept across calls, which is why the response part runs synchronized.
 */
package app.auth.interceptor;

import android.text.TextUtils;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.network.base.BaseInterceptor;
import com.renvetro.mobile.framework.network.base.HttpClientProvider;
import com.renvetro.mobile.framework.network.utils.NetworkConstant;
import com.renvetro.mobile.framework.security.base.SecurityManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ServiceApi;
import app.bridge.StorageSession;
import app.cookie2.CookieHolder;
import app.cookie2.CookieSettings;
import events.EventBus;
import locale.LocaleProvider;
import app.logging2.Logger2;

public class ProxyNgaInterceptor extends BaseInterceptor {

    /**
     * Set for each response by isProxyNgaRequest from Rq.isProxyNGARequest in the request body.
     * processResponseBody, checkNoRsData and applyRsData read it later, so it must be set before
     * they run.
     */
    private boolean proxyNgaRequest = false;
    /**
     * Decides per screen name whether a body is encrypted, and receives the server random values
     * from replies.
     */
    private ServiceApi proxyPolicy;
    private StorageSession sessionProvider;
    private EventBus proxyConfig;
    /**
     * Never reset per call. resolveMfaMode overwrites it only in some cases; otherwise the mode
     * from an earlier response, or null before any, goes to handleInterdiction.
     */
    private NetworkConstant.MfaMode mfaMode;
    private SecurityManager securityManager2;
    private boolean plainMode;
    private HttpClientProvider proxyRouter;
    private IKeyValueStore keyValueStore38;
    private static String screenNameKey = "screenName";

	/**
	 * Keeps its own references to the dependencies that the base class also receives. plainMode
	 * turns off decryption of event ids.
	 */
	public ProxyNgaInterceptor(
			ServiceApi policy,
			CookieSettings uriMapper,
			SecurityManager securityManager,
			StorageSession sessionProvider,
			EventBus eventPublisher,
			LocaleProvider localeProvider,
			IKeyValueStore keyValueStore,
			boolean plainMode,
			HttpClientProvider proxyRouter,
			CookieHolder cookieHolder) {
        super(uriMapper, securityManager, sessionProvider, localeProvider, keyValueStore, cookieHolder);
        proxyPolicy = policy;
        this.sessionProvider = sessionProvider;
        proxyConfig = eventPublisher;
        securityManager2 = securityManager;
        keyValueStore38 = keyValueStore ;
        this.plainMode = plainMode;
        this.proxyRouter = proxyRouter;
    }




    /**
     * Clears the flag first, so a value from an earlier request cannot leak into this one. If
     * reading the body for the rewrite fails, the IOException is printed and the original response
     * is returned.
     */
    private Response handleProxyResponse(Response response) {
        proxyNgaRequest = false;
        if (isProxyNgaRequest(response)) {
            try {
                return unwrapSuccessResponse(response);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return response;
    }

    /**
     * True only when rs.rsData is an object whose status is exactly "error", compared
     * case-sensitively. A null input, or a missing or non-object rsData, gives false. It decides
     * whether a 403 throws in throwForStatus.
     */
    private boolean isInterdictionFailed(JsonObject rs) {
        if (rs != null && !rs.isJsonNull() && rs.has("rsData") && rs.get("rsData").isJsonObject()) {
            JsonObject rsData = rs.getAsJsonObject("rsData");
            if (rsData.has("status") && (rsData.get("status") != null)) {
                if (rsData.get("status").getAsString().equals("error")) {
                    Logger2.debug("Interdiction failed");
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * rs is the "rs" object. The mode is resolved before handleInterdiction so the call gets the
     * mode for this reply; nothing happens unless rsData is a JSON object.
     */
    private void processRsData(JsonObject rs, boolean isMFA) {
        if (rs.has("rsData") && rs.get("rsData") != null && rs.get("rsData").isJsonObject()) {
            resolveMfaMode(rs, isMFA);
            super.handleInterdiction(rs.getAsJsonObject("rsData"), sessionProvider, mfaMode,isMFA);
        }
    }

    // Pulls the value after "transID" / "citiuuid" out of the raw JSON text and stores it under the request URL.
    private void storeTransactionId(JsonObject rsHeader, Response response) {
        if (rsHeader.toString().contains("transID")) {
            // Works on the raw JSON text and takes the first match anywhere in the document.
            // Example: ,"transID":"ab.12", gives ":"ab.12" after the splits and then ab.12, since
            // colons, quotes, commas and closing brackets are stripped.
            String transactionId = rsHeader.toString().split("transID", 2)[1].split(",", 2)[0].replaceAll("[:\",}\\]]", "");
            // The key is the full request URL string, so each URL keeps only its latest id.
            sessionProvider.getStore().put(response.request().url().toString(), transactionId);
        }


        // The citiuuid value is written under the same URL key after the transID value, so when
        // both appear the citiuuid value is the one kept.
        if (rsHeader.toString().contains("citiuuid")) {
            String transactionId = rsHeader.toString().split("citiuuid", 2)[1].split(",", 2)[0].replaceAll("[:\",}\\]]", "");
            sessionProvider.getStore().put(response.request().url().toString(), transactionId);
        }
    }

    /**
     * Reads eventId and eventIdExpiryTime from rs.rsHeader. It is called only from
     * unwrapSuccessResponse, so these values are stored only for ProxyNGA requests.
     */
    private void processEventHeaders(JsonObject rsHeader) {
        if (rsHeader != null && rsHeader.has("rsHeader") && !rsHeader.get("rsHeader").isJsonNull()) {
            final JsonObject headers = rsHeader.getAsJsonObject("rsHeader");
            if (headers != null) {
                storeEventField(headers, "eventId");
                storeEventField(headers, "eventIdExpiryTime");
            }
        }
    }

    /**
     * Stores rsData.controlFlowId only for 200 or 403 replies whose rsData is an object. It is
     * reached from checkNoRsData only for ProxyNGA requests.
     */
    private void storeControlFlowId(int responseCode, JsonObject rsHeader) {

           if(responseCode == 200 || responseCode == 403){
               if (rsHeader != null && !rsHeader.isJsonNull() && rsHeader.has("rsData") && rsHeader.get("rsData").isJsonObject()) {
                   JsonObject headers = rsHeader.getAsJsonObject("rsData");

                   if (headers != null && !headers.isJsonNull()) {
                       storeControlField(headers, "controlFlowId");

                   }
               }
           }

    }


    /**
     * Rq must be non-null, which the caller checks. optString gives "" when data is missing, so an
     * empty string is encoded and encrypted. The text's bytes use the platform default charset and
     * are Base64-encoded with Android's DEFAULT flags before encryptFormdata runs.
     */
    private Request encryptRequestBody(Request request, JSONObject jsonObject) throws IOException {
        JSONObject objRq = jsonObject.optJSONObject("Rq");
        String dataField = objRq.optString("data");
        Logger2.debug("++++++++Request before encryption++++++++++");
        String base64data = android.util.Base64.encodeToString(dataField.getBytes(), android.util.Base64.DEFAULT);
        String encodedData = securityManager2.encryptFormdata(base64data);
        objRq.remove("data");
        try{
            objRq.putOpt("data", encodedData);
            jsonObject.putOpt("Rq", objRq);
        }catch (JSONException je){
            throw new RuntimeException("Error occured while encryption");
        }

        // The body is rebuilt from the whole JSON with only Rq.data changed. post() sets the
        // method to POST whatever it was before, and the original headers are copied back.
        final RequestBody rBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json; charset=utf-8"));
        Request.Builder newRequestBuilder = request.newBuilder();
        newRequestBuilder.post(rBody);
        return newRequestBuilder.headers(request.headers()).build();
    }

    /**
     * GET requests pass unchanged. A non-GET body that bodyToString returns but that is not valid
     * JSON turns into a RuntimeException. Without an Rq object the request also passes unchanged.
     */
    private Request encryptRequest(Request request) throws IOException {
        if (!request.method().equals("GET")) {
            final String bodyString = bodyToString(request.body());
            if (bodyString != null) {
                try{
                    final JSONObject jObject = new JSONObject(bodyString);
                    JSONObject rq = jObject.optJSONObject("Rq");
                    if (rq != null) {
                        String screenName = rq.optString(screenNameKey);
                        request = encryptIfProxied(request, screenName, jObject);
                    }
                }catch (JSONException je){
                    throw new RuntimeException("Error occured while encryption");
                }
            }
        }
        return request;
    }

    /**
     * Encrypts only when the policy is initialized and enabled for this screen name, and calls
     * reset() after each encryption and only then.
     */
    private Request encryptIfProxied(Request request, String screenName, JSONObject jObject) throws IOException {
        if (proxyPolicy.isInitialized()) {
            if (proxyPolicy.isEnabled(screenName)) {
                request = encryptRequestBody(request, jObject);
                proxyPolicy.reset();
            }
        }
        return request;
    }

    /**
     * An MFA call or an MFA transID sets PROXY first. isProxyNGAAuthMFA "true" then overrides it:
     * PROXY_OPEN_API when all five OTP fields were stored, PROXY_NGA otherwise. Example: transID
     * mfaenterOTP with isProxyNGAAuthMFA "true" but no MODULE_NAME ends as PROXY_NGA.
     */
    private void resolveMfaMode(JsonObject rs, boolean isMFA) {
        if (isMFA || isMfaTransaction(rs)) {
            mfaMode = NetworkConstant.MfaMode.PROXY;
        }
        JsonObject rsData = rs.getAsJsonObject("rsData");
        if (rsData != null && rsData.has("isProxyNGAAuthMFA")) {
            if (rsData.get("isProxyNGAAuthMFA").getAsString().equals("true")) {
                if (storeOtpModules(rsData)) {
                    mfaMode = NetworkConstant.MfaMode.PROXY_OPEN_API;
                } else {
                    mfaMode = NetworkConstant.MfaMode.PROXY_NGA;
                }
            }
        }
    }
    /**
     * Returns true only when the session store holds "Y" under dpActive. A missing value or any
     * other string gives false.
     */
    private boolean isObnezaActive() {

        String  isObnezaIdFresh = (String) sessionProvider.getStore().get("dPDeviceFresh");
        String dpActive = (String) sessionProvider.getStore().get("dpActive");
        String isDpDeviceIdMatch = (String) sessionProvider.getStore().get("dpDeviceIdMatch");
        String isObnezaIdMatch = (String) sessionProvider.getStore().get("obnezaIdMatch");



        if("Y".equals(dpActive)){

            return true;
        }else{
            return false;
        }
    }

    /**
     * Parses the request body again to read Rq.isProxyNGARequest; a missing flag reads as false
     * through optBoolean. With no body or no Rq the field keeps the false set by
     * handleProxyResponse. Invalid JSON throws a RuntimeException.
     */
    private boolean isProxyNgaRequest(Response response) {
        final RequestBody requestBody = response.request().body();
        if (requestBody != null) {
            final String bodyString = bodyToString(requestBody);
            if (bodyString != null) {
                try{
                    final JSONObject jObject = new JSONObject(bodyString);
                    if (jObject.has("Rq")) {
                        proxyNgaRequest = jObject.optJSONObject("Rq").optBoolean("isProxyNGARequest");
                    }
                }catch (JSONException je){
                    throw new RuntimeException("Error occured while encryption");
                }
            }
        }
        Logger2.debug("Is it ProxyNGA request? - " + proxyNgaRequest);
        return proxyNgaRequest;
    }

    /**
     * All five keys must be present and non-null; otherwise nothing is stored and the method
     * returns false. fieldLevelErrors is optional and is stored as a JsonArray.
     */
    private boolean storeOtpModules(JsonObject rsData) {
        if (rsData.has("MODULE_NAME") && !rsData.get("MODULE_NAME").isJsonNull() && rsData.has("SCREEN_NAME_VERIFY_OTP") && !rsData.get("SCREEN_NAME_VERIFY_OTP").isJsonNull() && rsData.has("API_MFA_VERIFY_OTP") && !rsData.get("API_MFA_VERIFY_OTP").isJsonNull() && rsData.has("SCREEN_NAME_REGENERATE_OTP") && !rsData.get("SCREEN_NAME_REGENERATE_OTP").isJsonNull() && rsData.has("API_MFA_REGENRATE_OTP") && !rsData.get("API_MFA_REGENRATE_OTP").isJsonNull()) {
            sessionProvider.getStore().put("MODULE_NAME",rsData.get("MODULE_NAME").getAsString() );
            sessionProvider.getStore().put("SCREEN_NAME_VERIFY_OTP",rsData.get("SCREEN_NAME_VERIFY_OTP").getAsString() );
            sessionProvider.getStore().put("API_MFA_VERIFY_OTP",rsData.get("API_MFA_VERIFY_OTP").getAsString() );
            sessionProvider.getStore().put("SCREEN_NAME_REGENERATE_OTP",rsData.get("SCREEN_NAME_REGENERATE_OTP").getAsString() );
            sessionProvider.getStore().put("API_MFA_REGENRATE_OTP", rsData.get("API_MFA_REGENRATE_OTP").getAsString());
            if (rsData.has("fieldLevelErrors") && !rsData.get("fieldLevelErrors").isJsonNull())  {
               sessionProvider.getStore().put("fieldLevelErrors", rsData.get("fieldLevelErrors").getAsJsonArray());
            }
            return true;
        }
        return false;
    }

    /**
     * True only when rsData.status is "success" and transID is one of five MFA step names, both
     * compared ignoring case. Example: transID "MFAENTEROTP" with status "Success" matches.
     */
    private boolean isMfaTransaction(JsonObject rs) {
        JsonObject rsData = rs.getAsJsonObject("rsData");
        if (rsData != null && rsData.has("transID")
                && !rsData.get("transID").isJsonNull() && !TextUtils.isEmpty(rsData.get("transID").getAsString())
                && rsData.has("status") && !rsData.get("status").isJsonNull() && !TextUtils.isEmpty(rsData.get("status").getAsString())
                && rsData.get("status").getAsString().equalsIgnoreCase("success")) {
            String transID = rsData.get("transID").getAsString();
            if (transID.equalsIgnoreCase("mfa3Method") ||
                    transID.equalsIgnoreCase("mfaenterOTP")||
                    transID.equalsIgnoreCase("mfaAccessBlocked") ||
                    transID.equalsIgnoreCase("mfa_deny") ||
                    transID.equalsIgnoreCase("mfaNoEmailAddr")
            ) {
                return true;
            }
        }
        return false;
    }

    /**
     * Exceptions raised while building or writing the log line are caught, so logging cannot break
     * the response path.
     */
    private void logResponse(JsonObject rs) {
        try {
            Logger2.debug("log response  - " + rs.toString());
        } catch (Exception e) {
            Logger2.error(e.getMessage());
        }
    }

    /**
     * Skips missing, JSON-null and empty values. In plainMode the raw value is stored under its
     * own key; otherwise it is decrypted with AES-256 first.
     */
    private void storeEventField(final JsonObject headers, final String theKey) {
        if (headers.has(theKey) && !headers.get(theKey).isJsonNull()) {
            String value = headers.get(theKey).getAsString();
            if (value != null && !value.isEmpty()) {
                if (plainMode) {
                    sessionProvider.getSettings().put(theKey, headers.get(theKey).getAsString());
                } else {
                    final String theDecryptedValue = securityManager2.decryptAES256(value);
                    Logger2.debug(theKey + " decrypted");
                    if (theKey.equalsIgnoreCase("eventIdExpiryTime")) {
                        // The decrypted value is seconds from now and is stored as absolute epoch
                        // millis. Example: "300" at now=1,000,000 ms gives 1,300,000. A
                        // null or non-numeric value is skipped.
                        try {
                            final long theTime = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(Long.valueOf(theDecryptedValue));
                            sessionProvider.getSettings().put(theKey, String.valueOf(theTime));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // For eventId three values are kept: the encrypted value, the decrypted
                        // one (or the text "null" when decryption returns null), and the decrypted
                        // value again under the key itself.
                        sessionProvider.getSettings().put("encrypted_eveID", value);

                        if(theDecryptedValue!=null){
                            sessionProvider.getSettings().put("decrypted_eveID", theDecryptedValue);
                        }else{
                            sessionProvider.getSettings().put("decrypted_eveID", "null");
                        }

                        sessionProvider.getSettings().put(theKey, theDecryptedValue);
                    }
                }
            }
        }
    }

    /**
     * A missing, JSON-null or empty value leaves the earlier setting in place.
     */
    private void storeHeaderField(JsonObject headers, final String theKey) {
        if (headers.has(theKey) && !headers.get(theKey).isJsonNull()) {
            String value = headers.get(theKey).getAsString();
            if (value != null && !value.isEmpty()) {
                sessionProvider.getSettings().put(theKey, value);
            }
        }
    }


    /**
     * Writes the same value to three places: the key-value store, the session store and the
     * session settings. An empty string is stored too.
     */
    private void storeControlField(JsonObject headers, final String theKey) {
        if (headers.has(theKey) && !headers.get(theKey).isJsonNull()) {

            keyValueStore38.storeItem(theKey, headers.get(theKey).getAsString());
            sessionProvider.getStore().put(theKey, headers.get(theKey).getAsString());
            sessionProvider.getSettings().put(theKey, headers.get(theKey).getAsString());
        }
    }

    private void processResponseBody(Response response) throws IOException {
        JsonParser parser = new JsonParser();
        final JsonObject rs = parser.parse(response.peekBody(Long.MAX_VALUE).string()).getAsJsonObject();
        logResponse(rs);
        if (rs != null && rs.has("rs") && (!rs.get("rs").isJsonNull())) {
            storeTransactionId(rs, response);
            storeRsHeader(rs.getAsJsonObject("rs"));
            storeServerRandom(rs.getAsJsonObject("rs"));
            checkErrorResponse(response.code(), rs.getAsJsonObject("rs"));
            handleDefaultMfa(response.code(), rs.getAsJsonObject("rs"));
            storeAutoAuthToken(rs.getAsJsonObject("rs"));
            storeBindTokens(rs.getAsJsonObject("rs"));
            storeRetrievedDeviceId(rs.getAsJsonObject("rs"));
            applyRsData(rs.getAsJsonObject("rs"));
            storeTouchIdToken(rs.getAsJsonObject("rs"));
            storeBizToken(rs.getAsJsonObject("rs"));
            processRsData(rs.getAsJsonObject("rs"), false);
        }
        // For ProxyNGA requests the status code is checked last, against the whole document, after
        // all storage steps.
        if (proxyNgaRequest) {
            throwForStatus(response.code(), rs);
        }
    }


    /**
     * Example: a 200 body {"rs":{"success":true,"rsData":null}}, or one where rsData is an array,
     * is rebuilt as {"rs":{"success":true,"rsData":{"success":true}}} with the same content type.
     * Other bodies pass unchanged. Event headers are stored in both cases.
     */
    private Response unwrapSuccessResponse(Response response) throws IOException {
        final JsonObject rsHeader = new JsonParser().parse(response.peekBody(Long.MAX_VALUE).string()).getAsJsonObject();
        if (response.code() == 200) {
            JsonObject rs = rsHeader.getAsJsonObject("rs");
            if (rs != null && rs.has("success") && (rs.get("success") != null)) {
                if (rs.get("success").getAsBoolean()) {
                    if((rs.has("rsData") && rs.get("rsData").isJsonNull()) || (rs.has("rsData") && rs.get("rsData").isJsonArray())){
                        rsHeader.getAsJsonObject("rs").add("rsData", new JsonObject());
                        rsHeader.getAsJsonObject("rs").getAsJsonObject("rsData").addProperty("success", true);
                        MediaType contentType = response.body().contentType();
                        ResponseBody body = ResponseBody.create(rsHeader.toString(), contentType);
                        response = response.newBuilder().body(body).build();
                    }
                }
            }
        }
        if (rsHeader != null && rsHeader.has("rs") && (!rsHeader.get("rs").isJsonNull())) {
            processEventHeaders(rsHeader.getAsJsonObject("rs"));
        }
        return response;
    }

    private void storeBizToken(JsonObject rsHeader) {
        if (rsHeader != null && rsHeader.has("rsHeader") && !rsHeader.get("rsHeader").isJsonNull()) {
            final JsonObject headers = rsHeader.getAsJsonObject("rsHeader");
            if (headers != null) {
                storeHeaderField(headers, "bizToken");
            }
        }
    }

    /**
     * Both serverRandomNo and serverRandomExpiryTime must be present and non-null before they go
     * to setCredentials. Any exception, such as rsHeader not being an object, is logged and
     * swallowed.
     */
    private void storeServerRandom(JsonObject data) {
        try {
            if (data != null && data.has("rsHeader") && !data.get("rsHeader").isJsonNull()) {
                final JsonObject headers = data.getAsJsonObject("rsHeader");
                if (headers.has("serverRandomNo") && !headers.get("serverRandomNo").isJsonNull() && headers.has("serverRandomExpiryTime") && !headers.get("serverRandomExpiryTime").isJsonNull()) {
                    proxyPolicy.setCredentials(headers.get("serverRandomNo").getAsString(), headers.get("serverRandomExpiryTime").getAsString());
                }
            }
        } catch (Exception e) {
            Logger2.error("Exception while parsing");
        }

    }

    /**
     * rsHeader here is the whole document. Codes 400, 401, 422 and 500 always throw; 403 throws
     * only when rsData.status is "error"; any other code returns. The whole document is attached
     * to the exception as its proxy error JSON.
     */
    private void throwForStatus(int responseCode, JsonObject rsHeader) {
        BaseException e = null;
        final JsonObject rs = (rsHeader != null && rsHeader.has("rs") && (!rsHeader.get("rs").isJsonNull())) ? rsHeader.getAsJsonObject("rs") : null;
        switch (responseCode) {
            case 400:
                e = new ApplicationException("ERROR_400");
                break;
            case 401:
                e = new ApplicationException("ERROR_401");
                break;
            case 403:
                if (isInterdictionFailed(rs)) {
                    e = new ApplicationException("ERROR_403");
                }
                break;
            case 422:
                e = new ApplicationException("ERROR_422");
                break;
            case 500:
                e = new ApplicationException("ERROR_500");
                break;
        }

        if (e != null) {
            Logger2.debug("ProxyNGA exception caught");
            if (rsHeader != null) {
                Logger2.debug("Adding exception json - " + rsHeader.toString());
                e.setProxyErrorJson(rsHeader);
            }
            throw e;
        }
    }

    /**
     * Same as processRsData with isMFA true, so resolveMfaMode starts from PROXY before any
     * isProxyNGAAuthMFA override.
     */
    private void processProxyRsData(JsonObject data) {
        processRsData(data, true);
    }

	/**
	 * For codes other than 200 and 403, a reply with success false, rsData JSON null and errorData
	 * present throws errorForCode with errorData attached. errorData may be an object or a string
	 * of JSON that is parsed here. Example: 400 with errorData "{\"code\":\"X\"}" throws ERROR_400
	 * carrying {"code":"X"}.
	 */
	private void checkErrorResponse(int responseCode, JsonObject rs) {
		if (responseCode != 200 && responseCode != 403) {
			if (rs.has("success") && !rs.get("success").getAsBoolean() && rs.has("rsData") && rs.get("rsData").isJsonNull() && rs.has("errorData") && !rs.get("errorData").isJsonNull()) {
				final JsonElement errorData = rs.get("errorData");
				JsonObject errorDataJson = null;
				if (errorData instanceof JsonObject) {
					errorDataJson = errorData.getAsJsonObject();
				} else {
					JsonParser parser = new JsonParser();
					errorDataJson = parser.parse(errorData.getAsString()).getAsJsonObject();
				}
				if (errorDataJson != null) {
					BaseException be = errorForCode(responseCode);
					be.setProxyErrorJson(errorDataJson);
					throw be;
				}
			}
		}

		// A 204 that did not throw above always throws NO_CONTENT here.
		if (responseCode == 204) {
				throw new ApplicationException("ERROR_204", "NO_CONTENT_EXCEPTION", "NO_CONTENT_EXCEPTION");
		}
		checkNoRsData(responseCode, rs);
	}

    /**
     * A successful 200 whose rsData is missing or JSON null throws NO_RSDATA only for non-ProxyNGA
     * requests. ProxyNGA requests go on to store controlFlowId instead.
     */
    private void checkNoRsData(int responseCode, JsonObject rs) {
        if (responseCode == 200) {
            if (rs.has("success") && (rs.get("success") != null)) {
                if (rs.get("success").getAsBoolean()) {
                    if (!rs.has("rsData") || rs.get("rsData").isJsonNull()) {
                        if (!proxyNgaRequest) {
                            throw new ApplicationException("ERROR_200", "NO_RSDATA_EXCEPTION", "NO_RSDATA_EXCEPTION");
                        }
                    }
                }
            }
        }
        if(proxyNgaRequest){
            storeControlFlowId(responseCode, rs);
        }
    }

    /**
     * Handles only 200 and 403 replies whose rsData has defaultMfa. "6" checks mfaDetails for
     * either code, while "15" and "2" run the MFA rsData handling only on 403. Example: defaultMfa
     * "2" on a 200 does nothing here. On a 403 with "15", processRsData runs again later from
     * processResponseBody with isMFA false.
     */
    private void handleDefaultMfa(int responseCode, JsonObject rs) {
        if (responseCode == 403 || responseCode == 200) {
            if (rs.has("rsData") && rs.get("rsData").isJsonObject()) {
                JsonObject rsData = rs.getAsJsonObject("rsData");
                if (rsData.has("defaultMfa") && !rsData.get("defaultMfa").isJsonNull()) {
                    String defaultMfa = rsData.get("defaultMfa").getAsString();
                    if (defaultMfa.equals("6")) {
                        handleMfaDetails(rsData);
                    } else if ((defaultMfa.equals("15") || defaultMfa.equals("2")) && responseCode == 403) {
                        processProxyRsData(rs);
                    }
                }
            }
        }
    }

    /**
     * Only entries with mfaType "6" are checked. Without an active Obneza, the first such entry
     * throws MFA_001 with purpose TXN_SIGNING_NO_DP. An entry without a challengeCode throws
     * "999". With several matches, the last challengeCode stays in the store.
     */
    private void handleMfaDetails(JsonObject rsData) {
        if (rsData.has("mfaDetails") && !rsData.get("mfaDetails").isJsonNull()) {
            JsonArray mfaDetails = rsData.get("mfaDetails").getAsJsonArray();
            for (JsonElement mfaDetail : mfaDetails) {
                JsonObject object = mfaDetail.getAsJsonObject();
                if (object.has("mfaType") && !object.get("mfaType").isJsonNull() && object.get("mfaType").getAsString().equals("6")) {
                    if(isObnezaActive()){
                        if (object.has("challengeCode") && !object.get("challengeCode").isJsonNull()) {
                            NetworkConstant.MfaMode mfaMode = NetworkConstant.MfaMode.PROXY;
                            Logger2.debug("Setting MFA_MODE in sessionManager to"+mfaMode.name());
                            sessionProvider.getStore().put("challengeCode", object.get("challengeCode").getAsString());
                            sessionProvider.getStore().put("MFA_MODE", mfaMode.name());
                        } else {
                            throw new ApplicationException("999", "No challengeCode found", "No challengeCode found");
                        }
                    }else{

                        ApplicationException applicationException = new ApplicationException("MFA_001", "", "");
                        Map<String, String> detailsMap = new HashMap<>();
                        detailsMap.put("purpose", "TXN_SIGNING_NO_DP");
                        applicationException.setDetailsMap(detailsMap);
                        throw applicationException;
                    }

                }
            }
        }
    }

    /**
     * This and the other three token overrides pass rs.rsHeader, not rs, to the base method, and
     * skip the call when rsHeader is missing or JSON null.
     */
    @Override
    protected void storeBindTokens(JsonObject rs) {
        if (rs != null && rs.has("rsHeader") && !rs.get("rsHeader").isJsonNull()) {
            super.storeBindTokens(rs.getAsJsonObject("rsHeader"));
        }
    }

    @Override
    protected void storeRetrievedDeviceId(JsonObject rs) {
        if (rs != null && rs.has("rsHeader") && !rs.get("rsHeader").isJsonNull()) {
            super.storeRetrievedDeviceId(rs.getAsJsonObject("rsHeader"));
        }
    }

    @Override
    protected void storeTouchIdToken(JsonObject rs){
        if (rs != null && rs.has("rsHeader") && !rs.get("rsHeader").isJsonNull()) {
            super.storeTouchIdToken(rs.getAsJsonObject("rsHeader"));
        }
    }

    /**
     * Uses the same rsHeader unwrapping, but calls handleStandIn with the session provider.
     */
    protected void storeRsHeader(JsonObject rs){
        if (rs != null && rs.has("rsHeader") && !rs.get("rsHeader").isJsonNull()) {
            super.handleStandIn(rs.getAsJsonObject("rsHeader"), sessionProvider);
        }
    }

    /**
     * 403, 404, 400 and 500 get named codes; any other code uses its number as text, so 409 gives
     * "409". The exception is only built here; the caller throws it.
     */
    public ApplicationException errorForCode(int responseCode) {
        switch (responseCode) {
            case 403:
                return new ApplicationException("ERROR_403");
            case 404:
                return new ApplicationException("ERROR_404");
            case 400:
                return new ApplicationException("ERROR_400");
            case 500:
                return new ApplicationException("ERROR_500");
            default:
                return new ApplicationException(String.valueOf(responseCode));
        }
    }

    /**
     * Applies rs.rsData to the session for ProxyNGA requests.
     *
     * @param rsData the rs object
     */
    protected void applyRsData(JsonObject rsData) {
        // Passes rs.rsData to the same base method that storeRetrievedDeviceId uses for rsHeader.
        // It is skipped unless rsData is a JSON object.
        if (proxyNgaRequest) {
            if (rsData != null && rsData.has("rsData") && rsData.get("rsData").isJsonObject()) {
                super.storeRetrievedDeviceId(rsData.getAsJsonObject("rsData"));
            }
        }
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = prepareRequest(chain.request());
        request = addDeviceIdHeader(request);
        request = encryptRequest(request);
        // When proxyRouter can handle the request, the router's own client executes it and the
        // later interceptors in this chain are not run.
        Response response = proxyRouter.canHandle(request) ? proxyRouter.getHttpClient().newCall(request).execute() : chain.proceed(request);
        // The network call stays outside the lock. The response steps share proxyNgaRequest and
        // mfaMode, and handleProxyResponse must go first because it sets the flag and may replace
        // the response that the later steps see.
        synchronized (this) {
            response = handleProxyResponse(response);
            checkSessionExpiry(response);
            storeResponseCookies(response);
            processResponseBody(response);
        }
        return response;
    }

    @Override
    public EventBus getEventPublisher() {
        // Returns the EventBus given to the constructor.
        return proxyConfig;
    }


    /**
     * Same rsHeader unwrapping as storeBindTokens.
     */
    @Override
    protected void storeAutoAuthToken(JsonObject rs) {
        if (rs != null && rs.has("rsHeader") && !rs.get("rsHeader").isJsonNull()) {
            super.storeAutoAuthToken(rs.getAsJsonObject("rsHeader"));
        }

    }
}
