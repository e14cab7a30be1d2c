package com.zennotor.vcc.shared.communication.service

import com.zennotor.vcc.android.rest.CanGetPdfSummaryRequest
import com.zennotor.vcc.android.rest.CanGetPdfSummaryResponse
import com.zennotor.vcc.android.rest.GetPdfSummaryRequest
import com.zennotor.vcc.android.rest.GetPdfSummaryResponse
import com.zennotor.vcc.android.rest.RestRequest
import reactive.RxObservable
import retrofit2.Response
import http.Body
import http.Post

interface InteractionSummaryService {

    /**
     * This query is separate from GetPdfSummary, so availability can be checked without fetching
     * the document.
     */
    @Post("InteractionSummary/CanGetPdfSummary")
    fun canGetPdfSummary(@Body request: RestRequest<CanGetPdfSummaryRequest>): RxObservable<Response<CanGetPdfSummaryResponse>>

    @Post("InteractionSummary/GetPdfSummary")
    fun getPdfSummary(@Body request: RestRequest<GetPdfSummaryRequest>): RxObservable<Response<GetPdfSummaryResponse>>

    companion object {
        const val SERVICE_NAME: String = "InteractionSummary"
    }
}
