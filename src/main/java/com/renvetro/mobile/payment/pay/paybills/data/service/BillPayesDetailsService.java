/*
 * Declares the Retrofit endpoints for bill payments, each sent as a POST: payee and merchant
 * details, source-account eligibility, currency preprocessing, pre-confirmation, confirmation and
 * cancellation. Every method takes its body wrapped in ApiRequestEnvelopeAlt and returns a Call
 * whose result is an ApiResponseWrapperAlt around a typed response, so nothing is sent until the
 * caller executes or enqueues that Call. Two pairs share a path: convertCurrency and
 * preConfirmation both post to preprocess, and convertCurrencyAdhoc and preConfirmationAdhoc both
 * post to preprocess/adhocWithPayeeCreation. Within each pair only the body and response types
 * differ. Because every path starts with a slash, Retrofit resolves it against the host of the
 * base URL and drops any path the base URL carries.
 */
package com.renvetro.mobile.payment.pay.paybills.data.service;

import app.transfer.model.PaymentTypeRequest;

import app.payment.request3.PayeeAlertRequest;

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.pay.data.response.TransactionCancellationResponse;
import com.renvetro.mobile.payment.pay.paybills.data.billPayee.PayeeSourceAccountResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.AdhocBillsEligibilityResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.BillPaymentPayeeDetailResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.FxResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.MerchantDetailResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.MerchantListResponseData;
import com.renvetro.mobile.payment.pay.paybills.data.request.PaymentConfirmationResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.PaymentPreConfirmationResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.MerchantBillRequest;
import com.renvetro.mobile.payment.pay.paybills.data.request.BillPaymentInquiryRequest;
import com.renvetro.mobile.payment.pay.paybills.data.request.SimpleBillRequest;
import com.renvetro.mobile.payment.pay.paybills.data.request.PayeeBillReferenceRequest;
import com.renvetro.mobile.payment.pay.paybills.data.request.BasicBillRequest;
import com.renvetro.mobile.payment.pay.paybills.data.request.MerchantLookupRequest;
import com.renvetro.mobile.payment.pay.paybills.data.request.ControlFlowRequest;
import com.renvetro.mobile.payment.pay.paybills.data.request.BillPaymentRequest2;
import com.renvetro.mobile.payment.pay.paybills.data.request.PayeeBillPaymentRequest;
import com.renvetro.mobile.payment.pay.paybills.data.request.BillPaymentRequest;
import com.renvetro.mobile.payment.pay.paybills.data.request.PayeeListRequest2;
import com.renvetro.mobile.payment.pay.paybills.data.response.BillPaymentInitiationDetailsResponse;
import com.renvetro.mobile.payment.pay.payloans.data.model.LoanEligibilityResponse;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 *
 * Bill payes details service.
 */
public interface BillPayesDetailsService {

    //Biller detail service
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/payees/{payeeId}/details")
    Call<ApiResponseWrapperAlt<BillPaymentPayeeDetailResponse>> getBillerDetail(@Body ApiRequestEnvelopeAlt<SimpleBillRequest> request, @Path("payeeId") String payeeId);

    //Bill payee source accounts
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/billPayments/payees/sourceAccounts")
    Call<ApiResponseWrapperAlt<PayeeSourceAccountResponse>> getBillPayeeDetailEligibility(@Body ApiRequestEnvelopeAlt<PayeeListRequest2> requestBody);

    //Adhoc billPay
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/billPayments/sourceAccounts")
    Call<ApiResponseWrapperAlt<AdhocBillsEligibilityResponse>> getAdhocEligibility(@Body ApiRequestEnvelopeAlt<MerchantBillRequest> request);

    //convert currency
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/billPayments/preprocess")
    Call<ApiResponseWrapperAlt<FxResponse>> convertCurrency(@Body ApiRequestEnvelopeAlt<PayeeBillReferenceRequest> requestBody);

    //adhoc convert currency
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/billPayments/preprocess/adhocWithPayeeCreation")
    Call<ApiResponseWrapperAlt<FxResponse>> convertCurrencyAdhoc(@Body ApiRequestEnvelopeAlt<PayeeBillPaymentRequest> requestBody);

    /**
     * Posts to the personal domestic transfer source-accounts path, not a billPayments one, with a
     * PaymentTypeRequest body, and parses the reply as a LoanEligibilityResponse.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/personalDomesticTransfers/destinationAccounts/sourceAccounts")
    Call<ApiResponseWrapperAlt<LoanEligibilityResponse>> getLoanEligibility(@Body ApiRequestEnvelopeAlt<PaymentTypeRequest> request);

    //preConfirmation
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/billPayments/preprocess")
    Call<ApiResponseWrapperAlt<PaymentPreConfirmationResponse>> preConfirmation(@Body ApiRequestEnvelopeAlt<BillPaymentRequest2> requestBody);

    //preConfirmationAdhoc
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/billPayments/preprocess/adhocWithPayeeCreation")
    Call<ApiResponseWrapperAlt<PaymentPreConfirmationResponse>> preConfirmationAdhoc(@Body ApiRequestEnvelopeAlt<BillPaymentRequest> requestBody);

    /**
     * Posts to the billPayments root. It takes the same body and returns the same response type as
     * postConfirmPayment below, so only the chosen method decides which endpoint is hit.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/billPayments")
    Call<ApiResponseWrapperAlt<PaymentConfirmationResponse>> confirmPayment(@Body ApiRequestEnvelopeAlt<ControlFlowRequest> requestBody);

    /**
     * Same types as confirmPayment, but it posts to the confirmation subpath, so swapping the two
     * calls would still compile.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/billPayments/confirmation")
    Call<ApiResponseWrapperAlt<PaymentConfirmationResponse>> postConfirmPayment(@Body ApiRequestEnvelopeAlt<ControlFlowRequest> requestBody);

    /**
     * Lives under the paymentInitiation namespace, not moneyMovement. It reports a cancellation
     * using a PayeeAlertRequest body.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/paymentInitiation/customers/transactions/cancellation")
    Call<ApiResponseWrapperAlt<TransactionCancellationResponse>> notifyTransactionCancellation(@Body ApiRequestEnvelopeAlt<PayeeAlertRequest> requestBody);

    /**
     * Retrofit puts merchantNumber into the {merchantNumber} segment, URL-encoding it by default.
     * A null value makes Retrofit throw when it builds the request.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/billPayments/merchants/{merchantNumber}")
    Call<ApiResponseWrapperAlt<MerchantDetailResponse>> getMerchantDetails(@Body ApiRequestEnvelopeAlt<BasicBillRequest> request, @Path("merchantNumber") String merchantNumber);

    /**
     * Lookup criteria go in the MerchantLookupRequest body. The reply wraps
     * MerchantListResponseData.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/billPayments/merchants")
    Call<ApiResponseWrapperAlt<MerchantListResponseData>> getMerchants(@Body ApiRequestEnvelopeAlt<MerchantLookupRequest> request);

    /**
     * Also under paymentInitiation. It retrieves bill details for a merchant-initiated payment
     * from a BillPaymentInquiryRequest.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/paymentInitiation/merchants/billPayments/details/retrieve")
    Call<ApiResponseWrapperAlt<BillPaymentInitiationDetailsResponse>> getMerchantInitBillsDetails(@Body ApiRequestEnvelopeAlt<BillPaymentInquiryRequest> request);
}
