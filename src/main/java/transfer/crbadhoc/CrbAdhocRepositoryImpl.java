/*
 * Gives the ad hoc CRB transfer screens typed access to CMCrbService. Each public method wraps its
 * request in an ApiRequestEnvelopeAlt with the inherited createConcurrentRequest, either directly
 * or through a private wrap helper that does nothing else. It then hands the service call to
 * taskRunner.fetchWithKey and, for most calls, maps the result through a function that returns its
 * input unchanged. Some keys use the request's own screen name, while getBankList, getBankListRaw,
 * validateIbanAccount, getFxRate, validateAccount, getSourceAccounts and getCountryList use fixed
 * labels. savePayee alone goes through fetchWithCallback, with a callback built from
 * callbackBinder, and the class keeps no state between calls beyond its injected collaborators.
 */
package transfer.crbadhoc;


import app.bridge.StorageSession;
import support.ApiCallbackObserver;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Function;
import app.interdiction.ApiService2;
import app.mfa.MfaPresenter;
import app.payment.request3.PayeeAlertRequest;
import io.reactivex.rxjava3.core.Observable;

import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt;
import com.renvetro.mobile.payment.pay.data.response.TransactionCancellationResponse;
import com.renvetro.mobile.payment.transfer.crb.data.request.CRBFxResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.BeneBankStatusResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CMCrbBankListResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CMCrbCountryListResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CMCrbSourceAccountResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.COPValidationResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CRBIndicativeResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.SavePayeeResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.SuspiciousAccountResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.BankCodeRequest;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.PayeeAccountRequest;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.BeneficiaryRequest;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.NextStartIndexRequest;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.IbanAccountRequest;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CurrencyRequest;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.PayeeSearchRequest;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CurrencyExchangeRequest;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.AdhocPaymentRequest;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.PayeeRequest;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.AccountLookupRequest;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.service.CMCrbService;
import com.renvetro.mobile.payment.transfer.p2p.data.request.ValidateAccountResponse;
import com.renvetro.mobile.payment.transfer.p2p.data.request.ValidateIbanAccountResponse;
import com.ralvirio.mobile.domain_common.common.base.InterdictionBaseService;
import com.google.gson.reflect.TypeToken;

import transfer.crbadhoc.api.CrbAdhocApi;

/**
 * Repository for the ad hoc CRB transfer calls. Each call wraps its request with
 * createConcurrentRequest and runs it through the task runner under a key of the form module name,
 * "|", screen label. Most calls return an Observable; savePayee reports through callbacks
 * instead.
 */
public class CrbAdhocRepositoryImpl extends InterdictionBaseService implements CrbAdhocApi {

    private StorageSession context;
    private CMCrbService cmCrbService;
    /**
     * Runs every call under its key: fetchWithKey for the Observable results and fetchWithCallback
     * for savePayee.
     */
    private ApiService2 taskRunner;
    /**
     * Used only by savePayee, to build the interdiction callback.
     */
    private MfaPresenter callbackBinder;

    public CrbAdhocRepositoryImpl(StorageSession context, CMCrbService cmCrbService, ApiService2 mIRepositoryTaskRunner, MfaPresenter callbackBinder) {
        // The superclass receives the same StorageSession that this class keeps.
        super(context);
        this.context = context;
        this.cmCrbService = cmCrbService;
        this.taskRunner = mIRepositoryTaskRunner;
        this.callbackBinder = callbackBinder;
    }

    @Override
    public Observable<ApiResponseWrapperAlt<SuspiciousAccountResponse>> validateSuspiciousAccount(AccountLookupRequest accountLookupRequest) {
        // Key example: module "Transfer" and screen "Review" give "Transfer|Review"; a null name
        // is concatenated as the text "null". The map step leaves the response unchanged.
        return this.taskRunner.fetchWithKey(this.cmCrbService.getSuspiciousAccountStatus(createConcurrentRequest(accountLookupRequest)), accountLookupRequest.getModuleName() + "|" + accountLookupRequest.getScreenName())
                .map(CrbAdhocRepositoryImpl::passThroughSuspiciousAccount);
    }

    /**
     * Returns nothing; the caller learns the outcome only through onSuccess, onError or
     * onComplete, as routed by the callback built below.
     */
    @Override
    public void savePayee(PayeeRequest payeeRequest, Consumer<ApiResponseWrapperAlt<SavePayeeResponse>> onSuccess, Consumer<Throwable> onError, Action onComplete) {
        // The empty anonymous subclass is needed. It keeps the full generic type
        // ApiResponseWrapperAlt<SavePayeeResponse> at runtime, which erasure would otherwise lose when the
        // response is turned into that type.
        ApiCallbackObserver callback =
                interdictionForTypeDefault(callbackBinder, onSuccess, onError, onComplete, new TypeToken<ApiResponseWrapperAlt<SavePayeeResponse>>() {
                }.getType());
        // The request is wrapped the same way as in the Observable methods, and the result goes to
        // the callback instead of being returned.
        this.taskRunner.fetchWithCallback(this.cmCrbService.nickNamePreProcess(createConcurrentRequest(payeeRequest)), payeeRequest.getModuleName() + "|" + payeeRequest.getScreenName(), callback);
    }

    @Override
    public Observable<ApiResponseWrapperAlt<CMCrbBankListResponse>> getBankList(BeneficiaryRequest beneficiaryRequest) {
        // The key ignores the request's screen name and always ends in "BeneficiaryBankDetails",
        // the same key getBankListRaw builds.
        return this.taskRunner.fetchWithKey(this.cmCrbService.getBankList(wrapBankListRequest(beneficiaryRequest)), beneficiaryRequest.getModuleName() + "|" + "BeneficiaryBankDetails")
                .map(CrbAdhocRepositoryImpl::passThroughBankList);
    }

    @Override
    public Observable<ApiResponseWrapperAlt<ValidateIbanAccountResponse>> validateIbanAccount(IbanAccountRequest ibanAccountRequest) {
        // Uses the fixed label "ValidateIbanAccount"; the anonymous Function returns its argument,
        // so the emitted wrapper is the one the service produced.
        return this.taskRunner.fetchWithKey(this.cmCrbService.checkIbanAccountValidation(wrapIbanRequest(ibanAccountRequest)), ibanAccountRequest.getModuleName() + "|" + "ValidateIbanAccount")
                .map(new Function<ApiResponseWrapperAlt<ValidateIbanAccountResponse>, ApiResponseWrapperAlt<ValidateIbanAccountResponse>>() {
                    @Override
                    public ApiResponseWrapperAlt<ValidateIbanAccountResponse> apply(ApiResponseWrapperAlt<ValidateIbanAccountResponse> validateIbanAccountResponse) throws Exception {
                        return validateIbanAccountResponse;
                    }
                });
    }

    @Override
    public Observable<ApiResponseWrapperAlt<CRBFxResponse>> getFxRate(AdhocPaymentRequest adhocPaymentRequest) {
        // Uses the fixed label "ValidateCitiAccount", the same key validateAccount builds for the
        // same module.
        return this.taskRunner.fetchWithKey(this.cmCrbService.convertAdhocFx(wrapFxRequest(adhocPaymentRequest)), adhocPaymentRequest.getModuleName() + "|" + "ValidateCitiAccount")
                .map(new Function<ApiResponseWrapperAlt<CRBFxResponse>, ApiResponseWrapperAlt<CRBFxResponse>>() {
                    @Override
                    public ApiResponseWrapperAlt<CRBFxResponse> apply(ApiResponseWrapperAlt<CRBFxResponse> crbFxResponse) throws Exception {
                        return crbFxResponse;
                    }
                });
    }

    @Override
    public Observable<ApiResponseWrapperAlt<ValidateAccountResponse>> validateAccount(PayeeAccountRequest accountRequest) {
        // Shares the "ValidateCitiAccount" label with getFxRate; the map is an identity step.
        return this.taskRunner.fetchWithKey(this.cmCrbService.checkAccountValidation(wrapAccountRequest(accountRequest)), accountRequest.getModuleName() + "|" + "ValidateCitiAccount")
                .map(new Function<ApiResponseWrapperAlt<ValidateAccountResponse>, ApiResponseWrapperAlt<ValidateAccountResponse>>() {
                    @Override
                    public ApiResponseWrapperAlt<ValidateAccountResponse> apply(ApiResponseWrapperAlt<ValidateAccountResponse> response) throws Exception {
                        return response;
                    }
                });
    }

    @Override
    public Observable<ApiResponseWrapperAlt<BeneBankStatusResponse>> getBeneBankStatus(BankCodeRequest bankCodeRequest) {
        // Keyed by the request's own module and screen names.
        return this.taskRunner.fetchWithKey(this.cmCrbService.getBeneficiaryBankStatus(createConcurrentRequest(bankCodeRequest)), bankCodeRequest.getModuleName() + "|" + bankCodeRequest.getScreenName())
                .map(CrbAdhocRepositoryImpl::passThroughBeneBankStatus);
    }

    @Override
    public Observable<CMCrbBankListResponse> getBankListRaw(BeneficiaryRequest beneficiaryRequest) {
        // Calls getGMBankList instead of getBankList and emits the bare CMCrbBankListResponse,
        // without the ApiResponseWrapperAlt wrapper.
        return this.taskRunner.fetchWithKey(this.cmCrbService.getGMBankList(wrapBankListRequest(beneficiaryRequest)), beneficiaryRequest.getModuleName() + "|" + "BeneficiaryBankDetails")
                .map(CrbAdhocRepositoryImpl::passThroughGmBankList);
    }

    @Override
    public Observable<ApiResponseWrapperAlt<TransactionCancellationResponse>> cancelTransaction(PayeeAlertRequest payeeAlertRequest) {
        // The only Observable method here without a map step; the task runner's result is returned
        // as is.
        return this.taskRunner.fetchWithKey(this.cmCrbService.notifyTransactionCancellation(createConcurrentRequest(payeeAlertRequest)), payeeAlertRequest.getModuleName() + "|" + payeeAlertRequest.getScreenName());
    }

    @Override
    public Observable<ApiResponseWrapperAlt<CMCrbSourceAccountResponse>> getSourceAccounts(CurrencyRequest currencyRequest) {
        // Uses the fixed label "allTranserSourceAccountEligibility", exactly as written here.
        return this.taskRunner.fetchWithKey(this.cmCrbService.getSourceAccountList(wrapSourceAccountRequest(currencyRequest)), currencyRequest.getModuleName() + "|" + "allTranserSourceAccountEligibility")
                .map(CrbAdhocRepositoryImpl::passThroughSourceAccounts);
    }

    @Override
    public Observable<ApiResponseWrapperAlt<COPValidationResponse>> validateCop(PayeeSearchRequest payeeSearchRequest) {
        // Keyed by the request's own screen name, like validateSuspiciousAccount.
        return this.taskRunner.fetchWithKey(this.cmCrbService.getCOPValidationStatus(createConcurrentRequest(payeeSearchRequest)), payeeSearchRequest.getModuleName() + "|" + payeeSearchRequest.getScreenName())
                .map(CrbAdhocRepositoryImpl::passThroughCopStatus);
    }

    @Override
    public Observable<ApiResponseWrapperAlt<CMCrbCountryListResponse>> getCountryList(NextStartIndexRequest nextStartIndexRequest) {
        // Uses the fixed label "DestinationCountryList"; module "Transfer" gives
        // "Transfer|DestinationCountryList" whatever the request's screen name is.
        return this.taskRunner.fetchWithKey(this.cmCrbService.getCountryList(wrapCountryRequest(nextStartIndexRequest)), nextStartIndexRequest.getModuleName() + "|" + "DestinationCountryList")
                .map(CrbAdhocRepositoryImpl::passThroughCountryList);
    }

    @Override
    public Observable<ApiResponseWrapperAlt<CRBIndicativeResponse>> getIndicativeRate(CurrencyExchangeRequest currencyExchangeRequest) {
        // Keyed by the request's own module and screen names.
        return this.taskRunner.fetchWithKey(this.cmCrbService.getCRBIndicativeRate(createConcurrentRequest(currencyExchangeRequest)), currencyExchangeRequest.getModuleName() + "|" + currencyExchangeRequest.getScreenName())
                .map(CrbAdhocRepositoryImpl::passThroughIndicativeRate);
    }

    /**
     * Each wrap helper only calls createConcurrentRequest for its own request type, so swapping a
     * helper for a direct call changes nothing.
     */
    private ApiRequestEnvelopeAlt<AdhocPaymentRequest> wrapFxRequest(AdhocPaymentRequest request) {
        return createConcurrentRequest(request);
    }

    private ApiRequestEnvelopeAlt<BeneficiaryRequest> wrapBankListRequest(BeneficiaryRequest beneficiaryRequest) {
        return createConcurrentRequest(beneficiaryRequest);
    }

    private ApiRequestEnvelopeAlt<NextStartIndexRequest> wrapCountryRequest(NextStartIndexRequest startIndexRequest) {
        return createConcurrentRequest(startIndexRequest);
    }

    private ApiRequestEnvelopeAlt<CurrencyRequest> wrapSourceAccountRequest(CurrencyRequest currencyRequest) {
        return createConcurrentRequest(currencyRequest);
    }

    private ApiRequestEnvelopeAlt<IbanAccountRequest> wrapIbanRequest(IbanAccountRequest request) {
        return createConcurrentRequest(request);
    }

    private ApiRequestEnvelopeAlt<PayeeAccountRequest> wrapAccountRequest(PayeeAccountRequest request) {
        return createConcurrentRequest(request);
    }

    /**
     * The pass-through functions return their input unchanged; the raw ApiResponseWrapperAlt
     * parameter and result let each method reference fit the typed Function its map call expects.
     */
    private static ApiResponseWrapperAlt passThroughBankList(ApiResponseWrapperAlt response) throws Throwable {
        return response;
    }

    private static ApiResponseWrapperAlt passThroughBeneBankStatus(ApiResponseWrapperAlt response) throws Throwable {
        return response;
    }

    private static ApiResponseWrapperAlt passThroughCopStatus(ApiResponseWrapperAlt response) throws Throwable {
        return response;
    }

    private static ApiResponseWrapperAlt passThroughIndicativeRate(ApiResponseWrapperAlt response) throws Throwable {
        return response;
    }

    private static ApiResponseWrapperAlt passThroughCountryList(ApiResponseWrapperAlt response) throws Throwable {
        return response;
    }

    /**
     * Typed on CMCrbBankListResponse because getBankListRaw emits the unwrapped response.
     */
    private static CMCrbBankListResponse passThroughGmBankList(CMCrbBankListResponse response) throws Throwable {
        return response;
    }

    private static ApiResponseWrapperAlt passThroughSourceAccounts(ApiResponseWrapperAlt response) throws Throwable {
        return response;
    }

    private static ApiResponseWrapperAlt passThroughSuspiciousAccount(ApiResponseWrapperAlt response) throws Throwable {
        return response;
    }
}
