/*
 * Posts the post-HRT payload as a single form field to a URL the caller supplies and returns the
 * raw response body.
 */
package com.ralvirio.mobile.domain_common.weltetec.service;

import okhttp3.ResponseBody;

import retrofit2.Call;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface HrtService {

    @POST
    @FormUrlEncoded
    Call<ResponseBody> proceedAfterHrt(@Url String url, @Field("payloadAfterHRT") String payloadAfterHRT);

}
