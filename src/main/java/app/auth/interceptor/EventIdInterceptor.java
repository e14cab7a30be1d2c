/*
 * An OkHttp interceptor that sends the prepared request and, on a 200 reply, copies `eventId` and
 * `eventIdExpiryTime` from `rs.rsHeader` into the session settings. The `rawEventId` constructor
 * flag fixes the storage mode. In raw mode the values are stored as received. Otherwise both are
 * decrypted: the id is stored in several forms and the expiry becomes an absolute time in
 * milliseconds. The request is sent through `clientProvider` when it accepts the request,
 * otherwise down the chain. The base class then checks session expiry and stores cookies before
 * the body is read.
 */
package app.auth.interceptor;

import app.bridge.StorageSession;
import app.cookie2.CookieHolder;
import app.cookie2.CookieSettings;
import com.renvetro.mobile.framework.network.base.BaseInterceptor;
import com.renvetro.mobile.framework.network.base.HttpClientProvider;
import com.renvetro.mobile.framework.security.base.SecurityManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import events.EventBus;
import locale.LocaleProvider;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class EventIdInterceptor extends BaseInterceptor {

    EventBus eventBus;
    private HttpClientProvider clientProvider;
    /**
     * Chosen at construction and never changed; it decides whether `storeEventField` decrypts
     * values.
     */
    private boolean rawEventId;
    private StorageSession storageProvider;
    IKeyValueStore keyValueStore;

    public EventIdInterceptor(
            CookieSettings cookieSettings,
            SecurityManager securityManager,
            EventBus eventBus,
            LocaleProvider localeProvider,
            StorageSession storageSession,
            boolean rawEventId,
            HttpClientProvider clientProvider,
            IKeyValueStore key,
            CookieHolder cookieHolder) {
        super(cookieSettings, securityManager, storageSession, localeProvider, key, cookieHolder);
        this.eventBus = eventBus;
        this.keyValueStore = key;
        this.storageProvider = storageSession;
        this.clientProvider = clientProvider;
        this.rawEventId = rawEventId;
    }

    /**
     * The two fields are stored one after the other; a missing or null `rsHeader` leaves the
     * settings unchanged.
     */
    private void processRsHeader(JsonObject rsObj) {
        if (null != rsObj && rsObj.has("rsHeader") && !rsObj.get("rsHeader").isJsonNull()) {
            JsonObject rsHeaderObj = rsObj.getAsJsonObject("rsHeader");
            if (null != rsHeaderObj) {
                storeEventField(rsHeaderObj, "eventId");
                storeEventField(rsHeaderObj, "eventIdExpiryTime");
            }
        }
    }

    // Stores the event field as received, or decrypted (expiry converted to an absolute time in millis).
    private void storeEventField(JsonObject rsHeaderObj, String key) {
        if (rsHeaderObj.has(key) && !rsHeaderObj.get(key).isJsonNull()) {
            String rawValue = rsHeaderObj.get(key).getAsString();
            if (null != rawValue && !rawValue.isEmpty()) {
                // In raw mode both keys, including the expiry, are stored unchanged under their
                // own names.
                if (this.rawEventId) {
                    storageProvider.getSettings().put(key, rsHeaderObj.get(key).getAsString());
                } else {
                    String decryptedEventValue = securityManager.decryptAES256(rawValue);
                    if(key.equalsIgnoreCase("eventIdExpiryTime")) {
                        try {
                            // The decrypted expiry is read as seconds from now. For example,
                            // `"300"` at time T stores T + 300000 ms. A non-numeric value is
                            // logged and leaves the previous setting in place.
                            Long expiryTimeMillis = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(Long.valueOf(decryptedEventValue));
                            storageProvider.getSettings().put(key, String.valueOf(expiryTimeMillis));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    else {
                        // For the id, the ciphertext, the decrypted text (or the literal string
                        // `"null"` when decryption returns null) and the decrypted value under
                        // `eventId` are written as three separate settings.
                        storageProvider.getSettings().put("encrypted_eveID", rawValue);
                        if (decryptedEventValue != null){
                            storageProvider.getSettings().put("decrypted_eveID", decryptedEventValue);
                        }else{
                            storageProvider.getSettings().put("decrypted_eveID", "null");
                        }
                        storageProvider.getSettings().put(key, decryptedEventValue);
                    }
                }
            }
        }
    }

    private void processEventResponse(Response response) {
        // Only 200 responses with a non-empty body are read. Read and parse errors are caught here.
        if(response.code() == 200) {
            JsonParser parser;
            try {
                parser = new JsonParser();
                final String bodyString = response.peekBody(Long.MAX_VALUE).string();
                if (!bodyString.isEmpty()) {
                    // `getAsJsonObject` throws `IllegalStateException` for a non-object body; the
                    // catch below handles it.
                    final JsonObject jsonObject = parser.parse(bodyString).getAsJsonObject();
                    if (jsonObject.has("rs") && !jsonObject.get("rs").isJsonNull()) {
                        processRsHeader(jsonObject.getAsJsonObject("rs"));
                    }
                }
            } catch (IOException | JsonParseException | IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request req = prepareRequest(chain.request());
        req = addDeviceIdHeader(req);
        // A request the provider can handle is sent with the provider's client, which skips later
        // interceptors; otherwise it proceeds down the chain.
        Response response = clientProvider.canHandle(req)
                ? clientProvider.getHttpClient().newCall(req).execute()
                : chain.proceed(req);
        // The session check and cookie storage run before the body is inspected for event ids.
        checkSessionExpiry(response);
        storeResponseCookies(response);
        processEventResponse(response);
        return response;
    }

    @Override
    public EventBus getEventPublisher() {
        return eventBus;
    }
}
