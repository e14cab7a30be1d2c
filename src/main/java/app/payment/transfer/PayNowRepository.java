/*
 * Issues the PayNow backend calls: one form-based validation that reports through callbacks, and
 * several JSON calls that return Observables. For the callback call, loadPayNowData builds an
 * observer through the inherited interdiction helper using the stored MfaPresenter, then has the
 * API client run the call with it. Every Observable method wraps its request with
 * createConcurrentRequest, gets a call from PayNowFlowService and runs it through fetchWithKey
 * under a moduleName|screenName key taken from the request. The consent call is the exception,
 * with a fixed second part.
 */
package app.payment.transfer;

import app.bridge.StorageSession;
import app.interdiction.ApiService2;
import app.mfa.MfaPresenter;
import support.ApiCallbackObserver;
import app.payment.api2.PayNowApi;
import app.payment.model4.AccountListRequest;
import app.payment.model4.PaymentRequest;
import app.payment.model4.TransactionRequest;
import app.payment.request3.ConsentRequest;

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.sylaVo.model.CustomerEventRequest;
import com.renvetro.mobile.payment.sylaVo.model.CustomerEventResponse;
import com.renvetro.mobile.payment.pay.data.response.CustomerConsentResponse;
import com.renvetro.mobile.payment.paynow.data.response.PaynowFavoriteDeleteResponse;
import com.renvetro.mobile.payment.paynow.data.response.RegisterPayNowFavouritePayeeResponse;
import com.renvetro.mobile.payment.paynow.data.response.RetrievePayNowSavedFavouritePayeesResponse;
import com.renvetro.mobile.payment.paynow.data.service.PayNowFlowService;
import com.ralvirio.mobile.domain_common.common.base.InterdictionBaseService;
import com.ralvirio.mobile.domain_common.common.model.payment.panNowFeature.PayNowData;

import java.util.Map;

import retrofit2.Call;

import io.reactivex.rxjava3.core.Observable;

public class PayNowRepository extends InterdictionBaseService implements PayNowApi{
    private PayNowFlowService payNowFlowService;
    private ApiService2 apiClient;
    private MfaPresenter settings;
    public PayNowRepository(MfaPresenter settings, ApiService2 apiClient, StorageSession storageSession, PayNowFlowService payNowFlowService)
    {
        super(storageSession);
        this.apiClient = apiClient;
        this.payNowFlowService = payNowFlowService;
        this.settings = settings;
    }

    @Override
    public void loadPayNowData(io.reactivex.rxjava3.functions.Consumer<PayNowData> onNext, io.reactivex.rxjava3.functions.Consumer<Throwable> onError, io.reactivex.rxjava3.functions.Action onCompleted) {
        // The observer converts the reply to PayNowData before onNext; the client key
        // gmob_common_noForm matches the screenName that buildPayNowValidationParams puts in the
        // form.
        ApiCallbackObserver response = interdictionForClassWithConverter(this.settings, onNext, onError, onCompleted, null, PayNowData.class);
        Call<PayNowData> call =  this.payNowFlowService.validatePaynow(buildPayNowValidationParams());
        apiClient.executeWithObserver(call,
                "gmob_common_noForm", response);
    }

    @Override
    public Observable<RetrievePayNowSavedFavouritePayeesResponse> retrieveFavourites(AccountListRequest payeeInfoRequest) {
        // The mapper keeps only the payload of a successful reply. When it returns null, RxJava 3
        // signals a NullPointerException, so a failed or empty reply reaches subscribers through
        // onError rather than onNext.
        return this.apiClient.fetchWithKey(this.payNowFlowService.getFavouritePayees(this.createConcurrentRequest(payeeInfoRequest)), payeeInfoRequest.getModuleName() + "|" + payeeInfoRequest.getScreenName()).map(response -> {
            return this.extractFavouritePayees(response);
        });

    }

    @Override
    public Observable<PaynowFavoriteDeleteResponse> deleteFavourite(String favouriteId, TransactionRequest transactionRequest) {
        // The favourite id travels as its own argument next to the wrapped request; the reply is
        // passed through with no success check.
        retrofit2.Call<PaynowFavoriteDeleteResponse> apiThingCall = this.payNowFlowService.deleteFavoritePayee(favouriteId, this.createConcurrentRequest(transactionRequest));
        return this.apiClient.fetchWithKey(apiThingCall, transactionRequest.getModuleName() + "|" + transactionRequest.getScreenName());
    }

    @Override
    public Observable<ApiResponseWrapperAlt<CustomerEventResponse>> sendCustomerEvent(CustomerEventRequest customerEventRequest) {
        retrofit2.Call<ApiResponseWrapperAlt<CustomerEventResponse>> apiThingCall = this.payNowFlowService.triggerFrequentCustomerEvent(this.createConcurrentRequest(customerEventRequest));
        return this.apiClient.fetchWithKey(apiThingCall, customerEventRequest.getModuleName() + "|" + customerEventRequest.getScreenName());
    }

    @Override
    public Observable<ApiResponseWrapperAlt<RegisterPayNowFavouritePayeeResponse>> registerFavourite(PaymentRequest paymentRequest) {
        retrofit2.Call<ApiResponseWrapperAlt<RegisterPayNowFavouritePayeeResponse>> apiThingCall = this.payNowFlowService.registerFavouritePayee(this.createConcurrentRequest(paymentRequest));
        // An identity map: the whole wrapper, status included, is handed to the caller to inspect.
        return this.apiClient.fetchWithKey(apiThingCall, paymentRequest.getModuleName() + "|" + paymentRequest.getScreenName()).map(response -> {
            return response;
        });
    }

    private Map<String, String> buildPayNowValidationParams()
    {
        // Starts from the inherited device parameters and adds three fixed form fields; casFlow is
        // always casTransfer and m63RetailFlow always false here.
        Map<String, String> params = buildDeviceParams();
        params.put("screenName", "gmob_common_noForm");
        params.put("casFlow","casTransfer");
        params.put("m63RetailFlow","false");

        return params;
    }

    private static RetrievePayNowSavedFavouritePayeesResponse extractFavouritePayees(ApiResponseWrapperAlt response) throws Throwable {
        // Success means a non-null status whose isSuccess is true plus a non-null payload; every
        // other case returns null.
        if (response != null && response.getResponse() != null && response.getResponse().isSuccess()
                && response.getResponseData() != null) {
            return (RetrievePayNowSavedFavouritePayeesResponse) response.getResponseData();
        }
        return null;
    }

    private ApiRequestEnvelopeAlt<ConsentRequest> toCustomerConsentRequest(ConsentRequest consentRequest)
    {
        return createConcurrentRequest(consentRequest);
    }
        @Override
        public Observable<ApiResponseWrapperAlt<CustomerConsentResponse>> getCustomerConsent(ConsentRequest consentRequest) {
        retrofit2.Call<ApiResponseWrapperAlt<CustomerConsentResponse>> apiThingCall = this.payNowFlowService.getScanEnabled(this.toCustomerConsentRequest(consentRequest));
        // The key's second part is fixed to getCustomerConsentInquiryDetails rather than the
        // request's screen name, and the anonymous Function returns its input unchanged.
        return this.apiClient.fetchWithKey(apiThingCall, consentRequest.getModuleName() + "|" + "getCustomerConsentInquiryDetails").map(
                new io.reactivex.rxjava3.functions.Function<ApiResponseWrapperAlt<CustomerConsentResponse>, ApiResponseWrapperAlt<CustomerConsentResponse>>()
                {
                    @Override
                    public ApiResponseWrapperAlt<CustomerConsentResponse> apply(ApiResponseWrapperAlt<CustomerConsentResponse> apiResponseWrapper5) throws Exception
                    {
                        return apiResponseWrapper5;
                    }
                });
    }
}
