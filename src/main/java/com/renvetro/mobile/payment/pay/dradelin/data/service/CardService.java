package com.renvetro.mobile.payment.pay.dradelin.data.service;

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.pay.data.response.TransactionCancellationResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.FxResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.PaymentConfirmationResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.PaymentPreConfirmationResponse;
import com.renvetro.mobile.payment.pay.dradelin.data.model.CardRequestBody;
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

import tq.a_2;
import tq.o_2;
import tq.s_2;

import app.payment.request3.PayeeAlertRequest;

/**
 * Each call takes its payload in an ApiRequestEnvelopeAlt and yields a retrofit2 Call whose reply
 * is wrapped in ApiResponseWrapperAlt. A Call runs only once, so clone it to send the same request
 * again.
 */
public interface CardService {
    @o_2(value = "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/cards/sourceAccounts")
    Call<ApiResponseWrapperAlt<CardSourceAccountResponse>> getCardsDetail(@a_2 ApiRequestEnvelopeAlt<CardRequestBody> postAccountDetailsInput);


    /**
     * Shares the BillPaymentRequest input type with getMerchantList, though the paths differ.
     */
    @o_2(value = "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/sourceAccounts")
    Call<ApiResponseWrapperAlt<AdhocSrcAccResponse>> getAdhocEligibilty(@a_2 ApiRequestEnvelopeAlt<BillPaymentRequest> simplePayInput);


    /**
     * Same path as convertCurrency. The two differ in request type, and this one reads the reply
     * as PaymentPreConfirmationResponse rather than FxResponse.
     */
    @o_2(value = "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/cardPayments/preprocess")
    Call<ApiResponseWrapperAlt<PaymentPreConfirmationResponse>> preConfirmation(@a_2 ApiRequestEnvelopeAlt<CardPaymentPreprocessRequest> postPreconfirmationInput);

    /**
     * Same path as convertCurrencyAdhoc, with the reply read as PaymentPreConfirmationResponse
     * instead of FxResponse.
     */
    @o_2(value = "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/cardpayments/preprocess/adhocWithPayeeCreation")
    Call<ApiResponseWrapperAlt<PaymentPreConfirmationResponse>> preConfirmationAdhoc(@a_2 ApiRequestEnvelopeAlt<TransferRequest> simpleInput);

    /**
     * Both confirmPayment and postConfirmPayment send a CardConfirmationRequest; only the path
     * differs, this one lacking the /confirmation suffix.
     */
    @o_2(value = "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/cardPayments")
    Call<ApiResponseWrapperAlt<PaymentConfirmationResponse>> confirmPayment(@a_2 ApiRequestEnvelopeAlt<CardConfirmationRequest> simpleInput);

    @o_2(value = "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/cardPayments/confirmation")
    Call<ApiResponseWrapperAlt<PaymentConfirmationResponse>> postConfirmPayment(@a_2 ApiRequestEnvelopeAlt<CardConfirmationRequest> postConfirmPaymentInput);


    /**
     * Lives under paymentInitiation rather than moneyMovement and takes a PayeeAlertRequest.
     */
    @o_2(value = "/GMP/REST/globalMobile/api/uris.jws/v1/paymentInitiation/customers/transactions/cancellation")
    Call<ApiResponseWrapperAlt<TransactionCancellationResponse>> notifyTransactionCancellation(@a_2 ApiRequestEnvelopeAlt<PayeeAlertRequest> postConfirmPaymentInput);
    @o_2(value = "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/billPayments/merchants")
    Call<ApiResponseWrapperAlt<MerchantResponse>> getMerchantList(@a_2 ApiRequestEnvelopeAlt<BillPaymentRequest> merchantInput);

    @o_2("/GMP/REST/globalMobile/api/uris.jws/v1/paymentInitiation/merchant/validations")
    Call<ApiResponseWrapperAlt<ValidateCardAccountResponse>> validateCardAccount(@a_2 ApiRequestEnvelopeAlt<MerchantPaymentRequest> simpleInput);

    /**
     * The {payeeId} placeholder must stay spelled the same as the "payeeId" value on the first
     * parameter.
     */
    @o_2(value = "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/payees/{payeeId}/details")
    Call<ApiResponseWrapperAlt<OtherCardsSrcAccResponse>> getOtherCardsSourceAccount(@s_2(value = "payeeId") String payeeId, @a_2 ApiRequestEnvelopeAlt<SimpleRequest> simpleInput);

    @o_2(value = "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/cardpayments/preprocess/adhocWithPayeeCreation")
    Call<ApiResponseWrapperAlt<FxResponse>> convertCurrencyAdhoc(@a_2 ApiRequestEnvelopeAlt<TransferRequest> adhocPayInput);

    @o_2(value = "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/cardPayments/preprocess")
    Call<ApiResponseWrapperAlt<FxResponse>> convertCurrency(@a_2 ApiRequestEnvelopeAlt<CardPreprocessRequest> cardTransferRequestEnvelope);
}
