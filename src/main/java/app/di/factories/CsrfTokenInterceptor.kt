/*
 * Lets each request run unchanged and, when the final response came after an earlier response such
 * as a redirect, copies the csrf token header from that earlier response into CgwStore.
 */
package app.di.factories

import app.cgw.store.CgwStore
import app.logging2.Logger2
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

class CsrfTokenInterceptor @Inject constructor(
        private val cgwStore: CgwStore
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        captureCsrfToken(response)
        return response
    }

    /**
     * Only the immediate priorResponse is checked; the final response's own header and earlier
     * hops are ignored.
     */
    private fun captureCsrfToken(currentResponse: Response) {
        currentResponse.priorResponse?.let { prevResponse ->
            prevResponse.header("x-citiportal-csrftoken")?.let { csrfToken ->
                Logger2.debug("CVInterceptor priorResponse - CSRF Token received")
                cgwStore.csrfToken = csrfToken
            }
        }
    }
}
