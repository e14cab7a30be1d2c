/*
 * Declares the rewards network calls as Observables, each wrapping one request, while the default
 * methods only rename them. fetchRewardsInquiry and inquireRewards both reach getRewardCardDetail,
 * so the card inquiry has three entry names, and implementing the four abstract methods covers
 * every alias.
 */
package id;

import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.pt3.starter.rewards.data.model.CopsOfferResponse;
import com.renvetro.mobile.pt3.starter.rewards.data.model.InAppOfferResponse;
import com.renvetro.mobile.pt3.starter.rewards.data.model.RewardInquiryResponse;
import com.renvetro.mobile.pt3.starter.rewards.data.model.RewardRequest;
import com.renvetro.mobile.pt3.starter.rewards.data.model.RewardsUpdateOfferRequest;

import io.reactivex.rxjava3.core.Observable;

/**
 * The rewards calls (see RewardsRepository): offers, the reward card inquiry and offer status
 * updates. The default methods are the names the view models call them by.
 */
public interface Analytics2 {

    Observable<InAppOfferResponse> getInAppOffers();

    Observable<CopsOfferResponse> getCopsOffers();

    Observable<RewardInquiryResponse> getRewardCardDetail(RewardRequest request);

    /**
     * Answers with a generic response wrapper rather than a typed model, so callers read the
     * result through ApiResponseWrapperAlt.
     */
    Observable<ApiResponseWrapperAlt> updateOfferStatus(RewardsUpdateOfferRequest request);

    default Observable<InAppOfferResponse> fetchInAppOffers() { return getInAppOffers(); }

    default Observable<CopsOfferResponse> fetchCopsOffers() { return getCopsOffers(); }

    default Observable<RewardInquiryResponse> fetchRewardsInquiry(RewardRequest request) { return getRewardCardDetail(request); }

    default Observable<RewardInquiryResponse> inquireRewards(RewardRequest request) { return getRewardCardDetail(request); }

    default Observable<ApiResponseWrapperAlt> updateOffer(RewardsUpdateOfferRequest request) { return updateOfferStatus(request); }
}
