/*
 * Declares the Retrofit POST that fetches agent information; wrapping the result in Response lets
 * callers see HTTP error statuses as values, not stream errors.
 */
package com.zennotor.vcc.shared.communication.service

import com.zennotor.vcc.android.rest.AgentInfoResponse
import com.zennotor.vcc.android.rest.RestRequest

import io.reactivex.Observable

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.POST

interface AgentInfoService {
    @POST("AgentInfo/GetAgentInfo")
    fun getAgentInfo(@Body request: RestRequest<Unit>): Observable<Response<AgentInfoResponse>>

    companion object {
        const val SERVICE_NAME = "AgentInfo"
    }
}
