package app.dormevik;

import app.network.request2.BasicRequest;
import app.network.request2.DefaultRequest;
import app.network.request2.EAlertRequest;
import app.network.request2.PagingRequest;
import app.network.request2.ProcessDateRequest;
import app.network.request2.ProductCategoryRequest;
import app.network.request2.RelationshipIdRequest;
import app.network.request2.RelationshipLookupRequest;
import app.network.request2.RelationshipSearchRequest;
import app.network.request2.RelationshipUpdateRequest;
import app.network.request2.SimpleRequest;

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

import reactive.Observable2;

/**
 * Each call returns an Observable2 of its own response type, and each takes its own request class,
 * so a mismatched request fails to compile.
 */
public interface DormeVikService2{

    Observable2<CustomerModelPortfolioResponse> getCustomerModelPortfolio(RelationshipLookupRequest request);

    Observable2<InvestmentProductHoldingsByProductsResponse> getInvestmentProductHoldingsByProducts(ProductCategoryRequest categoryRequest);

    Observable2<BalancesSummaryResponse> getBalancesSummary(ProcessDateRequest request);

    Observable2<CustomerProfileResponse> getCustomerProfile(SimpleRequest simpleRequest);

    Observable2<CasaOfferResponse> getCasaOffer(PagingRequest impTypeReq);

    Observable2<MFThemeResponse> getMFTheme(BasicRequest request);

    Observable2<InvestmentProductHoldingsResponse> getInvestmentProductHoldings(RelationshipSearchRequest request);

    /**
     * Yields the raw OkHttp ResponseBody rather than a parsed model. The subscriber reads the
     * bytes and must close the body.
     */
    Observable2<ResponseBody> downloadDocument(EAlertRequest request);

    Observable2<BalancesWithGraphHistoryResponse> getBalancesWithGraphHistory(RelationshipUpdateRequest request);

    Observable2<InvestmentDetailResponse> getInvestmentDetail(RelationshipIdRequest request);

    /**
     * The only call that needs an Id argument alongside its request.
     */
    Observable2<ModelPortfolioResponse> getModelPortfolio(DefaultRequest simpleRequest, String Id);
}
