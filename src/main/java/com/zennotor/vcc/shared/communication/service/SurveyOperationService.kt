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
import jo.RxObservable
import retrofit2.Response
import tq.BaseAmountEntryUseCase
import tq.Post

public interface SurveyOperationService {
    /**
     * Cancel returns Response<Unit>; only the status of the retrofit2 Response shows whether it
     * succeeded.
     */
    @Post("SurveyOperation/CancelSurveyById")
    fun cancelSurveyById(@BaseAmountEntryUseCase request: RestRequest<CancelSurveyByIdRequest>): RxObservable<Response<Unit>>

    /**
     * Unlike its siblings, this call uses DTO types rather than a matching Request/Response pair.
     */
    @Post("SurveyOperation/GetCurrentSurvey")
    fun getCurrentSurvey(@BaseAmountEntryUseCase request: RestRequest<GetCurrentSurveyRequestDTO>): RxObservable<Response<SurveyDescriptionDTO>>

    @Post("SurveyOperation/GetSurveyById")
    fun getSurveyById(@BaseAmountEntryUseCase request: RestRequest<GetSurveyByIdRequest>): RxObservable<Response<GetSurveyByIdResponse>>

    @Post("SurveyOperation/GetSurveyForCustomer")
    fun getSurveyForCustomer(@BaseAmountEntryUseCase request: RestRequest<GetSurveyForCustomerRequest>): RxObservable<Response<GetSurveyForCustomerResponse>>

    /**
     * PostSurvey sends a CompletedSurveyDTO and gets no body back, while PostSurveyById returns a
     * PostSurveyByIdResponse.
     */
    @Post("SurveyOperation/PostSurvey")
    fun postSurvey(@BaseAmountEntryUseCase request: RestRequest<CompletedSurveyDTO>): RxObservable<Response<Unit>>

    @Post("SurveyOperation/PostSurveyById")
    fun postSurveyById(@BaseAmountEntryUseCase request: RestRequest<PostSurveyByIdRequest>): RxObservable<Response<PostSurveyByIdResponse>>

    /**
     * Matches the "SurveyOperation/" prefix of every path here.
     */
    companion object {
        const val SERVICE_NAME = "SurveyOperation"
    }
}
