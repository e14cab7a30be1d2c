/*
 * Turns a Config2 into a NetworkProvider2. The constructor builds an OkHttpClient, either from
 * delegatedClient or from scratch. It adds the configured interceptors in list order, with
 * optional body logging and 100-second timeouts, then wraps the client with baseUrl in
 * NetworkProviderImpl. Callers use Factory.create, which builds a new ApiClient on each call and
 * keeps only its service.
 */
package network.api

import impl.NetworkProviderImpl
import network.NetworkProvider2
import java.util.concurrent.TimeUnit
import kdkj.strings.StringIndexer
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

class ApiClient private constructor(configuration: Config2) {

    private val service: NetworkProvider2

    init {
        // newBuilder starts from the delegated client's settings and existing interceptors, so the
        // configured ones are added after those.
        val okHttpClientBuilder = configuration.delegatedClient?.newBuilder()
            ?: OkHttpClient.Builder()

        configuration.interceptors.forEach { interceptor ->
            okHttpClientBuilder.addInterceptor(
                interceptor
            )
        }

        // Logging and longer timeouts apply only to a freshly built client with showLog set. A
        // delegated client keeps its own timeouts.
        if (configuration.delegatedClient == null && configuration.showLog) {
            val loggingInterceptor = HttpLoggingInterceptor()
            // BODY logs request and response headers and bodies. Because this interceptor is added
            // after the configured ones, it sees requests as they have changed them.
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY

            // enable logging for debugging
            okHttpClientBuilder.addInterceptor(loggingInterceptor)
                .connectTimeout(100, TimeUnit.SECONDS)
                .readTimeout(100, TimeUnit.SECONDS)
                .writeTimeout(100, TimeUnit.SECONDS)
        }

        val networkProvider: NetworkProvider2 = NetworkProviderImpl(
            endpoint = configuration.baseUrl,
            okHttpClientBuilder.build()
        )

        service = networkProvider
    }

    /**
     * Hand-written equals and hashCode cover all four fields. Interceptor lists compare element by
     * element, and delegatedClient compares through its own equals.
     */
    class Config2(
        val baseUrl: String,
        val interceptors: List<Interceptor> = emptyList(),
        val showLog: Boolean = false,
        val delegatedClient: OkHttpClient? = null,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Config2) return false

            if (baseUrl != other.baseUrl) return false
            if (interceptors != other.interceptors) return false
            if (showLog != other.showLog) return false
            if (delegatedClient != other.delegatedClient) return false

            return true
        }

        override fun hashCode(): Int {
            var result = baseUrl.hashCode()
            result = 31 * result + interceptors.hashCode()
            // showLog adds 1 when true and 0 when false before the next multiply by 31.
            result = 31 * result + (if (showLog) 1 else 0)
            result = 31 * result + (delegatedClient?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            // Interleaves the field values with text fetched from StringIndexer.
            return StringIndexer._getString("4323") + baseUrl + StringIndexer._getString("4324") +
                interceptors + StringIndexer._getString("4325") +
                showLog + StringIndexer._getString("4326") +
                delegatedClient + StringIndexer._getString("4327")
        }
    }

    /**
     * Singleton instance.
     */
    companion object Factory {
        /**
         * Each call builds a separate client, so two calls with equal configs still return
         * distinct providers.
         */
        fun create(configuration: Config2): NetworkProvider2 {
            return ApiClient(
                configuration
            ).service
        }
    }
}
