/*
 * Declares the Retrofit endpoints for card payments: source accounts, adhoc eligibility,
 * merchants, payee details, currency conversion, preprocessing, confirmation, merchant validation
 * and cancellation notices. Every method posts an ApiRequestEnvelopeAlt body and returns an
 * unexecuted Call whose result is wrapped in ApiResponseWrapperAlt, so the caller decides whether
 * to run it synchronously or enqueue it. The leading slash in each path makes Retrofit resolve it
 * against the host root of the base URL, dropping any path the base URL carries.
 */
package com.renvetro.mobile.payment.pay.dradelin.data.service;

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.pay.data.response.TransactionCancellationResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.FxResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.PaymentConfirmationResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.PaymentPreConfirmationResponse;
import com.renvetro.mobile.payment.pay.dradelin.data.model.CardPaymentRequest;
import com.renvetro.mobile.payment.pay.dradelin.data.model.CardSourceAccountResponse;
import com.renvetro.mobile.payment.pay.dradelin.data.request.AdhocSrcAccResponse;
import com.renvetro.mobile.payment.pay.dradelin.data.request.MerchantResponse;
import com.renvetro.mobile.payment.pay.dradelin.data.request.OtherCardsSrcAccResponse;
import com.renvetro.mobile.payment.pay.dradelin.data.request.BillPaymentRequest;
import com.renvetro.mobile.payment.pay.dradelin.data.request.CardPreprocessRequest;
import com.renvetro.mobile.payment.pay.dradelin.data.request.CardConfirmationRequest;
import com.renvetro.mobile.payment.pay.dradelin.data.request.CardPaymentPreprocessRequest;
import com.renvetro.mobile.payment.pay.dradelin.data.request.MerchantPaymentRequest;
import com.renvetro.mobile.payment.pay.dradelin.data.request.SimpleRequest;
import com.renvetro.mobile.payment.pay.dradelin.data.request.TransferRequest;
import com.renvetro.mobile.payment.pay.dradelin.data.response.ValidateCardAccountResponse;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import app.payment.request3.PayeeAlertRequest;

public interface CardService {
    @POST(value = "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/cards/sourceAccounts")
    Call<ApiResponseWrapperAlt<CardSourceAccountResponse>> getCardsDetail(@Body ApiRequestEnvelopeAlt<CardPaymentRequest> postAccountDetailsInput);


    /**
     * Takes the same BillPaymentRequest body type as getMerchantList but answers with
     * source-account eligibility.
     */
    @POST(value = "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/sourceAccounts")
    Call<ApiResponseWrapperAlt<AdhocSrcAccResponse>> getAdhocEligibilty(@Body ApiRequestEnvelopeAlt<BillPaymentRequest> simplePayInput);


    /**
     * Shares its path with convertCurrency; the two differ only in request body type and in how
     * the reply is parsed, PaymentPreConfirmationResponse here versus FxResponse there.
     */
    @POST(value = "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/cardPayments/preprocess")
    Call<ApiResponseWrapperAlt<PaymentPreConfirmationResponse>> preConfirmation(@Body ApiRequestEnvelopeAlt<CardPaymentPreprocessRequest> postPreconfirmationInput);

    /**
     * Same path and TransferRequest body as convertCurrencyAdhoc; only the type the reply is
     * parsed into differs.
     */
    @POST(value = "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/cardpayments/preprocess/adhocWithPayeeCreation")
    Call<ApiResponseWrapperAlt<PaymentPreConfirmationResponse>> preConfirmationAdhoc(@Body ApiRequestEnvelopeAlt<TransferRequest> simpleInput);

    /**
     * confirmPayment and postConfirmPayment send the same CardConfirmationRequest type to
     * different paths, the latter under cardPayments/confirmation.
     */
    @POST(value = "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/cardPayments")
    Call<ApiResponseWrapperAlt<PaymentConfirmationResponse>> confirmPayment(@Body ApiRequestEnvelopeAlt<CardConfirmationRequest> simpleInput);

    @POST(value = "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/cardPayments/confirmation")
    Call<ApiResponseWrapperAlt<PaymentConfirmationResponse>> postConfirmPayment(@Body ApiRequestEnvelopeAlt<CardConfirmationRequest> postConfirmPaymentInput);


    /**
     * Goes to the paymentInitiation API rather than moneyMovement, with a PayeeAlertRequest body.
     */
    @POST(value = "/GMP/REST/globalMobile/api/uris.jws/v1/paymentInitiation/customers/transactions/cancellation")
    Call<ApiResponseWrapperAlt<TransactionCancellationResponse>> notifyTransactionCancellation(@Body ApiRequestEnvelopeAlt<PayeeAlertRequest> postConfirmPaymentInput);
    @POST(value = "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/billPayments/merchants")
    Call<ApiResponseWrapperAlt<MerchantResponse>> getMerchantList(@Body ApiRequestEnvelopeAlt<BillPaymentRequest> merchantInput);

    /**
     * The path is passed positionally here, which Retrofit treats the same as value =.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/paymentInitiation/merchant/validations")
    Call<ApiResponseWrapperAlt<ValidateCardAccountResponse>> validateCardAccount(@Body ApiRequestEnvelopeAlt<MerchantPaymentRequest> simpleInput);

    /**
     * payeeId is URL-encoded into the {payeeId} segment, and Retrofit rejects a null value with an
     * IllegalArgumentException.
     */
    @POST(value = "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/payees/{payeeId}/details")
    Call<ApiResponseWrapperAlt<OtherCardsSrcAccResponse>> getOtherCardsSourceAccount(@Path(value = "payeeId") String payeeId, @Body ApiRequestEnvelopeAlt<SimpleRequest> simpleInput);

    @POST(value = "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/cardpayments/preprocess/adhocWithPayeeCreation")
    Call<ApiResponseWrapperAlt<FxResponse>> convertCurrencyAdhoc(@Body ApiRequestEnvelopeAlt<TransferRequest> adhocPayInput);

    @POST(value = "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/cardPayments/preprocess")
    Call<ApiResponseWrapperAlt<FxResponse>> convertCurrency(@Body ApiRequestEnvelopeAlt<CardPreprocessRequest> cardTransferRequestEnvelope);
}
