/*
 * Posts form-encoded field maps to caller-supplied URLs for OTP generation and validation and
 * returns raw bodies. Neither method fixes a path, so the URL and the fields alone define each
 * request.
 */
package com.ralvirio.mobile.domain_common.weltetec.service;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface MfaGmService {

    @FormUrlEncoded
    @POST
    Call<ResponseBody> generateOtp(@Url String url, @FieldMap Map<String, String> fieldMap);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> validateOTP(@Url String url, @FieldMap Map<String, String> fieldMap);

}
