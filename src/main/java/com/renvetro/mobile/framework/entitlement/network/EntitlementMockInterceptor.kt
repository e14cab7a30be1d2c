/*
 * Intercepts OkHttp responses and, for URLs containing the userProfile entitlements path, replaces
 * the response with the canned entitlementJson. All other requests pass through untouched.
 */
package com.renvetro.mobile.framework.entitlement.network

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class EntitlementMockInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The real request is still sent. Only its response is rebuilt, with status 200, HTTP/2,
        // and the JSON body plus an added content-type header.
        val response: Response = if (request.url.toString().contains("customerAccessEntitlement/userProfile/entitlements")) {
            chain.proceed(request = request)
                .newBuilder()
                .code(200)
                .protocol(Protocol.HTTP_2)
                .message(entitlementJson)
                .body(
                    entitlementJson.toByteArray().toResponseBody(
                        "application/json".toMediaTypeOrNull()
                    )
                )
                .addHeader("content-type", "application/json")
                .build()
        } else {
            chain.proceed(request = request)
        }
        return response
    }
}
