/*
 * Declares the PayID data operations: fetching source accounts and payees, validating account
 * details, and the pre-confirmation and confirmation steps of a payment. Most calls return an
 * Observable of ApiResponseWrapperAlt. confirmPayment instead reports through the given success,
 * error and completion callbacks, and fetchPayeeList emits the unwrapped payee list.
 */
package payid.network;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import app.payment.request.PaymentTypeRequest;
import app.payment.request.ProxyAccountRequest;
import app.payment.request.TransferRequest;

import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.pay.paybills.data.request.ControlFlowRequest;
import com.renvetro.mobile.payment.pay.paybills.data.request.PaymentPreConfirmationResponse;
import com.renvetro.mobile.payment.payid.data.response.DetailsInquiryResponse;
import com.renvetro.mobile.payment.payid.data.response.PayeeListResponse;
import com.renvetro.mobile.payment.payid.data.response.PaymentConfirmationResponse;
import com.renvetro.mobile.payment.payid.data.response.SourceAccountListResponse;

import io.reactivex.rxjava3.core.Observable;

public interface PayIdRepository {

  Observable<ApiResponseWrapperAlt<SourceAccountListResponse>> fetchSourceAccounts(
      PaymentTypeRequest request);

  Observable<ApiResponseWrapperAlt<PaymentPreConfirmationResponse>> taldaVanPayment(
      TransferRequest request);

  /**
   * Returns nothing; the result arrives only through the three supplied callbacks.
   */
  void confirmPayment(ControlFlowRequest request, Consumer<ApiResponseWrapperAlt<PaymentConfirmationResponse>> response,
      Consumer<Throwable> throwable, Action complete);

  Observable<ApiResponseWrapperAlt<DetailsInquiryResponse>> validateDetails(
      ProxyAccountRequest request);

  /**
   * Takes the same request and returns the same result type as taldaVanPayment, but goes through a
   * separate service call.
   */
  Observable<ApiResponseWrapperAlt<PaymentPreConfirmationResponse>> taldaVanPaymentAddPayee(
      TransferRequest request);

  Observable<PayeeListResponse> fetchPayeeList(PaymentTypeRequest request);
}
