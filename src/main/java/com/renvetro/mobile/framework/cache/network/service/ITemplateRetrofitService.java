/*
 * Retrofit interface that fetches a resource with a GET to a full URL given by the caller and
 * returns the raw response body.
 */
package com.renvetro.mobile.framework.cache.network.service;

import okhttp3.ResponseBody;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ITemplateRetrofitService {
    @GET
    Call<ResponseBody> getResourceFor(@Url String url);
}
