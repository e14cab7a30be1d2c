/*
 * Retrofit declarations for reading and updating user preferences on an identity-policy endpoint;
 * each method takes caller-built headers and returns a Call that runs only once the caller
 * executes or enqueues it.
 */
package com.renvetro.mobile.framework.userpreference.network

import com.google.gson.JsonObject
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.PUT

interface UserPreferenceAPI {

    @PUT("/openapi/iam/identityPolicy/v1/preferences?action=UPD")
    fun updateUserPreference(
        @HeaderMap headerMap: Map<String, String>,
        @Body preference: JsonObject
    ): Call<ResponseBody>

    /**
     * The query string is fixed, so every request sends the same empty keys and asks for the
     * AllPref view.
     */
    @GET("/openapi/iam/identityPolicy/v1/preferences?mbrKey=&cwrkId=&userType=&relnKey=&viewName=AllPref&responseType=ALL")
    fun getUserPreference(
        @HeaderMap headerMap: Map<String, String>
    ): Call<JsonObject>
}
