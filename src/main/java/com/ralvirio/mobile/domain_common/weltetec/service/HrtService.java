package com.ralvirio.mobile.domain_common.weltetec.service;

import okhttp3.ResponseBody;

import retrofit2.Call;

import http.Field;
import http.FormUrlEncoded;
import http.POST;
import http.Url;

public interface HrtService {

    /**
     * The caller supplies the full URL. The payload goes as one form field named payloadAfterHRT.
     */
    @POST
    @FormUrlEncoded
    Call<ResponseBody> proceedAfterHrt(@Url String url, @Field("payloadAfterHRT") String payloadAfterHRT);

}
