/*
 * Builds Retrofit service proxies over a shared OkHttpClient, with the project's converters and a
 * Flow result call adapter that consults InterdictionHandler. createService takes its target from
 * CookieSession.sessionToken; when that is null, it logs a Perf record and returns null.
 * createServiceAt reduces the given URL to its scheme and host. It reuses one cached Retrofit
 * until that base changes.
 */
package app.network

import app.context2.LoggerSink
import app.cookie.CookieSession
import com.renvetro.mobile.framework.logger.model.Perf
import com.renvetro.mobile.framework.retrofit.error.APIError
import converter.ConverterFactories
import javax.inject.Provider
import network.FlowResultCallAdapterFactory
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class ServiceFactory(
    private val okHttpClient: OkHttpClient,
    private val interdictionAction: InterdictionHandler,
    private val loggerManager: Provider<LoggerSink>
) {

    /**
     * Holds the last Retrofit built; it is replaced whenever a call resolves to a different base,
     * so alternating between two bases rebuilds it on every call.
     */
    private var retrofit: Retrofit? = null

    private fun createRetrofit(baseUrl: String): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(ConverterFactories.create())
            .addCallAdapterFactory(
                FlowResultCallAdapterFactory.create(
                    APIError::class, true, interdictionAction
                )
            )
            .build()

    // Reduces a URL to "scheme://host/"
    private fun String.resolveBaseUrl(): String {
        // toHttpUrl throws IllegalArgumentException for a string that is not a valid http or https
        // URL, and that exception propagates out of createServiceAt.
        val httpUrl = this.toHttpUrl()

        // Port, path and query are dropped, so addresses that differ only in those parts share one
        // base and one Retrofit.
        return "${httpUrl.scheme}://${httpUrl.host}/"
    }

    fun <T> createService(clazz: Class<T>): T? =
        CookieSession.sessionToken.let { sessionToken ->
            if (sessionToken != null) {
                // The session token value itself is passed as the URL to resolve.
                createServiceAt(clazz, sessionToken)
            } else {
                val perf = Perf().apply {
                    setModuleName("Container")
                    setPagename("CvServiceProvider")
                    setApi1StatusMessage(
                        "Could not create ${clazz.simpleName}. " +
                                "CvRedirectionUrl is null."
                    )
                }

                loggerManager.get().logPerf(perf)
                null
            }
        }

    fun <T> createServiceAt(clazz: Class<T>, baseUrl: String): T =
        baseUrl
            .resolveBaseUrl().let { resolvedBaseUrl ->
                // Reuse the cached instance only while the base URL is unchanged
                if (retrofit != null) {
                    // Retrofit's base prints as scheme, host and trailing slash when no port or
                    // path is present, which matches the resolved string, so an unchanged base
                    // keeps the cache.
                    if (retrofit!!.baseUrl().toString() != resolvedBaseUrl) {
                        retrofit = createRetrofit(resolvedBaseUrl)
                    }
                } else {
                    retrofit = createRetrofit(resolvedBaseUrl)
                }

                retrofit!!.create(clazz)
            }
}
