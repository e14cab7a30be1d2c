/*
 * Declares Retrofit calls for a partner authorization exchange: one POST obtains a code, two GET
 * variants reach an authorization endpoint, and a second POST validates with a request body. Each
 * method takes its complete target through @Url, so callers pass the absolute address at call
 * time. Each returns an unexecuted Call that the caller must run with execute or enqueue.
 */
package com.renvetro.mobile.pt3.starter.authentication.data.service;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface PartnerAuthService
{
    @POST
    Call<ResponseBody> authorizeGetCode(@Url String partnerAuthUrl,
                                                  @Header("Accept") String accept,
                                                  @Header("uuid") String uuid,
                                                  @Header("biztoken") String bizToken,
                                                  @Header("client_id") String clientId);


    /**
     * With Call<Void> the response body is discarded, so callers can read only the status code and
     * headers.
     */
    @GET
    Call<Void> authorizeGetService(@Url String url);

    /**
     * Retrofit leaves out any query parameter passed as null, so callers can omit optional values
     * such as page or state.
     */
    @GET
    Call<Void> authorizeGetService(@Url String url,
                                    @Query("client_id") String clientId,
                                    @Query("countryCode") String countryCode,
                                    @Query("locale") String locale,
                                    @Query("businessCode") String businessCode,
                                    @Query("page") String page,
                                    @Query("scope") String scope,
                                    @Query("state") String state,
                                    @Query("response_type") String responseType,
                                    @Query("redirect_uri") String redirectUri,
                                    @Query("mobileDeviceId") String mobileDeviceId);

    @POST
    Call<ResponseBody> authorizeValidate(@Url String partnerAuthUrl,
                                          @Header("countryCode") String countryCode,
                                          @Header("businessCode") String businessCode,
                                          @Header("client_id") String clientId,
                                          @Header("channelId") String channelId,
                                          @Header("bizToken") String bizToken,
    @Body RequestBody body);
}
