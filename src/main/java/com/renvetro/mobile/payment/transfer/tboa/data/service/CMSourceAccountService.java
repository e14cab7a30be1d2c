package com.renvetro.mobile.payment.transfer.tboa.data.service;

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.pay.paybills.data.request.FxResponse;
import com.renvetro.mobile.payment.transfer.tboa.data.request.CMRsSourceAccountCheck;
import com.renvetro.mobile.payment.transfer.tboa.data.request.CMTboaConfirmationResponse;
import com.renvetro.mobile.payment.transfer.tboa.data.request.CMTboaGBAEligibilityResponse;
import com.renvetro.mobile.payment.transfer.tboa.data.request.CMTboaPreConfirmationResponse;
import com.renvetro.mobile.payment.transfer.tboa.data.request.TransactionTypeResponse;
import com.renvetro.mobile.payment.transfer.tboa.data.request.ControlFlowRequest;
import com.renvetro.mobile.payment.transfer.tboa.data.request.TransferRequest;
import com.renvetro.mobile.payment.transfer.tboa.data.request.ScheduledTransferRequest;
import com.renvetro.mobile.payment.transfer.tboa.data.request.BasicRequest;
import com.renvetro.mobile.payment.transfer.tboa.data.request.PaymentRequest;
import com.renvetro.mobile.payment.transfer.tboa.data.request.ProductRequest;

import retrofit2.Call;

import httpapi.RequestPayload;
import httpapi.PostEndpoint;

/**
 * Retrofit endpoints for personal domestic transfers. Every call takes an ApiRequestEnvelopeAlt
 * body and returns a Call that is not yet executed.
 */
public interface CMSourceAccountService {

    @PostEndpoint("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/personalDomesticTransfers/destinationAccounts/sourceAccounts")
    Call<ApiResponseWrapperAlt<CMRsSourceAccountCheck>> getSourceAccountCheck(@RequestPayload ApiRequestEnvelopeAlt<PaymentRequest> paymentSrcAcctRequest);

    @PostEndpoint("/GMP/REST/globalMobile/api/uris.jws/v1/customerProductServiceEligibility/check/vulnerableAssessment/eligibility")
    Call<ApiResponseWrapperAlt<CMTboaGBAEligibilityResponse>> eligibilityGbaRequest(@RequestPayload ApiRequestEnvelopeAlt<ProductRequest> productRequest);

    /**
     * This uses the same preprocess path as preConfirmationRequest. Only the request and response
     * types differ, so a change to that path affects both calls.
     */
    @PostEndpoint("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/personalDomesticTransfers/preprocess")
    Call<ApiResponseWrapperAlt<FxResponse>> convertFx(@RequestPayload ApiRequestEnvelopeAlt<TransferRequest> transferRequest);


    @PostEndpoint("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/personalDomesticTransfers/preprocess")
    Call<ApiResponseWrapperAlt<CMTboaPreConfirmationResponse>> preConfirmationRequest(@RequestPayload ApiRequestEnvelopeAlt<ScheduledTransferRequest> transferRequest);

    /**
     * This posts the transfer itself. postConfirmation uses the same request and response types
     * but the /confirmation path.
     */
    @PostEndpoint("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/personalDomesticTransfers")
    Call<ApiResponseWrapperAlt<CMTboaConfirmationResponse>> confirmPayment(@RequestPayload ApiRequestEnvelopeAlt<ControlFlowRequest> confirmPaymentRequest);

    @PostEndpoint("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/personalDomesticTransfers/confirmation")
    Call<ApiResponseWrapperAlt<CMTboaConfirmationResponse>> postConfirmation(@RequestPayload ApiRequestEnvelopeAlt<ControlFlowRequest> confirmPaymentRequest);

    /**
     * Unlike the other calls, the response type here is not wrapped in ApiResponseWrapperAlt.
     */
    @PostEndpoint("/GMP/REST/globalMobile/pnt/nor/getTransferReasonCodes.jws")
    Call<TransactionTypeResponse> getTransactionTypeResponse(@RequestPayload ApiRequestEnvelopeAlt<BasicRequest> basicRequest);

}
