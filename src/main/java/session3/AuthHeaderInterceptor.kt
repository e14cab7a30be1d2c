/*
 * Adds headers to each outgoing OkHttp request and reads the response's Set-Cookie headers on the
 * way back. Each request gets a fresh random uuid and a gzipped clientDetails value built from
 * session and locale data. It also gets an access_token cookie when TokenHolder has one. Any
 * access_token found in the response is stored back into TokenHolder, so a request sends whatever
 * token was stored last.
 */
package session3

import app.bridge.StorageSession
import com.renvetro.mobile.framework.common.utils.CommonUtils
import java.io.IOException
import java.util.UUID
import locale.LocaleProvider
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AuthHeaderInterceptor(private val sessionManager: StorageSession, private val abstractLocale: LocaleProvider) :
    Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val originalRequest = chain.request()

        // Add custom headers and cookies here

        val modifiedRequest = addAuthHeaders(originalRequest)

        val response = chain.proceed(modifiedRequest)

        // Check if the response contains any 'Set-Cookie' headers and store the token

       storeAccessToken(response)

        return response
    }

    private fun storeAccessToken(response: Response) {
        // Check if the response contains any 'Set-Cookie' headers
        val cookieHeaders = response.headers["Set-Cookie"]
        // The single-value lookup only guards the loop, and the loop then walks every Set-Cookie
        // value.
        if (cookieHeaders != null) {
            for (cookieHeader in response.headers.values("Set-Cookie")) {
                // Parse the Set-Cookie header to extract the access_token value
                if (cookieHeader.contains("access_token")) {
                    // Extract only the access_token value
                    val cookieParts = cookieHeader.split(";")
                    val cookieVariables = mutableMapOf<String, String>()

                    cookieParts.forEach { part ->
                        if (part.contains("=")) {
                            // The limit of 2 keeps any '=' inside a value, so "access_token=ab=c;
                            // Path=/" yields access_token to ab=c and Path to /.
                            val keyValue = part.split("=", limit = 2)
                            if (keyValue.size >= 2) {
                                cookieVariables[keyValue[0].trim()] = keyValue[1].trim()
                            }
                        }
                    }
                    // The contains test is loose, but only an exact access_token key is stored, so
                    // a cookie holding only my_access_token=x stores nothing.
                    val accessToken =cookieVariables["access_token"]
                    if (accessToken != null) {
                        // If several Set-Cookie headers carry a token, the last one read wins.
                        TokenHolder.setToken(accessToken)
                    }
                }
            }
        }

    }

    private fun addAuthHeaders(originalRequest: Request): Request {
        val map: MutableMap<String, String> =
            CommonUtils.getNGAClientDetailsMap(sessionManager, abstractLocale.currentLocale())
        // The put overwrites any clientType the utility already placed in the map.
        map.put("clientType", "MOBILE_THICK")
        val clientDetails: String = CommonUtils.convertToGZippedString(map)

        // Add any custom headers or cookies to the request here
       val modifiedRequest=originalRequest.newBuilder().addHeader("uuid", UUID.randomUUID().toString())
            .addHeader("clientDetails", clientDetails)

        val token =TokenHolder.getToken()

        if (token != null) {
            // addHeader appends, so a Cookie header already on the request stays and this one is
            // added beside it.
            modifiedRequest.addHeader("Cookie", "access_token=${token}")
        }
        return modifiedRequest.build()
    }
}
