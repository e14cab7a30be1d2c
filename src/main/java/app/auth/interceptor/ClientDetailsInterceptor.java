/*
 * Adds client headers to each outgoing OkHttp request and inspects each response. intercept picks
 * the client id, strips the addClientDetails marker header and, when the marker parses as true,
 * builds a gzipped client-details string through getClientDetailsHeader. The inherited withHeaders
 * then builds the request that goes down the chain. The returned response goes to
 * checkSessionExpiry and then has its uuid header stored. The last good details string is kept in
 * cachedClientDetails and reused across calls.
 */
package app.auth.interceptor;

import app.bridge.StorageSession;
import app.cookie2.CookieHolder;
import app.cookie2.CookieSettings;
import locale.LocaleProvider;
import app.logging2.Logger2;
import app.session2.SessionState;

import com.renvetro.mobile.framework.common.utils.CommonUtils;
import com.renvetro.mobile.framework.network.base.BaseInterceptor;
import com.renvetro.mobile.framework.security.base.SecurityManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

import java.io.IOException;
import java.util.Map;

import javax.inject.Named;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ClientDetailsInterceptor extends BaseInterceptor {
    /**
     * Last successfully built client-details string. It starts empty, is overwritten only when a
     * non-empty details map is produced, and is also the fallback result.
     */
    String cachedClientDetails = "";
    String clientId;
    StorageSession cacheManager;
    LocaleProvider clientDetailsProvider;

    public ClientDetailsInterceptor(CookieSettings settings, SecurityManager sm, LocaleProvider ldp, @Named("CLIENT_ID") String clientId, StorageSession cacheManager, IKeyValueStore store, CookieHolder co) {
        super(settings, sm, cacheManager, ldp, store, co);
        this.clientId = clientId;
        this.cacheManager = cacheManager;
        this.clientDetailsProvider = ldp;
    }

    /**
     * Performance-log URLs return early when the cache is non-empty, so a cache holding "x" gives
     * "x" without calling CommonUtils. Other URLs are rebuilt from the current locale. If the map
     * is null or empty, the previous cached string comes back, which is the initial empty value
     * before any success.
     */
    private String getClientDetailsHeader(String url) {
        String clientDetails = cachedClientDetails;
        boolean emptyClientDetails = false;
        // Performance log requests reuse the cached client details when present
        if (url.contains("v1/systemsOperations/performanceLogs")) {
            emptyClientDetails = cachedClientDetails.isEmpty();
            if (!emptyClientDetails)
                return cachedClientDetails;
        }

        Map<String, String> map = CommonUtils.getNGAClientDetailsMap(cacheManager, clientDetailsProvider.getLocale());
        if (map != null && !map.isEmpty()) {
            // The fixed clientType entry is added after the map comes back, so every gzipped
            // string carries it.
            map.put("clientType", "MOBILE_THICK");
            clientDetails = CommonUtils.convertToGZippedString(map);
            cachedClientDetails = clientDetails;
        }
        return clientDetails;
    }

    /**
     * Stores the response's uuid header in the session store, keyed by the full request URL. Any
     * exception is caught here and never reaches intercept's caller.
     */
    private void recordCitiUuid(Response res) {
        try {
            String citiuuid = res.headers().get("citiuuid");
            String feature = res.request().url().toString();
            cacheManager.getStore().put(feature, citiuuid);
        } catch (Exception e) {
        }
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        String clientId = this.clientId;
        // Once logged in, the session access token is sent in place of the injected client id.
        if (SessionState.isLoggedIn()) {
            clientId = SessionState.getAccessToken();
        }

        String clientDetails = "";
        Request nro = chain.request();
        try {
            String addClientDetails = chain.request().header("addClientDetails");
            if(null != addClientDetails) {
                // The marker is removed from the forwarded request, so the next chain stage sees
                // only its effect and not the header itself.
                Headers headers = nro.headers().newBuilder().removeAll("addClientDetails").build();
                nro = nro.newBuilder().headers(headers).build();

                // parseBoolean accepts "true" in any letter case. Any other value, such as "yes",
                // only strips the marker and adds no details.
                if (Boolean.parseBoolean(addClientDetails)) {
                    clientDetails = getClientDetailsHeader(chain.request().url().toString());
                }
            }
        } catch (Exception e) {
            // A failure here leaves clientDetails empty and the request still proceeds; nro may
            // already have lost the marker by then.
            Logger2.error("Error in fetching addClientDetails header", e.getMessage());
        }

        Response se = chain.proceed(withHeaders(nro, clientId, clientDetails));

        // Runs after proceed, so both checks see the server's reply before it is returned.
        checkSessionExpiry(se);
        recordCitiUuid(se);
        return se;
    }
}
