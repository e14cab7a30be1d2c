/*
 * Retrofit service that posts the request map as form-encoded fields, one field per entry, to a
 * fixed relative path and parses the reply into ActivateNowResponse.
 */
package com.renvetro.mobile.pt3.starter.createpin.data.service;

import com.renvetro.mobile.pt3.starter.authentication.data.model.ActivateNowResponse;

import java.util.Map;

import retrofit2.Call;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CreatePinAuthenticationService {

    @FormUrlEncoded
    @POST("/GMP/REG/flow.action")
    Call<ActivateNowResponse> initActivateNow(@FieldMap Map<String, String> request);



}
