/*
 * Declares the Retrofit endpoints behind a personal domestic transfer: source account check, GBA
 * vulnerable-assessment eligibility, preprocess, confirmation and transfer reason codes. Each one
 * is a POST whose body is wrapped in ApiRequestEnvelopeAlt. Every response except the reason codes
 * comes back in ApiResponseWrapperAlt. Calling a method only builds a Retrofit Call, and nothing
 * is sent until that Call is executed or enqueued.
 */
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

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CMSourceAccountService {

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/personalDomesticTransfers/destinationAccounts/sourceAccounts")
    Call<ApiResponseWrapperAlt<CMRsSourceAccountCheck>> getSourceAccountCheck(@Body ApiRequestEnvelopeAlt<PaymentRequest> paymentSrcAcctRequest);

    /**
     * The enter amount screen reads the result of this call and shows an alert when it is BLOCK.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/customerProductServiceEligibility/check/vulnerableAssessment/eligibility")
    Call<ApiResponseWrapperAlt<CMTboaGBAEligibilityResponse>> eligibilityGbaRequest(@Body ApiRequestEnvelopeAlt<ProductRequest> productRequest);

    /**
     * convertFx and preConfirmationRequest post to the same preprocess path; they differ only in
     * request body type and in how the response is parsed, as FxResponse or
     * CMTboaPreConfirmationResponse.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/personalDomesticTransfers/preprocess")
    Call<ApiResponseWrapperAlt<FxResponse>> convertFx(@Body ApiRequestEnvelopeAlt<TransferRequest> transferRequest);


    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/personalDomesticTransfers/preprocess")
    Call<ApiResponseWrapperAlt<CMTboaPreConfirmationResponse>> preConfirmationRequest(@Body ApiRequestEnvelopeAlt<ScheduledTransferRequest> transferRequest);

    /**
     * confirmPayment posts to the transfers collection path and postConfirmation to its
     * confirmation child; both send a ControlFlowRequest and parse the same response type.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/personalDomesticTransfers")
    Call<ApiResponseWrapperAlt<CMTboaConfirmationResponse>> confirmPayment(@Body ApiRequestEnvelopeAlt<ControlFlowRequest> confirmPaymentRequest);

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/personalDomesticTransfers/confirmation")
    Call<ApiResponseWrapperAlt<CMTboaConfirmationResponse>> postConfirmation(@Body ApiRequestEnvelopeAlt<ControlFlowRequest> confirmPaymentRequest);

    /**
     * This path lies outside the versioned API tree, and its response is read directly rather than
     * through ApiResponseWrapperAlt.
     */
    @POST("/GMP/REST/globalMobile/pnt/nor/getTransferReasonCodes.jws")
    Call<TransactionTypeResponse> getTransactionTypeResponse(@Body ApiRequestEnvelopeAlt<BasicRequest> basicRequest);

}
