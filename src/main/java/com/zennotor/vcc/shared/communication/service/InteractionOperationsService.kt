/*
 * Retrofit contract for InteractionOperations: four POSTs whose replies carry no body, so each
 * caller judges success from the Response status alone. Two send only an empty Unit payload.
 * Terminate sends a CloseInteractionRequest, and the permission call sends an
 * InteractionTypeChangePermissionDecisionRequest.
 */
package com.zennotor.vcc.shared.communication.service

import com.zennotor.vcc.android.rest.CloseInteractionRequest
import com.zennotor.vcc.android.rest.InteractionTypeChangePermissionDecisionRequest
import com.zennotor.vcc.android.rest.RestRequest
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface InteractionOperationsService {

    /**
     * Sends no data beyond the RestRequest envelope itself.
     */
    @POST("InteractionOperations/HoldAck")
    fun holdAck(@Body request: RestRequest<Unit>): Observable<Response<Unit>>

    @POST("InteractionOperations/TransferAck")
    fun transferAck(@Body request: RestRequest<Unit>): Observable<Response<Unit>>

    @POST("InteractionOperations/Terminate")
    fun terminate(@Body request: RestRequest<CloseInteractionRequest>): Observable<Response<Unit>>

    @POST("InteractionOperations/DecideOnInteractionTypeChangePermission")
    fun decideOnInteractionTypeChangePermission(@Body request: RestRequest<InteractionTypeChangePermissionDecisionRequest>): Observable<Response<Unit>>

    companion object {
        const val SERVICE_NAME: String = "InteractionOperations"
    }
}
