/*
 * Implements PayIdRepository by turning each request into a concurrent request and passing the
 * matching PayIDService call to ApiService2. Each call is keyed by the request's module name and
 * screen name joined with a pipe. The Observable methods map the wrapped response through small
 * static helpers: all but the payee list pass it through unchanged, while extractPayeeList unwraps
 * the payload only on success. confirmPayment instead builds an ApiCallbackObserver from the
 * MfaPresenter and the caller's callbacks and hands it to executeWithCallback.
 */
package payid.network;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import support.ApiCallbackObserver;

import app.bridge.StorageSession;
import app.interdiction.ApiService2;
import app.mfa.MfaPresenter;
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
import com.renvetro.mobile.payment.payid.data.service.PayIDService;
import com.ralvirio.mobile.domain_common.common.base.InterdictionBaseService;
import com.google.gson.reflect.TypeToken;

import io.reactivex.rxjava3.core.Observable;

public class PayIdRepositoryImpl extends InterdictionBaseService implements
    PayIdRepository {

  /**
   * Given to interdictionForTypeDefault when confirmPayment builds its observer.
   */
  protected MfaPresenter responseHandler;
  private PayIDService payIdService;

  public PayIdRepositoryImpl(StorageSession storageSession,PayIDService payIdService,
                             ApiService2 apiService2,
                             MfaPresenter responseHandler) {
    // The StorageSession goes to the base service, from which createConcurrentRequest and
    // interdictionForTypeDefault are inherited.
    super(storageSession);
    this.requestExecutor = apiService2;
    this.payIdService = payIdService;
    this.responseHandler = responseHandler;
  }

  /**
   * Set once in the constructor and used by every public method to run its service call.
   */
  protected ApiService2 requestExecutor;

  /**
   * Returns the payload only when the wrapper, its response status and its data are all present
   * and isSuccess is true; otherwise it returns null. RxJava's map turns a null result into a
   * NullPointerException sent to the subscriber, so unsuccessful responses reach onError.
   */
  private static PayeeListResponse extractPayeeList(
      ApiResponseWrapperAlt response)
      throws Throwable {
    if (response != null && response.getResponse() != null && response.getResponse().isSuccess()
        && response.getResponseData() != null) {
      return (PayeeListResponse) response.getResponseData();
    }
    return null;
  }

  /**
   * Like the three pass helpers below, returns the raw wrapper as is; the map step only re-types
   * it to the declared generic wrapper.
   */
  private static ApiResponseWrapperAlt passSourceAccounts(ApiResponseWrapperAlt response)
      throws Throwable {
    return response;
  }

  private static ApiResponseWrapperAlt passPreConfirmation(ApiResponseWrapperAlt response)
      throws Throwable {
    return response;
  }

  private static ApiResponseWrapperAlt passPreConfirmationAddPayee(ApiResponseWrapperAlt response)
          throws Throwable {
    return response;
  }

  private static ApiResponseWrapperAlt passDetails(ApiResponseWrapperAlt response)
          throws Throwable {
    return response;
  }

  @Override
  public Observable<ApiResponseWrapperAlt<SourceAccountListResponse>> fetchSourceAccounts(
      PaymentTypeRequest request) {
    // The key joins module and screen names with a pipe; for example, module Pay and screen Source
    // give Pay|Source.
    return requestExecutor
        .fetchWithKey(payIdService.getSourceEligibility(createConcurrentRequest(request))
            , request.getModuleName() + "|" + request.getScreenName())
        .map(response -> passSourceAccounts(response));
  }

  @Override
  public Observable<ApiResponseWrapperAlt<PaymentPreConfirmationResponse>> taldaVanPayment(
          TransferRequest request) {
    // Errors from fetchWithKey reach the subscriber unchanged, since the map only passes responses
    // through.
    return requestExecutor
        .fetchWithKey(payIdService.preConfirmationCall(createConcurrentRequest(request))
            , request.getModuleName() + "|" + request.getScreenName())
        .map(response -> passPreConfirmation(response));
  }

  @Override
  public void confirmPayment(ControlFlowRequest request,Consumer<ApiResponseWrapperAlt<PaymentConfirmationResponse>> response,
      Consumer<Throwable> throwable, Action complete) {
    
    // The anonymous TypeToken keeps the full generic type ApiResponseWrapperAlt of
    // PaymentConfirmationResponse at runtime, so the observer gets more than an erased class.
    ApiCallbackObserver apiCallbackObserver = interdictionForTypeDefault(responseHandler,
        response, throwable, complete,
        new TypeToken<ApiResponseWrapperAlt<PaymentConfirmationResponse>>() {
        }.getType());

    // The response, error and completion reach the caller only through the observer built above.
    requestExecutor
        .executeWithCallback(payIdService.confirmationCall(createConcurrentRequest(request))
            , request.getModuleName() + "|" + request.getScreenName(), apiCallbackObserver);
  }

  @Override
  public Observable<ApiResponseWrapperAlt<DetailsInquiryResponse>> validateDetails(
          ProxyAccountRequest request){
    // Same key and pass-through pattern as the other fetches, using the details validation service
    // call.
    return requestExecutor
            .fetchWithKey(payIdService.validateDetails(createConcurrentRequest(request))
                    , request.getModuleName() + "|" + request.getScreenName())
            .map(response -> passDetails(response));
  }

  @Override
  public Observable<ApiResponseWrapperAlt<PaymentPreConfirmationResponse>> taldaVanPaymentAddPayee(
          TransferRequest request) {
    // Uses the add-payee variant of the pre-confirmation service call; otherwise it matches
    // taldaVanPayment.
    return requestExecutor
        .fetchWithKey(payIdService.preConfirmationCallWithAddPayee(createConcurrentRequest(request))
            , request.getModuleName() + "|" + request.getScreenName())
        .map(response -> passPreConfirmationAddPayee(response));
  }

  @Override
  public Observable<PayeeListResponse> fetchPayeeList(PaymentTypeRequest request) {
    // Unlike the other Observable methods, emits the bare PayeeListResponse instead of the
    // wrapper.
    return requestExecutor
        .fetchWithKey(payIdService.getPayeeList(createConcurrentRequest(request))
            , request.getModuleName() + "|" + request.getScreenName())
        .map(response -> extractPayeeList(response));
  }
}
