/*
 * Retrofit GET to a caller-supplied full URL with the given Cookie header, ignoring any response
 * body.
 */
package com.renvetro.mobile.pt3.starter.cpcvelocity.data.service;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

public interface CpcVelocityService {

    @GET
    Call<Void> cpcClearCookieGetService(@Url String url, @Header("Cookie") String cookie);


}
