/*
 * An OkHttp interceptor that prepares the request through the base class and sends it down the
 * chain. It then stores the response cookies and checks session expiry. It adds no device-id
 * header and does not read the body.
 */
package app.auth.interceptor;

import app.bridge.StorageSession;
import app.cookie2.CookieHolder;
import app.cookie2.CookieSettings;
import com.renvetro.mobile.framework.network.base.BaseInterceptor;
import com.renvetro.mobile.framework.security.base.SecurityManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

import java.io.IOException;

import locale.LocaleProvider;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ResponseInterceptor extends BaseInterceptor {

    public ResponseInterceptor(
            CookieSettings cookieSettings,
            SecurityManager securityManager,
            StorageSession storageSession,
            LocaleProvider localeProvider,
            IKeyValueStore key,
            CookieHolder cookieHolder) {
        super(cookieSettings, securityManager, storageSession, localeProvider, key, cookieHolder);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = prepareRequest(chain.request());
        Response response = chain.proceed(request);
        // Cookies are stored before the expiry check, the reverse of the order used by the other
        // interceptors.
        storeResponseCookies(response);
        checkSessionExpiry(response);
        return response;
    }


}
