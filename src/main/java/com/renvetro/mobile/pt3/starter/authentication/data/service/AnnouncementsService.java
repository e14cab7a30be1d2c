/*
 * Declares one Retrofit GET whose URL ends in a suffix supplied by the caller. Retrofit
 * percent-encodes that suffix, so a slash in it cannot add a new path segment.
 */
package com.renvetro.mobile.pt3.starter.authentication.data.service;

import com.renvetro.mobile.pt3.starter.authentication.data.model.AnnouncementResponseModel;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface AnnouncementsService {

    @GET("/m63/contents/retail/announcements/announcements{endPoint}")
    Call<AnnouncementResponseModel> getAnnouncementContent(@Path(value = "endPoint", encoded = false) String endPoint);
}
