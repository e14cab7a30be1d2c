/*
 * Fetches in-app offers, cops offers and reward card details, and updates offer status, returning
 * each result as an RxJava Observable. The two offer lists are requested with fixed names and
 * paths, while the other calls wrap the caller's body. Every request goes through the inherited
 * createConcurrentRequest and then ApiService2.fetchWithKey with a key string. The reward card
 * detail call picks one of two service endpoints based on a boolean rule from RulesManager, and
 * each endpoint has its own response mapping. The mapping helpers cast the wrapper's data, wrap it
 * in a new object, or pass it through unchanged.
 */
package app.rewards;

import rules.RulesManager;

import app.bridge.StorageSession;

import android.content.Context;

import app.interdiction.ApiService2;

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.pt3.starter.rewards.data.model.CopsOfferRequest;
import com.renvetro.mobile.pt3.starter.rewards.data.model.CopsOfferResponse;
import com.renvetro.mobile.pt3.starter.rewards.data.model.InApOfferRequest;
import com.renvetro.mobile.pt3.starter.rewards.data.model.InAppOfferResponse;
import com.renvetro.mobile.pt3.starter.rewards.data.model.RewardInquiryResponse;
import com.renvetro.mobile.pt3.starter.rewards.data.model.RewardRequest;
import com.renvetro.mobile.pt3.starter.rewards.data.model.RewardsUpdateOfferRequest;
import com.renvetro.mobile.pt3.starter.rewards.data.service.RewardsCardDetailService;
import com.ralvirio.mobile.domain_common.common.base.InterdictionBaseService;

import id.Analytics2;

import io.reactivex.rxjava3.core.Observable;

public class RewardsRepository extends InterdictionBaseService implements Analytics2 {

    private com.renvetro.mobile.framework.security.base.SecurityManager securityManager;
    private Context context;
    RewardsCardDetailService rewardsService;
    StorageSession session;
    /**
     * May be null; the rule check then treats the micro-service path as off.
     */
    private RulesManager configProvider;
    private ApiService2 requestHelper;


    public RewardsRepository(StorageSession session, RewardsCardDetailService rewardsService, com.renvetro.mobile.framework.security.base.SecurityManager securityManager, ApiService2 requestHelper, Context context, RulesManager configProvider) {
        super(session);

        this.securityManager = securityManager;
        this.requestHelper = requestHelper;
        this.context = context;
        this.session = session;
        this.rewardsService = rewardsService;
        this.configProvider = configProvider;
    }

    private  ApiRequestEnvelopeAlt<CopsOfferRequest> buildCopsOfferRequest(){
        // All three strings are fixed, so every call sends the same offers request.
        CopsOfferRequest requestModel = new CopsOfferRequest("copsOffers", "offerList", "/GMP/REST/globalMobile/api/uris.jws/v1/sales/customers/offers");
        return createConcurrentRequest(requestModel);
    }

    private ApiRequestEnvelopeAlt<InApOfferRequest> buildInAppOfferRequest(){
        InApOfferRequest requestModel = new InApOfferRequest("inAppOffers", "customerPromotions", "/GMP/REST/globalMobile/api/offersData.jws");
        return createConcurrentRequest(requestModel);
    }

    private ApiRequestEnvelopeAlt<RewardRequest> buildRewardRequest(RewardRequest requestBody){
       return createConcurrentRequest(requestBody);
    }

    private boolean isRewardPointsMicroServiceEnabled() {

        // The rule is read twice. Only a Boolean true enables the micro-service path; null or any
        // non-Boolean value, such as the string "true", falls back to the other endpoint.
        return configProvider != null && configProvider.getRuleValue("rewards", "isRewardPointsAccessMicroServiceApi") instanceof Boolean
                && (Boolean) configProvider.getRuleValue("rewards", "isRewardPointsAccessMicroServiceApi");

    }

    @Override
    public Observable<InAppOfferResponse> getInAppOffers() {
        ApiRequestEnvelopeAlt<InApOfferRequest> requestModel = buildInAppOfferRequest();
        // The service call already yields an InAppOfferResponse, so this map passes it through
        // unchanged.
        return requestHelper.fetchWithKey(rewardsService.getInAppOffer(requestModel), "customerPromotions")
                .map(r -> extractInAppOfferResponse(r));
    }

    @Override
    public Observable<CopsOfferResponse> getCopsOffers() {
        ApiRequestEnvelopeAlt<CopsOfferRequest> requestModel = buildCopsOfferRequest();
        return requestHelper.fetchWithKey(rewardsService.getCopsAppOffer(requestModel), "offerList")
                .map(r -> extractCopsOfferResponse(r));
    }

    @Override
    public Observable<RewardInquiryResponse> getRewardCardDetail(RewardRequest requestBody) {
        // The rule is checked on every call rather than cached here. Both paths wrap the body the
        // same way and use the same key; they differ only in endpoint and mapping.
        if (isRewardPointsMicroServiceEnabled()) {
            ApiRequestEnvelopeAlt<RewardRequest> requestModel1 = buildRewardRequest(requestBody);
            // toRewardInquiryResponse always returns a new object, so this path emits a response
            // even when the call reports a false status.
            return requestHelper.fetchWithKey(rewardsService.getRewardCardDetail_TW(requestModel1), "rewardsInquiry")
                    .map(response -> toRewardInquiryResponse(response));
        } else {
            ApiRequestEnvelopeAlt<RewardRequest> requestModel = buildRewardRequest(requestBody);
            return requestHelper.fetchWithKey(rewardsService.getRewardCardDetail(requestModel), "rewardsInquiry")
                    .map(response -> extractRewardInquiryResponse(response));
        }
    }

    @Override
    public Observable<ApiResponseWrapperAlt> updateOfferStatus(RewardsUpdateOfferRequest requestModel){
        ApiRequestEnvelopeAlt<RewardsUpdateOfferRequest> reqEnv = createConcurrentRequest(requestModel);
        // The whole wrapper is emitted as fetched, leaving its status and data to the subscriber.
        return requestHelper.fetchWithKey(rewardsService.updateOfferStatus(reqEnv), "offersStatus")
                .map(r->passThroughResponse(r));
    }

    // MARK: - Response Extraction Helpers

    private static InAppOfferResponse extractInAppOfferResponse(InAppOfferResponse response) throws Throwable {
        return response;
    }

    private static CopsOfferResponse extractCopsOfferResponse(ApiResponseWrapperAlt r) throws Throwable {
        if (r != null) {
            // the status check does not affect the returned data
            r.getResponse().getStatus().equals("success");
        }
        return (CopsOfferResponse) r.getResponseData();
    }

    private static RewardInquiryResponse extractRewardInquiryResponse(ApiResponseWrapperAlt response) throws Throwable {
        return (RewardInquiryResponse) response.getResponseData();
    }

    /**
     * Returns an empty RewardInquiryResponse when the wrapper or its response is missing or the
     * status is false. When the status is true but there is no data, it also returns an empty one.
     */
    private static RewardInquiryResponse toRewardInquiryResponse(ApiResponseWrapperAlt response) throws Throwable {
        if (response != null && response.getResponse() != null && response.getResponse().getStatus()) {
            RewardInquiryResponse rewardInquiryResponse = new RewardInquiryResponse();
            if (response.getResponseData() != null) {
                // The wrapper's data is the inner RewardsEnquiryResponse type, so it is set on a
                // fresh outer object: data D yields a new RewardInquiryResponse whose inner result
                // is D.
                rewardInquiryResponse.setRewardsInquiryResponse((RewardInquiryResponse.RewardsEnquiryResponse) response.getResponseData());
            }
            return rewardInquiryResponse;
        }
        return new RewardInquiryResponse();
    }

    private static ApiResponseWrapperAlt passThroughResponse(ApiResponseWrapperAlt response) throws Throwable {
        return response;
    }
}
