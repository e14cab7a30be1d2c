package app.auth.interceptor

import app.bridge.StorageSession
import events.BusEvent
import events.EventBus
import app.cookie2.ValueHolder
import locale.LocaleProvider
import com.renvetro.mobile.framework.common.utils.CommonUtils
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.util.HashMap
import java.util.UUID

/**
 * A custom OkHttpInterceptor designed to manage authentication by intercepting network requests
 * and modifying headers to include access tokens and client identifiers. Additionally, it extracts
 * and stores the access token from the response's Set-Cookie headers for future use.
 *
 * Responsibilities:
 * - Adds 'Cookie' header with the current access token to outgoing requests.
 * - Adds 'client_id' header to outgoing requests.
 * - Adds 'uuid' header with a random UUID to outgoing requests.
 * - Adds 'clientDetails' header with GZipped client details to outgoing requests.
 * - Extracts the access token from Set-Cookie headers in the response and updates the local token store.
 *
 * @param tokenStore Responsible for storing and retrieving the access token.
 * @param clientId The client identifier to be included in request headers.
 */
internal class AuthCookieInterceptor(
    private val tokenStore: ValueHolder,
    private val clientId: String,
    private val mSessionManager: StorageSession,
    private val mLocale: LocaleProvider
) : Interceptor {

    /**
     * Adds authentication and client-related headers to the provided OkHttp request.
     *
     * This method modifies the given request by adding the following headers:
     * - `Cookie`: The current access token fetched from the `tokenStore`.
     * - `client_id`: The client identifier passed to the class.
     * - `uuid`: A randomly generated UUID, ensuring the uniqueness of each request.
     * - `clientDetails`: A GZipped string of NGA client details, which includes `clientType`
     *   set statically to "MOBILE_THICK", fetched using `CommonUtils.getNGAClientDetailsMap`.
     *
     * @param request The incoming HTTP request.
     * @return The modified `Request` with the added authentication and client-related headers.
     */
    private fun addAuthHeaders(request: Request): Request {
        // The !! throws if the map is null, failing this call before it is sent.
        val clientDetails =
            CommonUtils.getNGAClientDetailsMap(mSessionManager, mLocale.getLocale())!!
        // Set after fetching the map so it overrides any clientType there and is included in the
        // gzip.
        clientDetails["clientType"] = "MOBILE_THICK"
        val gzipString = CommonUtils.convertToGZippedString(clientDetails)

        // addHeader appends, so a Cookie header already on the request is kept alongside this one.
        return request.newBuilder()
            .addHeader("Cookie", "access_token=${tokenStore.value}")
            .addHeader("client_id", clientId)
            .addHeader("uuid", UUID.randomUUID().toString())
            .addHeader("clientDetails", gzipString!!)
            .build()
    }

    /**
     * Extracts the access token from the Set-Cookie header in the given response and stores it in the TokenStore.
     *
     * If a Set-Cookie header containing "access_token" is found, this function splits the cookie string
     * into key-value pairs, searches for the "access_token" key, stores its value in the TokenStore
     * and publishes it on the event bus.
     */
    private fun storeAccessTokenFromCookies(response: Response) {

        // This returns only the last Set-Cookie. It serves as a presence check, and values() below
        // reads all of them.
        val setCookieHeaders = response.headers["Set-Cookie"]

        if (setCookieHeaders != null) {
            val headers = response.headers.values("Set-Cookie")
            headers.forEach {
                if (it.contains("access_token")) {
                    val cookieMap = HashMap<String, String>()
                    // Example: "access_token=abc; Path=/" gives {access_token=abc, " Path"=/}.
                    // Attributes keep their leading space, and anything after a second "=" in a
                    // value stays part of that value.
                    for (keyValue in it.split(";")) {
                        if (keyValue.contains("=")) {
                            val pair = keyValue.split("=", limit = 2)
                            cookieMap[pair[0]] = pair[1]
                        }
                    }
                    val accessToken = cookieMap["access_token"]
                    // Each matching header stores and posts again, so the last one wins.
                    accessToken?.let {
                        tokenStore.value = it
                        EventBus.getInstance().post(
                            BusEvent(
                                "access_token_for_odyssey_webview",
                                25006,
                                hashMapOf<String, Any>(
                                    Pair(
                                        "ACESS_TOKEN_WEBVIEW",
                                        accessToken
                                    )
                                )
                            )
                        )
                    }
                }
            }


        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // Headers use the token stored before this call. A token from this response applies only
        // to later requests, whatever the status code.
        val request = addAuthHeaders(chain.request())
        return chain.proceed(request)
            .also { storeAccessTokenFromCookies(response = it) }
    }
}
