/*
 * Declares eleven remote calls, each returning an RxJava Observable that emits once the caller
 * subscribes. Ten of them emit a parsed response model; only the document download hands back the
 * raw body. Callers own each subscription and its disposal.
 */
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

import io.reactivex.rxjava3.core.Observable;

/**
 * Each call returns an Observable of its own response type, and each takes its own request class,
 * so a mismatched request fails to compile.
 */
public interface DormeVikService2{

    Observable<CustomerModelPortfolioResponse> getCustomerModelPortfolio(RelationshipLookupRequest request);

    Observable<InvestmentProductHoldingsByProductsResponse> getInvestmentProductHoldingsByProducts(ProductCategoryRequest categoryRequest);

    Observable<BalancesSummaryResponse> getBalancesSummary(ProcessDateRequest request);

    Observable<CustomerProfileResponse> getCustomerProfile(SimpleRequest simpleRequest);

    Observable<CasaOfferResponse> getCasaOffer(PagingRequest impTypeReq);

    Observable<MFThemeResponse> getMFTheme(BasicRequest request);

    /**
     * Emits a different model from getInvestmentProductHoldingsByProducts and takes a
     * RelationshipSearchRequest instead of a ProductCategoryRequest, so the two holdings calls
     * cannot be swapped.
     */
    Observable<InvestmentProductHoldingsResponse> getInvestmentProductHoldings(RelationshipSearchRequest request);

    /**
     * Emits the raw OkHttp ResponseBody rather than a parsed model, so the caller reads the
     * document bytes itself and must close the body when done.
     */
    Observable<ResponseBody> downloadDocument(EAlertRequest request);

    Observable<BalancesWithGraphHistoryResponse> getBalancesWithGraphHistory(RelationshipUpdateRequest request);

    Observable<InvestmentDetailResponse> getInvestmentDetail(RelationshipIdRequest request);

    /**
     * This is the only call with a second argument: the Id string is passed alongside the request
     * object.
     */
    Observable<ModelPortfolioResponse> getModelPortfolio(DefaultRequest simpleRequest, String Id);
}
