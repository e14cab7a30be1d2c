/*
 * Retrofit interface that fetches a file from a URL passed in on each call.
 */
package com.renvetro.mobile.pt3.starter.telletro.enginedata.base;

import okhttp3.ResponseBody;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface EngineDownloadService {
    @GET
    @Streaming
    Call<ResponseBody> downloadFile(@Url String url);

}
