/*
 * Declares a Retrofit service with one POST call: it sends an ApiRequest inside
 * ApiRequestEnvelopeAlt as the JSON body and returns a Call for a CreateServerRandomNumberResponse
 * wrapped in ApiResponseWrapperAlt.
 */
package com.renvetro.mobile.pt3.keboard_cfcca.data.services;

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.pt3.keboard_cfcca.data.model.CreateServerRandomNumberResponse;

import com.renvetro.mobile.framework.network.base.ApiRequest;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IRandomNoService {
    /**
     * The path begins with a slash, so Retrofit resolves it against the host of the base URL and
     * drops any path the base URL carries.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/keyManagement/server/randomNumber")
    Call<ApiResponseWrapperAlt<CreateServerRandomNumberResponse>> getRandomNumber(@Body ApiRequestEnvelopeAlt<ApiRequest> request);
}
