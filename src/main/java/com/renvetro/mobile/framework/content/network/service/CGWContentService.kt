/*
 * Fetches JSON from any path under cgw-web; encoded = true inserts the given path unescaped, so
 * slashes inside it stay path separators.
 */
package com.renvetro.mobile.framework.content.network.service

import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface CGWContentService {
    @GET("/cgw-web/{dynamicUri}")
    fun getCGWServerContent(@Path("dynamicUri", encoded = true) url: String): Call<JsonObject>
}
