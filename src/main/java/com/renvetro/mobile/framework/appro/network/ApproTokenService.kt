/*
 * Retrofit interface for token revoke and token retrieval; each method merges per-request headers
 * from @HeaderMap with its fixed @Headers, and nothing is sent until the returned Call runs.
 */
package com.renvetro.mobile.framework.appro.network

import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response

interface ApproTokenService {
    /**
     * The reply comes back as a raw ResponseBody with no conversion, which the caller must close.
     */
    @POST("/openapi/iam/tokenManagement/auth/v1/tokens/revoke")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun revoke(@HeaderMap headers: Map<String, String>, @Body body: JsonObject): Call<ResponseBody>

    /**
     * The typed body is Unit, so callers get only status and headers from the response.
     */
    @POST("/openapi/oauth/token/v1")
    @Headers("Content-Type: application/x-www-form-urlencoded", "Accept-Encoding: gzip,deflate", "Accept: application/json")
    @FormUrlEncoded
    fun retrieveToken(@HeaderMap headers: Map<String, String>, @FieldMap formFields: Map<String, String>): Call<Unit>
}
