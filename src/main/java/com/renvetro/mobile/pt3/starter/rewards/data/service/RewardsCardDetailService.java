/*
 * Declares Retrofit POST endpoints for rewards point balances and offers; each method returns a
 * Call that does nothing until the caller executes or enqueues it. Every method sends its request
 * model inside ApiRequestEnvelopeAlt as the body, and all except getInAppOffer expect the reply
 * inside ApiResponseWrapperAlt.
 */
package com.renvetro.mobile.pt3.starter.rewards.data.service;

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.pt3.starter.rewards.data.model.CopsOfferRequest;
import com.renvetro.mobile.pt3.starter.rewards.data.model.CopsOfferResponse;
import com.renvetro.mobile.pt3.starter.rewards.data.model.InApOfferRequest;
import com.renvetro.mobile.pt3.starter.rewards.data.model.InAppOfferResponse;
import com.renvetro.mobile.pt3.starter.rewards.data.model.RewardInquiryResponse;
import com.renvetro.mobile.pt3.starter.rewards.data.model.RewardRequest;
import com.renvetro.mobile.pt3.starter.rewards.data.model.RewardsUpdateOfferRequest;
import com.renvetro.mobile.pt3.starter.rewards.data.model.RewardsUpdateOfferResponse;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Paths begin with a slash, so Retrofit resolves them from the base URL's host root, dropping any
 * path segment the base URL carries.
 */
public interface RewardsCardDetailService {

    /**
     * post method to get rewards items
     */

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/creditCards/rewards/pointBalance/search")
    Call<ApiResponseWrapperAlt<RewardInquiryResponse>> getRewardCardDetail(@Body ApiRequestEnvelopeAlt<RewardRequest> paramsMap);


    /**
     * Same path and request type as getRewardCardDetail, but the reply is parsed into the nested
     * RewardsEnquiryResponse type.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/creditCards/rewards/pointBalance/search")
    Call<ApiResponseWrapperAlt<RewardInquiryResponse.RewardsEnquiryResponse>> getRewardCardDetail_TW( @Body ApiRequestEnvelopeAlt<RewardRequest> paramsMap);

    /**
     * The only method here whose reply is not wrapped in ApiResponseWrapperAlt, so the body must
     * match InAppOfferResponse directly; the public modifier is implicit for interface methods.
     */
    @POST("/GMP/REST/globalMobile/api/offersData.jws")
    public  Call<InAppOfferResponse> getInAppOffer(@Body ApiRequestEnvelopeAlt<InApOfferRequest> paramsMap);

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/offers/status")
    Call<ApiResponseWrapperAlt<RewardsUpdateOfferResponse>> updateOfferStatus(@Body ApiRequestEnvelopeAlt<RewardsUpdateOfferRequest> paramsMap);

    /**
     * Posts a CopsOfferRequest envelope and reads the offers reply as CopsOfferResponse inside the
     * usual wrapper.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/sales/customers/offers")
    public  Call<ApiResponseWrapperAlt<CopsOfferResponse>> getCopsAppOffer(@Body ApiRequestEnvelopeAlt<CopsOfferRequest> paramsMap);


}
