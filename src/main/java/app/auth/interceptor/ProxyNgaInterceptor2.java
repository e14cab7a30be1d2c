/*
 * Intercepts OkHttp calls to encrypt an eligible request's Rq.data payload, send the request
 * through either a dedicated client or the chain, and then read the JSON reply for session, token
 * and multi-factor authentication data. intercept drives the flow. encryptRequestIfNeeded runs
 * before sending. After the reply, processResponse, checkSessionExpiry, storeResponseCookies and
 * processProxyNgaResponse run in that order under one lock on this instance. processResponse sets
 * the isProxyNgaRequest field, and later steps read it along with the mfaMode field, so these
 * fields carry state between the steps for one response. Some failure bodies are rewritten to look
 * like successes, and many branches throw ApplicationException to report HTTP or MFA conditions to
 * the caller.
 */
package app.auth.interceptor;

import android.text.TextUtils;
import android.util.Base64;

import app.api.ServiceApi;
import app.bridge.StorageSession;
import app.cookie2.CookieHolder;
import app.cookie2.CookieSettings;
import events.EventBus;
import locale.LocaleProvider;
import app.logging2.Logger2;
import app.network.response.ResponseMapper;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.network.base.BaseInterceptor;
import com.renvetro.mobile.framework.network.base.HttpClientProvider;
import com.renvetro.mobile.framework.network.model.AuthResponse;
import com.renvetro.mobile.framework.network.utils.NetworkConstant;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.google.gson.Gson;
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

public class ProxyNgaInterceptor2 extends BaseInterceptor {

	/**
	 * Key read from the request's Rq object. Its value names the screen that ngaManager checks for
	 * encryption eligibility.
	 */
	private static String screenNameKey = "screenName";
	private ServiceApi ngaManager;
	private com.renvetro.mobile.framework.security.base.SecurityManager securityManager;
	private StorageSession sessionManager;
	private EventBus ngaConfig;
	/**
	 * Assigned while handling each response and read by processProxyNgaResponse and
	 * validateSuccessWithoutRsData. It is an instance field shared by concurrent calls, which is
	 * why intercept handles responses inside a synchronized block.
	 */
	private boolean isProxyNgaRequest = false;
	/**
	 * Mode passed to handleInterdiction, assigned by determineMfaMode and validateNgaInterdiction.
	 * It is never cleared, so when no branch assigns it, the value left by an earlier response is
	 * used.
	 */
	private NetworkConstant.MfaMode mfaMode;
	private IKeyValueStore keyValueStore;
	/**
	 * When true, saveEventId stores event header values as received. When false, it decrypts them
	 * first.
	 */
	private boolean useNativeStore;
	/**
	 * Alternative client. intercept sends a request through it instead of chain.proceed when it
	 * reports that it can handle that request.
	 */
	private HttpClientProvider httpClient;

	public ProxyNgaInterceptor2(
			ServiceApi ngaManager,
			CookieSettings cookieSettings,
			com.renvetro.mobile.framework.security.base.SecurityManager securityManager,
			StorageSession sessionManager,
			EventBus ngaConfig,
			LocaleProvider localeProvider,
			IKeyValueStore keyValueStore,
			boolean useNativeStore,
			HttpClientProvider httpClient,
			CookieHolder cookieHolder
	) {
		// The base class receives the shared collaborators. This class also keeps its own
		// references to the ones its methods call directly.
		super(cookieSettings, securityManager,  sessionManager, localeProvider, keyValueStore, cookieHolder);
		this.ngaManager = ngaManager;
		this.sessionManager = sessionManager;
		this.ngaConfig = ngaConfig;
		this.securityManager = securityManager;
		this.keyValueStore = keyValueStore;
		this.useNativeStore = useNativeStore;
		this.httpClient = httpClient;
	}

	@Override
	public EventBus getEventPublisher() {
		return this.ngaConfig;
	}

	/**
	 * Callers pass a body whose Rq object exists. The request is always rebuilt as a POST,
	 * whatever its original method was, with the original headers copied across.
	 */
	private Request encryptRequestBody(Request request, JSONObject jsonObject) throws IOException {
		JSONObject rqObject = jsonObject.optJSONObject("Rq");
		String rqData = rqObject.optString("data");

		Logger2.debug("++++++++Request before encryption++++++++++");

		// Base64.DEFAULT appends a line break, so data "abc" is encoded as "YWJj" plus a newline
		// before encryptFormdata sees it. getBytes uses the platform default charset.
		String rqEncodedData = Base64.encodeToString(rqData.getBytes(), Base64.DEFAULT);
		String encryptedRqData = securityManager.encryptFormdata(rqEncodedData);

		// rqObject is the same instance held inside jsonObject, so replacing data here keeps every
		// other Rq field, such as screenName, in the rebuilt body.
		rqObject.remove("data");

		try {
			rqObject.putOpt("data", encryptedRqData);
			jsonObject.putOpt("Rq", rqObject);
		} catch (JSONException je) {
			throw new RuntimeException("Error occured while encryption");
		}

		RequestBody requestBody =
				RequestBody.create(jsonObject.toString(), MediaType.parse("application/json; charset=utf-8"));

		Request.Builder reqBuilder = request.newBuilder();
		reqBuilder.post(requestBody);

		// Headers are copied so that the device id and other headers added before encryption
		// survive the rebuild.
		return reqBuilder.headers(request.headers()).build();
	}

	/**
	 * Returns the request unchanged for GET, for a body that bodyToString gives as null, and for
	 * JSON without an Rq object. A body that is not JSON throws RuntimeException.
	 */
	private Request encryptRequestIfNeeded(Request request) throws IOException {
		Request modifiedRequest = request;
		String requestBodyString;
		if (!request.method().equals("GET")) {
			requestBodyString = bodyToString(request.body());
		} else {
			requestBodyString = null;
		}

		if (requestBodyString != null) {
			try {
				JSONObject requestBodyJson = new JSONObject(requestBodyString);

				JSONObject rqObject = requestBodyJson.optJSONObject("Rq");

				if (rqObject != null) {
					// optString yields an empty value when screenName is absent, and ngaManager
					// then decides eligibility for that value.
					String screenName = rqObject.optString(screenNameKey);

					modifiedRequest = encryptIfEligible(request, screenName , requestBodyJson);
				}
			} catch (JSONException e) {
				throw new RuntimeException("Error occured while encryption");
			}
		}
		return modifiedRequest;
	}

	private Request encryptIfEligible(Request request, String screenName , JSONObject requestBodyJson)
			throws IOException {
		Request modifiedRequest = request;
		// Encryption happens only when ngaManager is initialized and enabled for this screen.
		// reset is called only after an encryption has taken place.
		if (ngaManager.isInitialized() && ngaManager.isEnabled(screenName)) {
			modifiedRequest = encryptRequestBody(request, requestBodyJson);
			ngaManager.reset();
		}
		return modifiedRequest;
	}

	@Override
	public Response intercept(Interceptor.Chain chain) throws IOException {
		// Headers are added before encryption, and encryptRequestBody copies them into the rebuilt
		// request.
		Request request = addDeviceIdHeader(prepareRequest(chain.request()));
		request = encryptRequestIfNeeded(request);

		Response response;
		// The network call runs outside the lock, so concurrent requests proceed in parallel and
		// only response handling is serialized.
		if (httpClient.canHandle(request)) {
			response = httpClient
					.getHttpClient()
					.newCall(request)
					.execute();
		} else {
			response = chain.proceed(request);
		}
		// Each step reads the response produced by the step before it. An exception from any step
		// leaves intercept without returning the response.
		synchronized (this) {
			response = processResponse(response);

			checkSessionExpiry(response);

			storeResponseCookies(response);

			processProxyNgaResponse(response);
		}

		return response;
	}

	/**
	 * The flag is reset first so a response whose request carries no flag does not inherit a
	 * previous value. Only flagged requests are rewritten. An IOException while rewriting is
	 * printed and the unrewritten response is returned.
	 */
	private Response processResponse(Response response) {
		isProxyNgaRequest =  false;
		if (isProxyNgaRequest(response)) {
			try {
				return wrapSuccessResponse(response);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return response;
	}

	/**
	 * Reads the body of the request attached to the response. A missing Rq object or flag gives
	 * false through optBoolean, and a non-JSON body throws RuntimeException. The method assigns
	 * the field as well as returning it.
	 */
	private boolean isProxyNgaRequest(Response response) {
		String requestBody;
		RequestBody reqBody = response.request().body();
		Logger2.debug("req url - " + response.request().url().toString());
		if (reqBody != null) {
			requestBody = bodyToString(reqBody);
			if (requestBody != null) {
				try {
					JSONObject requestBodyJson = new JSONObject(requestBody);

					if (requestBodyJson.has("Rq")) {
						JSONObject rqJson = requestBodyJson.optJSONObject("Rq");
						isProxyNgaRequest = rqJson.optBoolean("isProxyNGARequest");
					}
				} catch (JSONException e) {
					throw new RuntimeException("Error occured while encryption");
				}
			}
		}

		Logger2.debug("Is it ProxyNGA request? - " + isProxyNgaRequest);

		return isProxyNgaRequest;
	}

	private Response wrapSuccessResponse(Response response) throws IOException {
		// peekBody reads a copy, so the response body stays readable for later steps. Parsing
		// throws if the top-level JSON is not an object.
		String responseString = response.peekBody(Long.MAX_VALUE).string();
		JsonObject rsData = new JsonParser().parse(responseString).getAsJsonObject();

		// Example: on 200, {"rs":{"success":true,"rsData":null}} becomes
		// {"rs":{"success":true,"rsData":{"success":true}}}, and an array rsData is replaced the
		// same way. An rsData that is already an object is left alone.
		if(response.code() == 200) {
			JsonObject rs = rsData.getAsJsonObject("rs");
			if (rs != null && rs.has("success") && rs.get("success") != null
					&& rs.get("success").getAsBoolean() == true
					&& ((rs.has("rsData") && rs.get("rsData").isJsonNull())
					|| (rs.has("rsData") && rs.get("rsData").isJsonArray()))) {
				rsData.getAsJsonObject("rs").add("rsData", new JsonObject());
				rsData.getAsJsonObject("rs").
						getAsJsonObject("rsData").addProperty("success", true);
				MediaType contentType = response.body().contentType();
				ResponseBody modifiedResponseBody =
						ResponseBody.create(rsData.toString(), contentType);
				response = response.newBuilder().body(modifiedResponseBody).build();
			}
		}

		// Event ids are saved for every flagged response, whatever its status code.
		if (rsData != null && rsData.has("rs") && !rsData.get("rs").isJsonNull()) {
			saveEventIds(rsData.getAsJsonObject("rs"));
		}
		if (rsData != null) {
			response = convertOtpErrorToSuccess(rsData, response);
		}
		return response;
	}

	/**
	 * Checks only the body, never the HTTP status. Example:
	 * {"rs":{"success":false,"rsData":null,"errorData":{"code":"invalidOtp"}}} with the session
	 * enabled returns a body whose rsData is {"success":true}, with errorData kept.
	 */
	private Response convertOtpErrorToSuccess(JsonObject rsData, Response response) {
		String[] errorCodes = {
				"invalidOtp",
				"phoneNumberNotFound",
				"smsDeliveryFailed",
				"phoneNumberInCoolOffPeriod",
				"maximumAttemptsLimitExceeded",
				"otpTokenExpired",
				"phoneNumberNotWhitelisted",
				"userAccountLocked",
				"userAccountSoftLocked",
				"mfaRequired",
				"invalidRequest"
		};

		if (rsData.has("rs") && !rsData.get("rs").isJsonNull()) {
			JsonObject rs = rsData.getAsJsonObject("rs");

			if (rs.has("success")
					&& rs.get("success") != null
					&& (rs.get("success").getAsBoolean() == false)
					&& (
					(rs.has("rsData") && rs.get("rsData").isJsonNull()) ||
							(rs.has("rsData") && rs.get("rsData").isJsonArray()))
					&& rs.has("errorData")
					&& !rs.get("errorData").isJsonNull()) {

				JsonObject errorData = rs.getAsJsonObject("errorData");
				if (errorData != null && errorData.has("code")) {
					String errorData_Code = errorData.get("code").getAsString();

					// A code accepted by containsMfaRequired is enough on its own. Codes from the
					// list count only while sessionManager.isEnabled() is true.
					if ((containsMfaRequired(errorData_Code)) ||
							(containsAny(errorData_Code, errorCodes) && sessionManager.isEnabled())) {
						rsData.getAsJsonObject("rs").add("rsData", new JsonObject());
						rsData.getAsJsonObject("rs").
								getAsJsonObject("rsData").addProperty("success", true);
						MediaType contentType = response.body().contentType();
						ResponseBody modifiedResponseBody =
								ResponseBody.create(rsData.toString(), contentType);
						return response.newBuilder()
								.body(modifiedResponseBody).build();
					}
				}
			}
		}
		return response;
	}

	/**
	 * The body is peeked again, so the response that intercept returns keeps its body.
	 * saveServerRandom runs before validateErrorResponse, so credentials are stored even for
	 * replies that then throw, and every step after a throw is skipped.
	 */
	private void processProxyNgaResponse(Response response) throws IOException {
		String responseString = response.peekBody(Long.MAX_VALUE).string();
		JsonObject rsData = new JsonParser().parse(responseString).getAsJsonObject();

		logResponse(rsData);

		handleTerminatedSession(rsData);

		if (rsData != null && rsData.has("rs")) {
			logTransactionId(rsData, response);

			saveServerRandom(rsData.getAsJsonObject("rs"));

			validateErrorResponse(response.code(), rsData.getAsJsonObject("rs"));

			processDefaultMfa(response.code(), rsData.getAsJsonObject("rs"));

			storeAutoAuthToken(rsData.getAsJsonObject("rs"));

			storeBindTokens(rsData.getAsJsonObject("rs"));

			storeRetrievedDeviceId(rsData.getAsJsonObject("rs"));

			forwardRsData(rsData.getAsJsonObject("rs"));

			storeTouchIdToken(rsData.getAsJsonObject("rs"));

			saveBizToken(rsData.getAsJsonObject("rs"));

			processRsDataAndSave(rsData.getAsJsonObject("rs"), false);
		}

		// For flagged requests, these checks run after all response data has been stored.
		// throwHttpException then throws for its listed codes even when the body was handled.
		if (isProxyNgaRequest) {
			validateNgaInterdiction(response.code(), rsData);
			throwHttpException(response.code(), rsData);
		}
	}



	private void saveBizToken(JsonObject rsHeader) {
		if (rsHeader != null && rsHeader.has("rsHeader")
				&& !rsHeader.get("rsHeader").isJsonNull()) {
			JsonObject headerData = rsHeader.getAsJsonObject("rsHeader");
			if (headerData != null) {
				saveHeaderField(headerData , "bizToken");
			}
		}
	}

	/**
	 * Both the server random and its expiry must be present and non-null. Any exception while
	 * reading them is logged and swallowed so processing continues.
	 */
	private void saveServerRandom(JsonObject rsData) {
		try {
			if (rsData != null && rsData.has("rsHeader")
					&& !rsData.get("rsHeader").isJsonNull()) {
				JsonObject rsHeader = rsData.getAsJsonObject("rsHeader");

				if (rsHeader.has("serverRandomNo")
						&& !rsHeader.get("serverRandomNo").isJsonNull()
						&& rsHeader.has("serverRandomExpiryTime")
						&& !rsHeader.get("serverRandomExpiryTime").isJsonNull()) {
					ngaManager.setCredentials(rsHeader.get("serverRandomNo").getAsString(),
							rsHeader.get("serverRandomExpiryTime").getAsString());
				}
			}
		} catch (Exception e) {
			Logger2.error("Exception while parsing");
		}
	}

	private void logResponse(JsonObject rsData) {
		try {
			Logger2.debug("log response  - " + rsData.toString());
		} catch (Exception e) {
			Logger2.error(e.getMessage());
		}
	}

	/**
	 * Both searches run on the whole serialized body and store under the request URL. When both
	 * fields are present, the citiuuid value is written last and replaces the transID value.
	 */
	private void logTransactionId(JsonObject rsData, Response response) {
		if(rsData.toString().contains("transID")) {
			// Takes the text after the first "transID" up to the next comma and strips colons,
			// quotes, commas and closing brackets. For example, ...,"transID":"mfa3Method","status"...
			// yields mfa3Method. Dots inside the value are kept.
			String transId = rsData.toString().split("transID", 2)[1]
					.split(",", 2)[0].replaceAll("[:\",}\\]]", "");

			sessionManager.getStore().put(response.request()
							.url().toString(), transId);
		}

		if(rsData.toString().contains("citiuuid")) {
			String transId = rsData.toString().split("citiuuid", 2)[1]
					.split(",", 2)[0].replaceAll("[:\",}\\]]", "");

			sessionManager.getStore().put(response.request()
							.url().toString(), transId);
		}
	}

	/**
	 * Runs only for status 200 or 403 with an rsData object, and stores controlFlowId through
	 * persistField.
	 */
	private void storeControlFlowIdForRsData(int responseCode, JsonObject rsData) {
		if ((responseCode == 200 || responseCode == 403) &&
				(rsData != null
						&& !rsData.isJsonNull()
						&& rsData.has("rsData")
						&& rsData.get("rsData").isJsonObject())) {

			JsonObject transactionStatus = rsData.getAsJsonObject("rsData");
			if (transactionStatus != null && !transactionStatus.isJsonNull()) {
				persistField(transactionStatus, "controlFlowId");
			}
		}
	}

	/**
	 * Example: defaultMfa "6" on 200 or 403 goes to processMfaDetails, and "15" or "2" only on 403
	 * goes to the forced path. Any other value does nothing. The forced call comes before the
	 * unforced processRsDataAndSave at the end of processProxyNgaResponse, so such responses reach
	 * handleInterdiction twice.
	 */
	private void processDefaultMfa(int responseCode, JsonObject rsData) {
		if ((responseCode == 403 || responseCode == 200) && rsData.has("rsData")
				&& rsData.get("rsData").isJsonObject()) {

			JsonObject rsDataObj = rsData.getAsJsonObject("rsData");
			if (rsDataObj.has("defaultMfa") && !rsDataObj.get("defaultMfa").isJsonNull()) {
				String defaultMfa = rsDataObj.get("defaultMfa").getAsString();

				if (defaultMfa.equals("6")) {
					processMfaDetails(rsDataObj);
				} else if ((defaultMfa.equals("15") || defaultMfa.equals("2"))
						&& (responseCode == 403)) {
					processRsDataForced(rsData);
				}
			}
		}
	}

	/**
	 * Every array element must be a JSON object, or getAsJsonObject throws. Entries with other
	 * mfaType values are skipped, and the first failing "6" entry throws before any later entries
	 * are read.
	 */
	private void processMfaDetails(JsonObject rsDataObj) {
		if (rsDataObj.has("mfaDetails") && !rsDataObj.get("mfaDetails").isJsonNull()) {
			JsonArray mfaDetailsArray = rsDataObj.get("mfaDetails").getAsJsonArray();

			for (JsonElement mfaDetailElement : mfaDetailsArray) {
				JsonObject mfaDetailObj = mfaDetailElement.getAsJsonObject();

				if (mfaDetailObj.has("mfaType") && !mfaDetailObj.get("mfaType").isJsonNull()) {
					String mfaType = mfaDetailObj.get("mfaType").getAsString();

					if (mfaType.equals("6")) {
						// For mfaType "6", the request fails unless Obneza is active and a
						// challengeCode is present. The no-Obneza case carries purpose
						// TXN_SIGNING_NO_DP in its details map.
						if (isObnezaActive()) {
							if (mfaDetailObj.has("challengeCode") && !mfaDetailObj.get("challengeCode").isJsonNull()) {
								NetworkConstant.MfaMode mfaMode = NetworkConstant.MfaMode.PROXY;
								Logger2.debug("Setting MFA_MODE in sessionManager to" + mfaMode.name());
								sessionManager.getStore().put("challengeCode",
										mfaDetailObj.get("challengeCode").getAsString());
								sessionManager.getStore().put("MFA_MODE", mfaMode.name());
							} else {
								throw new ApplicationException("999", "No challengeCode found",
										"No challengeCode found");
							}
						} else {
							ApplicationException exception =
									new ApplicationException("MFA_001", "", "");
							Map<String, String> map = new HashMap<>();
							map.put("purpose", "TXN_SIGNING_NO_DP");
							exception.setDetailsMap(map);
							throw exception;
						}
					}
				}
			}
		}
	}

	/**
	 * Throws when the status is neither 200 nor 403, success is false, rsData is JSON null and
	 * errorData is present. errorData may be an object or a string holding JSON, which is parsed.
	 * Example: a 500 reply throws ERROR_500 with the error JSON attached, while 422 with
	 * cardAuthenticationRequired is exempt.
	 */
	private void validateErrorResponse(int responseCode, JsonObject rsData) {
		if (responseCode != 200 && responseCode != 403
				&& rsData.has("success") && !rsData.get("success").getAsBoolean()
				&& rsData.has("rsData") && rsData.get("rsData").isJsonNull()
				&& rsData.has("errorData") && !rsData.get("errorData").isJsonNull()) {
			JsonElement errorElement = rsData.get("errorData");
			JsonObject errorData = null;
			if (errorElement instanceof JsonObject) {
				errorData = errorElement.getAsJsonObject();
			} else {
				errorData = new JsonParser().parse(errorElement.getAsString()).getAsJsonObject();
			}

			if (errorData != null && !isCardAuthenticationRequired(responseCode, errorData)) {
				BaseException exception = createHttpException(responseCode);
				exception.setProxyErrorJson(errorData);
				throw exception;
			}
		}

		// A 204 that meets the first block's conditions already threw there, with code "204" from
		// createHttpException's default branch.
		if (responseCode == 204) {
			throw new ApplicationException("ERROR_204", "NO_CONTENT_EXCEPTION", "NO_CONTENT_EXCEPTION");
		}
		validateSuccessWithoutRsData(responseCode, rsData);
	}

	/**
	 * Runs only for flagged requests. errorData is mapped to an AuthResponse, and a non-empty
	 * transID is required. The AuthResponse is serialized back to JSON with Gson so
	 * handleInterdiction receives a JsonObject, and the mode is set to NGA with the force flag on.
	 */
	private void validateNgaInterdiction(int responseCode, JsonObject rsData) {
		AuthResponse authResponse;
		Logger2.debug("transmit | validateResponseForNGAInterdiction()");
		if (rsData != null && rsData.has("rs")
				&& !rsData.get("rs").isJsonNull()) {
			JsonObject rs = rsData.getAsJsonObject("rs");
			if (rs != null && rs.has("errorData") && !rs.get("errorData").isJsonNull()) {

				authResponse = ResponseMapper.mapResponse(responseCode,
						rs.getAsJsonObject("errorData"), sessionManager);
				if (authResponse != null && authResponse.getTransID() != null &&
						!android.text.TextUtils.isEmpty(authResponse.getTransID())) {
					Logger2.debug("transmit | mfaInterdictionResponse validated");

					JsonObject mfaErrorJson = new JsonParser()
							.parse(new Gson().toJson(authResponse, AuthResponse.class))
							.getAsJsonObject();

					Logger2.debug("transmit | mfaErrorJson - " + mfaErrorJson.toString());

					if (authResponse.getControlFlowId() != null &&
							!android.text.TextUtils.isEmpty(authResponse.getControlFlowId())) {
						persistField(mfaErrorJson, "controlFlowId");
					}

					mfaMode = NetworkConstant.MfaMode.NGA;

					super.handleInterdiction(mfaErrorJson, sessionManager, mfaMode, true );
				}
			}
		}
	}

	private void processRsDataForced(JsonObject rsData) {
		processRsDataAndSave(rsData, true);
	}

	/**
	 * The mode is determined first because handleInterdiction receives the mfaMode value that
	 * determineMfaMode may have just set.
	 */
	private void processRsDataAndSave(JsonObject rsData, boolean force) {

		if (rsData.has("rsData") && rsData.get("rsData").isJsonObject()) {
			determineMfaMode(rsData, force);

			JsonObject rsDataObj = rsData.getAsJsonObject("rsData");
			super.handleInterdiction(rsDataObj, sessionManager, mfaMode, force);
		}
	}

	/**
	 * An isProxyNGAAuthMFA of "true" overrides the PROXY result. getAsString renders a JSON
	 * boolean true as "true" too, so both forms match.
	 */
	private void determineMfaMode(JsonObject mfaErrorJson, boolean force) {
		if (force || isMfaTransactionStatus(mfaErrorJson)) {
			mfaMode = NetworkConstant.MfaMode.PROXY;
		}

		JsonObject rsData = mfaErrorJson.getAsJsonObject("rsData");
		if (rsData != null && rsData.has("isProxyNGAAuthMFA")) {
			if (rsData.get("isProxyNGAAuthMFA").getAsString().equals("true")) {

				if (storeOpenApiMfaFields(rsData)) {
					mfaMode = NetworkConstant.MfaMode.PROXY_OPEN_API;
				} else {
					mfaMode = NetworkConstant.MfaMode.PROXY_NGA;
				}
			}
		}
	}

	/**
	 * Example: rsData {"transID":"MFAENTEROTP","status":"Success"} returns true because both
	 * comparisons ignore case. A status of "failed", or a transID outside the five listed, returns
	 * false.
	 */
	private boolean isMfaTransactionStatus(JsonObject rs) {
		// This method will validate whether the current response has MFA data
		JsonObject rsData = rs.getAsJsonObject("rsData");
		if (rsData != null && rsData.has("transID") && !rsData.get("transID").isJsonNull()
				&& !android.text.TextUtils.isEmpty(rsData.get("transID").getAsString())
				&& rsData.has("status") && !rsData.get("status").isJsonNull()
				&& !android.text.TextUtils.isEmpty(rsData.get("status").getAsString())) {

			// Check if the transaction status is success
			if (rsData.get("status").getAsString().equalsIgnoreCase("success")) {
				String transID = rsData.get("transID").getAsString();
				// Check if the transaction ID matches any of the expected values
				if (transID.equalsIgnoreCase("mfa3Method")
						|| transID.equalsIgnoreCase("mfaenterOTP")
						|| transID.equalsIgnoreCase("mfaAccessBlocked")
						|| transID.equalsIgnoreCase("mfa_deny")
						|| transID.equalsIgnoreCase("mfaNoEmailAddr")) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Example: status 422 with code cardAuthenticationRequired gives true. The same code with
	 * status 400 gives false.
	 */
	private boolean isCardAuthenticationRequired(int responseCode, JsonObject errorJson) {
		boolean isCardAuthReq = false;
		if (errorJson.get("code") != null && "cardAuthenticationRequired"
				.equals(errorJson.get("code").getAsString())) {
			isCardAuthReq = true;
		}

		return responseCode == 422 && isCardAuthReq;
	}

	/**
	 * Listed codes map to ids with the ERROR_ prefix. Any other code uses its digits alone, so 409
	 * gives "409".
	 */
	public ApplicationException createHttpException(int code) {
		ApplicationException exception = null;
		switch(code) {
			case 400:
				exception = new ApplicationException("ERROR_400");
				break;
			case 401:
				exception = new ApplicationException("ERROR_401");
				break;
			case 403:
				exception = new ApplicationException("ERROR_403");
				break;
			case 404:
				exception = new ApplicationException("ERROR_404");
				break;
			case 422:
				exception = new ApplicationException("ERROR_422");
				break;
			case 500:
				exception = new ApplicationException("ERROR_500");
				break;
			default:
				exception = new ApplicationException(String.valueOf(code));
		}

		return exception;
	}

	/**
	 * Example: a 200 body {"success":true} with no rsData throws ERROR_200 only for unflagged
	 * requests. Flagged requests never throw here and instead store controlFlowId.
	 */
	private void validateSuccessWithoutRsData(int code, JsonObject rsData) {
		if (code == 200 && rsData.has("success") && rsData.get("success") != null &&
				rsData.get("success").getAsBoolean() && (!rsData.has("rsData") ||
				rsData.get("rsData").isJsonNull()) && !isProxyNgaRequest) {
			throw new ApplicationException("ERROR_200",
					"NO_RSDATA_EXCEPTION", "NO_RSDATA_EXCEPTION");
		}
		if (isProxyNgaRequest) {
			storeControlFlowIdForRsData(code, rsData);
		}
	}

	/**
	 * Only 400, 401, 403, 422 and 500 throw. Unlike in createHttpException, 404 and every other
	 * code return normally. rsData here is the whole body, from which rs is read.
	 */
	private void throwHttpException(int code, JsonObject rsData) {
		JsonObject rs = null;

		if (rsData != null && rsData.has("rs") && !rsData.get("rs").isJsonNull()) {
			rs = rsData.getAsJsonObject("rs");
		}
		ApplicationException exception = null;
		switch(code) {
			case 400:
				exception = new ApplicationException("ERROR_400");
				break;
			case 401:
				exception = new ApplicationException("ERROR_401");
				break;
			case 403:
				exception = new ApplicationException("ERROR_403");
				break;
			case 422:
				exception = new ApplicationException("ERROR_422");
				break;
			case 500:
				exception = new ApplicationException("ERROR_500");
				break;
		}

		if (exception != null) {
			Logger2.debug("ProxyNGA exception caught");
			if (rs != null && rs.has("errorData") && !rs.get("errorData").isJsonNull()) {
				Logger2.debug("Adding exception json - " + rs.get("errorData").toString());
				exception.setProxyErrorJson(rs.getAsJsonObject("errorData"));
			}
			throw exception;
		}
	}

	/**
	 * The parameter holds the rs object, whose rsHeader carries the event id and its expiry.
	 */
	private void saveEventIds(JsonObject rsHeader) {
		if (rsHeader != null && rsHeader.has("rsHeader")
				&& !rsHeader.get("rsHeader").isJsonNull()) {
			JsonObject headerData = rsHeader.getAsJsonObject("rsHeader");
			if (headerData != null) {
				saveEventId(headerData, "eventId");
				saveEventId(headerData, "eventIdExpiryTime");
			}
		}
	}

	private void saveEventId(JsonObject headerData, String key) {
		if (headerData.has(key) && !headerData.get(key).isJsonNull()) {
			String decLastKnownEveID = headerData.get(key).getAsString();
			if (decLastKnownEveID != null && !decLastKnownEveID.isEmpty()) {
				if (this.useNativeStore) {
					sessionManager.getSettings().put(key, headerData.get(key).getAsString());
				} else {
					String lastKnownEveID = securityManager.decryptAES256(decLastKnownEveID);
					Logger2.debug(key + " - " + lastKnownEveID);
					if (key.equalsIgnoreCase("eventIdExpiryTime")) {
						// The decrypted expiry is a number of seconds and is stored as an absolute
						// epoch time in milliseconds. For example, "300" becomes now + 300000. A
						// null or non-numeric value is skipped.
						try {
							String expTime = String.valueOf(System.currentTimeMillis()
									+ TimeUnit.SECONDS.toMillis(Long.valueOf(lastKnownEveID)));
							sessionManager.getSettings().put(key, expTime);
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
					} else {
						// The encrypted form, the decrypted form (the text "null" when decryption
						// returns null) and, under the key itself, the decrypted value are each
						// stored in settings.
						sessionManager.getSettings().put("encrypted_eveID", decLastKnownEveID);
						if (lastKnownEveID != null) {
							sessionManager.getSettings().put("decrypted_eveID", lastKnownEveID);
						} else {
							sessionManager.getSettings().put("decrypted_eveID", "null");
						}

						sessionManager.getSettings().put(key, lastKnownEveID);
					}
				}
			}
		}
	}

	private void saveHeaderField(JsonObject headerData, String key) {
		if (headerData.has(key) && !headerData.get(key).isJsonNull()) {
			String fieldData = headerData.get(key).getAsString();
			if (fieldData != null && !fieldData.isEmpty()) {
					sessionManager.getSettings().put(key, fieldData);
			}
		}
	}

	/**
	 * Writes the same value to keyValueStore, the session store and session settings, so it can be
	 * read back from any of the three.
	 */
	private void persistField(JsonObject headerData, String key) {
		if (headerData.has(key) && !headerData.get(key).isJsonNull()) {
			keyValueStore.storeItem(key, headerData.get(key).getAsString());
			sessionManager.getStore().put(key, headerData.get(key).getAsString());
			sessionManager.getSettings().put(key, headerData.get(key).getAsString());
		}
	}

	@Override
	protected void storeAutoAuthToken(JsonObject rsData) {
		if (rsData != null && rsData.has("rsHeader") && !rsData.get("rsHeader").isJsonNull()) {
			super.storeAutoAuthToken(rsData.getAsJsonObject("rsHeader"));
		}
	}

	@Override
	protected void storeBindTokens(JsonObject rsData) {
		if (rsData != null && rsData.has("rsHeader") && !rsData.get("rsHeader").isJsonNull()) {
			super.storeBindTokens(rsData.getAsJsonObject("rsHeader"));
		}
	}

	@Override
	protected void storeRetrievedDeviceId(JsonObject rsData) {
		if (rsData != null && rsData.has("rsHeader") && !rsData.get("rsHeader").isJsonNull()) {
			super.storeRetrievedDeviceId(rsData.getAsJsonObject("rsHeader"));
		}
	}

	/**
	 * Passes the rsData object to the base storeRetrievedDeviceId, so a device id is also taken
	 * from rsData and not only from rsHeader.
	 */
	protected void forwardRsData(JsonObject rsData) {
		if (rsData != null && rsData.has("rsData") && rsData.get("rsData").isJsonObject()) {
			super.storeRetrievedDeviceId(rsData.getAsJsonObject("rsData"));
		}
	}

	@Override
	protected void storeTouchIdToken(JsonObject rsData) {
		if (rsData != null && rsData.has("rsHeader") && !rsData.get("rsHeader").isJsonNull()) {
			super.storeTouchIdToken(rsData.getAsJsonObject("rsHeader"));
		}
	}


	/**
	 * All five fields must be present and non-null. Otherwise nothing is stored and false is
	 * returned, which selects PROXY_NGA. fieldLevelErrors is stored as a JsonArray and the others
	 * as strings.
	 */
	private boolean storeOpenApiMfaFields(JsonObject rsDataJson) {
			if (rsDataJson.has("API_MFA_VERIFY_OTP") &&
					!rsDataJson.get("API_MFA_VERIFY_OTP").isJsonNull() &&
					rsDataJson.has("SCREEN_NAME_VERIFY_OTP") &&
					!rsDataJson.get("SCREEN_NAME_VERIFY_OTP").isJsonNull() &&
					rsDataJson.has("MODULE_NAME") &&
					!rsDataJson.get("MODULE_NAME").isJsonNull() &&
					rsDataJson.has("SCREEN_NAME_REGENERATE_OTP") &&
					!rsDataJson.get("SCREEN_NAME_REGENERATE_OTP").isJsonNull() &&
					rsDataJson.has("API_MFA_REGENRATE_OTP") &&
					!rsDataJson.get("API_MFA_REGENRATE_OTP").isJsonNull()) {


				sessionManager.getStore().put("MODULE_NAME",
						rsDataJson.get("MODULE_NAME").getAsString());
				sessionManager.getStore().put("SCREEN_NAME_VERIFY_OTP",
						rsDataJson.get("SCREEN_NAME_VERIFY_OTP").getAsString());
				sessionManager.getStore().put("API_MFA_VERIFY_OTP",
						rsDataJson.get("API_MFA_VERIFY_OTP").getAsString());

				sessionManager.getStore().put("SCREEN_NAME_REGENERATE_OTP",
						rsDataJson.get("SCREEN_NAME_REGENERATE_OTP").getAsString());
				sessionManager.getStore().put("API_MFA_REGENRATE_OTP",
						rsDataJson.get("API_MFA_REGENRATE_OTP").getAsString());

				if (rsDataJson.has("fieldLevelErrors") &&
						!rsDataJson.get("fieldLevelErrors").isJsonNull()) {
					JsonArray fieldLevelErrorsArray = rsDataJson.get("fieldLevelErrors").getAsJsonArray();
					sessionManager.getStore().put("fieldLevelErrors", fieldLevelErrorsArray);
				}

				return true;
            }
		return false;
	}

	/**
	 * Returns true only when the session store's dpActive value equals "Y", and a missing value
	 * gives false. The casts throw if a non-string value is stored under any of the four keys.
	 */
	private boolean isObnezaActive() {
		String dPDeviceFresh = (String) sessionManager.getStore().get("dPDeviceFresh");
		String dpActive = (String) sessionManager.getStore().get("dpActive");
		String dpDeviceIdMatch = (String) sessionManager.getStore().get("dpDeviceIdMatch");
		String obnezaIdMatch = (String) sessionManager.getStore().get("obnezaIdMatch");
		if ("Y".equals(dpActive)) {
			return true;
		}
		return false;
	}
}
