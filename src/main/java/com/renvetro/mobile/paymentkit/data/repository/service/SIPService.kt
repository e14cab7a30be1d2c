/*
 * Declares Retrofit POST endpoints for payees, for accounts and for the preprocess step under
 * externalDomesticTransfers. Each sends its DTO in ApiRequestEnvelopeAlt and returns a Flow of
 * Result of ApiResponseWrapperAlt, which needs a call adapter on the Retrofit instance. Payee and
 * account ids travel as path segments, URL-encoded by Retrofit's default.
 */
package com.renvetro.mobile.paymentkit.data.repository.service

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt
import com.renvetro.mobile.paymentkit.data.repository.entity.request.AccountIDRefreshRequestDTO
import com.renvetro.mobile.paymentkit.data.repository.entity.request.PayeeListDetailRequestDTO
import com.renvetro.mobile.paymentkit.data.repository.entity.request.PayeeListRequestDTO
import com.renvetro.mobile.paymentkit.data.repository.entity.request.PreProcessRequestDTO
import com.renvetro.mobile.paymentkit.data.repository.entity.response.AccountIDResponseDTO
import com.renvetro.mobile.paymentkit.data.repository.entity.response.PreProcessResponseDTO
import com.renvetro.mobile.paymentkit.data.repository.entity.response.SIPPayeeListDetailsResponseDTO
import com.renvetro.mobile.paymentkit.data.repository.entity.response.SIPPayeeListResponseDTO

import kotlin.Result

import kotlinx.coroutines.flow.Flow

import retrofit2.http.Body as BaseAmountEntryUseCase
import retrofit2.http.POST as ApiModuleProviderImpl
import retrofit2.http.Path as PathParam

interface SIPService {

    /**
     * The list path ends in sourceAccounts, while the per-payee details path below puts the id
     * between payees and details.
     */
    @ApiModuleProviderImpl("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/payees/sourceAccounts")
    fun getPayeeList(@BaseAmountEntryUseCase request: ApiRequestEnvelopeAlt<PayeeListRequestDTO>): Flow<Result<ApiResponseWrapperAlt<SIPPayeeListResponseDTO>>>

    /**
     * PathParam is retrofit2.http.Path. The id replaces {payeeId} URL-encoded, so a slash in it
     * stays inside the one segment.
     */
    @ApiModuleProviderImpl("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/payees/{payeeId}/details")
    fun getPayeeListDetails(@PathParam("payeeId") id: String, @BaseAmountEntryUseCase request: ApiRequestEnvelopeAlt<PayeeListDetailRequestDTO>): Flow<Result<ApiResponseWrapperAlt<SIPPayeeListDetailsResponseDTO>>>

    /**
     * This path sits directly under v1/accounts rather than moneyMovement, and the id fills
     * {accountId} with the same encoding.
     */
    @ApiModuleProviderImpl("/GMP/REST/globalMobile/api/uris.jws/v1/accounts/{accountId}")
    fun makeAccountIDRefresh(@PathParam("accountId") id:String, @BaseAmountEntryUseCase request: ApiRequestEnvelopeAlt<AccountIDRefreshRequestDTO>): Flow<Result<ApiResponseWrapperAlt<AccountIDResponseDTO>>>

    /**
     * Fixed path, unlike makePreProcessCall in PayNowService and ElvaVelService, which take
     * apiUrl from the caller; it sits under the externalDomesticTransfers path that SIPRxService
     * confirms against.
     */
    @ApiModuleProviderImpl("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/externalDomesticTransfers/preprocess")
    fun makePreProcessCall(@BaseAmountEntryUseCase request: ApiRequestEnvelopeAlt<PreProcessRequestDTO>): Flow<Result<ApiResponseWrapperAlt<PreProcessResponseDTO>>>

}
