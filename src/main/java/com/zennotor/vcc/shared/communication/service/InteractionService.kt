/*
 * Retrofit contract for the Interaction endpoints. One POST sends a CreateInteractionRequest and
 * gets an InteractionSummaryDTO. The other sends an empty Unit payload and gets an
 * ExistingInteractionInfoDTO. Both results are wrapped in Response.
 */
package com.zennotor.vcc.shared.communication.service

import com.zennotor.vcc.android.rest.CreateInteractionRequest
import com.zennotor.vcc.android.rest.ExistingInteractionInfoDTO
import com.zennotor.vcc.android.rest.InteractionSummaryDTO
import com.zennotor.vcc.android.rest.RestRequest
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface InteractionService {

    @POST("Interaction/CreateInteraction")
    fun createInteraction(@Body request: RestRequest<CreateInteractionRequest>): Observable<Response<InteractionSummaryDTO>>

    @POST("Interaction/GetExistingInteraction")
    fun getExistingInteraction(@Body request: RestRequest<Unit>): Observable<Response<ExistingInteractionInfoDTO>>

    companion object {
        // Same text as the prefix of both paths.
        const val SERVICE_NAME: String = "Interaction"
    }
}
