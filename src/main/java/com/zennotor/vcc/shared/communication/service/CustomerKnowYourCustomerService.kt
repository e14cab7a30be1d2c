package com.zennotor.vcc.shared.communication.service

import com.zennotor.vcc.android.rest.KnowYourCustomerProcessInfoResponse
import com.zennotor.vcc.android.rest.RestRequest
import reactive.RxObservable
import retrofit2.Response
import http.Body
import http.Post

interface CustomerKnowYourCustomerService {
    /**
     * Callers may omit the argument. The default wraps Unit, like the other parameterless calls.
     */
    @Post("CustomerKnowYourCustomer/GetProcessInfo")
    fun getProcessInfo(@Body request: RestRequest<Unit> = RestRequest(Unit)): RxObservable<Response<KnowYourCustomerProcessInfoResponse>>

    companion object {
        const val SERVICE_NAME: String = "CustomerKnowYourCustomer"
    }
}
