/*
 * Retrofit interface for two auth endpoints: a form-encoded implicit retrieval and a JSON account
 * revoke. Both return Call objects, so nothing is sent until the caller executes or enqueues them.
 */
package com.renvetro.mobile.framework.app2app.network.service

import app.auth.model.ImplicitRetrieveResponse
import app.auth.model.RevokeRequest
import app.auth.model.RevokeResponse
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.Call

interface App2AppService {
    /**
     * Each map entry becomes one form field in the request body.
     */
    @POST("/openapi/iam/tokenManagement/auth/v1/authorize/implicit/retrieve")
    @FormUrlEncoded
    @Headers("content-type: application/x-www-form-urlencoded", "Accept: application/json")
    fun implicitRetrieve(@FieldMap fieldMap: Map<String, String>): Call<ImplicitRetrieveResponse>

    /**
     * The converter configured on the Retrofit instance serializes RevokeRequest into the JSON
     * body.
     */
    @POST("/openapi/v1/authorizationService/accounts/revoke")
    @Headers("content-type: application/json", "Accept: application/json")
    fun revoke(@Body body: RevokeRequest): Call<RevokeResponse>
}
