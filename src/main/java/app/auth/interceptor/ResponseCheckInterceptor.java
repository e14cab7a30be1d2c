/*
 * Checks each response after it comes back down the chain; the request passes through unchanged.
 * The session expiry check and cookie storage run first. Then any non-200 code becomes a thrown
 * ApplicationException, and a 200 whose JSON field content is JSON null throws NO_RSDATA.
 */
package app.auth.interceptor;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.network.base.BaseInterceptor;
import com.renvetro.mobile.framework.security.base.SecurityManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.bridge.StorageSession;
import app.cookie2.CookieHolder;
import app.cookie2.CookieSettings;
import events.EventBus;
import locale.LocaleProvider;

public class ResponseCheckInterceptor extends BaseInterceptor {
    
    /**
     * The event bus returned by getEventPublisher.
     */
    EventBus proxyConfig;
	public ResponseCheckInterceptor(
	        CookieSettings uriMapper,
            SecurityManager securityManager,
            StorageSession sessionProvider,
            EventBus eventPublisher,
            LocaleProvider localeProvider,
			IKeyValueStore keyValueStore,
			CookieHolder cookieHolder) {
        super(uriMapper, securityManager, sessionProvider, localeProvider,keyValueStore,cookieHolder);
        proxyConfig = eventPublisher;
    }

    /**
     * Example: a 404 throws ERROR_404, and a 409 throws an exception whose code is "409".
     */
    private void checkResponseBody(Response response) throws IOException {
        JsonParser parser = new JsonParser();
        if (response.code() != 200) {
                // a 204 throws inside errorForCode; other codes throw the returned exception
                throw errorForCode(response.code());
        } else if (response.code() == 200) {
            final JsonObject content = parser.parse(response.peekBody(Long.MAX_VALUE).string()).getAsJsonObject();
            // The condition reduces to "content" being present with a JSON null value. A missing
            // content field passes, and a body that is not a JSON object makes getAsJsonObject
            // throw.
            if (content.has("content") && content.get("content") != null &&(!content.has("content") || content.get("content").isJsonNull())) {
                throw new ApplicationException("ERROR_200", "NO_RSDATA_EXCEPTION", "NO_RSDATA_EXCEPTION");
            }
        }
    }

    /**
     * 403, 404, 400 and 500 get named codes; every other code except 204 uses its number as text.
     */
    public ApplicationException errorForCode(int responseCode) {
        if (responseCode == 204) {
            throw new ApplicationException("ERROR_204", "NO_CONTENT_EXCEPTION", "NO_CONTENT_EXCEPTION");
        } else {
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
    }


    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        checkSessionExpiry(response);
        // Expiry and cookies are handled before checkResponseBody, so they still apply when the
        // body check throws.
        storeResponseCookies(response);
        checkResponseBody(response);
        return response;
    }


	@Override
	public EventBus getEventPublisher() {
		return proxyConfig;
	}
}
