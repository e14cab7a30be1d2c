/*
 * Runs the CAS transfer and source-account calls on top of the PayID repository it extends. Two
 * request styles coexist. Form calls build their parameter maps from the inherited
 * buildParamsWithFek and carry a screenName and an _eventId, while JSON calls wrap their request
 * objects with createConcurrentRequest. Most methods return an Observable from fetchWithKey;
 * makePayment instead reports through callbacks, via an observer built with the inherited
 * responseHandler. Success filtering happens only in the two private extract and validate helpers;
 * other replies pass through unchanged.
 */
package app.payment.transfer;

import app.bridge.StorageSession;
import app.interdiction.ApiService2;
import app.mfa.MfaPresenter;
import support.ApiCallbackObserver;
import app.payment.model3.AccountDetails2;
import app.payment.model3.AddressDetails;
import app.payment.model3.PaymentDetails;
import core.ApiConfig;
import app.payment.request3.BeneficiaryPaymentRequest;
import app.payment.model4.AccountTypeRequest;
import app.payment.model4.AccountUpdateRequest;
import app.transfer.model2.TransferResponse;

import android.text.TextUtils;

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.pay.data.response.POTResponse;
import com.renvetro.mobile.payment.payid.data.service.PayIDService;
import com.renvetro.mobile.payment.paynow.data.model.DoPayment.MakePaymentResponse;
import com.renvetro.mobile.payment.paynow.data.model.SourceAccountList.SourceAccountList;
import com.renvetro.mobile.payment.paynow.data.response.RetrieveDefaultSourceAccountOpenApiResponse;
import com.renvetro.mobile.payment.paynow.data.response.UpdateDefaultSourceAccountResponse;
import com.renvetro.mobile.payment.paynow.data.service.PaymentServices;

import java.util.Map;

import payid.network.PayIdRepositoryImpl;

import io.reactivex.rxjava3.core.Observable;

public class PaymentTransferRepository extends PayIdRepositoryImpl implements ApiConfig {
    private PaymentServices paymentServices;
    /**
     * The same client that is handed to the superclass constructor, kept here so this class can
     * call it directly.
     */
    private ApiService2 apiClient;

    public PaymentTransferRepository(StorageSession storageSession, PaymentServices paymentServices
            , PayIDService payIDService, ApiService2 apiClient, MfaPresenter settings)
    {
        super(storageSession, payIDService, apiClient, settings);
        this.paymentServices = paymentServices;
        this.apiClient = apiClient;
    }

    private Map<String, String> buildVerifyTransferParams(AccountDetails2 accountDetails2)
    {
        // Each form key is filled from the getter on its line, and the key, not the getter's name,
        // is what the server receives: srcUUID comes from getBankName and transferAmount from
        // getBranchCode. Keep these pairings in step with whatever fills AccountDetails2.
        Map<String, String>  params = buildParamsWithFek();

        params.put("screenName", "gmob_castransfer_setup");
        params.put("_eventId", "verifyCASTransfer");

        params.put("srcUUID", accountDetails2.getBankName());
        params.put("transferAmount", accountDetails2.getBranchCode());
        // pot is left out, not sent empty, when getIban is null or empty.
        if(!TextUtils.isEmpty(accountDetails2.getIban()))
        {
            params.put("pot", accountDetails2.getIban());
        }
        params.put("message", accountDetails2.getCurrency());
        params.put("tnc", accountDetails2.getSwiftCode());
        params.put("srcCurrency", accountDetails2.getAccountType());
        params.put("transactionCurrencyIndicator", accountDetails2.getHolderName());

        return params;
    }

    private Map<String, String> buildConfirmTransferParams(PaymentDetails paymentDetails)
    {
        Map<String, String>  params = buildParamsWithFek();

        params.put("screenName", "gmob_common_noForm");
        params.put("_eventId", "confirmCASTransfer");


        params.put("srcUUID", paymentDetails.getLabel());

        // isEangbaoEnabled is sent only when getDescription is non-empty.
        if(!TextUtils.isEmpty(paymentDetails.getDescription()))
        {
            params.put("isEangbaoEnabled", paymentDetails.getDescription());
        }

        // Added only when isEnabled is true, so when present its value is always the string true;
        // false is shown by the key's absence.
        if(paymentDetails.isEnabled())
        {
            params.put("isManageCustomerLimitSupported", Boolean.toString(paymentDetails.isEnabled()));
        }

        return params;
    }

    private Map<String, String> buildSourceAccountsParams(AddressDetails addressDetails)
    {
        Map<String, String>  params = buildParamsWithFek();

        params.put("screenName", "gmob_common_noForm");
        params.put("_eventId", "getSrcAccountsList");
        // The destination identifier comes from getCity.
        params.put("toUUID", addressDetails.getCity());

        return params;
    }

    @Override
    public Observable<POTResponse> getGmPurposeOfTransferList(BeneficiaryPaymentRequest beneficiaryPaymentRequest) {
        // Calls the GM list endpoint and casts the reply straight to POTResponse, while
        // getPurposeOfTransferList below calls getPOTList and returns the wrapper; both share the
        // key moduleName|getPurposeofTransfer.
        return apiClient.fetchWithKey(paymentServices.getGMPOTList(this.toPurposeRequest(beneficiaryPaymentRequest)), beneficiaryPaymentRequest.getModuleName() + "|getPurposeofTransfer").map(response -> {
            return (POTResponse) response;
        });
    }

    @Override
    public Observable<RetrieveDefaultSourceAccountOpenApiResponse>  getDefaultSourceAccount(AccountTypeRequest accountTypeRequest) {
        return apiClient.fetchWithKey(paymentServices.getDefaultSourceAccount(this.createConcurrentRequest(accountTypeRequest)), accountTypeRequest.getModuleName() + "|" + accountTypeRequest.getScreenName()).map(response -> {
            return extractDefaultSourceAccount(response);
        });
    }

    private static RetrieveDefaultSourceAccountOpenApiResponse extractDefaultSourceAccount(ApiResponseWrapperAlt response) throws Throwable {
        // Returns the payload only for a successful status with non-null data; RxJava 3 raises a
        // null mapper result as a NullPointerException through onError.
        if (response != null && response.getResponse() != null && response.getResponse().isSuccess()
                && response.getResponseData() != null) {
            return (RetrieveDefaultSourceAccountOpenApiResponse) response.getResponseData();
        }
        return null;
    }

    private ApiRequestEnvelopeAlt<BeneficiaryPaymentRequest> toPurposeRequest(BeneficiaryPaymentRequest beneficiaryPaymentRequest) {
        return createConcurrentRequest(beneficiaryPaymentRequest);
    }

    @Override
    public Observable<ApiResponseWrapperAlt<POTResponse>> getPurposeOfTransferList(BeneficiaryPaymentRequest beneficiaryPaymentRequest) {
        return apiClient.fetchWithKey(paymentServices.getPOTList(this.toPurposeRequest(beneficiaryPaymentRequest)), beneficiaryPaymentRequest.getModuleName() + "|getPurposeofTransfer").map(response -> {
            return response;
        });
    }

    @Override
    public void makePayment(io.reactivex.rxjava3.functions.Consumer<MakePaymentResponse> onNext, io.reactivex.rxjava3.functions.Consumer<Throwable> onError, io.reactivex.rxjava3.functions.Action onCompleted, PaymentDetails paymentDetails) {
        // The observer converts the reply to MakePaymentResponse before onNext, and the client key
        // gmob_common_noForm matches the screenName in the confirm form.
        ApiCallbackObserver response = interdictionForClassWithConverter(this.responseHandler, onNext, onError, onCompleted, null, MakePaymentResponse.class);
        retrofit2.Call<MakePaymentResponse> call = paymentServices.makePayment(buildConfirmTransferParams(paymentDetails));
        apiClient.executeWithObserver(call,"gmob_common_noForm", response );
    }

    @Override
    public Observable<TransferResponse> confirmAmount(AccountDetails2 accountDetails2)
    {
        // The client key gmob_castransfer_setup matches the screenName set by
        // buildVerifyTransferParams; the anonymous mapper passes the reply through.
        return apiClient.fetchWithKey(paymentServices.confirmAmount(buildVerifyTransferParams(accountDetails2)),
                "gmob_castransfer_setup").map(new io.reactivex.rxjava3.functions.Function<TransferResponse, TransferResponse>()
        {
            @Override
            public TransferResponse apply(TransferResponse response) throws Exception
            {
                return response;
            }
        });
    }

    @Override
    public Observable<SourceAccountList> getSourceAccounts(AddressDetails addressDetails)
    {
        retrofit2.Call<SourceAccountList> apiThingCall = paymentServices.getAccList(buildSourceAccountsParams(addressDetails));
        return this.apiClient.fetchWithKey(apiThingCall, "gmob_common_noForm").map(new io.reactivex.rxjava3.functions.Function<SourceAccountList, SourceAccountList>() {
            @Override
            public SourceAccountList apply(SourceAccountList response) throws Exception {
                return response;
            }
        });
    }

    @Override
    public Observable<ApiResponseWrapperAlt<UpdateDefaultSourceAccountResponse>> updateDefaultSourceAccount(AccountUpdateRequest updateRequest) {
        retrofit2.Call<ApiResponseWrapperAlt<UpdateDefaultSourceAccountResponse>> apiThingCall = this.paymentServices.updateDefaultSourceAccount(this.createConcurrentRequest(updateRequest));
        return this.apiClient.fetchWithKey(apiThingCall, updateRequest.getModuleName() + "|" + updateRequest.getScreenName()).map(response -> {
            return validateUpdateResponse(response);
        });
    }

    private static ApiResponseWrapperAlt validateUpdateResponse(ApiResponseWrapperAlt response) throws Throwable {
        // Unlike the other helpers, this one needs no payload: any successful status returns the
        // whole wrapper, anything else null.
        if (response != null && response.getResponse() != null && response.getResponse().isSuccess()
        ) {
            return response;
        }
        return null;
    }

}
