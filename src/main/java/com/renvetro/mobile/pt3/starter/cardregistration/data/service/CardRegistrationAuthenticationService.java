/*
 * Declares Retrofit calls for card registration. Three of them post form-encoded field maps to one
 * REG flow endpoint, and each parses the reply into a different model; init posts to a separate
 * pre-sign-on path.
 */
package com.renvetro.mobile.pt3.starter.cardregistration.data.service;

import com.renvetro.mobile.pt3.starter.authentication.data.model.GetCardInfoResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.InitCardActivationResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ValidateCardResponse;

import java.util.Map;

import retrofit2.Call;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CardRegistrationAuthenticationService {

    @POST("/GMP/REG/flow.action")
    @FormUrlEncoded
    Call<GetCardInfoResponse> getCardInfo(@FieldMap Map<String, String> params);

    @POST("/GMP/REG/flow.action")
    @FormUrlEncoded
    Call<InitCardActivationResponse> initCardActivation(@FieldMap Map<String, String> params);

    @POST("/GMP/REG/flow.action")
    @FormUrlEncoded
    Call<ValidateCardResponse> validateCard(@FieldMap Map<String, String> params);

    /**
     * This is declared as Call<Object>, so no response model is bound here and callers get
     * whatever the configured converter produces.
     */
    @POST("/GMP/REST/globalMobile/presignon/init.jws")
    @FormUrlEncoded
    Call<Object> init(@FieldMap Map<String, String> params);
}
