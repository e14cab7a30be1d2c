/*
 * Retrofit contract with one POST that sends a KnowYourCustomerCompleteStepRequest in a
 * RestRequest envelope and receives a KnowYourCustomerCompleteStepResponse. Unlike
 * CustomerKnowYourCustomerService.getProcessInfo, its body has no default and must always be
 * passed.
 */
package com.zennotor.vcc.shared.communication.service

import com.zennotor.vcc.android.rest.KnowYourCustomerCompleteStepRequest
import com.zennotor.vcc.android.rest.KnowYourCustomerCompleteStepResponse
import com.zennotor.vcc.android.rest.RestRequest
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface KnowYourCustomerService {

    @POST("KnowYourCustomer/CompleteStep")
    fun completeStep(@Body request: RestRequest<KnowYourCustomerCompleteStepRequest>): Observable<Response<KnowYourCustomerCompleteStepResponse>>

    companion object {
        const val SERVICE_NAME: String = "KnowYourCustomer"
    }
}
