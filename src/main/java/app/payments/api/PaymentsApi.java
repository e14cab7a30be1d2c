/*
 * Declares the payment service operations: merchant lookup, FX rates, source-account lists, card
 * validation, payment preprocessing and confirmation, and cancellation. Most responses arrive
 * inside ApiResponseWrapperAlt. getCardSourceAccount and validateCardAccount emit their response
 * types directly, so callers have to unwrap those two differently.
 */
package app.payments.api;

import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.pay.data.response.TransactionCancellationResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.FxResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.PaymentConfirmationResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.PaymentPreConfirmationResponse;
import com.renvetro.mobile.payment.pay.dradelin.data.model.CardPaymentRequest;
import com.renvetro.mobile.payment.pay.dradelin.data.model.CardSourceAccountResponse;
import com.renvetro.mobile.payment.pay.dradelin.data.request.AdhocSrcAccResponse;
import com.renvetro.mobile.payment.pay.dradelin.data.request.BillPaymentRequest;
import com.renvetro.mobile.payment.pay.dradelin.data.request.CardConfirmationRequest;
import com.renvetro.mobile.payment.pay.dradelin.data.request.CardPaymentPreprocessRequest;
import com.renvetro.mobile.payment.pay.dradelin.data.request.CardPreprocessRequest;
import com.renvetro.mobile.payment.pay.dradelin.data.request.MerchantPaymentRequest;
import com.renvetro.mobile.payment.pay.dradelin.data.request.MerchantResponse;
import com.renvetro.mobile.payment.pay.dradelin.data.request.OtherCardsSrcAccResponse;
import com.renvetro.mobile.payment.pay.dradelin.data.request.SimpleRequest;
import com.renvetro.mobile.payment.pay.dradelin.data.request.TransferRequest;
import com.renvetro.mobile.payment.pay.dradelin.data.response.ValidateCardAccountResponse;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import app.payment.request3.PayeeAlertRequest;

import io.reactivex.rxjava3.core.Observable;

/**
 * Every method except confirmPayment returns an Observable. confirmPayment instead takes success, error
 * and completion callbacks.
 */
public interface PaymentsApi {

  Observable<ApiResponseWrapperAlt<MerchantResponse>> getMerchants(BillPaymentRequest request);

  /**
   * Both FX methods return FxResponse but take different inputs: a TransferRequest here and a
   * CardPreprocessRequest in getFxRateQuote.
   */
  Observable<ApiResponseWrapperAlt<FxResponse>> getFxRate(TransferRequest transferRequest);

  Observable<ApiResponseWrapperAlt<TransactionCancellationResponse>> cancelTransaction(
      PayeeAlertRequest request);

  Observable<ApiResponseWrapperAlt<FxResponse>> getFxRateQuote(CardPreprocessRequest request);

  /**
   * The card type travels as a separate string argument next to the request body.
   */
  Observable<ApiResponseWrapperAlt<OtherCardsSrcAccResponse>> getOtherCardSourceAccounts(
      String cardType, SimpleRequest request);

  Observable<ApiResponseWrapperAlt<PaymentPreConfirmationResponse>> taldaVanCardPayment(
      CardPaymentPreprocessRequest request);

  /**
   * Emits CardSourceAccountResponse without the ApiResponseWrapperAlt envelope.
   */
  Observable<CardSourceAccountResponse> getCardSourceAccount(
      CardPaymentRequest cardPaymentRequest);

  Observable<ApiResponseWrapperAlt<AdhocSrcAccResponse>> getAdhocSourceAccounts();

  /**
   * Uses callbacks instead of returning an Observable. The callbacks are RxJava Consumer and
   * Action types, so the same lambdas a subscribe call would take fit here.
   */
  void confirmPayment(CardConfirmationRequest request,
      Consumer<ApiResponseWrapperAlt<PaymentConfirmationResponse>> onSuccess,
      Consumer<Throwable> onError, Action onComplete);

  /**
   * Validation takes a MerchantPaymentRequest and, like getCardSourceAccount, returns its response
   * unwrapped.
   */
  Observable<ValidateCardAccountResponse> validateCardAccount(MerchantPaymentRequest request);

  /**
   * Shares PaymentPreConfirmationResponse with taldaVanCardPayment, but this variant takes the
   * same TransferRequest type as getFxRate.
   */
  Observable<ApiResponseWrapperAlt<PaymentPreConfirmationResponse>> taldaVanPayment(
      TransferRequest request);
}
