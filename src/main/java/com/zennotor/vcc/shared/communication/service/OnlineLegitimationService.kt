package com.zennotor.vcc.shared.communication.service

import com.zennotor.vcc.android.rest.RestRequest
import reactive.RxObservable
import retrofit2.Response
import http.Body
import http.Post

interface OnlineLegitimationService {
    /**
     * Sends a Unit payload. The result is only the HTTP status.
     */
    @Post("OnlineLegitimation/CancelOnlineLegitimationPhoto")
    fun cancelOnlineLegitimationPhoto(@Body request: RestRequest<Unit>): RxObservable<Response<Unit>>

    companion object {
        const val SERVICE_NAME: String = "OnlineLegitimation"
    }
}
