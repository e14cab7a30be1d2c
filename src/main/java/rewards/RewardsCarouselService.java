/*
 * Rewards carousel calls, each returning an RxJava Observable of the response model for its
 * request. Nothing here is shared between the calls, so each can be made on its own and in any
 * order.
 */
package rewards;

import com.renvetro.mobile.pt3.starter.rewards.data.model.RewardInquiryResponse;
import com.renvetro.mobile.pt3.starter.rewards.data.model.RewardRequest;
import com.renvetro.mobile.pt3.starter.rewards.data.model.RewardsCarouselDetailInquiryRequest;
import com.renvetro.mobile.pt3.starter.rewards.data.model.RewardsCarouselDetailInquiryResponse;
import com.renvetro.mobile.pt3.starter.rewards.data.model.RewardsSaveOfferRequest;
import com.renvetro.mobile.pt3.starter.rewards.data.model.RewardsSaveOfferResponse;

import io.reactivex.rxjava3.core.Observable;

/**
 * The rewards carousel calls: saving an offer, the carousel detail inquiry and the reward card
 * detail.
 */
public interface RewardsCarouselService {

    Observable<RewardsSaveOfferResponse> toggleSaveOffer(RewardsSaveOfferRequest requestBody);

    /**
     * Unlike the other two calls, this one takes cardsKey and tRex alongside its request body.
     */
    Observable<RewardsCarouselDetailInquiryResponse> getCarouselDetailInquiry(String cardsKey, RewardsCarouselDetailInquiryRequest request, String tRex);

    /**
     * Takes the same kind of RewardRequest body that toggleSaveOffer's neighbour types sit beside,
     * and emits a RewardInquiryResponse.
     */
    Observable<RewardInquiryResponse> getRewardCardDetail(RewardRequest requestBody);
}
