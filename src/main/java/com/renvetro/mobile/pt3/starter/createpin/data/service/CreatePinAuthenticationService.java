package com.renvetro.mobile.pt3.starter.createpin.data.service;

import com.renvetro.mobile.pt3.starter.authentication.data.model.ActivateNowResponse;

import java.util.Map;

import retrofit2.Call;

import tq.d_2;
import tq.e_2;
import tq.o_2;

public interface CreatePinAuthenticationService {

    /**
     * The request is sent as a flat string-to-string map.
     */
    @e_2
    @o_2("/GMP/{flowMode}/flow.action")
    Call<ActivateNowResponse> initActivateNow(@d_2 Map<String, String> request);



}
