/*
 * Declares one Retrofit POST that asks whether the client may create an interaction; the answer
 * comes as CanCreateInteractionResponse inside the raw Response, so callers must check the HTTP
 * status before reading the body.
 */
package com.zennotor.vcc.shared.communication.service

import com.zennotor.vcc.android.rest.CanCreateInteractionRequest
import com.zennotor.vcc.android.rest.CanCreateInteractionResponse
import com.zennotor.vcc.android.rest.RestRequest

import io.reactivex.Observable

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.POST

interface ClientBanService {
    @POST("ClientBan/CanCreateInteraction")
    fun canCreateInteraction(@Body request: RestRequest<CanCreateInteractionRequest>): Observable<Response<CanCreateInteractionResponse>>

    companion object {
        const val SERVICE_NAME = "ClientBan"
    }
}
