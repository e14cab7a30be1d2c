/*
 * Declares a Retrofit interface for six POST endpoints under SurveyOperation, each wrapping its
 * payload in a RestRequest and returning an Observable of Response. The Observables are cold, so
 * each subscription issues a fresh HTTP request, and resubscribing or retrying repeats the POST.
 */
package com.zennotor.vcc.shared.communication.service

import com.zennotor.vcc.android.rest.CancelSurveyByIdRequest
import com.zennotor.vcc.android.rest.CompletedSurveyDTO
import com.zennotor.vcc.android.rest.GetCurrentSurveyRequestDTO
import com.zennotor.vcc.android.rest.GetSurveyByIdRequest
import com.zennotor.vcc.android.rest.GetSurveyByIdResponse
import com.zennotor.vcc.android.rest.GetSurveyForCustomerRequest
import com.zennotor.vcc.android.rest.GetSurveyForCustomerResponse
import com.zennotor.vcc.android.rest.PostSurveyByIdRequest
import com.zennotor.vcc.android.rest.PostSurveyByIdResponse
import com.zennotor.vcc.android.rest.RestRequest
import com.zennotor.vcc.android.rest.SurveyDescriptionDTO
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

public interface SurveyOperationService {
    /**
     * Returns Response<Unit>, so success is judged from the status code alone; postSurvey below
     * works the same way.
     */
    @POST("SurveyOperation/CancelSurveyById")
    fun cancelSurveyById(@Body request: RestRequest<CancelSurveyByIdRequest>): Observable<Response<Unit>>

    /**
     * Unlike the other lookups, the response body is SurveyDescriptionDTO itself rather than a
     * dedicated response type.
     */
    @POST("SurveyOperation/GetCurrentSurvey")
    fun getCurrentSurvey(@Body request: RestRequest<GetCurrentSurveyRequestDTO>): Observable<Response<SurveyDescriptionDTO>>

    @POST("SurveyOperation/GetSurveyById")
    fun getSurveyById(@Body request: RestRequest<GetSurveyByIdRequest>): Observable<Response<GetSurveyByIdResponse>>

    @POST("SurveyOperation/GetSurveyForCustomer")
    fun getSurveyForCustomer(@Body request: RestRequest<GetSurveyForCustomerRequest>): Observable<Response<GetSurveyForCustomerResponse>>

    @POST("SurveyOperation/PostSurvey")
    fun postSurvey(@Body request: RestRequest<CompletedSurveyDTO>): Observable<Response<Unit>>

    @POST("SurveyOperation/PostSurveyById")
    fun postSurveyById(@Body request: RestRequest<PostSurveyByIdRequest>): Observable<Response<PostSurveyByIdResponse>>

    companion object {
        // Matches every path prefix above.
        const val SERVICE_NAME = "SurveyOperation"
    }
}
