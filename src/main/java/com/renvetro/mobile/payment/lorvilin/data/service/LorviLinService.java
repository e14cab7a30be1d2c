/*
 * Declares the Retrofit POST endpoints for the LorviLin transfer flow. Each call takes a request
 * inside ApiRequestEnvelopeAlt and returns a Call of ApiResponseWrapperAlt around a typed
 * response, and callers must execute or enqueue it themselves. The endpoints cover preprocessing a
 * transfer, confirming it, looking up proxy details and listing payees or source accounts.
 */
package com.renvetro.mobile.payment.lorvilin.data.service;

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.lorvilin.data.response.AccountProxyDetailsInquiryResponse;
import com.renvetro.mobile.payment.lorvilin.data.response.AccountProxyTransfersConfirmationResponse;
import com.renvetro.mobile.payment.lorvilin.data.response.AccountProxyTransfersPreprocessResponse;
import com.renvetro.mobile.payment.lorvilin.data.response.PayeeListResponse;
import com.renvetro.mobile.payment.lorvilin.data.response.SourceAccountListResponse;

import retrofit2.Call;

import app.transfer.request2.ControlFlowRequest;
import app.transfer.request2.PayeeListRequest2;
import app.transfer.request2.PayeeTransferRequest;
import app.transfer.request2.TransferRequest;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Remote calls behind the LorviLin transfer flow. Every request and every response is wrapped in
 * the shared envelope types.
 */
public interface LorviLinService {
    /**
     * Preprocess for a transfer described by a PayeeTransferRequest; its response carries the
     * control flow id that the review screen hands to its confirm step.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accountProxyTransfers/preprocess")
    Call<ApiResponseWrapperAlt<AccountProxyTransfersPreprocessResponse>> accountProxyTransfersPreprocess(@Body ApiRequestEnvelopeAlt<PayeeTransferRequest> requestEnvelope);

    /**
     * Same request and response types as plain preprocess; only the path differs, so callers pick
     * the variant by which method they invoke.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accountProxyTransfers/preprocess/adhocWithPayeeCreation")
    Call<ApiResponseWrapperAlt<AccountProxyTransfersPreprocessResponse>> accountProxyTransfersPreprocessWithAddPayee(@Body ApiRequestEnvelopeAlt<PayeeTransferRequest> requestEnvelope);

    /**
     * Confirmation is posted to the base accountProxyTransfers path and takes a ControlFlowRequest
     * envelope rather than the transfer request.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accountProxyTransfers")
    Call<ApiResponseWrapperAlt<AccountProxyTransfersConfirmationResponse>> accountProxyTransfersConfirmation(@Body ApiRequestEnvelopeAlt<ControlFlowRequest> requestEnvelope);

    /**
     * Proxy detail lookup on a search path, sending a TransferRequest envelope.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accountProxyTransfers/accountProxies/details/search")
    Call<ApiResponseWrapperAlt<AccountProxyDetailsInquiryResponse>> validateDetailsForLorviLin(@Body ApiRequestEnvelopeAlt<TransferRequest> requestEnvelope);

    /**
     * Payee listing and source eligibility below share the PayeeListRequest2 envelope type but
     * return different response types.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/payees")
    Call<ApiResponseWrapperAlt<PayeeListResponse>> getPayeeList(@Body ApiRequestEnvelopeAlt<PayeeListRequest2> requestEnvelope);

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accountProxyTransfers/sourceAccounts")
    Call<ApiResponseWrapperAlt<SourceAccountListResponse>> getSourceEligibility(@Body ApiRequestEnvelopeAlt<PayeeListRequest2> requestEnvelope);
}
