/*
 * Retrofit GET to a caller-supplied URL, parsing the body as a JsonObject.
 */
package com.renvetro.mobile.framework.aemcontent.service

import com.google.gson.JsonObject
import retrofit2.http.GET
import retrofit2.http.Url
import retrofit2.Call

interface AEMService {
    @GET
    fun fetch(@Url url: String): Call<JsonObject>
}
