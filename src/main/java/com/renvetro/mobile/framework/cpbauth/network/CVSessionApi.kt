/*
 * Declares three Retrofit POST calls for a session's CSRF and single sign-on steps. Each call
 * sends the same fixed Request-Method and ssgAppID headers, plus sensor-data, session id and
 * user-agent headers supplied by the caller. csrfController sends query parameters and a
 * BaseAmountEntryUseCase body. getCsrfToken and ssoLogin send form fields instead.
 */
package com.renvetro.mobile.framework.cpbauth.network

import model.BaseAmountEntryUseCase
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface CVSessionApi {
    @Headers(
        "Request-Method: POST",
        "ssgAppID: InViewClient"
    )
    @POST(
        "overviewApp/CSRFController"
    )
    fun csrfController(
        @QueryMap queryParms: Map<String, String>,
        @Header("X-acf-sensor-data") xAcfSensorData: String,
        @Header("Authorization-Session-Id") sessionId: String,
        @Header("User-Agent") userAgent: String,
        @Body baseAmountEntryUseCase: BaseAmountEntryUseCase
    ): Call<ResponseBody>

    /**
     * Form-encoded, so action and formattype go in the request body as URL-encoded fields, while
     * queryParams are appended to the URL.
     */
    @FormUrlEncoded
    @Headers(
        "Request-Method: POST",
        "ssgAppID: InViewClient"
    )
    @POST("IVClient/client/secure/ProcessRequest")
    fun getCsrfToken(
        @QueryMap queryParams: Map<String, String>,
        @Header("X-acf-sensor-data") xAcfSensorData: String,
        @Header("Authorization-Session-Id") sessionId: String,
        @Header("User-Agent") userAgent: String,
        @Field("action") action: String,
        @Field("formattype") format: String
    ): Call<Any>

    /**
     * request url - portal-auth/samlSSO/ssoLogin
     */
    @FormUrlEncoded
    @Headers(
        "Request-Method: POST",
        "ssgAppID: InViewClient"
    )
    /**
     * Like the other paths here, this one has no leading slash, so Retrofit resolves it relative
     * to the base URL's path rather than the host root.
     */
    @POST("portal-auth/samlSSO/ssoLogin")
    fun ssoLogin(
        @Header("X-acf-sensor-data") xAcfSensorData: String,
        @Header("Authorization-Session-Id") sessionId: String,
        @Header("User-Agent") userAgent: String,
        @Field ("RelayState") relayState: String,
        @Field("SAMLResponse") samlResponse: String
    ): Call<ResponseBody>

}
