/*
 * Retrofit contract for InteractionSummary with two POSTs, each pairing its own request and
 * response types inside RestRequest and Response. The interface does not require canGetPdfSummary
 * to run before getPdfSummary; any such check is up to the caller.
 */
package com.zennotor.vcc.shared.communication.service

import com.zennotor.vcc.android.rest.CanGetPdfSummaryRequest
import com.zennotor.vcc.android.rest.CanGetPdfSummaryResponse
import com.zennotor.vcc.android.rest.GetPdfSummaryRequest
import com.zennotor.vcc.android.rest.GetPdfSummaryResponse
import com.zennotor.vcc.android.rest.RestRequest
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface InteractionSummaryService {

    @POST("InteractionSummary/CanGetPdfSummary")
    fun canGetPdfSummary(@Body request: RestRequest<CanGetPdfSummaryRequest>): Observable<Response<CanGetPdfSummaryResponse>>

    @POST("InteractionSummary/GetPdfSummary")
    fun getPdfSummary(@Body request: RestRequest<GetPdfSummaryRequest>): Observable<Response<GetPdfSummaryResponse>>

    companion object {
        // Matches the prefix of both paths.
        const val SERVICE_NAME: String = "InteractionSummary"
    }
}
