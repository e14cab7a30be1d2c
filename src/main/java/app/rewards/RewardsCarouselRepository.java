/*
 * Fetches rewards carousel, reward card detail and save-offer data as RxJava Observables. Each
 * call wraps its request body with the inherited createConcurrentRequest, passes the service call
 * to ApiService2.fetchWithKey along with a key string, and maps the emitted wrapper to the typed
 * response by casting its response data. The carousel inquiry can skip the network: a non-empty
 * JSON string is parsed with Gson and emitted directly. Carousel fetches are logged on success, on
 * missing data and on failure.
 */
package app.rewards;

import app.bridge.StorageSession;

import app.logging2.Logger2;

import app.interdiction.ApiService2;

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.pt3.starter.rewards.data.model.RewardInquiryResponse;
import com.renvetro.mobile.pt3.starter.rewards.data.model.RewardRequest;
import com.renvetro.mobile.pt3.starter.rewards.data.model.RewardsCarouselDetailInquiryRequest;
import com.renvetro.mobile.pt3.starter.rewards.data.model.RewardsCarouselDetailInquiryResponse;
import com.renvetro.mobile.pt3.starter.rewards.data.model.RewardsSaveOfferRequest;
import com.renvetro.mobile.pt3.starter.rewards.data.model.RewardsSaveOfferResponse;
import com.renvetro.mobile.pt3.starter.rewards.data.service.RewardsCarouselDetailService;
import com.ralvirio.mobile.domain_common.common.base.InterdictionBaseService;
import com.google.gson.Gson;

import rewards.RewardsCarouselService;

import io.reactivex.rxjava3.core.Observable;

public class RewardsCarouselRepository extends InterdictionBaseService implements RewardsCarouselService {

    /**
     * Both fields are set once in the constructor and shared by every request method.
     */
    private RewardsCarouselDetailService carouselService;
    private ApiService2 requestHelper;

    public RewardsCarouselRepository(StorageSession session, RewardsCarouselDetailService carouselService, ApiService2 requestHelper) {
        super(session);
        this.carouselService = carouselService;
        this.requestHelper = requestHelper;
    }

    @Override
    public Observable<RewardsSaveOfferResponse> toggleSaveOffer(RewardsSaveOfferRequest requestBody){
        ApiRequestEnvelopeAlt<RewardsSaveOfferRequest> envelope = createConcurrentRequest(requestBody);
        return requestHelper.fetchWithKey(carouselService.toggleSaveOffer(envelope), "saveOffer")
                .map(res->extractSaveOfferResponse(res));
    }

    /**
     * Because this method is protected, a subclass can override it to change how
     * getRewardCardDetail wraps its request.
     */
    protected com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt<RewardRequest> buildRewardRequest(RewardRequest requestBody) {
        return createConcurrentRequest(requestBody);
    }

    @Override
    public Observable<RewardsCarouselDetailInquiryResponse> getCarouselDetailInquiry(String cardsKey, RewardsCarouselDetailInquiryRequest request, String tRex){
        // tRex must be non-null. When it holds any text, it is parsed as the full response, so no
        // request is built or sent and none of the logging runs.
        if(!tRex.isEmpty()) {
            RewardsCarouselDetailInquiryResponse response = new Gson().fromJson(tRex, RewardsCarouselDetailInquiryResponse.class);
            return Observable.just(response);
        }
        ApiRequestEnvelopeAlt<RewardsCarouselDetailInquiryRequest> requestModel = createConcurrentRequest(request);
        // doOnError only logs; the error still reaches the subscriber unchanged.
        return requestHelper.fetchWithKey(carouselService.getCarouselDetailInquiry(cardsKey, requestModel), "rewardsPromotions")
                .map(res -> extractCarouselResponse(res))
                .doOnError(error->logCarouselFailure(error));
    }

    @Override
    public Observable<RewardInquiryResponse> getRewardCardDetail(RewardRequest requestBody) {
        ApiRequestEnvelopeAlt<RewardRequest> requestModel = buildRewardRequest(requestBody);
        return requestHelper.fetchWithKey(carouselService.getRewardCardDetail(requestModel), "rewardsInquiry")
                .map(res -> extractRewardInquiryResponse(res));
    }

    private static RewardsCarouselDetailInquiryResponse extractCarouselResponse(ApiResponseWrapperAlt res) throws Throwable {
        Logger2.debug("/v1/marketing/customers/rewards/promotions invoke successfully");

        // The data counts as valid only when the status string is exactly "true" and the carousel
        // list is present and non-empty. Both branches return the same data; only the log message
        // differs.
        if (res != null &&
                "true".equals(res.getResponse().getStatus()) &&
                res.getResponseData() != null &&
                ((RewardsCarouselDetailInquiryResponse) res.getResponseData()).getCarousels() != null &&
                ((RewardsCarouselDetailInquiryResponse) res.getResponseData()).getCarousels().size() != 0) {
            Logger2.debug("/v1/marketing/customers/rewards/promotions response validation done ");
            return (RewardsCarouselDetailInquiryResponse) res.getResponseData();
        } else {
            Logger2.error("/v1/marketing/customers/rewards/promotions encounter some issue, missing data error");
            return (RewardsCarouselDetailInquiryResponse) res.getResponseData();
        }
    }

    /**
     * This runs as a side effect inside doOnError; it returns nothing, so it cannot replace or
     * swallow the error.
     */
    private static void logCarouselFailure(Throwable error) throws Throwable {
        Logger2.error("/v1/marketing/customers/rewards/promotions invoke failed error=" + error.toString());
    }

    /**
     * The cast assumes the wrapper holds a RewardInquiryResponse. Any other type throws
     * ClassCastException inside map, which reaches the subscriber as an error.
     */
    private static RewardInquiryResponse extractRewardInquiryResponse(ApiResponseWrapperAlt response) throws Throwable {
        return (RewardInquiryResponse) response.getResponseData();
    }

    private static RewardsSaveOfferResponse extractSaveOfferResponse(ApiResponseWrapperAlt res) throws Throwable {
        return (RewardsSaveOfferResponse) res.getResponseData();
    }
}
