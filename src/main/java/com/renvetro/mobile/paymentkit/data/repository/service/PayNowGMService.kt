/*
 * Declares Retrofit POST endpoints for the default source account and for the favourite payee set.
 * Each sends its request DTO wrapped in ApiRequestEnvelopeAlt and returns a Flow of Result. Every
 * response except the deletion one is decoded inside ApiResponseWrapperAlt. The default source
 * account calls use an openapi/v1 prefix while the rest use v1. The favourite list path lives
 * under moneyMovement, whereas save and delete live under customerReferenceDataManagement.
 */
package com.renvetro.mobile.paymentkit.data.repository.service

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt
import com.renvetro.mobile.paymentkit.data.repository.entity.request.DeleteFavoritePayeeRequestDTO
import com.renvetro.mobile.paymentkit.data.repository.entity.request.FavoritePayeeListRequestDTO
import com.renvetro.mobile.paymentkit.data.repository.entity.request.RetrieveDefaultSourceAccountRequestDTO
import com.renvetro.mobile.paymentkit.data.repository.entity.request.SaveToFavoritePayeeRequestDTO
import com.renvetro.mobile.paymentkit.data.repository.entity.request.UpdateDefaultSourceAccountRequestDTO
import com.renvetro.mobile.paymentkit.data.repository.entity.response.DeleteFavoritePayeeResponseDTO
import com.renvetro.mobile.paymentkit.data.repository.entity.response.FavoritePayeeListResponseDTO
import com.renvetro.mobile.paymentkit.data.repository.entity.response.RetrieveDefaultSourceAccountResponseDTO
import com.renvetro.mobile.paymentkit.data.repository.entity.response.SaveToFavoritePayeeResponseDTO
import com.renvetro.mobile.paymentkit.data.repository.entity.response.UpdateDefaultSourceAccountResponseDTO

import kotlin.Result

import kotlinx.coroutines.flow.Flow

import retrofit2.http.Body as BaseAmountEntryUseCase
import retrofit2.http.POST as ApiModuleProviderImpl
import retrofit2.http.Path as PathParam

interface PayNowGMService {

    /**
     * This call has the same path and method as updateDefaultSourceAccount. The two differ only in
     * the body they send and the type the response is decoded into.
     */
    @ApiModuleProviderImpl("/GMP/REST/globalMobile/api/uris.jws/openapi/v1/moneyMovement/sourceAccounts/default")
    fun getDefaultSourceAccount(@BaseAmountEntryUseCase request: ApiRequestEnvelopeAlt<RetrieveDefaultSourceAccountRequestDTO>): Flow<Result<ApiResponseWrapperAlt<RetrieveDefaultSourceAccountResponseDTO>>>

    @ApiModuleProviderImpl("/GMP/REST/globalMobile/api/uris.jws/openapi/v1/moneyMovement/sourceAccounts/default")
    fun updateDefaultSourceAccount(@BaseAmountEntryUseCase request: ApiRequestEnvelopeAlt<UpdateDefaultSourceAccountRequestDTO>): Flow<Result<ApiResponseWrapperAlt<UpdateDefaultSourceAccountResponseDTO>>>

    @ApiModuleProviderImpl("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/favouritePayees/list")
    fun getFavoritePayeeList(@BaseAmountEntryUseCase request: ApiRequestEnvelopeAlt<FavoritePayeeListRequestDTO>): Flow<Result<ApiResponseWrapperAlt<FavoritePayeeListResponseDTO>>>

    /**
     * PathParam is retrofit2.http.Path, which URL-encodes the id into the segment by default, so a
     * slash in it becomes %2F rather than a new segment. Unlike the other calls, the body is
     * decoded straight into DeleteFavoritePayeeResponseDTO with no ApiResponseWrapperAlt around
     * it.
     */
    @ApiModuleProviderImpl("/GMP/REST/globalMobile/api/uris.jws/v1/customerReferenceDataManagement/associations/payees/favorite/{favoritePayeeId}")
    fun deleteFavoritePayee(@PathParam("favoritePayeeId") id: String, @BaseAmountEntryUseCase request: ApiRequestEnvelopeAlt<DeleteFavoritePayeeRequestDTO>): Flow<Result<DeleteFavoritePayeeResponseDTO>>

    /**
     * This is the same path as deleteFavoritePayee without the trailing id segment.
     */
    @ApiModuleProviderImpl("/GMP/REST/globalMobile/api/uris.jws/v1/customerReferenceDataManagement/associations/payees/favorite")
    fun saveToFavoritePayee(@BaseAmountEntryUseCase request: ApiRequestEnvelopeAlt<SaveToFavoritePayeeRequestDTO>): Flow<Result<ApiResponseWrapperAlt<SaveToFavoritePayeeResponseDTO>>>
}
