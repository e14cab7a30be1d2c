/*
 * An OkHttp interceptor that sends requests straight down the chain with extra headers and checks
 * the reply for a terminated session. Each request is prepared by the base class and given the
 * device-id header. It also gets any non-empty header pairs configured for the `INIT` manager
 * type. After the response, the base class checks session expiry and stores cookies. The body is
 * then parsed and passed to `handleTerminatedSession`, and parse failures are only logged.
 */
package app.auth.interceptor;

import android.text.TextUtils;

import app.bridge.StorageSession;
import app.cookie2.CookieHolder;
import app.cookie2.CookieSettings;
import logging.Logger;
import com.renvetro.mobile.framework.common.utils.AppConfigProvider;
import com.renvetro.mobile.framework.common.utils.ManagerType;
import com.renvetro.mobile.framework.network.base.BaseInterceptor;
import com.renvetro.mobile.framework.security.base.SecurityManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Map;

import events.EventBus;
import locale.LocaleProvider;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor extends BaseInterceptor {

    EventBus eventBus;

    public HeaderInterceptor(
            CookieSettings cookieSettings,
            SecurityManager securityManager,
            StorageSession storageSession,
            EventBus eventBus,
            LocaleProvider localeProvider,
            IKeyValueStore keyValueStore,
            CookieHolder cookieHolder) {
        super(cookieSettings, securityManager, storageSession, localeProvider, keyValueStore, cookieHolder);
        this.eventBus = eventBus;
    }

    /**
     * Pairs with an empty key or value are skipped. `add` appends, so a configured header that is
     * already present is sent twice rather than replaced.
     */
    private Request addAdditionalHeaders(Request request) {
        Headers.Builder headerBuilder = request.headers().newBuilder();
        Map<String, String> additionalHeaderMap = AppConfigProvider.getAdditionalHeaderParamsForManager(ManagerType.INIT);
        if (!additionalHeaderMap.keySet().isEmpty()) {
            for (Map.Entry<String, String> additionalHeader: additionalHeaderMap.entrySet())
            {
                if (!TextUtils.isEmpty(additionalHeader.getKey()) && !TextUtils.isEmpty(additionalHeader.getValue())) {
                    headerBuilder.add(additionalHeader.getKey(), additionalHeader.getValue());
                }
            }
        }
        return request.newBuilder()
                .headers(headerBuilder.build())
                .build();
    }


    /**
     * Any failure, including a non-object body making `getAsJsonObject` throw, is logged and
     * swallowed so the response is still returned.
     */
    private void processInitResponse(Response response) {
        try {
            JsonParser parser = new JsonParser();
            JsonObject jsonObject = parser.parse(response.peekBody(Long.MAX_VALUE).string()).getAsJsonObject();
            handleTerminatedSession(jsonObject);
        } catch (Exception e) {
            Logger.onInfo(e.getMessage());
        }
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = prepareRequest(chain.request());
        request = addDeviceIdHeader(request);
        request = addAdditionalHeaders(request);

        // Unlike the other interceptors here, this one always uses `chain.proceed` and has no
        // alternate client.
        Response response = chain.proceed(request);
        checkSessionExpiry(response);
        storeResponseCookies(response);

        processInitResponse(response);

        return response;
    }

    @Override
    public EventBus getEventPublisher() {
        return eventBus;
    }
}
