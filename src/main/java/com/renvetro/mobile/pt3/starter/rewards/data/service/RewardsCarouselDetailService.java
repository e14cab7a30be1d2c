/*
 * Declares three Retrofit POST endpoints for rewards carousel screens: a promotions inquiry that
 * also sends a language header, the point balance search, and saving an offer. Each returns an
 * unexecuted Call with its reply in ApiResponseWrapperAlt and sends its body in
 * ApiRequestEnvelopeAlt.
 */
package com.renvetro.mobile.pt3.starter.rewards.data.service;

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.pt3.starter.rewards.data.model.RewardInquiryResponse;
import com.renvetro.mobile.pt3.starter.rewards.data.model.RewardRequest;
import com.renvetro.mobile.pt3.starter.rewards.data.model.RewardsCarouselDetailInquiryRequest;
import com.renvetro.mobile.pt3.starter.rewards.data.model.RewardsCarouselDetailInquiryResponse;
import com.renvetro.mobile.pt3.starter.rewards.data.model.RewardsSaveOfferRequest;
import com.renvetro.mobile.pt3.starter.rewards.data.model.RewardsSaveOfferResponse;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Carousel Detail Services
 */

public interface RewardsCarouselDetailService {

        /**
         * The lang argument goes out as a header literally named acceptLanguage, not the standard
         * Accept-Language; Retrofit leaves the header out when lang is null.
         */
        @POST("/GMP/REST/globalMobile/api/uris.jws/v1/marketing/customers/rewards/promotions")
        Call<ApiResponseWrapperAlt<RewardsCarouselDetailInquiryResponse>> getCarouselDetailInquiry(@Header(value = "acceptLanguage") String lang,
                                                                                                     @Body ApiRequestEnvelopeAlt<RewardsCarouselDetailInquiryRequest> paramsMap);

        /**
         * Same path and types as RewardsCardDetailService.getRewardCardDetail, so either interface
         * can issue this call.
         */
        @POST("/GMP/REST/globalMobile/api/uris.jws/v1/creditCards/rewards/pointBalance/search")
        Call<ApiResponseWrapperAlt<RewardInquiryResponse>> getRewardCardDetail(@Body ApiRequestEnvelopeAlt<RewardRequest> paramsMap);

        /**
         * Posts the request as given; the interface keeps no state, so whether an offer is saved
         * or unsaved has to be carried in RewardsSaveOfferRequest.
         */
        @POST("/GMP/REST/globalMobile/api/uris.jws/v1/customers/offers/details")
        Call<ApiResponseWrapperAlt<RewardsSaveOfferResponse>> toggleSaveOffer(@Body ApiRequestEnvelopeAlt<RewardsSaveOfferRequest> paramsMap);



}
