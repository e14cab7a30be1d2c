/*
 * Declares the Retrofit calls the wealth dashboard data layer makes to one mobile gateway. Every
 * call is an HTTP POST whose JSON body is an ApiRequestEnvelopeAlt around a request type. Most
 * methods return a Call of ApiResponseWrapperAlt holding a typed response. sendAlertNotification
 * instead returns the raw ResponseBody, so its caller reads the body itself.
 * getInvestmentModelPortfolio also fills the {relationshipId} segment of its path from its String
 * argument. No request is sent until the returned Call is executed or enqueued, and each Call can
 * be executed only once.
 */
package com.renvetro.mobile.pt3.starter.dormevik.data.service;

import app.network.request2.EAlertRequest;
import app.network.request2.ProcessDateRequest;
import app.network.request2.RelationshipUpdateRequest;
import app.network.request2.RelationshipLookupRequest;
import app.network.request2.SimpleRequest;
import app.network.request2.RelationshipIdRequest;
import app.network.request2.ProductCategoryRequest;
import app.network.request2.RelationshipSearchRequest;
import app.network.request2.BasicRequest;
import app.network.request2.DefaultRequest;
import app.network.request2.PagingRequest;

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

import okhttp3.ResponseBody;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit builds the implementation of this interface at runtime. Each path starts with a slash,
 * so it is resolved against the host of the base URL and replaces any path that base URL carries.
 */
public interface DormeVikService {

    /**
     * Fetches the customer profile; the envelope carries a SimpleRequest and the result comes back
     * as a CustomerProfileResponse inside ApiResponseWrapperAlt.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/customers/profiles")
    Call<ApiResponseWrapperAlt<CustomerProfileResponse>> getCustomerProfile(@Body ApiRequestEnvelopeAlt<SimpleRequest> customerProfileRequestModel);

    /**
     * Deposit balances together with their graph history, posted with a RelationshipUpdateRequest
     * body; the summary call below takes a ProcessDateRequest instead.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/deposits/balances/withGraphHistory")
    Call<ApiResponseWrapperAlt<BalancesWithGraphHistoryResponse>> getDepositBalancesWithGraphHistory(@Body ApiRequestEnvelopeAlt<RelationshipUpdateRequest> wealthBalancesRequestModel);

    //GET Wealth Deposits Details

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/deposits/balances/summary")
    Call<ApiResponseWrapperAlt<BalancesSummaryResponse>> getDepositBalancesSummary(@Body ApiRequestEnvelopeAlt<ProcessDateRequest> balancesSummaryRequestModel);

    /**
     * Unlike the other endpoints, this path sits under openapi/marketing rather than the v1
     * prefix, and it takes a PagingRequest body.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/openapi/marketing/offerPresentment/promotions/v1/enrolled/campaigns/list")
    Call<ApiResponseWrapperAlt<CasaOfferResponse>> getCasaOffers(@Body ApiRequestEnvelopeAlt<PagingRequest> request_envelope);

    //alerts
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/communications/alerts/notifications")
    Call<ResponseBody> sendAlertNotification(@Body ApiRequestEnvelopeAlt<EAlertRequest> request_envelope);

    //GET Customer Investment Model Portfolio
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/investments/{relationshipId}/modelPortfolio")
    Call<ApiResponseWrapperAlt<ModelPortfolioResponse>> getInvestmentModelPortfolio(@Body ApiRequestEnvelopeAlt<DefaultRequest> request_envelop, @Path("relationshipId") String relationshipId);

    //GET Customer Investment Details
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/mobile/investments/details")
    Call<ApiResponseWrapperAlt<InvestmentDetailResponse>> getInvestmentDetails(@Body ApiRequestEnvelopeAlt<RelationshipIdRequest> investmentDetailsRequestModel);




    /**
     * Returns an MFThemeResponse for the focusedThemes list under the
     * CounterPartyAdministrativePlan path, with a BasicRequest body.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/CounterPartyAdministrativePlan/focusedThemes/list")
    Call<ApiResponseWrapperAlt<MFThemeResponse>> getMFThemeList(@Body ApiRequestEnvelopeAlt<BasicRequest> request_envelope);


    //GET Customer Portfolio
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/investments/customers/portfolio")
    Call<ApiResponseWrapperAlt<CustomerModelPortfolioResponse>> getCustomerPortfolio(@Body ApiRequestEnvelopeAlt<RelationshipLookupRequest> Ap);

    //Product holding by product category
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/investments/productHoldings/byProducts")
    Call<ApiResponseWrapperAlt<InvestmentProductHoldingsByProductsResponse>> getInvestmentProductHoldingsByProduct(@Body ApiRequestEnvelopeAlt<ProductCategoryRequest> productCategoryRequest);

    //Product holding Wealth Portfolio View
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/investments/productHoldings")
    Call<ApiResponseWrapperAlt<InvestmentProductHoldingsResponse>> getInvestmentProductHoldings(@Body ApiRequestEnvelopeAlt<RelationshipSearchRequest> request_envelop);
}
