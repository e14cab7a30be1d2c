/*
 * Implements DormeVikService2 by forwarding each call to the matching DormeVikService endpoint.
 * Every public method takes the same path. Its request DTO is wrapped in an ApiRequestEnvelopeAlt
 * by createConcurrentRequest, inherited from InterdictionBaseService. The endpoint's observable is
 * then passed with a fixed string key to tracker.fetchWithKey, and each emitted item is mapped to
 * the declared response type. The only state is the two services set in the constructor, so calls
 * are independent and may be made in any order.
 */
package app.wealth.repository;

import app.bridge.StorageSession;

import app.interdiction.ApiService2;
import app.dormevik.DormeVikService2;

import app.network.request2.EAlertRequest;
import app.network.request2.ProcessDateRequest;
import app.network.request2.RelationshipUpdateRequest;
import app.network.request2.PagingRequest;
import app.network.request2.RelationshipLookupRequest;
import app.network.request2.SimpleRequest;
import app.network.request2.RelationshipIdRequest;
import app.network.request2.ProductCategoryRequest;
import app.network.request2.RelationshipSearchRequest;
import app.network.request2.BasicRequest;
import app.network.request2.DefaultRequest;

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.pt3.starter.dormevik.data.response.BalancesSummaryResponse;
import com.renvetro.mobile.pt3.starter.dormevik.data.response.BalancesWithGraphHistoryResponse;
import com.renvetro.mobile.pt3.starter.dormevik.data.response.CasaOfferResponse;
import com.renvetro.mobile.pt3.starter.dormevik.data.response.CustomerModelPortfolioResponse;
import com.renvetro.mobile.pt3.starter.dormevik.data.response.CustomerProfileResponse;
import com.renvetro.mobile.pt3.starter.dormevik.data.response.InvestmentDetailResponse;
import com.renvetro.mobile.pt3.starter.dormevik.data.response.InvestmentProductHoldingsByProductsResponse;
import com.renvetro.mobile.pt3.starter.dormevik.data.response.InvestmentProductHoldingsResponse;
import com.renvetro.mobile.pt3.starter.dormevik.data.response.MFThemeResponse;
import com.renvetro.mobile.pt3.starter.dormevik.data.response.ModelPortfolioResponse;
import com.renvetro.mobile.pt3.starter.dormevik.data.service.DormeVikService;
import com.ralvirio.mobile.domain_common.common.base.InterdictionBaseService;

import okhttp3.ResponseBody;

public class WealthRepositoryImpl extends InterdictionBaseService implements DormeVikService2 {
    /**
     * Endpoint interface that each public method calls exactly once. It is assigned only in the
     * constructor.
     */
    private DormeVikService wealthService;
    /**
     * Every endpoint observable goes through this object's fetchWithKey before mapping, so the
     * items that reach the map steps are whatever that call emits.
     */
    private ApiService2 tracker;

    /**
     * config is handed only to the superclass and is not kept by this class.
     */
    public WealthRepositoryImpl(StorageSession config, DormeVikService wealthService, ApiService2 tracker) {
        super(config);
        this.wealthService = wealthService;
        this.tracker = tracker;
    }

    /**
     * All eleven to* helpers are the same one-line call to createConcurrentRequest and differ only
     * in the DTO type they bind to the envelope. This one serves downloadDocument.
     */
    private ApiRequestEnvelopeAlt<EAlertRequest> toAlertRequest(EAlertRequest dto) {
        ApiRequestEnvelopeAlt<EAlertRequest> wrapped = createConcurrentRequest(dto);
        return wrapped;
    }

    /**
     * Used only by getCasaOffer.
     */
    private ApiRequestEnvelopeAlt<PagingRequest> toCasaOfferRequest(PagingRequest dto) {
        ApiRequestEnvelopeAlt<PagingRequest> wrapped = createConcurrentRequest(dto);
        return wrapped;
    }

    /**
     * Used by getCustomerModelPortfolio. getModelPortfolio uses toModelPortfolioRequest instead.
     */
    private ApiRequestEnvelopeAlt<RelationshipLookupRequest> toPortfolioRequest(RelationshipLookupRequest dto) {
        ApiRequestEnvelopeAlt<RelationshipLookupRequest> wrapped = createConcurrentRequest(dto);
        return wrapped;
    }

    /**
     * Used only by getCustomerProfile.
     */
    private ApiRequestEnvelopeAlt<SimpleRequest> toProfileRequest(SimpleRequest dto) {
        ApiRequestEnvelopeAlt<SimpleRequest> wrapped = createConcurrentRequest(dto);
        return wrapped;
    }

    /**
     * Used only by getBalancesSummary.
     */
    private ApiRequestEnvelopeAlt<ProcessDateRequest> toDepositSummaryRequest(ProcessDateRequest dto) {
        ApiRequestEnvelopeAlt<ProcessDateRequest> wrapped = createConcurrentRequest(dto);
        return wrapped;
    }

    /**
     * Used only by getBalancesWithGraphHistory.
     */
    private ApiRequestEnvelopeAlt<RelationshipUpdateRequest> toGraphHistoryRequest(RelationshipUpdateRequest dto) {
        ApiRequestEnvelopeAlt<RelationshipUpdateRequest> wrapped = createConcurrentRequest(dto);
        return wrapped;
    }

    /**
     * Used only by getModelPortfolio, whose extra parameterDefinition travels beside the envelope,
     * not inside it.
     */
    private ApiRequestEnvelopeAlt<DefaultRequest> toModelPortfolioRequest(DefaultRequest dto) {
        ApiRequestEnvelopeAlt<DefaultRequest> wrapped = createConcurrentRequest(dto);
        return wrapped;
    }

    /**
     * Used only by getInvestmentDetail.
     */
    private ApiRequestEnvelopeAlt<RelationshipIdRequest> toInvestmentDetailRequest(RelationshipIdRequest dto) {
        ApiRequestEnvelopeAlt<RelationshipIdRequest> wrapped = createConcurrentRequest(dto);
        return wrapped;
    }

    /**
     * Used only by getInvestmentProductHoldingsByProducts.
     */
    private ApiRequestEnvelopeAlt<ProductCategoryRequest> toHoldingsByProductRequest(ProductCategoryRequest dto) {
        ApiRequestEnvelopeAlt<ProductCategoryRequest> wrapped = createConcurrentRequest(dto);
        return wrapped;
    }

    /**
     * Used only by getInvestmentProductHoldings.
     */
    private ApiRequestEnvelopeAlt<RelationshipSearchRequest> toHoldingsRequest(RelationshipSearchRequest dto) {
        ApiRequestEnvelopeAlt<RelationshipSearchRequest> wrapped = createConcurrentRequest(dto);
        return wrapped;
    }

    /**
     * Used only by getMFTheme.
     */
    private ApiRequestEnvelopeAlt<BasicRequest> toMfThemeRequest(BasicRequest dto) {
        ApiRequestEnvelopeAlt<BasicRequest> wrapped = createConcurrentRequest(dto);
        return wrapped;
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<CasaOfferResponse> getCasaOffer(PagingRequest request) {
        // The map step casts twice: first the item to the raw ApiResponseWrapperAlt, then the
        // result of getResponseData() to CasaOfferResponse. A payload of another type throws
        // ClassCastException inside map, which RxJava delivers to the subscriber's onError. A null
        // payload passes the cast, but RxJava's map rejects a null result with a
        // NullPointerException, also through onError.
        return tracker.fetchWithKey(wealthService.getCasaOffers(toCasaOfferRequest(request)), "getThemeAPI").map(r -> (CasaOfferResponse) ((ApiResponseWrapperAlt) r).getResponseData());
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<MFThemeResponse> getMFTheme(BasicRequest request) {
        // Same envelope, track and double-cast pattern as getCasaOffer, unwrapping to
        // MFThemeResponse.
        return tracker.fetchWithKey(wealthService.getMFThemeList(toMfThemeRequest(request)), "getThemeAPI").map(r -> (MFThemeResponse) ((ApiResponseWrapperAlt) r).getResponseData());
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<CustomerProfileResponse> getCustomerProfile(SimpleRequest request) {
        // Passes the key getCustomersProfiles and unwraps to CustomerProfileResponse, so the cast
        // rules described for getCasaOffer apply.
        return tracker.fetchWithKey(wealthService.getCustomerProfile(toProfileRequest(request)), "getCustomersProfiles").map(r -> (CustomerProfileResponse) ((ApiResponseWrapperAlt) r).getResponseData());
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<ResponseBody> downloadDocument(EAlertRequest request) {
        // Unlike every other method here, items are not unwrapped. map(r -> r) passes each tracked
        // value on unchanged, so callers get exactly what fetchWithKey emits, typed as
        // ResponseBody.
        return tracker.fetchWithKey(wealthService.sendAlertNotification(toAlertRequest(request)), "notifyAlert").map(r -> r);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<BalancesSummaryResponse> getBalancesSummary(ProcessDateRequest request) {
        // Deposit summary follows the shared pattern, unwrapping to BalancesSummaryResponse.
        return tracker.fetchWithKey(wealthService.getDepositBalancesSummary(toDepositSummaryRequest(request)), "depositsBalanceSummary").map(r -> (BalancesSummaryResponse) ((ApiResponseWrapperAlt) r).getResponseData());
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<BalancesWithGraphHistoryResponse> getBalancesWithGraphHistory(RelationshipUpdateRequest request) {
        return tracker.fetchWithKey(wealthService.getDepositBalancesWithGraphHistory(toGraphHistoryRequest(request)), "depositsGraphHistory").map(r -> (BalancesWithGraphHistoryResponse) ((ApiResponseWrapperAlt) r).getResponseData());
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<InvestmentProductHoldingsResponse> getInvestmentProductHoldings(RelationshipSearchRequest request) {
        // The holdings calls differ only in DTO, endpoint, key string and the response type they
        // cast to.
        return tracker.fetchWithKey(wealthService.getInvestmentProductHoldings(toHoldingsRequest(request)), "investmentHoldings").map(r -> (InvestmentProductHoldingsResponse) ((ApiResponseWrapperAlt) r).getResponseData());
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<InvestmentProductHoldingsByProductsResponse> getInvestmentProductHoldingsByProducts(ProductCategoryRequest request) {
        return tracker.fetchWithKey(wealthService.getInvestmentProductHoldingsByProduct(toHoldingsByProductRequest(request)), "investmentHoldingsByProducts").map(r -> (InvestmentProductHoldingsByProductsResponse) ((ApiResponseWrapperAlt) r).getResponseData());
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<CustomerModelPortfolioResponse> getCustomerModelPortfolio(RelationshipLookupRequest request) {
        return tracker.fetchWithKey(wealthService.getCustomerPortfolio(toPortfolioRequest(request)), "investmentPortfolio").map(r -> (CustomerModelPortfolioResponse) ((ApiResponseWrapperAlt) r).getResponseData());
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<InvestmentDetailResponse> getInvestmentDetail(RelationshipIdRequest request) {
        return tracker.fetchWithKey(wealthService.getInvestmentDetails(toInvestmentDetailRequest(request)), "investmentDetails").map(r -> (InvestmentDetailResponse) ((ApiResponseWrapperAlt) r).getResponseData());
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<ModelPortfolioResponse> getModelPortfolio(DefaultRequest request, String parameterDefinition) {
        // This is the only method with a second argument. parameterDefinition is passed to
        // getInvestmentModelPortfolio beside the envelope rather than inside it, and is not
        // checked for null here.
        return tracker.fetchWithKey(wealthService.getInvestmentModelPortfolio(toModelPortfolioRequest(request), parameterDefinition), "investmentModelPortfolio").map(r -> (ModelPortfolioResponse) ((ApiResponseWrapperAlt) r).getResponseData());
    }
}
