/*
 * Retrofit contract with one POST whose request carries only an empty Unit payload and whose reply
 * has no body, so the Response status is the only result.
 */
package com.zennotor.vcc.shared.communication.service

import com.zennotor.vcc.android.rest.RestRequest
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface OnlineLegitimationService {
    @POST("OnlineLegitimation/CancelOnlineLegitimationPhoto")
    fun cancelOnlineLegitimationPhoto(@Body request: RestRequest<Unit>): Observable<Response<Unit>>

    companion object {
        const val SERVICE_NAME: String = "OnlineLegitimation"
    }
}
