/*
 * Declares Retrofit POST endpoints under the moneyMovement and paymentInitiation paths. Every
 * method sends its request DTO inside ApiRequestEnvelopeAlt as the body and gets back a Flow of
 * Result of ApiResponseWrapperAlt around the matching response DTO. Retrofit's built-in adapters
 * only return Call, so these signatures rely on a call adapter registered on the Retrofit instance
 * that creates this interface. Every fixed path starts with a slash, which Retrofit resolves
 * against the host of the base URL, dropping any path the base URL carries.
 */
package com.renvetro.mobile.paymentkit.data.repository.service

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt
import com.renvetro.mobile.paymentkit.data.repository.entity.request.DailyTransferLimitRequestDTO
import com.renvetro.mobile.paymentkit.data.repository.entity.request.PreProcessRequestDTO
import com.renvetro.mobile.paymentkit.data.repository.entity.request.ProxyResolutionRequestDTO
import com.renvetro.mobile.paymentkit.data.repository.entity.request.SourceAccountRequestDTO
import com.renvetro.mobile.paymentkit.data.repository.entity.request.SuspiciousCancelRequestDTO
import com.renvetro.mobile.paymentkit.data.repository.entity.request.TransactionStatusInquiryRequestDTO
import com.renvetro.mobile.paymentkit.data.repository.entity.response.DailyTransferLimitResponseDTO
import com.renvetro.mobile.paymentkit.data.repository.entity.response.PreProcessResponseDTO
import com.renvetro.mobile.paymentkit.data.repository.entity.response.ProxyResolutionResponseDTO
import com.renvetro.mobile.paymentkit.data.repository.entity.response.SourceAccountResponseDTO
import com.renvetro.mobile.paymentkit.data.repository.entity.response.SuspiciousCancelResponseDTO
import com.renvetro.mobile.paymentkit.data.repository.entity.response.TransactionStatusInquiryResponseDTO

import kotlin.Result

import kotlinx.coroutines.flow.Flow

import retrofit2.http.Body as BaseAmountEntryUseCase
import retrofit2.http.POST as ApiModuleProviderImpl
import retrofit2.http.Url as FieldElementHolder

/**
 * PayNowService repeats every fixed path here except the cancellation and status ones, and it also
 * declares the same makePreProcessCall.
 */
interface ElvaVelService {

    @ApiModuleProviderImpl("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accountProxyTransfers/accountProxies/details/search")
    fun makeProxyResolutionCall(@BaseAmountEntryUseCase request: ApiRequestEnvelopeAlt<ProxyResolutionRequestDTO>): Flow<Result<ApiResponseWrapperAlt<ProxyResolutionResponseDTO>>>

    @ApiModuleProviderImpl("/GMP/REST/globalMobile/api/uris.jws/v1/paymentInitiation/payees/transactions/limits/retrieve")
    fun getDailyTransferLimit(@BaseAmountEntryUseCase request: ApiRequestEnvelopeAlt<DailyTransferLimitRequestDTO>): Flow<Result<ApiResponseWrapperAlt<DailyTransferLimitResponseDTO>>>

    /**
     * Cancellation and status inquiry have no counterpart in PayNowService.
     */
    @ApiModuleProviderImpl("/GMP/REST/globalMobile/api/uris.jws/v1/paymentInitiation/customers/transactions/cancellation")
    fun makeSuspiciousCancelCall(@BaseAmountEntryUseCase request: ApiRequestEnvelopeAlt<SuspiciousCancelRequestDTO>): Flow<Result<ApiResponseWrapperAlt<SuspiciousCancelResponseDTO>>>

    /**
     * The status path sits under creditCardPayments/enrollments, unlike the other paths in this
     * interface.
     */
    @ApiModuleProviderImpl("/GMP/REST/globalMobile/api/uris.jws/v1/paymentInitiation/creditCardPayments/enrollments/transactions/status")
    fun makeTransactionStatusInquiryCall(@BaseAmountEntryUseCase request: ApiRequestEnvelopeAlt<TransactionStatusInquiryRequestDTO>): Flow<Result<ApiResponseWrapperAlt<TransactionStatusInquiryResponseDTO>>>

    @ApiModuleProviderImpl("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accountProxyTransfers/sourceAccounts")
    fun getSourceAccountList(@BaseAmountEntryUseCase request: ApiRequestEnvelopeAlt<SourceAccountRequestDTO>): Flow<Result<ApiResponseWrapperAlt<SourceAccountResponseDTO>>>

    /**
     * POST carries no path here, so the apiUrl argument supplies it (FieldElementHolder is
     * retrofit2.http.Url). A relative value resolves against the base URL and an absolute one is
     * used as given. Retrofit rejects the method if a path is also put in the annotation.
     */
    @ApiModuleProviderImpl
    fun makePreProcessCall(@FieldElementHolder apiUrl: String, @BaseAmountEntryUseCase request: ApiRequestEnvelopeAlt<PreProcessRequestDTO>): Flow<Result<ApiResponseWrapperAlt<PreProcessResponseDTO>>>

}
