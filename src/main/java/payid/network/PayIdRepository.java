package payid.network;

import functions.Action;
import functions.Consumer2;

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

import observables.Observable2;

/**
 * Network calls for the pay-by-ID flow. Most calls return an observable of the wrapped response,
 * but confirmPayment reports through callbacks instead.
 */
public interface PayIdRepository {

  Observable2<ApiResponseWrapperAlt<SourceAccountListResponse>> fetchSourceAccounts(
      PaymentTypeRequest request);

  Observable2<ApiResponseWrapperAlt<PaymentPreConfirmationResponse>> taldaVanPayment(
      TransferRequest request);

  /**
   * Returns nothing. The response, any error and completion each go only to the matching callback
   * passed in.
   */
  void confirmPayment(ControlFlowRequest request, Consumer2<ApiResponseWrapperAlt<PaymentConfirmationResponse>> response,
      Consumer2<Throwable> throwable, Action complete);

  Observable2<ApiResponseWrapperAlt<DetailsInquiryResponse>> validateDetails(
      ProxyAccountRequest request);

  Observable2<ApiResponseWrapperAlt<PaymentPreConfirmationResponse>> taldaVanPaymentAddPayee(
      TransferRequest request);

  /**
   * Unlike the other calls, this one yields the payload itself rather than the wrapper.
   */
  Observable2<PayeeListResponse> fetchPayeeList(PaymentTypeRequest request);
}
