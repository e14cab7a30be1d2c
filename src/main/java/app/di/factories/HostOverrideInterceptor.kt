package app.di.factories

import app.session2.SessionState
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Redirects requests to the scheme and host of the base URL supplied by
 * SessionState.locale, without changing the service-specific path.
 */
@Singleton
class HostOverrideInterceptor @Inject constructor() : Interceptor {
    /**
     * Only the scheme and host are swapped; port, path and query stay. An unparseable locale, or
     * an identical host even with a different scheme, sends the request unchanged.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        SessionState.locale.toHttpUrlOrNull()?.also { newUrlHost ->
            if (newUrlHost.host != original.url.host) {
                val newUrl = original.url.newBuilder().scheme(newUrlHost.scheme).host(newUrlHost.host).build()
                return chain.proceed(original.newBuilder().url(newUrl).build())
            }
        }

        return chain.proceed(original)
    }
}
