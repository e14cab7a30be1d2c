/*
 * Declares two JSON POST calls to the same getResponse endpoint with identical fixed headers,
 * including Content-Type: application/json. Only the body type differs between them, plus login's
 * extra query parameters.
 */
package com.renvetro.mobile.framework.cpbauth.network

import model.LoginRequestBody
import model.PreAuthRequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface CpbAuthApi {
    @Headers(
        "Request-Method: POST",
        "ssgAppID: InViewClient",
        "Content-Type: application/json"
    )
    @POST("IVGlobalAuth/GA/GAServices/getResponse")
    fun preAuth(
        @Header("X-acf-sensor-data") xAcfSensorData: String,
        @Header("Authorization-Session-Id") sessionId: String,
        @Header("User-Agent") userAgent: String,
        @Body preAuthRequestBody: PreAuthRequestBody
    ): Call<Any>

    @Headers(
        "Request-Method: POST",
        "ssgAppID: InViewClient",
        "Content-Type: application/json"
    )
    /**
     * Same path as preAuth, so the body type and the query map are what distinguish a login
     * request on the wire.
     */
    @POST("IVGlobalAuth/GA/GAServices/getResponse")
    fun login(
        @QueryMap queryParams: Map<String, String>,
        @Header("X-acf-sensor-data") xAcfSensorData: String,
        @Header("Authorization-Session-Id") sessionId: String,
        @Header("User-Agent") userAgent: String,
        @Body data: LoginRequestBody
    ): Call<Any>
}
