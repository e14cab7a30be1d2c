/*
 * Declares one GET that fetches a raw response body from a caller-given URL.
 */
package com.renvetro.mobile.framework.network.service

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

internal interface CertPinService {
    @GET
    fun certPin(@Url url: String): Call<ResponseBody>
}
