/*
 * Declares a single Retrofit POST that fetches the call-reason configuration, taking a
 * Unit-payload RestRequest and returning the raw Response inside an Observable.
 */
package com.zennotor.vcc.shared.communication.service

import com.zennotor.vcc.android.rest.CallReasonConfigDto
import com.zennotor.vcc.android.rest.RestRequest

import io.reactivex.Observable

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.POST

interface CallReasonService {
    @POST("CallReason/GetConfiguration")
    fun getConfiguration(@Body request: RestRequest<Unit>): Observable<Response<CallReasonConfigDto>>

    companion object {
        const val SERVICE_NAME = "CallReason"
    }
}
