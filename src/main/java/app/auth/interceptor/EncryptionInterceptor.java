/*
 * An OkHttp interceptor that can encrypt a form-encoded request body and then harvests values from
 * the JSON reply. `intercept` first prepares the request through the base class and adds the
 * device-id header. It then reads the body, unwraps an optional `payloadAfterHRT=` wrapper and
 * finds the screen name. The body is replaced only when `serviceApi` enables encryption for that
 * screen. After the call, `processResponse` peeks a copy of the body and passes one parsed
 * `JsonObject` to a series of handlers. Those handlers write to `storageProvider`, `serviceApi`
 * and SharedPreferences. The `staffIndFlag` saved from one response is appended to the form body
 * of later encrypted requests.
 */
package app.auth.interceptor;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import app.api.ServiceApi;
import app.bridge.StorageSession;
import app.device2.PreferenceUtils;
import logging.Logger;
import app.cookie2.CookieHolder;
import app.cookie2.CookieSettings;
import com.renvetro.mobile.framework.network.base.BaseInterceptor;
import com.renvetro.mobile.framework.network.base.HttpClientProvider;
import com.renvetro.mobile.framework.network.utils.NetworkConstant;
import com.renvetro.mobile.framework.security.base.SecurityManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import events.BusEvent;
import events.EventBus;
import locale.LocaleProvider;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class EncryptionInterceptor extends BaseInterceptor {
    private HttpClientProvider clientProvider;
    private ServiceApi serviceApi;
    private StorageSession storageProvider;
    private EventBus eventBus;
    /**
     * Form field names used in the replacement body built by `encryptRequest`; `extractScreenName`
     * matches its own `"screenName"` literal rather than this field.
     */
    private static String encryptedFormDataKey = "encryptedFormData";
    private static String screenNameKey = "screenName";
    private Context context;
    /**
     * Reassigned on every call to `encryptRequest` and `saveStaffIndFlag`; it is the preferences
     * file where `staffIndFlag` is written and later read back.
     */
    private SharedPreferences preferences;

    public EncryptionInterceptor(
            ServiceApi serviceApi,
            CookieSettings cookieSettings,
            SecurityManager securityManager,
            StorageSession storageSession,
            EventBus eventBus,
            LocaleProvider localeProvider,
            Context context,
            HttpClientProvider clientProvider,
            IKeyValueStore key,
            CookieHolder cookieHolder) {
        super(cookieSettings, securityManager, storageSession, localeProvider,key, cookieHolder);
        this.serviceApi = serviceApi;
        // The same session is also handed to the base class; this copy is what the store and
        // settings calls here use.
        this.storageProvider = storageSession;
        this.eventBus = eventBus;
        this.context = context;
        this.clientProvider = clientProvider;
    }

    // Stores the raw transID / citiuuid value found in the response under the request URL.
    private void storeTransactionIds(JsonObject jsonObject, Response response) {
        if (jsonObject.toString().contains("transID")) {
            // Takes the text after the first key up to the next comma. For
            // {"transID":"12.3","a":1} that gives :"12.3" and, with ':', '"', ',', '}' and ']'
            // stripped, 12.3.
            String str = jsonObject.toString().split("transID", 2)[1].split(",", 2)[0];
            String id = str.replaceAll("[:\",}\\]]", "");
            storageProvider.getStore().put(response.request().url().toString(), id);
        }
        // Both ids are keyed by the request URL, so when a body holds both, the `citiuuid` value
        // overwrites the `transID` value.
        if (jsonObject.toString().contains("citiuuid")) {
            String str = jsonObject.toString().split("citiuuid", 2)[1].split(",", 2)[0];
            String citiuuid = str.replaceAll("[:\",}\\]]", "");
            storageProvider.getStore().put(response.request().url().toString(), citiuuid);
        }
    }

    // Replaces the body with the encrypted, Base64-encoded form data plus the screen name.
    private Request encryptRequest(Request request, String bodyString, String screenName) throws IOException {
        // A flag saved earlier by `saveStaffIndFlag` is appended as one more form pair before
        // encryption, e.g. `a=1` becomes `a=1&staffIndFlag=Y`. Nothing is added when the flag is
        // missing or empty.
        if (context != null) {
            this.preferences = context.getSharedPreferences(
                    "", Context.MODE_PRIVATE);
            if (this.preferences != null) {
                String staffIndFlag = PreferenceUtils.getString(this.preferences, "staffIndFlag", null);
                if (staffIndFlag != null && !"".equals(staffIndFlag) && bodyString != null) {
                    bodyString += "&" + "staffIndFlag" + "=" + staffIndFlag;
                }
            }
        }
        Logger.onError("++++++++Request before encryption++++++++++");
        // The plain form text is Base64-encoded, then passed to `encryptFormdata`, then
        // URL-encoded so the ciphertext can sit inside a form value.
        bodyString = Base64.encodeToString(bodyString.getBytes(), Base64.DEFAULT);
        String str = URLEncoder.encode(securityManager.encryptFormdata(bodyString), "UTF-8");
        // The new body has exactly two pairs, and the screen name travels unencrypted beside the
        // ciphertext. The request is rebuilt as a POST that keeps the original headers.
        RequestBody requestBody = RequestBody.create(encryptedFormDataKey + "=" + str + "&" + screenNameKey + "=" + screenName, MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"));
        Request.Builder requestBuilder = request.newBuilder();
        requestBuilder.post(requestBody);
        requestBuilder.headers(request.headers());
        return requestBuilder.build();
    }

    /**
     * When the service is not initialised or not enabled for this screen, the original request is
     * returned untouched. `onRequestEncrypted` is called after each replaced body.
     */
    private Request maybeEncryptRequest(Request request, String bodyString, String screenName) throws IOException {
        if (serviceApi.isInitialized() && serviceApi.isEnabled(screenName)) {
            request = encryptRequest(request, bodyString, screenName);
            serviceApi.onRequestEncrypted();
        }
        return request;
    }

    /**
     * Splits on `&`, then on `=`, and keeps only pairs that yield exactly two parts. It returns
     * the first `screenName` value, still URL-encoded, or an empty string when there is none. For
     * example, `x=1&screenName=login` gives `login`, while `screenName=` and `screenName=a=b` are
     * skipped.
     */
    private String extractScreenName(String body) {
        String[] pairs = body.split("&");
        Map<String, String> map = new HashMap<>();
        for (String pair : pairs) {
            String[] split = pair.split("=");
            if (split.length == 2) {
                String key = split[0];
                String value = split[1];
                map.put(key, value);
                if (key.equals("screenName")) {
                    return value;
                }
            }
        }
        return "";
    }


    private void processResponse(Response response) throws IOException {
        JsonParser parser = new JsonParser();
        // `peekBody` copies the body, so the caller can still read the response after this
        // interceptor returns it.
        String bodyString = response.peekBody(Long.MAX_VALUE).string();
        // Only a JSON object body is processed; anything else leaves the response untouched.
        JsonObject jsonObject;
        try {
            JsonElement element = parser.parse(bodyString);
            if (element == null || !element.isJsonObject()) {
                return;
            }
            jsonObject = element.getAsJsonObject();
        } catch (JsonParseException e) {
            return;
        }

        if(null != jsonObject) {
            storeTransactionIds(jsonObject, response);
        }

        // These steps run in this fixed order on every JSON object reply, and interdiction is
        // handled last. Each step reads only the keys it needs from the same object.
        handleTerminatedSession(jsonObject);
        saveServerRandom(jsonObject);
        saveFekValues(jsonObject);
        storeAutoAuthToken(jsonObject);
        storeBindTokens(jsonObject);
        storeRetrievedDeviceId(jsonObject);
        storeTouchIdToken(jsonObject);
        saveStaffIndFlag(jsonObject);
        handleInterdiction(jsonObject, storageProvider, NetworkConstant.MfaMode.GM, true);
    }

    /**
     * Saves the flag only when a context is set and the field is present, non-null and non-empty.
     * `commit` writes synchronously, so the next `encryptRequest` reads the new value.
     */
    private void saveStaffIndFlag(JsonObject jsonObject) {
        if(null != context) {
            if (null != jsonObject && jsonObject.has("staffIndFlag") && !jsonObject.get("staffIndFlag").isJsonNull()) {
                String staffIndFlag = jsonObject.get("staffIndFlag").getAsString();
                if (staffIndFlag != null && !"".equals(staffIndFlag)) {
                    this.preferences = context.getSharedPreferences(
                            "", Context.MODE_PRIVATE);
                    if (this.preferences != null) {
                        SharedPreferences.Editor editor = this.preferences.edit();
                        if (editor != null) {
                            editor.putString("staffIndFlag", staffIndFlag);
                            editor.commit();
                        }
                    }
                }
            }
        }
    }

    private void saveFekValues(JsonObject jsonObject) {
        if (null != storageProvider) {
            // The two values are stored only as a pair; if either key is missing or null, neither
            // is written.
            if (jsonObject.has("fekName") && jsonObject.has("fek")) {
                if (!jsonObject.get("fekName").isJsonNull() && !jsonObject.get("fek").isJsonNull()) {
                    storageProvider.getStore().put("fekName", jsonObject.get("fekName").getAsString());
                    storageProvider.getStore().put("fek", jsonObject.get("fek").getAsString());
                }
            }
        }
    }

    /**
     * Both the number and its expiry must be present and non-null. Any exception, such as
     * `getAsString` on an array, is logged and swallowed so the response is still returned.
     */
    private void saveServerRandom(JsonObject jsonObject) {
        try {
            if (jsonObject.has("serverRandomNo") && !jsonObject.get("serverRandomNo").isJsonNull() &&
                    jsonObject.has("serverRandomExpiryTime") && !jsonObject.get("serverRandomExpiryTime").isJsonNull()) {
                serviceApi.setCredentials(jsonObject.get("serverRandomNo").getAsString(), jsonObject.get("serverRandomExpiryTime").getAsString());
            }
        } catch (Exception e) {
            Logger.onInfo("Exception while parsing");
        }
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = prepareRequest(chain.request());
        request = addDeviceIdHeader(request);

        // The timer-reset event is posted before every outgoing call, whether or not the body is
        // encrypted.
        eventBus.post(new BusEvent("RESET_SERVER_TIMER", 109));

        String toBeEncreptedValue = bodyToString(request.body());

        // The marker is removed wherever it occurs and the remainder is URL-decoded, e.g.
        // `payloadAfterHRT=a%3D1%26screenName%3Dhome` becomes `a=1&screenName=home`. The screen
        // name is then taken from the decoded text.
        if(toBeEncreptedValue.contains("payloadAfterHRT=")){
            toBeEncreptedValue = toBeEncreptedValue.replace("payloadAfterHRT=", "");
            toBeEncreptedValue = URLDecoder.decode(toBeEncreptedValue,"UTF-8");
            Logger.onError("Hrt payload after decoding");
        }

        request = maybeEncryptRequest(
                request,
                toBeEncreptedValue,
                extractScreenName(toBeEncreptedValue));

        // A request the provider can handle goes through the provider's own client, which bypasses
        // the rest of this chain. Any other request continues with `chain.proceed`.
        Response response = clientProvider.canHandle(request)
                ? clientProvider.getHttpClient().newCall(request).execute()
                : chain.proceed(request);

        // Response handling runs in this order: session-expiry check, cookie storage, then body
        // processing.
        checkSessionExpiry(response);
        storeResponseCookies(response);
        processResponse(response);

        return response;
    }

    @Override
    public EventBus getEventPublisher() {
        return eventBus;
    }
}
