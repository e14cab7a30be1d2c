/*
 * Declares two Retrofit calls for user registration that post caller-built, form-encoded field
 * maps to the same REG flow endpoint the card registration calls use; one reply is parsed as an
 * availability result and the other as a registration result.
 */
package com.renvetro.mobile.pt3.starter.cardregistration.data.service;

import com.renvetro.mobile.pt3.starter.authentication.data.model.UserAvailabilityResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.UserRegistrationResponse;

import java.util.Map;

import retrofit2.Call;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserRegisterationAuthenticationService {

    @POST("/GMP/REG/flow.action")
    @FormUrlEncoded
    Call<UserAvailabilityResponse> userAvailability(@FieldMap Map<String, String> params);

    @POST("/GMP/REG/flow.action")
    @FormUrlEncoded
    Call<UserRegistrationResponse> registerUser(@FieldMap Map<String, String> params);
}
