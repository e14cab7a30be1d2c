/*
 * Retrofit contract with one POST that returns a KnowYourCustomerProcessInfoResponse inside a
 * Response.
 */
package com.zennotor.vcc.shared.communication.service

import com.zennotor.vcc.android.rest.KnowYourCustomerProcessInfoResponse
import com.zennotor.vcc.android.rest.RestRequest
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface CustomerKnowYourCustomerService {
    /**
     * The default argument lets Kotlin callers omit the body; for each such call, a RestRequest
     * wrapping Unit is built.
     */
    @POST("CustomerKnowYourCustomer/GetProcessInfo")
    fun getProcessInfo(@Body request: RestRequest<Unit> = RestRequest(Unit)): Observable<Response<KnowYourCustomerProcessInfoResponse>>

    companion object {
        const val SERVICE_NAME: String = "CustomerKnowYourCustomer"
    }
}
