/*
 * Declares a form-encoded POST to a caller-given URL. It sends PartnerSpId as a query parameter,
 * sends the session identifier and request id as form fields, and returns the raw body.
 */
package com.renvetro.mobile.framework.talnotra.service

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

internal interface TalnoTraHttpService {

    @FormUrlEncoded
    @POST
    fun getSamlToken(
        @Url url: String,
        @Query("PartnerSpId") partnerSpId: String,
        @Field("sessionIdentifier") sessionIdentifier: String,
        @Field("requestId") requestId: String
    ): Call<ResponseBody>

}
