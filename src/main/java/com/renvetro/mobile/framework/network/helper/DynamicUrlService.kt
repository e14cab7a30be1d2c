/*
 * Declares Retrofit GET and POST endpoints whose full URL and headers are supplied on each call.
 * Each verb comes in two forms: a plain Call of the raw ResponseBody, and a Flow of Result.
 */
package com.renvetro.mobile.framework.network.helper

import kotlinx.coroutines.flow.Flow
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface DynamicUrlService {

    @GET
    fun fetch(@Url url: String, @HeaderMap headers: Map<String, String>): Call<ResponseBody>

    /**
     * Retrofit can build this method only if a call adapter factory for Flow<Result<...>> is
     * registered.
     */
    @GET
    fun fetchFlow(@Url url: String, @HeaderMap headers: Map<String, String>): Flow<Result<ResponseBody>>

    @POST
    fun post(@Url url: String, @Body body: RequestBody, @HeaderMap headers: Map<String, String>): Call<ResponseBody>

    @POST
    fun postFlow(@Url url: String, @Body body: RequestBody, @HeaderMap headers: Map<String, String>): Flow<Result<ResponseBody>>

}
