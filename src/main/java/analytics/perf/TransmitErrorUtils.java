/*
 * Turns identity-service and transaction-signing failures into short codes, flags, feature-flag
 * names and AuthResponse or ErrorDataModel objects. It also reads fields out of nested error JSON,
 * publishes EventBus events for reenrollment and error popups, and writes performance logs. The
 * JSON readers such as getErrorCodeOrMessage walk failure_data.reason.data or moreInfo and return
 * "" or false when a key along the path is missing. toAuthenticateErrorInfo,
 * isNoRegisteredAuthenticator and isScreenLockNotEnabled build on those readers. The one shared
 * state is the static ccsid: loadCcsid fills it from a key-value store, and the buildLogLine
 * methods add it to a line only when it is non-empty, so it must be loaded first.
 * fillTmxSessionData copies session attributes into a SessionRequest, taking each value from the
 * DeviceAttributes map, then the session store, then a default.
 */
package analytics.perf;

import io.reactivex.rxjava3.functions.Consumer;

import app.transaction.TransactionInfo;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import com.renvetro.mobile.pt3.R;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.ObservableMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.identity.verify.ErrorDataModel;
import app.logging2.Logger2;
import app.view.ContentScreen;

import auth2.AuthResponse;
import auth2.ResultCallback;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.framework.ui.views.span.CustomTypeFaceClickableSpan;
import com.renvetro.mobile.pt3.services.identity.model.SessionRequest;
import com.renvetro.mobile.pt3.services.identity.utility.IdentityServiceError;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikError;
import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikErrorCode;
import com.ralvirio.mobile.domain_common.common.model.TransmitSignException;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import events.BusEvent;
import events.EventBus;

public class TransmitErrorUtils {
  /**
   * Read by every buildLogLine variant; it stays "" until loadCcsid runs, and until then those
   * lines omit the ccsid segment. Being static, it holds whatever value any caller loaded last.
   */
  private static String ccsid = "";

  /**
   * Only a true flag combined with the AuthenticatorExternalConfigError name short-circuits to
   * "002". Every other input goes through mapErrorToCode, including that same name with the flag
   * false, which lands on the default "005". For example ("UserCanceled", true) still yields
   * "003".
   */
  public static String mapErrorToCodeWithFlag(String errorCode, boolean queryExternalConfigValidation) {
    return (queryExternalConfigValidation && TextUtils.equals(errorCode, ObdeVikErrorCode.AuthenticatorExternalConfigError.name()))
      ? "002"
      : mapErrorToCode(errorCode);
  }

  /**
   * Falls back to Constants.UiStringConstants.missingContent when the map is null, the key is
   * absent or its value is empty, so the result is never null or "".
   */
  public static String getStringOrDefault(String key, ObservableMap<String, String> stringsMap) {
    if (stringsMap != null && !TextUtils.isEmpty(stringsMap.get(key)))
      return stringsMap.get(key);
    else return Constants.UiStringConstants.missingContent;
  }

  /**
   * Folds the two account types VSA and MST into A2A; any other value, including null, is returned
   * unchanged.
   */
  public static String normalizeAccountType(String accountType) {
    return ("VSA".equals(accountType) || "MST".equals(accountType)) ? "A2A" : accountType;
  }

  // Keeps the first six and the last four characters of values longer than ten characters
  public static String maskNumber(String value) {
    // Example: the 13-character "1234567890123" becomes "123456****0123", since the greedy middle
    // group swallows everything between the kept ends and is replaced by exactly four asterisks.
    // Values of ten characters or fewer come back unmasked, and null becomes "".
    if (!TextUtils.isEmpty(value) && value.length() > 10) {
      return value.replaceAll("^(.{6})(.*)(.{4})$", "$1****$3");
    }
    return TextUtils.isEmpty(value) ? "" : value;
  }

  /**
   * Turns an Activity configuration-change bitmask into flag names, tested in the fixed order
   * below rather than by bit value. For example ORIENTATION | SCREEN_SIZE gives
   * "{CONFIG_ORIENTATION, CONFIG_SCREEN_SIZE}", while 0 or unlisted bits give "{}".
   */
  public static String describeConfigChanges(int changes) {
    List<String> parts = new ArrayList<>();
    if ((changes & ActivityInfo.CONFIG_MCC) != 0) parts.add("CONFIG_MCC");
    if ((changes & ActivityInfo.CONFIG_MNC) != 0) parts.add("CONFIG_MNC");
    if ((changes & ActivityInfo.CONFIG_LOCALE) != 0) parts.add("CONFIG_LOCALE");
    if ((changes & ActivityInfo.CONFIG_TOUCHSCREEN) != 0) parts.add("CONFIG_TOUCHSCREEN");
    if ((changes & ActivityInfo.CONFIG_KEYBOARD) != 0) parts.add("CONFIG_KEYBOARD");
    if ((changes & ActivityInfo.CONFIG_KEYBOARD_HIDDEN) != 0) parts.add("CONFIG_KEYBOARD_HIDDEN");
    if ((changes & ActivityInfo.CONFIG_NAVIGATION) != 0) parts.add("CONFIG_NAVIGATION");
    if ((changes & ActivityInfo.CONFIG_ORIENTATION) != 0) parts.add("CONFIG_ORIENTATION");
    if ((changes & ActivityInfo.CONFIG_SCREEN_LAYOUT) != 0) parts.add("CONFIG_SCREEN_LAYOUT");
    if ((changes & ActivityInfo.CONFIG_COLOR_MODE) != 0) parts.add("CONFIG_COLOR_MODE");
    if ((changes & ActivityInfo.CONFIG_UI_MODE) != 0) parts.add("CONFIG_UI_MODE");
    if ((changes & ActivityInfo.CONFIG_SCREEN_SIZE) != 0) parts.add("CONFIG_SCREEN_SIZE");
    if ((changes & ActivityInfo.CONFIG_SMALLEST_SCREEN_SIZE) != 0) parts.add("CONFIG_SMALLEST_SCREEN_SIZE");
    if ((changes & ActivityInfo.CONFIG_DENSITY) != 0) parts.add("CONFIG_DENSITY");
    if ((changes & ActivityInfo.CONFIG_LAYOUT_DIRECTION) != 0) parts.add("CONFIG_LAYOUT_DIRECTION");
    if ((changes & ActivityInfo.CONFIG_FONT_SCALE) != 0) parts.add("CONFIG_FONT_SCALE");
    // The font-weight-adjustment bit is reported under the label CONFIG_AUTO_BOLD_TEXT, so
    // searches of these strings must use that label.
    if ((changes & ActivityInfo.CONFIG_FONT_WEIGHT_ADJUSTMENT) != 0) parts.add("CONFIG_AUTO_BOLD_TEXT");
    if ((changes & ActivityInfo.CONFIG_GRAMMATICAL_GENDER) != 0) parts.add("CONFIG_GRAMMATICAL_GENDER");
    return "{" + TextUtils.join(", ", parts) + "}";
  }

  /**
   * Returns "" when the object is null, the key is missing, or the value is an object, an array or
   * JSON null, none of which counts as a primitive. Numeric and boolean primitives come back as
   * their text, so 42 becomes "42".
   */
  public static String getStringProperty(JsonObject object, String key) {
    return object != null &&
      object.get(key) != null &&
      object.get(key).isJsonPrimitive()
      ? object.get(key).getAsString()
      : "";
  }

  /**
   * Buckets raw error names into three-character codes. UserCanceled and
   * TNC_FAILED_WHEN_FETCHING_TOKEN give "003", and the two melraVia names give "002".
   * TRANSMIT_AUTH_SEND_SMS and MTSPUSH006 give "008", and everything else, null included, falls to
   * "005" because TextUtils.equals tolerates null.
   */
  public static String mapErrorToCode(String errorCode) {
    if (TextUtils.equals(errorCode, ObdeVikErrorCode.UserCanceled.name()) ||
      TextUtils.equals(errorCode, "TNC_FAILED_WHEN_FETCHING_TOKEN"))
      return "003";
    else if (TextUtils.equals(errorCode, "melraViaAccessBlocked") ||
      TextUtils.equals(errorCode, "melraViaAccountLocked"))
      return "002";
    else if (TextUtils.equals(errorCode, "TRANSMIT_AUTH_SEND_SMS") || TextUtils.equals(errorCode, "MTSPUSH006"))
      return "008";
    else return "005";
  }

  /**
   * Only for serverType HBK or HBKPA, cuts type at its last underscore, so "AUTH_PUSH_01" becomes
   * "AUTH_PUSH". Other server types keep type as it is, and a null or empty type becomes "".
   */
  public static String trimHbkSuffix(String type, String serverType) {
    if (!TextUtils.isEmpty(type)) {
      if ("HBK".equals(serverType) || "HBKPA".equals(serverType)) {
        try {
          // With no underscore, lastIndexOf returns -1 and substring throws; the catch logs that
          // and the untrimmed type is returned.
          type = type.substring(0, type.lastIndexOf("_"));
        } catch (RuntimeException ex) {
          Logger2.error(ex.getMessage());
        }
      }
    } else {
      type = "";
    }
    return type;
  }

  /**
   * Arrays.asList gives a new fixed-size list on each call, so callers can read it, but add or
   * remove throws UnsupportedOperationException.
   */
  public static List<String> getMtsPushCodes() {
    return Arrays.asList("MTSPUSH001", "MTSPUSH002", "MTSPUSH003", "MTSPUSH004");
  }

  /**
   * Same fixed-size list rule as getMtsPushCodes; isNotMtsQrCode checks membership against it.
   */
  public static List<String> getMtsQrCodes() {
    return Arrays.asList("MTSQR001", "MTSQR002", "MTSQR003", "MTSQR004");
  }

  /**
   * True for either of the two nextStep values; null or anything else gives false.
   * toAuthenticateErrorInfo uses it to treat a missing authenticator reported in JSON like a
   * non-retryable code.
   */
  public static boolean isNoAuthenticatorError(String nextStep) {
    return TextUtils.equals("MHRT1", nextStep) ||
      TextUtils.equals("NoRegisteredAuthenticator", nextStep);
  }

  /**
   * True only when channelId equals 3DS in any letter case and both eventType and subEventType in
   * transactionDetails are exactly "001".
   */
  public static boolean is3dsEvent(String transactionData, Gson gson) {
    // Any failure throws inside the try and becomes false after logging: null or malformed JSON, a
    // missing channelId or eventType, or a non-String detail value. A null subEventType does not
    // throw, because Objects.equals makes it false.
    try {
      TransactionInfo transactionInfo = gson.fromJson(transactionData, TransactionInfo.class);
      String channelId = transactionInfo.getChannelId();
      String eventType = (String) transactionInfo.getTransactionDetails().get("eventType");
      String subEventType = (String) transactionInfo.getTransactionDetails().get("subEventType");
      return channelId.equalsIgnoreCase("3DS") &&
        eventType.equals("001") &&
        Objects.equals(subEventType, "001");
    } catch (Exception e) {
      Logger2.error(Objects.requireNonNull(e.getMessage()));
      return false;
    }
  }

  /**
   * Packs a failure into an AuthResponse whose token fields carry error data. refreshToken holds
   * an error label, transactionId holds the identity error code name, and accessToken holds the
   * outcome status name: reenrollment, EOTError or the exception's own status.
   */
  public static AuthResponse toAuthenticateErrorInfo(Throwable throwable) {
    AuthResponse authResponse = new AuthResponse();

    // For identity-service errors the message and code name are copied. When error JSON is
    // present, it becomes the payload, and its error_code (or error_message if there is none)
    // becomes nextStep.
    if (throwable instanceof IdentityServiceError) {
      authResponse.setRefreshToken("authenticateError");
      authResponse.setErrorMessage(throwable.getMessage());
      IdentityServiceError identityServiceError = (IdentityServiceError) throwable;
      authResponse.setTransactionId(identityServiceError.getErrorCode().name());
      JSONObject errorJson = identityServiceError.getErrorJson();
      if (errorJson != null) {
        authResponse.setPayload(errorJson);
        authResponse.setNextStep(getErrorCodeOrMessage(errorJson));
      }

      // Non-retryable codes, or a nextStep that names a missing authenticator, are reported as
      // success with retry true and status reenrollment; every other identity error becomes
      // EOTError.
      if (isNonRetryableCode(identityServiceError.getErrorCode())
        || isNoAuthenticatorError(authResponse.getNextStep())) {
        authResponse.setSuccess(true);
        authResponse.setRetry(true);
        authResponse.setAccessToken(TransmitSignException.Status.reenrollment.name());
      } else {
        authResponse.setAccessToken(TransmitSignException.Status.EOTError.name());
      }
    } else if (throwable instanceof TransmitSignException) {
      // A signing exception already marked reenrollment maps to success with retry false and no
      // refreshToken. Any other status is passed through, with the exception's errorCode as the
      // refreshToken label.
      TransmitSignException transmitSignException = (TransmitSignException) throwable;
      if (transmitSignException.status.equals(TransmitSignException.Status.reenrollment)) {
        authResponse.setSuccess(true);
        authResponse.setRetry(false);
        authResponse.setAccessToken(TransmitSignException.Status.reenrollment.name());
      } else {
        authResponse.setRefreshToken(transmitSignException.errorCode);
        authResponse.setAccessToken(transmitSignException.status.name());
      }
    } else {
      // Any other Throwable, null included, gets the genericError label and EOTError.
      authResponse.setRefreshToken("genericError");
      authResponse.setAccessToken(TransmitSignException.Status.EOTError.name());
    }

    return authResponse;
  }

  /**
   * Builds the push feature-flag key for a transmit method; for example "IVR" gives
   * "isTransmitPNIVRAUTHPUSHEnabled". VELDENOR and HBKPA have fixed keys instead, and a null
   * method throws NullPointerException from the String switch.
   */
  public static String getFeatureFlagName(String transmitMethod) {
    switch (transmitMethod) {
      case "VELDENOR":
        return "isTransmitPN3DSPUSHEnabled";
      case "HBKPA":
        return "isTransmitPNHBKHRTAUTHPUSHEnabled";
      default:
        return String.format("isTransmitPN%sAUTHPUSHEnabled", transmitMethod);
    }
  }

  /**
   * True only for an IdentityServiceError whose code is AuthenticatorExternalConfigError or
   * AuthenticatorInvalidated. Any other Throwable, null, or a null code gives false.
   */
  public static boolean isExternalConfigError(Throwable throwable) {
    boolean state = false;

    if (throwable instanceof IdentityServiceError) {
      IdentityServiceError identityServiceError = (IdentityServiceError) throwable;
      if (identityServiceError.getErrorCode() != null &&
        (identityServiceError.getErrorCode().equals(ObdeVikErrorCode.AuthenticatorExternalConfigError) ||
          identityServiceError.getErrorCode().equals(ObdeVikErrorCode.AuthenticatorInvalidated))) {
        state = true;
      }
    }

    return state;
  }

  /**
   * The code list is built on every call; a null code is never in it, so the result for null is
   * true.
   */
  public static boolean isNotMtsQrCode(String code) {
    return (!getMtsQrCodes().contains(code));
  }

  public static boolean isNotMtsPushCode(String code) {
    return (!getMtsPushCodes().contains(code));
  }

  /**
   * Matches either the enum code or, through getErrorCodeOrMessage, the same string inside the
   * error JSON. A null or malformed JSON only makes the second test compare against "", but
   * identityError itself must be non-null.
   */
  public static boolean isNoRegisteredAuthenticator(IdentityServiceError identityError) {
    return ObdeVikErrorCode.NoRegisteredAuthenticator.equals(identityError.getErrorCode()) ||
      "NoRegisteredAuthenticator".equals(getErrorCodeOrMessage(identityError.getErrorJson()));
  }

  /**
   * Compares only error_message, not error_code. getErrorMessage returns "" on any read failure,
   * so such errors give false.
   */
  public static boolean isScreenLockNotEnabled(IdentityServiceError identityError) {
    return "SCREEN_LOCK_NOT_ENABLED".equals(getErrorMessage(identityError));
  }

  /**
   * Exact, case-sensitive match against eight method names; null gives false.
   */
  public static boolean isVeldeNorType(String transmitMethod) {
    return "3DSPUSH".equals(transmitMethod) ||
      "IVRAUTHPUSH".equals(transmitMethod) ||
      "MBKENROLLPUSH".equals(transmitMethod) ||
      "ECLAUTHPUSH".equals(transmitMethod) ||
      "HBKHRTAUTHPUSH".equals(transmitMethod) ||
      "HBKAUTHPUSH".equals(transmitMethod) ||
      "AANIPUSH".equals(transmitMethod) ||
      "OFAUTHPUSH".equals(transmitMethod);
  }

  /**
   * Posts the reenroll error on the shared EventBus instance. Subscribers reading the payload must
   * use exactly the key strings authentication_error and isFromBind.
   */
  public static void postReenrollError(ObdeVikError authenticationError,
                                       boolean isFromBind) {
    BusEvent busEvent = new BusEvent("melraViaReenrollError", 373);
    Map<String, Object> eventData = new HashMap<>();
    eventData.put("authentication_error", authenticationError);
    eventData.put("isFromBind", isFromBind);
    busEvent.setData(eventData);
    EventBus.getInstance().post(busEvent);
  }

  /**
   * The callback travels inside the event, so the outcome is reported through resultCallback
   * rather than a return value. The feature-flag name travels under the key updateStateRequired.
   */
  public static void postTransmitReenrollRequired(ResultCallback<String> resultCallback,
                                                  String transmitFeatureFlagName) {
    BusEvent busEvent = new BusEvent("transmitReenrollRequired", 350);
    Map<String, Object> eventData = new HashMap<>();
    eventData.put("callback", resultCallback);
    eventData.put("updateStateRequired", transmitFeatureFlagName);
    busEvent.setData(eventData);
    EventBus.getInstance().post(busEvent);
  }

  /**
   * Builds the popup content key from the location and the error category. For example, location
   * "Login" with errorCode "getHMACError" gives "Transmit_TxnSigning_Login_HMAC_900", and unlisted
   * codes use "generic". exception.errorCode must be non-null because getErrorCategory switches on
   * it.
   */
  public static void postTransmitErrorPopup(String errorLocationContent,
                                            TransmitSignException exception,
                                            Consumer<TransmitSignException> callback) {
    String errorCategory = getErrorCategory(exception.errorCode);
    String contentKey = String.format("Transmit_TxnSigning_%s_%s_900", errorLocationContent, errorCategory);
    // The handler's Boolean result is ignored; whatever it is, the original consumer receives the
    // exception through invokeErrorCallback.
    ResultCallback<Boolean> resultCallback = (result) -> invokeErrorCallback(callback, exception, result);
    BusEvent busEvent = new BusEvent("transmitErrorPopup", 351);
    Map<String, Object> eventData = new HashMap<>();
    eventData.put("callback", resultCallback);
    eventData.put("contentKey", contentKey);

    // Only these two codes are added to the payload under error_code; for all other codes, the
    // content key is the only trace of the error.
    if (TextUtils.equals("SCREEN_LOCK_NOT_ENABLED", exception.errorCode) ||
      TextUtils.equals("embargo", exception.errorCode)) {
      eventData.put("error_code", exception.errorCode);
    }
    busEvent.setData(eventData);
    EventBus.getInstance().post(busEvent);
  }

  /**
   * Reads failure_data.reason.data.businessCode. A null errorJson returns "" at once, and any
   * missing level returns "" after the JSONException is logged.
   */
  public static String getBusinessCode(JSONObject errorJson) {
    if (errorJson == null) return "";
    try {
      JSONObject data = errorJson.getJSONObject("failure_data")
        .getJSONObject("reason")
        .getJSONObject("data");

      return data.getString("businessCode");
    } catch (JSONException ex) {
      Logger2.error(ex.getMessage());
      return "";
    }
  }

  /**
   * List.contains accepts null, so a null code gives false rather than throwing.
   */
  public static boolean isNonRetryableCode(ObdeVikErrorCode errorCode) {
    return getNonRetryableErrorCodes().contains(errorCode);
  }

  /**
   * RxJava's Consumer.accept may throw any Throwable. Ordinary exceptions are logged and
   * swallowed, while Errors and other non-Exception throwables are rethrown wrapped in
   * RuntimeException. result is not used.
   */
  private static void invokeErrorCallback(Consumer<TransmitSignException> callback,
                                          TransmitSignException exception,
                                          Boolean result) {
    try {
      callback.accept(exception);
    } catch (Exception ex) {
      Logger2.error(ex.getMessage());
    } catch (Throwable e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Returns a new fixed-size list of three codes on each call; toAuthenticateErrorInfo turns these
   * into reenrollment.
   */
  public static List<ObdeVikErrorCode> getNonRetryableErrorCodes() {
    return Arrays.asList(ObdeVikErrorCode.NoRegisteredAuthenticator,
      ObdeVikErrorCode.InvalidDeviceBinding,
      ObdeVikErrorCode.DeviceNotFound);
  }

  /**
   * Walks failure_data.reason.data and prefers error_code, reading error_message only when
   * error_code is absent. Because it catches Exception, a null errorJson and a missing key both
   * give "" after logging. Example: data {"error_message":"NoRegisteredAuthenticator"} returns
   * that message.
   */
  public static String getErrorCodeOrMessage(JSONObject errorJson) {
    try {
      JSONObject data = errorJson.getJSONObject("failure_data")
        .getJSONObject("reason")
        .getJSONObject("data");

      return data.has("error_code")
        ? data.getString("error_code")
        : data.getString("error_message");
    } catch (Exception ex) {
      Logger2.error(ex.getMessage());
      return "";
    }
  }

  /**
   * Only JSONException is caught, so a missing key yields "", while a null errorJson throws
   * NullPointerException to the caller.
   */
  public static String getPendingTransactionId(JSONObject errorJson) {
    try {
      JSONObject data = errorJson.getJSONObject("failure_data")
        .getJSONObject("reason")
        .getJSONObject("data");

      return data.getString("pending_transaction_id");
    } catch (JSONException ex) {
      Logger2.error(ex.getMessage());
      return "";
    }
  }

  /**
   * Raw Map lookup cast to String: a missing key gives null, and a non-String value throws
   * ClassCastException.
   */
  private static String lookupMapValue(String key, Map map) {
    return (String) map.get(key);
  }

  /**
   * Called only as an Optional filter, which never passes null, because Optional.map turns a null
   * lookup into an empty Optional.
   */
  private static boolean isResolvedValueNonEmpty(String value) {
    return !value.isEmpty();
  }

  /**
   * Same rule as isResolvedValueNonEmpty, and reached only after the String filter in
   * resolveFromStore.
   */
  private static boolean isStringValueNonEmpty(String value) {
    return !value.isEmpty();
  }

  /**
   * Returns the session value for contentKey only if it is a non-empty String; a missing key,
   * another type or "" yields defaultValue.
   */
  private static String resolveFromStore(StorageSession storage, String contentKey, String defaultValue) {
    return Optional.ofNullable(storage.getSessionData().get(contentKey))
      .filter(String.class::isInstance)
      .map(String.class::cast)
      .filter(TransmitErrorUtils::isStringValueNonEmpty)
      .orElse(defaultValue);
  }

  /**
   * Tries the DeviceAttributes map, then the session store, then the default. If tmxData holds ""
   * for the key, the empty value is filtered out and the store is tried; if the store has nothing
   * usable either, defaultValue is returned. orElseGet keeps the store lookup lazy, so it runs
   * only when the map gives nothing.
   */
  private static String resolveSessionValue(Map<String, String> tmxData,
                                            StorageSession storageSession,
                                            String key,
                                            String defaultValue) {
    return Optional.ofNullable(tmxData)
      .map(data -> lookupMapValue(key, data))
      .filter(TransmitErrorUtils::isResolvedValueNonEmpty)
      .orElseGet(() -> resolveFromStore(storageSession, key, defaultValue));
  }

  /**
   * Skips logging when perfLogger is null or action is empty. Otherwise it logs under module
   * LegacyURI with a message such as "Home | Pay | open", followed by the space constant and
   * "triggered".
   */
  public static void logLegacyUriError(AppFlowPerfLogger perfLogger,
                                       String action,
                                       String screenName,
                                       String pageName) {
    if (perfLogger != null && !StringUtils.isNullOrEmpty(action)) {
      String errorMsg = screenName + " | " + pageName + " | " + action + Constants.UiStringConstants.space + "triggered";
      logTransmitError(perfLogger, "LegacyURI", action, errorMsg);
    }
  }

  /**
   * Returns silently if action, modName or errorMsg is empty; perfLogger itself is not checked and
   * must be non-null. The three fields are set before recordTheLog is called, and
   * pushLogsToServer(true) comes after it.
   */
  public static void logTransmitError(AppFlowPerfLogger perfLogger,
                                      String modName,
                                      String action,
                                      String errorMsg) {
    if (StringUtils.isNullOrEmpty(action) || StringUtils.isNullOrEmpty(modName)
      || StringUtils.isNullOrEmpty(errorMsg))
      return;
    Logger2.debug("TRANSMIT---------- errorMsg ==   " + errorMsg);
    perfLogger.setModuleName(modName);
    perfLogger.setPageName(action);
    perfLogger.setAngularErrorStatus(errorMsg);
    perfLogger.recordTheLog();
    perfLogger.pushLogsToServer(true);
  }

  /**
   * storageSession, request, contentScreen and contentApi must all be non-null, since each of them
   * is dereferenced.
   */
  public static void fillTmxSessionData(StorageSession storageSession,
                                        ContentApi contentApi,
                                        SessionRequest request,
                                        ContentScreen contentScreen) {
    // Unchecked cast: DeviceAttributes may be absent and give null, which both resolveSessionValue
    // and the IP block below handle.
    Map<String, String> tmxData = (Map<String, String>) storageSession.getSessionData().get("DeviceAttributes");

    Logger2.debug("TMXSessionId->-> fetching sml session id");
    // When neither the map nor the store has an id, the web session id defaults to the screen
    // title and the session id to the screen source.
    String tmxWebSessionId = resolveSessionValue(tmxData, storageSession, "tmxMasterSessionId", contentScreen.getScreenTitle());
    String tmxSessionId = resolveSessionValue(tmxData, storageSession, "tmxSessionId", contentScreen.getSource());

    if (tmxData != null) {
      // The IP address is set only from a non-empty value; otherwise whatever the request already
      // holds is kept.
      String deviceIPAddress = (String) tmxData.get("deviceIPAddress");
      if (!TextUtils.isEmpty(deviceIPAddress)) request.setIpAddress(deviceIPAddress);
    }

    request.setTmxSessionId(tmxSessionId);
    Logger2.debug("TMXSessionId--> setting sml session id: " + tmxSessionId);
    request.setTmxWebSessionId(tmxWebSessionId);

    // Only a String profiling result is copied; a missing or non-String entry leaves that request
    // field untouched.
    Object tmxProfiling = storageSession.getSessionData().get("TMX_PROFILING_RESULT");
    if (tmxProfiling instanceof String) request.setTmxProfileResult((String) tmxProfiling);
    request.setSessionLang(contentApi.getBaseUrl());
  }

  /**
   * Reads only error_message, unlike getErrorCodeOrMessage. Any failure, including a null
   * exception or null error JSON, returns "" after logging.
   */
  public static String getErrorMessage(IdentityServiceError exception) {
    try {
      JSONObject data = exception.getErrorJson().getJSONObject("failure_data")
        .getJSONObject("reason")
        .getJSONObject("data");

      return data.getString("error_message");
    } catch (Exception ex) {
      Logger2.error(ex.getMessage());
      return "";
    }
  }

  /**
   * Reads moreInfo.pwdMigrationRequiredFlag as a boolean. A missing flag gives false, and so do a
   * missing or non-object moreInfo and a value that cannot be read as a boolean, since those end
   * in the catch.
   */
  public static boolean isPwdMigrationRequired(JsonObject errorJson) {
    try {
      if (((JsonObject) errorJson.get("moreInfo")).has("pwdMigrationRequiredFlag"))
        return ((JsonObject) errorJson.get("moreInfo")).get("pwdMigrationRequiredFlag").getAsBoolean();
    } catch (Exception ex) {
      Logger2.error(ex.getMessage());
      return false;
    }
    return false;
  }

  /**
   * Same shape and failure rules as isPwdMigrationRequired, but for pwdMigrationConsentRequired.
   */
  public static boolean isPwdMigrationConsentRequired(JsonObject errorJson) {
    try {
      if (((JsonObject) errorJson.get("moreInfo")).has("pwdMigrationConsentRequired"))
        return ((JsonObject) errorJson.get("moreInfo")).get("pwdMigrationConsentRequired").getAsBoolean();
    } catch (Exception ex) {
      Logger2.error(ex.getMessage());
      return false;
    }
    return false;
  }

  /**
   * Puts each attached fragment's toString on its own line; a null activity gives "".
   */
  public static String dumpFragments(FragmentActivity activity) {
    StringBuilder builder = new StringBuilder();
    if (activity != null && activity.getSupportFragmentManager() != null) {
      for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
        builder.append(fragment).append("\n");
      }
    }
    return builder.toString();
  }

  /**
   * Only an ApplicationException yields its code; other errors and null give "".
   */
  public static String getApplicationCode(Throwable error) {
    return error instanceof ApplicationException
      ? ((ApplicationException) error).getCode()
      : "";
  }

  /**
   * Any failure (null JSON, missing moreInfo or key, or a non-primitive value) returns "" without
   * logging, unlike the pwdMigration readers.
   */
  public static String getMultiRelationshipUsername(JsonObject errorJson) {
    try {
      return ((JsonObject) errorJson.get("moreInfo")).get("multiRelationshipWithUsername").getAsString();
    } catch (Exception ex) {
      return "";
    }
  }

  /**
   * Same reading pattern and failure rules as getMultiRelationshipUsername, for controlFlowId.
   */
  public static String getControlFlowId(JsonObject errorJson) {
    try {
      return ((JsonObject) errorJson.get("moreInfo")).get("controlFlowId").getAsString();
    } catch (Exception ex) {
      return "";
    }
  }

  /** The pending migration's id under moreInfo, as getControlFlowId reads controlFlowId; "" when absent. */
  public static String getMigrationId(JsonObject errorJson) {
    try {
      return ((JsonObject) errorJson.get("moreInfo")).get("migrationId").getAsString();
    } catch (Exception ex) {
      return "";
    }
  }

  /**
   * Copies fields from an ApplicationException's proxy error JSON into a new ErrorDataModel.
   * verificationType starts as "" so it is never left unset, and any other Throwable yields a
   * model with only that field set.
   */
  public static ErrorDataModel toErrorInfo(Throwable error) {
    ErrorDataModel errorInfo = new ErrorDataModel();
    errorInfo.setVerificationType("");
    if (error instanceof ApplicationException) {
      JsonObject errorJson = ((ApplicationException) error).getProxyErrorJson();
      // code is read before moreInfo is checked, and getStringProperty tolerates a null errorJson,
      // so code becomes "" in that case.
      errorInfo.setCode(getStringProperty(errorJson, "code"));

      if (errorJson != null &&
        errorJson.get("moreInfo") != null &&
        errorJson.get("moreInfo").isJsonObject()) {
        JsonObject moreInfo = (JsonObject) errorJson.get("moreInfo");
        errorInfo.setSessionToken(getStringProperty(moreInfo, "sessionToken"));
        errorInfo.setControlFlowId(getStringProperty(moreInfo, "controlFlowId"));
        errorInfo.setVerificationType(getStringProperty(moreInfo, "verificationType"));
        errorInfo.setCodeChallengeFlowId(getStringProperty(moreInfo, "codeChallengeFlowId"));
        errorInfo.setCodeChallengeFlowMethod(getStringProperty(moreInfo, "codeChallengeFlowMethod"));
        // eKycRefId and requestUri are set only when non-empty, so the model keeps its own
        // defaults for them, whereas the fields above may be set to "".
        if (!getStringProperty(moreInfo, "transactionReferenceNumber").isEmpty())
          errorInfo.setEKycRefId(getStringProperty(moreInfo, "transactionReferenceNumber"));
        if (!getStringProperty(moreInfo, "requestUri").isEmpty())
          errorInfo.setRequestUri(getStringProperty(moreInfo, "requestUri"));
      }
    }
    return errorInfo;
  }

  /**
   * Maps a signing error code to the content-key category used by postTransmitErrorPopup. For
   * example "saveJWTError" gives "saveJWT", and any unlisted code gives "generic"; a null code
   * throws NullPointerException from the String switch.
   */
  public static String getErrorCategory(String errorCode) {
    String category;
    switch (errorCode) {
      case "reenrollFailed":
        category = "reenroll";
        break;
      case "getHMACError":
        category = "HMAC";
        break;
      case "authenticateError":
        category = "authenticate";
        break;
      case "saveJWTError":
        category = "saveJWT";
        break;
      default:
        category = "generic";
    }
    return category;
  }

  /**
   * Returns details only when it is a JSON string; a number or boolean, which getStringProperty
   * would accept, is rejected here and gives "".
   */
  public static String getApplicationDetails(Throwable error) {
    if (error instanceof ApplicationException) {
      JsonObject errorJson = ((ApplicationException) error).getProxyErrorJson();
      if (errorJson != null &&
        errorJson.has("details") &&
        errorJson.get("details").isJsonPrimitive() &&
        errorJson.get("details").getAsJsonPrimitive().isString()) {
        return errorJson.get("details").getAsString();
      }
    }
    return "";
  }

  /**
   * Summarises an ApplicationException as code--displayType--content, any other non-null error as
   * its full stack trace, and null as "".
   */
  public static String getErrorSummary(Throwable error) {
    StringBuilder builder = new StringBuilder();
    if (error instanceof ApplicationException) {
      BaseException exception = (ApplicationException) error;
      builder.append(exception.getCode());
      builder.append("--");
      builder.append(exception.getDisplayType());
      builder.append("--");
      builder.append(exception.getContent());
    } else if (error != null) {
      builder.append(Log.getStackTraceString(error));
    }
    return builder.toString();
  }

  /**
   * error must be non-null, because an error of neither type falls through to error.getMessage().
   * Each branch prints the code, the message and the JSON on one line.
   */
  public static String describeError(Throwable error) {
    if (error instanceof ApplicationException) {
      BaseException exception = (ApplicationException) error;
      return "code = " + exception.getCode() + " , message = " + exception.getMessage() + ", errorJson = " + exception.getProxyErrorJson();
    }
    if (error instanceof IdentityServiceError) {
      IdentityServiceError identityError = (IdentityServiceError) error;
      return "code = " + identityError.getErrorCode() + " , message = " + identityError.getMessage() + ", data = " + identityError.getErrorJson();
    }
    return "message = " + error.getMessage();
  }

  /**
   * Collects the text inside each pair of braces with a lazy match, so "Hi {name}, {code} {name}"
   * gives {name, code}. Duplicates collapse in the set, "{}" adds "", "{a{b}}" gives "a{b", and
   * null input gives an empty set.
   */
  public static Set<String> extractPlaceholders(String string) {
    Set<String> placeholders = new HashSet<>();
    if (string != null) {
      Pattern pattern = Pattern.compile("\\{(.*?)\\}");
      Matcher matcher = pattern.matcher(string);
      while (matcher.find()) {
        String placeholder = matcher.group(1);
        if (placeholder != null)
          placeholders.add(placeholder);
      }
    }
    return placeholders;
  }

  /**
   * Returns the text before the first underscore, or the whole string when there is none.
   * "AUTH_PUSH" gives "AUTH", and "_x" gives "" because split keeps the leading empty field.
   */
  public static String getPrefixBeforeUnderscore(String str) {
    if (TextUtils.isEmpty(str)) {
      return "";
    }
    String[] parts = str.split("_");
    return parts[0];
  }

  /**
   * Builds prefix + clickableText + suffix + lastText, with only clickableText carrying the link
   * colour and the typeface span. SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at the start of that
   * range take on the spans, while text inserted at its end does not.
   */
  public static SpannableStringBuilder buildConsentSpannable(Context context,
                                                             String prefixText,
                                                             String clickableText,
                                                             String suffixText,
                                                             String lastText) {
    Typeface montserratTypeface = ResourcesCompat.getFont(context, R.font.montserrat_medium);
    SpannableStringBuilder spb = new SpannableStringBuilder();
    spb.append(prefixText);
    SpannableString spannableString1 = new SpannableString(clickableText);
    spannableString1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.link_blue)), 0, spannableString1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    CustomTypeFaceClickableSpan clickableSpan = new CustomTypeFaceClickableSpan(montserratTypeface) {
      @Override
      public void onClick(View view) {
      }
    };
    spannableString1.setSpan(clickableSpan, 0, spannableString1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    spb.append(spannableString1);
    spb.append(suffixText);
    SpannableString spannableString2 = new SpannableString(lastText);
    spb.append(spannableString2);
    return spb;
  }

  /**
   * Picks a progress-step icon. With size 3, positions 0, 1 and 2 give step_one,
   * circle_step_yellow_2 and check_circle. The size check comes first because with a single step,
   * position 0 is also the last position.
   */
  public static int getStepIconRes(int size, int position) {
    if (size == 1) return R.drawable.circle_step_yellow_2541;
    if (position == 0) return R.drawable.step_one_2542;
    if (position == size - 1) return R.drawable.check_circle_2543;
    return R.drawable.circle_step_yellow_2;
  }

  /**
   * blockingGet waits for the store's result on the calling thread, and the value replaces ccsid
   * for all later log lines from every caller.
   */
  public static void loadCcsid(IKeyValueStore storage) {
    ccsid = (String) storage.retrieveString("CCSID", "")
      .blockingGet();
  }

  /**
   * The line is epoch milliseconds, then " | ccsid" only once it is loaded, then " | logType |
   * details". Before loadCcsid runs, for example, it reads "<millis> | INFO | started".
   */
  public static String buildLogLine(String logType,
                                    String details) {
    StringBuilder sb = new StringBuilder();
    sb.append(System.currentTimeMillis());
    if (!TextUtils.isEmpty(ccsid)) sb.append(" | ").append(ccsid);
    sb.append(" | ").append(logType).append(" | ").append(details);
    return sb.toString();
  }

  /**
   * Same prefix as buildLogLine, but pageName comes before logType, the reverse of
   * buildLogLineWithExtras.
   */
  public static String buildLogLineWithPage(String logType,
                                            String pageName,
                                            String details) {
    StringBuilder sb = new StringBuilder();
    sb.append(System.currentTimeMillis());
    if (!TextUtils.isEmpty(ccsid)) sb.append(" | ").append(ccsid);
    sb.append(" | ").append(pageName).append(" | ").append(logType).append(" | ").append(details);
    return sb.toString();
  }

  /**
   * Here logType precedes pageName, and details and errorCode are each appended only when
   * non-empty, so an entry with neither ends at the page name.
   */
  public static String buildLogLineWithExtras(String logType,
                                              String pageName,
                                              String details,
                                              String errorCode) {
    StringBuilder sb = new StringBuilder();
    sb.append(System.currentTimeMillis());
    if (!TextUtils.isEmpty(ccsid)) sb.append(" | ").append(ccsid);
    sb.append(" | ").append(logType).append(" | ").append(pageName);
    if (!TextUtils.isEmpty(details)) sb.append(" | ").append(details);
    if (!TextUtils.isEmpty(errorCode)) sb.append(" | ").append(errorCode);
    return sb.toString();
  }

  /**
   * Like logTransmitError, but errorCode is also passed to setAction when non-empty, and the page
   * name comes from currentPage. It returns early on an empty currentPage, moduleName or
   * errorMessage, and perfLogger must be non-null.
   */
  public static void logTransmitErrorWithAction(AppFlowPerfLogger perfLogger,
                                                String moduleName,
                                                String currentPage,
                                                String errorMessage,
                                                String errorCode) {
    if (StringUtils.isNullOrEmpty(currentPage) || StringUtils.isNullOrEmpty(moduleName)
      || StringUtils.isNullOrEmpty(errorMessage))
      return;
    Logger2.debug("TRANSMIT---------- errorMsg ==   " + errorMessage);
    perfLogger.setModuleName(moduleName);
    perfLogger.setPageName(currentPage);
    if (!TextUtils.isEmpty(errorMessage))
      perfLogger.setAngularErrorStatus(errorMessage);
    if (!TextUtils.isEmpty(errorCode))
      perfLogger.setAction(errorCode);
    perfLogger.recordTheLog();
    perfLogger.pushLogsToServer(true);
  }

  /**
   * A new SimpleDateFormat is made on each call, and this matters because that class is not
   * thread-safe. The trailing z adds the default time zone's name after the milliseconds.
   */
  public static String currentTimestamp() {
    String pattern = "yyyy-MM-dd'T'HH:mm:ss.SSSz";
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
    return simpleDateFormat.format(new Date());
  }
}
