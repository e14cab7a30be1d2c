package com.renvetro.mobile.framework.aemcontent.service

import com.google.gson.JsonObject
import http.GET
import http.Url
import retrofit2.Call

interface AEMService {
    @GET
    fun fetch(@Url url: String): Call<JsonObject>
}
