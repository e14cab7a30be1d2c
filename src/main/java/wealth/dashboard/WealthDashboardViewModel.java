/*
 * Loads a customer's investment portfolio, an optional model portfolio, overall holdings and
 * per-category product holdings through portfolioService, and exposes each result, error and
 * loading flag as LiveData. Each load method builds a request, subscribes on the io scheduler,
 * delivers on the ui scheduler and adds the subscription to the composite disposable. The private
 * on handlers then push values into the matching LiveData. For the portfolio, two per-call holders
 * feed the customerPortfolio mediator, and combinePortfolio merges them on each change. The
 * per-category maps are seeded by clearCachedData from the product configuration.
 */
package wealth.dashboard;

import app.dashboard.ui.BaseSessionViewModel;

import app.bridge.StorageSession;

import app.dormevik.DormeVikService2;

import app.network.request2.DefaultRequest;
import app.network.request2.ProductCategoryRequest;
import app.network.request2.RelationshipLookupRequest;
import app.network.request2.RelationshipSearchRequest;

import app.ui.cards.CardItem;
import app.ui.cards.CardListAdapter;

import common.LiveEvent;
import common.SchedulerProvider;

import app.content.ContentApi;

import app.product.model.ProductConfig;

import app.logging2.Logger2;

import app.mfa.MfaPresenter;

import rules.RulesManager;

import io.reactivex.rxjava3.disposables.Disposable;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.pt3.starter.dormevik.data.response.CustomerModelPortfolioResponse;
import com.renvetro.mobile.pt3.starter.dormevik.data.response.InvestmentProductHoldingsByProductsResponse;
import com.renvetro.mobile.pt3.starter.dormevik.data.response.InvestmentProductHoldingsResponse;
import com.renvetro.mobile.pt3.starter.dormevik.data.response.ModelPortfolioResponse;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WealthDashboardViewModel extends WealthDashboardViewModel2 {

    /**
     * Single-shot event carrying the message text of the latest non-null portfolio or holdings
     * response.
     */
    private final LiveEvent<String> message;
    /**
     * When non-empty, these lists make loadPortfolio and loadHoldings replay them instead of
     * sending a request. Nothing in this class adds to them; the getters return the list objects
     * themselves, and clearCachedData empties them.
     */
    private List<CardItem> portfolioItemsCache;
    private List<CardItem> holdingsItemsCache;

    /**
     * Its value is whatever combinePortfolio produced last; it is fed only by the sources
     * registered in loadPortfolio.
     */
    private MediatorLiveData<CustomerModelPortfolioResponse> customerPortfolio;
    private MutableLiveData<InvestmentProductHoldingsResponse> holdings;
    /**
     * Keyed by product category code. onProductHoldingsResponse only delivers to keys already
     * present, and only clearCachedData adds keys.
     */
    private Map<String, LiveEvent<InvestmentProductHoldingsByProductsResponse>> holdingsByProduct;

    private MutableLiveData<List<CardItem>> portfolioItems;
    private MutableLiveData<List<CardItem>> holdingsItems;

    private MutableLiveData<ApplicationException> portfolioError;
    private MutableLiveData<ApplicationException> holdingsError;
    private MutableLiveData<ApplicationException> modelPortfolioError;
    /**
     * Seeded by clearCachedData and also filled on demand by getProductError.
     */
    private Map<String, MutableLiveData<ApplicationException>> productErrors;

    private MutableLiveData<Boolean> portfolioLoading;
    private MutableLiveData<Boolean> modelPortfolioLoading;
    private MutableLiveData<Boolean> holdingsLoading;
    /**
     * Both maps start empty; their getters and setters create an entry the first time a category
     * is used.
     */
    private Map<String, MutableLiveData<Boolean>> productLoading;
    private Map<String, MutableLiveData<Boolean>> productRefreshing;

    private DormeVikService2 portfolioService;
    /**
     * One-shot flags for consumeFirstVisit and consumeCategoryVisit; they last as long as this
     * object, and clearCachedData does not reset them.
     */
    private boolean firstVisitConsumed = false;
    private boolean mutualFundConsumed = false;
    private boolean structureNotesConsumed = false;
    private boolean bondsConsumed = false;
    private boolean equityConsumed = false;

    public WealthDashboardViewModel(StorageSession storageSession,
                                    ContentApi contentAdapter,
                                    RulesManager rulesManager,
                                    Gson gson,
                                    DormeVikService2 portfolioService,
                                    MfaPresenter navigationService) {
        super(storageSession, contentAdapter, rulesManager, gson, navigationService);
        customerPortfolio = new MediatorLiveData<>();
        holdings = new MutableLiveData<>();
        holdingsByProduct = new HashMap<>();
        portfolioItemsCache = new ArrayList<>();
        holdingsItemsCache = new ArrayList<>();
        portfolioItems = new MutableLiveData<>();
        holdingsItems = new MutableLiveData<>();
        message = new LiveEvent<>();

        portfolioError = new MutableLiveData<>();
        holdingsError = new MutableLiveData<>();
        modelPortfolioError = new MutableLiveData<>();
        productErrors = new HashMap<>();

        portfolioLoading = new MutableLiveData<>();
        modelPortfolioLoading = new MutableLiveData<>();
        holdingsLoading = new MutableLiveData<>();
        productLoading = new HashMap<>();
        productRefreshing = new HashMap<>();

        this.portfolioService = portfolioService;
        // Must run after every map and list above is created, because clearCachedData clears and
        // fills them; called earlier, it would dereference null fields.
        clearCachedData();
    }

    /* Portfolio request/response handling */
    private static void onPortfolioSubscribe(Disposable disposable) throws Throwable {
    }

    private static void onPortfolioFinally() throws Throwable {
    }

    /**
     * Writes to the per-load holder rather than to customerPortfolio. That write triggers the
     * mediator source added in loadPortfolio, which performs the merge. A null response changes
     * neither the holder nor the message.
     */
    private void onPortfolioResponse(MutableLiveData portfolio, CustomerModelPortfolioResponse portfolioResponse) throws Throwable {
        if (portfolioResponse != null) {
            portfolio.setValue(portfolioResponse);
            message.setValue(portfolioResponse.getMessage());
        }
    }

    /**
     * Every throwable is logged, but only an ApplicationException reaches portfolioError; any
     * other failure gives observers no error value.
     */
    private void onPortfolioError(Throwable throwable) throws Throwable {
        Logger2.errorWithCause(throwable, throwable.getMessage());
        if (throwable instanceof ApplicationException) {
            ApplicationException ex = (ApplicationException) throwable;
            portfolioError.setValue(ex);
        }
    }

    /**
     * Reads both holders rather than the emitted value, so it combines the latest value of each; a
     * null merge result leaves the mediator's current value in place.
     */
    private void mergePortfolio(MutableLiveData portfolio, MutableLiveData modelPortfolio, String relationship, CustomerModelPortfolioResponse response) {
        CustomerModelPortfolioResponse merged = combinePortfolio(portfolio, modelPortfolio, relationship);
        if (merged != null) {
            customerPortfolio.setValue(merged);
        }
    }

    /* Model portfolio request/response handling */

    private static void onModelSubscribe(Disposable disposable) throws Throwable {
    }

    private static void onModelFinally() throws Throwable {
    }

    /**
     * A null response is still stored. That fires the mediator source, and combinePortfolio then
     * returns the plain portfolio.
     */
    private static void onModelPortfolioResponse(MutableLiveData modelPortfolio, ModelPortfolioResponse response) throws Throwable {
        if (modelPortfolio != null) {
            modelPortfolio.setValue(response);
        }
    }

    /**
     * For an ApplicationException it also sets the holder to null, so the mediator recombines and
     * shows the plain portfolio if that has already arrived.
     */
    private void onModelPortfolioError(MutableLiveData modelPortfolio, Throwable throwable) throws Throwable {
        Logger2.errorWithCause(throwable, throwable.getMessage());
        if (throwable instanceof ApplicationException) {
            ApplicationException ex = (ApplicationException) throwable;
            modelPortfolioError.setValue(ex);
            modelPortfolio.setValue(null);
        }
    }

    private void mergeModelPortfolio(MutableLiveData portfolio, MutableLiveData modelPortfolio, String relationship, ModelPortfolioResponse response) {
        CustomerModelPortfolioResponse merged = combinePortfolio(portfolio, modelPortfolio, relationship);
        if (merged != null) {
            customerPortfolio.setValue(merged);
        }
    }

    /* Holdings request/response handling */
    private static void onHoldingsSubscribe(Disposable disposable) throws Throwable {
    }

    /**
     * doFinally runs on success, error or disposal, so holdingsLoading returns to false in each
     * case.
     */
    private void onHoldingsFinally() throws Throwable {
        setHoldingsLoading(false);
    }

    private void onHoldingsResponse(InvestmentProductHoldingsResponse response) throws Throwable {
        if (response != null) {
            holdings.setValue(response);
            message.setValue(response.getMessage());
        }
    }

    private void onHoldingsError(Throwable throwable) throws Throwable {
        Logger2.errorWithCause(throwable, throwable.getMessage());
        if (throwable instanceof ApplicationException) {
            ApplicationException ex = (ApplicationException) throwable;
            holdingsError.setValue(ex);
        }
    }

    /* Holdings by product request/response handling */

    private static void onProductsSubscribe(Disposable disposable) throws Throwable {
    }

    private static void onProductsFinally() throws Throwable {
    }

    /**
     * Responses for a category that has no seeded event are dropped without notice.
     */
    private void onProductHoldingsResponse(String category, InvestmentProductHoldingsByProductsResponse response) throws Throwable {
        if (response != null && holdingsByProduct.containsKey(category)) {
            holdingsByProduct.get(category).setValue(response);
        }
    }

    /**
     * The error only reaches observers for categories present in productErrors, whether seeded by
     * clearCachedData or created by an earlier getProductError call.
     */
    private void onProductHoldingsError(String category, Throwable throwable) throws Throwable {
        Logger2.errorWithCause(throwable, throwable.getMessage());
        if (throwable instanceof ApplicationException) {
            ApplicationException ex = (ApplicationException) throwable;
            if (productErrors.containsKey(category)) {
                productErrors.get(category).setValue(ex);
            }
        }
    }

    private static void onAdapterItemClick(RecyclerView.ViewHolder presenter, android.view.View view, int position, CardItem cardItem) {
    }

    /**
     * With a non-null ticket there are three cases. With no portfolio yet it returns null, so the
     * caller keeps the mediator's old value. With a portfolio but no model it returns the
     * portfolio unchanged. With both, it copies the model list into the portfolio's assets in
     * place and returns that same object. With a null ticket the portfolio is returned as is,
     * possibly null.
     */
    private CustomerModelPortfolioResponse combinePortfolio(MutableLiveData<CustomerModelPortfolioResponse> portfolio,
                                                            MutableLiveData<ModelPortfolioResponse> modelPortfolio,
                                                            String modelPortfolioTicket) {
        CustomerModelPortfolioResponse portfolioDto = portfolio.getValue();
        ModelPortfolioResponse modelPortfolioDto = modelPortfolio.getValue();

        if (modelPortfolioTicket != null) {
            if (portfolioDto == null) {
                return null;
            } else if (modelPortfolioDto == null) {
                return portfolioDto;
            }
            portfolioDto.setPortfolioAssets(modelPortfolioDto.getModelPortfolioList());
        }
        return portfolioDto;
    }

    /**
     * Looks only in the superclass contentMap's "WealthDashboard_230" section. A missing section,
     * a missing key or an empty value all yield an empty string.
     */
    public String getLocalizedText(String key) {
        try {
            Map<String, String> wdSection = contentMap.get("WealthDashboard_230");
            String localizedValue = wdSection.get(key);
            if (TextUtils.isEmpty(localizedValue)) {
                return "";
            }
            return localizedValue;
        } catch (Exception e) {
            return "";
        }
    }

    public List<CardItem> getHoldingsItemsCache() {
        return holdingsItemsCache;
    }

    public List<CardItem> getPortfolioItemsCache() {
        return portfolioItemsCache;
    }

    public MutableLiveData<List<CardItem>> getHoldingsItems() {
        return holdingsItems;
    }

    /**
     * Reads the rule from the superclass preferenceStore; clearCachedData uses it to decide
     * whether to add the alternative investment category.
     */
    public boolean isAlternativeInvestmentEnabled() {
        return RuleUtils.isFeatureRuleEnable("isAlternativeInvestmentTabSupported", preferenceStore);
    }

    /**
     * Returns true on the first call only. Example: the first call returns true, and every later
     * call on this object returns false.
     */
    public boolean consumeFirstVisit() {
        if (!this.firstVisitConsumed) {
            this.firstVisitConsumed = true;
            return true;
        }
        return false;
    }

    /**
     * Applies the same one-shot rule separately to each of the four listed codes. Any other code,
     * including an alternative investment code added by clearCachedData, returns false. A null
     * category throws NullPointerException at the switch.
     */
    public boolean consumeCategoryVisit(String productCategory) {

        switch (productCategory) {
            case "EQUITY":
                if (!equityConsumed) {
                    equityConsumed = true;
                    return true;
                }
                return false;
            case "BONDS":
                if (!bondsConsumed) {
                    bondsConsumed = true;
                    return true;
                }
                return false;
            case "MUTUAL_FUND":
                if (!mutualFundConsumed) {
                    mutualFundConsumed = true;
                    return true;
                }
                return false;
            case "STRUCTURE_NOTES":
                if (!structureNotesConsumed) {
                    structureNotesConsumed = true;
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    public MutableLiveData<List<CardItem>> getPortfolioItems() {
        return portfolioItems;
    }

    public MediatorLiveData<CustomerModelPortfolioResponse> getCustomerPortfolio() {
        return customerPortfolio;
    }

    public MutableLiveData<ApplicationException> getPortfolioError() {
        return portfolioError;
    }

    /**
     * postValue may be called off the main thread; the value reaches observers later, on the main
     * thread.
     */
    public void setPortfolioLoading(boolean isLoading) {
        portfolioLoading.postValue(isLoading);
    }

    /** Whether the portfolio screen's data loaded (true) or failed (false); observed by WTInvestPortfolioFragment. */
    private MutableLiveData<Boolean> portfolioStatus = new MutableLiveData<>();

    public MutableLiveData<Boolean> getPortfolioStatus() {
        return portfolioStatus;
    }

    public MutableLiveData<Boolean> getPortfolioLoading() {
        return portfolioLoading;
    }

    public LiveEvent<String> getMessage() {
        return this.message;
    }

    /**
     * Creates the category's LiveData on first use, so a setter called before any observer
     * subscribes still leaves a holder for the later getter to return.
     */
    public void setProductRefreshing(String category, boolean isRefreshing) {
        if (!productRefreshing.containsKey(category)) {
            productRefreshing.put(category, new MutableLiveData<>());
        }
        productRefreshing.get(category).postValue(isRefreshing);
    }

    public MutableLiveData<Boolean> getProductRefreshing(String category) {
        if (!productRefreshing.containsKey(category)) {
            productRefreshing.put(category, new MutableLiveData<>());
        }
        return productRefreshing.get(category);
    }

    public void setProductLoading(String category, boolean isLoading) {
        if (!productLoading.containsKey(category)) {
            productLoading.put(category, new MutableLiveData<>());
        }
        productLoading.get(category).postValue(isLoading);
    }

    public MutableLiveData<Boolean> getProductLoading(String category) {
        if (!productLoading.containsKey(category)) {
            productLoading.put(category, new MutableLiveData<>());
        }
        return productLoading.get(category);
    }

    /**
     * The link is first rewritten through mapServiceName with the superclass preferenceStore, then
     * routed with the inherited routeAngularLink.
     */
    public void openLink(String link) {
        link = BaseSessionViewModel.mapServiceName(preferenceStore, link);
        routeAngularLink(link);
    }

    /**
     * Starts the adapter with a single shimmer placeholder card, like createShimmerItems. It
     * passes the segment values from the superclass and a static item click handler.
     */
    public CardListAdapter createPortfolioAdapter(Context context) {
        List<CardItem> cardItems = new ArrayList<>();
        cardItems.add(new CardItem(9014, new com.renvetro.mobile.framework.ui.views.shimmer.ShimmerAdapter(context, 4, 1)));

        return new CardListAdapter(context, cardItems, isGoldOrHigherSegment(), getCustomerSegment(), WealthDashboardViewModel::onAdapterItemClick);
    }

    public List<CardItem> createShimmerItems(Context context) {
        List<CardItem> cardItems = new ArrayList<>();
        cardItems.add(new CardItem(9014, new com.renvetro.mobile.framework.ui.views.shimmer.ShimmerAdapter(context, 4, 1)));
        return cardItems;
    }

    public void setHoldingsLoading(boolean isLoading) {
        holdingsLoading.postValue(isLoading);
    }

    public MutableLiveData<Boolean> getHoldingsLoading() {
        return holdingsLoading;
    }

    public void setModelPortfolioLoading(boolean isLoading) {
        modelPortfolioLoading.postValue(isLoading);
    }

    public MutableLiveData<Boolean> getModelPortfolioLoading() {
        return modelPortfolioLoading;
    }

    /**
     * When cached cards exist, they are replayed and no request or loading flag is touched.
     * Otherwise it raises both loading flags and requests the portfolio, plus the model portfolio
     * only for a non-empty ticket. Example with ticket "R1": if the portfolio arrives first, the
     * mediator emits the plain portfolio and then the merged one; if the model arrives first, the
     * merge returns null and the mediator emits once, after the portfolio arrives.
     */
    public void loadPortfolio(String modelPortfolioTicket) {

        if (!portfolioItemsCache.isEmpty()) {
            portfolioItems.setValue(portfolioItemsCache);
            return;
        }
        this.setPortfolioLoading(true);
        this.setModelPortfolioLoading(true);
        RelationshipLookupRequest.RelationshipLookupCriteria relationshipLookupCriteria = new RelationshipLookupRequest.RelationshipLookupCriteria();
        // An empty ticket leaves the relationship id unset, so the request goes out without it.
        if (!TextUtils.isEmpty(modelPortfolioTicket)) {
            relationshipLookupCriteria.setRelationshipId(modelPortfolioTicket);
        }
        // New holders on each call keep this load's results apart from those of earlier loads.
        MutableLiveData<CustomerModelPortfolioResponse> portfolioData = new MutableLiveData<>();
        MutableLiveData<ModelPortfolioResponse> modelPortfolioData = new MutableLiveData<>();
        RelationshipLookupRequest relationshipLookupRequest = new RelationshipLookupRequest(
                "wealthDashboard",
                "investmentPortfolio",
                "/GMP/REST/globalMobile/api/uris.jws/v1/investments/customers/portfolio",
                relationshipLookupCriteria
        );

        final WealthDashboardViewModel viewModel = this;
        Disposable disposable = portfolioService.getCustomerModelPortfolio(relationshipLookupRequest)
                .doOnSubscribe(subscription -> onPortfolioSubscribe(subscription))
                .doFinally(() -> onPortfolioFinally())
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui())
                .subscribe(
                        response -> viewModel.onPortfolioResponse(portfolioData, response),
                        throwable -> viewModel.onPortfolioError(throwable)
                );
        getCompositeDisposable().add(disposable);
        // When this is called on the main thread, results delivered through the ui scheduler
        // cannot arrive before this source is added.
        customerPortfolio.addSource(portfolioData, response -> viewModel.mergePortfolio(portfolioData, modelPortfolioData, modelPortfolioTicket, response));

        if (!TextUtils.isEmpty(modelPortfolioTicket)) {
            DefaultRequest modelPortfolioRequest = new DefaultRequest(
                    "wealthDashboard",
                    "investmentModelPortfolio",
                    "/GMP/REST/globalMobile/api/uris.jws/v1/investments/{relationshipId}/modelPortfolio"
            );
            disposable = portfolioService.getModelPortfolio(modelPortfolioRequest, modelPortfolioTicket)
                    .doOnSubscribe(subscription -> onModelSubscribe(subscription))
                    .doFinally(() -> onModelFinally())
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.ui())
                    .subscribe(
                            response -> onModelPortfolioResponse(modelPortfolioData, response),
                            throwable -> viewModel.onModelPortfolioError(modelPortfolioData, throwable)
                    );
            // Added only when a model request is made, so without a ticket the mediator listens to
            // the portfolio holder alone.
            customerPortfolio.addSource(modelPortfolioData, response -> viewModel.mergeModelPortfolio(portfolioData, modelPortfolioData, modelPortfolioTicket, response));
            getCompositeDisposable().add(disposable);
        }
    }

    /**
     * Replays the cache when it is non-empty; otherwise it sends one holdings request. The request
     * uses the same endpoint path as the portfolio request but a different request type and
     * operation name, and carries the ticket only when the ticket is non-empty.
     */
    public void loadHoldings(String modelPortfolioTicket) {
        if (!holdingsItemsCache.isEmpty()) {
            holdingsItems.setValue(holdingsItemsCache);
            return;
        }

        this.setHoldingsLoading(true);
        RelationshipSearchRequest.RelationshipSearchCriteria relationshipSearchCriteria = new RelationshipSearchRequest.RelationshipSearchCriteria();
        if (!TextUtils.isEmpty(modelPortfolioTicket)) {
            relationshipSearchCriteria.setRelationshipId(modelPortfolioTicket);
        }
        RelationshipSearchRequest relationshipSearchRequest = new RelationshipSearchRequest(
                "wealthDashboard",
                "investmentHoldings",
                "/GMP/REST/globalMobile/api/uris.jws/v1/investments/customers/portfolio",
                relationshipSearchCriteria
        );
        final WealthDashboardViewModel viewModel = this;
        // This chain is the only one whose doFinally clears its loading flag.
        Disposable disposable = portfolioService.getInvestmentProductHoldings(relationshipSearchRequest)
                .doOnSubscribe(subscription -> onHoldingsSubscribe(subscription))
                .doFinally(() -> viewModel.onHoldingsFinally())
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui())
                .subscribe(
                        response -> viewModel.onHoldingsResponse(response),
                        throwable -> viewModel.onHoldingsError(throwable)
                );
        getCompositeDisposable().add(disposable);
    }

    /**
     * An empty category returns at once. A first page, with an empty nextStartIndex, raises both
     * the loading and the refreshing flag for the category. Later pages raise neither. Example:
     * category "BONDS" with nextStartIndex "20" sends the index in the criteria and leaves both
     * flags untouched.
     */
    public void loadProductHoldings(String relationshipId, String category, String nextStartIndex) {
        if (TextUtils.isEmpty(category)) {
            return;
        }
        if (TextUtils.isEmpty(nextStartIndex)) {
            this.setProductLoading(category, true);
            this.setProductRefreshing(category, true);
        }

        ProductCategoryRequest.ProductCategoryCriteria peoductCategoryCriteria = new ProductCategoryRequest.ProductCategoryCriteria();
        peoductCategoryCriteria.setProductCategory(category);

        if (!TextUtils.isEmpty(relationshipId)) {
            peoductCategoryCriteria.setRelationshipId(relationshipId);
        }
        if (!TextUtils.isEmpty(nextStartIndex)) {
            peoductCategoryCriteria.setNextStartIndex(nextStartIndex);
        }

        ProductCategoryRequest productCategoryRequest = new ProductCategoryRequest(
                "wealthDashboard",
                "investmentHoldingsByProducts",
                "/GMP/REST/globalMobile/api/uris.jws/v1/investments/productHoldings/byProducts",
                peoductCategoryCriteria
        );
        final WealthDashboardViewModel viewModel = this;
        Disposable disposable = portfolioService.getInvestmentProductHoldingsByProducts(productCategoryRequest)
                .doOnSubscribe(subscription -> onProductsSubscribe(subscription))
                .doFinally(() -> onProductsFinally())
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui())
                .subscribe(
                        response -> viewModel.onProductHoldingsResponse(category, response),
                        throwable -> viewModel.onProductHoldingsError(category, throwable)
                );
        getCompositeDisposable().add(disposable);
    }

    public MutableLiveData<ApplicationException> getHoldingsError() {
        return holdingsError;
    }

    public MutableLiveData<InvestmentProductHoldingsResponse> getHoldings() {
        return holdings;
    }

    /**
     * Returns the live map itself, so after clearCachedData a caller must read it again to get the
     * new events.
     */
    public Map<String, LiveEvent<InvestmentProductHoldingsByProductsResponse>> getProductHoldings() {
        return holdingsByProduct;
    }

    /**
     * Creates the holder on first request, so a screen can observe a category's errors even when
     * clearCachedData did not seed it.
     */
    public MutableLiveData<ApplicationException> getProductError(String category) {
        if (!productErrors.containsKey(category)) {
            productErrors.put(category, new MutableLiveData<>());
        }
        return productErrors.get(category);
    }

    /**
     * Rebuilds the per-category event and error maps from getDormeVikConfig's offer list. The old
     * holders are discarded, so observers of them receive nothing from later loads. With no
     * configuration or no offer list, both maps stay empty.
     */
    public void clearCachedData() {
        holdingsByProduct.clear();
        productErrors.clear();
        ProductConfig productConfig = getDormeVikConfig();
        if (productConfig != null && productConfig.getProductOfferList() != null) {
            List<ProductConfig.ProductOffer> productOfferList = productConfig.getProductOfferList();

            // When the rule is on and the configuration has an alternative investment code, an
            // offer with that code is appended to the configuration's own list before the loop, so
            // that category gets holders too.
            if (isAlternativeInvestmentEnabled() &&
                    !TextUtils.isEmpty(productConfig.getProductCategoryCodeAI())) {
                ProductConfig.ProductOffer alternativeInvestment = new ProductConfig.ProductOffer();
                alternativeInvestment.setProductCategoryCode(productConfig.getProductCategoryCodeAI());
                productOfferList.add(alternativeInvestment);
            }

            for (ProductConfig.ProductOffer product : productOfferList) {
                holdingsByProduct.put(product.getProductCategoryCode(), new LiveEvent<>());
                productErrors.put(product.getProductCategoryCode(), new MutableLiveData<>());
            }
        }
        // With both caches empty, the next loadPortfolio and loadHoldings calls go to the network.
        portfolioItemsCache.clear();
        holdingsItemsCache.clear();
    }
}
