/*
 * Declares Retrofit calls for the biometric flow. Both post a caller-built, form-encoded field map
 * to the same TID flow endpoint, and they differ only in the type the response body is parsed
 * into.
 */
package com.renvetro.mobile.pt3.starter.biometric.data.service;

import com.renvetro.mobile.pt3.starter.biometric.data.model.EnrollmentResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;

import java.util.Map;

import retrofit2.Call;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface BiometricService {

    @POST("/GMP/TID/flow.action")
    @FormUrlEncoded
    Call<EnrollmentResponse> enrollTouchId(@FieldMap Map<String, String> params);

    @POST("/GMP/TID/flow.action")
    @FormUrlEncoded
    Call<LoginResponse> migrationEnroll( @FieldMap Map<String, String> params);
}
