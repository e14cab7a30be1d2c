/*
 * Calls the account eligibility and enrollment endpoints and turns each response into its payload.
 * Each call builds or receives a request, wraps it with the inherited createConcurrentRequest,
 * asks GWService for the endpoint observable, and hands that observable with a key string to
 * ApiService2.fetchWithKey. The result is then mapped from its ApiResponseWrapperAlt to the
 * response data. The debit-card flag picks the account type code sent with every call and the
 * product code used in enrollment keys.
 */
package melmevel.repo;

import app.bridge.StorageSession;

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.pt3.starter.melmevel.data.request.GWEligibilityResponse;
import com.renvetro.mobile.pt3.starter.melmevel.data.request.GWEnrollmentResponse;
import com.renvetro.mobile.pt3.starter.melmevel.data.request.GWEnrollmentWithCurrencyResponse;
import com.renvetro.mobile.pt3.starter.melmevel.data.request.GWMultiCurrencyAccountEligibilityResponse;
import com.renvetro.mobile.pt3.starter.melmevel.data.service.GWService;
import com.ralvirio.mobile.domain_common.common.base.InterdictionBaseService;

import app.account.AccountRequest;
import app.account.AccountListRequest;
import app.account.AccountCurrency;

import kdkj.strings.StringIndexer;

import app.interdiction.ApiService2;

import walletapi.GlobalWalletService;

import io.reactivex.rxjava3.core.Observable;

/**
 * Also extends InterdictionBaseService, which holds the storage session and supplies the request
 * wrapping used below.
 */
public class MelmeVelRepository extends InterdictionBaseService implements GlobalWalletService {
    private GWService service;
    /**
     * Runs each endpoint observable under a key; every public call goes through it rather than
     * subscribing to GWService directly.
     */
    private ApiService2 requestExecutor;

    /**
     * The storage session is only passed to the base class; this class keeps just the service and
     * executor.
     */
    public MelmeVelRepository(StorageSession storageSession, GWService service, ApiService2 requestExecutor) {
        super(storageSession);
        this.service = service;
        this.requestExecutor = requestExecutor;
    }

    /**
     * One wrapper per request type keeps the envelope's generic type exact; all three delegate to
     * the same inherited method.
     */
    private ApiRequestEnvelopeAlt<AccountRequest> wrapEligibilityRequest(AccountRequest request) {
        return createConcurrentRequest(request);
    }

    private ApiRequestEnvelopeAlt<AccountListRequest> wrapEnrollmentRequest(AccountListRequest request) {
        return createConcurrentRequest(request);
    }

    private ApiRequestEnvelopeAlt<AccountCurrency> wrapEnrollmentWithCurrencyRequest(AccountCurrency request) {
        return createConcurrentRequest(request);
    }

    /**
     * Declared throws Throwable so it fits an RxJava 3 map function, whose apply may throw; the
     * unwrappers only read getResponseData.
     */
    private static GWEligibilityResponse toEligibility(ApiResponseWrapperAlt<GWEligibilityResponse> response) throws Throwable {
        return response.getResponseData();
    }

    private static GWMultiCurrencyAccountEligibilityResponse toMultiCurrencyEligibility(ApiResponseWrapperAlt<GWMultiCurrencyAccountEligibilityResponse> response) throws Throwable {
        return response.getResponseData();
    }

    private static GWEnrollmentResponse toEnrollment(ApiResponseWrapperAlt<GWEnrollmentResponse> response) throws Throwable {
        return response.getResponseData();
    }
    private static GWEnrollmentWithCurrencyResponse toEnrollmentWithCurrency(ApiResponseWrapperAlt<GWEnrollmentWithCurrencyResponse> response) throws Throwable {
        return response.getResponseData();
    }

    @Override
    public Observable<GWEligibilityResponse> getEligibility(boolean isDebitCard) {
        // The request body is a formatted indexed template whose middle argument is the account
        // type code for the flag.
        String requestData = String.format(StringIndexer._getString("5552"), StringIndexer._getString("5551"), getAccountTypeCode(isDebitCard), StringIndexer._getString("5550"));
        // This one value is both stored in the request and used as the fetchWithKey key, so the
        // two always match.
        String externalRequestId = StringIndexer._getString("5554");
        AccountRequest request = new AccountRequest(StringIndexer._getString("5553"), externalRequestId, requestData);

        // The account type code goes to the endpoint a second time as its own argument, besides
        // being inside requestData.
        return requestExecutor.fetchWithKey(service.getGWAccountEligibility(wrapEligibilityRequest(request), getAccountTypeCode(isDebitCard)), externalRequestId)
                .map(response-> MelmeVelRepository.toEligibility(response));
    }

    /**
     * true and false each select a different indexed string; the result is used unchanged or
     * upper-cased by the calls below.
     */
    public String getAccountTypeCode(boolean isDebitCard) {
        return isDebitCard ? StringIndexer._getString("5555") : StringIndexer._getString("5556");
    }

    /**
     * Read only when building the enrollment keys, never sent as an endpoint argument.
     */
    public String getProductCode(boolean isDebitCard) {
        return isDebitCard ? StringIndexer._getString("5557") : StringIndexer._getString("5558");
    }

    @Override
    public Observable<GWEnrollmentResponse> enrollAccount(AccountListRequest request, String countryCode, boolean isDebitCard) {
        // The key is an indexed template filled with the upper-cased product code and then
        // trimmed; countryCode and the request pass through unchanged.
        return requestExecutor.fetchWithKey(service.postGWAccountEnrollment(wrapEnrollmentRequest(request), countryCode, getAccountTypeCode(isDebitCard)), String.format(StringIndexer._getString("5560"), StringIndexer._getString("5559"), getProductCode(isDebitCard).toUpperCase()).trim())
                .map(response-> MelmeVelRepository.toEnrollment(response));
    }

    @Override
    public Observable<GWMultiCurrencyAccountEligibilityResponse> getMultiCurrencyEligibility(boolean isDebitCard) {
        // Uses the upper-cased account type code, unlike requestData below, which embeds it as
        // returned.
        String externalRequestId = String.format(StringIndexer._getString("5562"), StringIndexer._getString("5561"), getAccountTypeCode(isDebitCard).toUpperCase());
        String requestData = String.format(StringIndexer._getString("5565"), StringIndexer._getString("5564"), getAccountTypeCode(isDebitCard), StringIndexer._getString("5563"));
        AccountRequest request = new AccountRequest(StringIndexer._getString("5566"), externalRequestId, requestData);

            // The key repeats the template and arguments used for externalRequestId; the
            // AccountRequest is wrapped by the same helper as plain eligibility.
            return requestExecutor.fetchWithKey(service.getGWMultiCurrencyAccountAccountEligibility(wrapEligibilityRequest(request), getAccountTypeCode(isDebitCard)), String.format(StringIndexer._getString("5562"), StringIndexer._getString("5561"), getAccountTypeCode(isDebitCard).toUpperCase()))
                    .map(response-> MelmeVelRepository.toMultiCurrencyEligibility(response));
    }

    @Override
    public Observable<GWEnrollmentWithCurrencyResponse> enrollAccountWithCurrency(AccountCurrency request, String countryCode, boolean isDebitCard) {
        // Same flow as enrollAccount, with a currency-bearing request and a different key
        // template.
        return requestExecutor.fetchWithKey(service.postGWAccountEnrollmentWithCurrency(wrapEnrollmentWithCurrencyRequest(request), countryCode, getAccountTypeCode(isDebitCard)), String.format(StringIndexer._getString("5568"), StringIndexer._getString("5567"), getProductCode(isDebitCard).toUpperCase()).trim())
                .map(response-> MelmeVelRepository.toEnrollmentWithCurrency(response));
    }
}
