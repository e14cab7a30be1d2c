/*
 * Adds the base interceptor's request preparation to each call and stores cookies from the reply,
 * passing the response back otherwise unchanged. All of this work is done by inherited
 * BaseInterceptor methods.
 */
package app.auth.interceptor;

import com.renvetro.mobile.framework.network.base.BaseInterceptor;
import com.renvetro.mobile.framework.security.base.SecurityManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.bridge.StorageSession;
import app.cookie2.CookieHolder;
import app.cookie2.CookieSettings;
import locale.LocaleProvider;

public class PassThroughInterceptor extends BaseInterceptor {

    public PassThroughInterceptor(
            CookieSettings uriMapper,
            SecurityManager securityManager,
            StorageSession sessionProvider,
            LocaleProvider localeProvider,
            IKeyValueStore keyValueStore,
			CookieHolder cookieHolder) {
        super(uriMapper, securityManager, sessionProvider, localeProvider,keyValueStore,cookieHolder);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        Request request = prepareRequest(chain.request());
        Response response = chain.proceed(request);
        // Cookies are stored only after proceed returns, so a call that throws from proceed stores
        // none.
        storeResponseCookies(response);
        return response;
    }


}
