package com.renvetro.mobile.framework.userpreference.network

import app.http.Body
import app.http.Get
import app.http.HeaderMap
import app.http.Put
import com.google.gson.JsonObject
import okhttp3.ResponseBody
import retrofit2.Call

interface UserPreferenceAPI {

    @Put("/openapi/iam/identityPolicy/v1/preferences?action=UPD")
    fun updateUserPreference(
        @HeaderMap headerMap: Map<String, String>,
        @Body preference: JsonObject
    ): Call<ResponseBody>

    /**
     * Query keys mbrKey, cwrkId, userType and relnKey are always sent with empty values; only
     * viewName and responseType carry values.
     */
    @Get("/openapi/iam/identityPolicy/v1/preferences?mbrKey=&cwrkId=&userType=&relnKey=&viewName=AllPref&responseType=ALL")
    fun getUserPreference(
        @HeaderMap headerMap: Map<String, String>
    ): Call<JsonObject>
}
