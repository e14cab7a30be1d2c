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

import tq.a_2;
import tq.o_2;

/**
 * Remote calls behind the LorviLin transfer flow. Every request and every response is wrapped in
 * the shared envelope types.
 */
public interface LorviLinService {
    /**
     * Preprocesses a proxy transfer before it is confirmed.
     */
    @o_2("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accountProxyTransfers/preprocess")
    Call<ApiResponseWrapperAlt<AccountProxyTransfersPreprocessResponse>> accountProxyTransfersPreprocess(@a_2 ApiRequestEnvelopeAlt<PayeeTransferRequest> requestEnvelope);

    /**
     * Uses the same request and response types as the plain preprocess, but on a separate path
     * that also creates the payee.
     */
    @o_2("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accountProxyTransfers/preprocess/adhocWithPayeeCreation")
    Call<ApiResponseWrapperAlt<AccountProxyTransfersPreprocessResponse>> accountProxyTransfersPreprocessWithAddPayee(@a_2 ApiRequestEnvelopeAlt<PayeeTransferRequest> requestEnvelope);

    /**
     * The confirmation call takes a ControlFlowRequest rather than the transfer itself, so a
     * preprocess step has to come first.
     */
    @o_2("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accountProxyTransfers")
    Call<ApiResponseWrapperAlt<AccountProxyTransfersConfirmationResponse>> accountProxyTransfersConfirmation(@a_2 ApiRequestEnvelopeAlt<ControlFlowRequest> requestEnvelope);

    @o_2("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accountProxyTransfers/accountProxies/details/search")
    Call<ApiResponseWrapperAlt<AccountProxyDetailsInquiryResponse>> validateDetailsForLorviLin(@a_2 ApiRequestEnvelopeAlt<TransferRequest> requestEnvelope);

    @o_2("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/payees")
    Call<ApiResponseWrapperAlt<PayeeListResponse>> getPayeeList(@a_2 ApiRequestEnvelopeAlt<PayeeListRequest2> requestEnvelope);

    /**
     * Takes the same request type as the payee list call.
     */
    @o_2("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accountProxyTransfers/sourceAccounts")
    Call<ApiResponseWrapperAlt<SourceAccountListResponse>> getSourceEligibility(@a_2 ApiRequestEnvelopeAlt<PayeeListRequest2> requestEnvelope);
}
