/*
 * Declares the Retrofit endpoints used to obtain client-credential tokens, extend a session,
 * revoke or refresh tokens and request an e2e key, each taking its headers as a map. Two endpoint
 * pairs differ only in return type: methods returning Call must be executed or enqueued by the
 * caller, while the Flow<Result<...>> variants only work if the Retrofit instance has a call
 * adapter factory for that type.
 */
package com.renvetro.mobile.framework.cgw.network.auth

import com.google.gson.JsonObject
import preauth.PreAuthRequestBody
import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * A contract for CGW authentication APIs
 */
interface CGWAuthApi {

    /**
     * Form-encoded: each fieldMap entry becomes a url-encoded body field, and countryCode and
     * businessCode fill the path segments.
     */
    @POST("/openapi/oauth2/clientCredentials/implicitGrants/tokens/{countryCode}/{businessCode}")
    @FormUrlEncoded
    fun oAuthFlow(@HeaderMap headerMap: Map<String, String>,
                  @FieldMap fieldMap: Map<String, String>,
                  @Path("countryCode") countryCode: String,
                  @Path("businessCode") businessCode: String): Flow<Result<ResponseBody>>

    /**
     * Takes the same inputs as oAuthFlow but posts to a different path.
     */
    @POST("/openapi/v1/implicit/clientCredentials/oauth2/token/{countryCode}/{businessCode}")
    @FormUrlEncoded
    fun oAuth(@HeaderMap headerMap: Map<String, String>,
              @FieldMap fieldMap: Map<String, String>,
              @Path("countryCode") countryCode: String,
              @Path("businessCode") businessCode: String): Call<ResponseBody>

    /**
     * The JsonObject body is serialized by whichever converter the Retrofit instance has.
     */
    @PUT("/openapi/v1/customers/onlineBanking/sessions/extend")
    fun keepAliveAPIGEE(@HeaderMap headerMap: Map<String, String>,
                        @Body extendAccessTokenRequest: JsonObject): Call<ResponseBody>

    @POST("/openapi/iam/tokenManagement/implicitPasswordGrant/v1/tokens/revoke")
    fun revokeAcessToken(@HeaderMap headerMap: Map<String, String>,
                         @Body revokeAccessTokenRequest: JsonObject): Call<ResponseBody>

    @POST("/openapi/iam/tokenManagement/implicitPasswordGrant/v1/tokens/refresh")
    fun refreshAcessToken(@HeaderMap headerMap: Map<String, String>,
                          @Body refreshTokenRequest: JsonObject): Call<ResponseBody>

    /**
     * The response body is deserialized as Any, so its shape depends on the converter.
     */
    @POST("/openapi/oauth2/security/e2eKey")
    fun preAuth(@HeaderMap headerMap: Map<String, String>, @Body preAuthRequestBody: PreAuthRequestBody): Call<Any>

    /**
     * Same path and body as preAuth, wrapped in a Flow instead of a Call.
     */
    @POST("/openapi/oauth2/security/e2eKey")
    fun preAuthFlow(@HeaderMap headerMap: Map<String, String>, @Body preAuthRequestBody: PreAuthRequestBody): Flow<Result<Any>>
}
