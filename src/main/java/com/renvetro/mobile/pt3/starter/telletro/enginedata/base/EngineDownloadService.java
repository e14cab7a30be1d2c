package com.renvetro.mobile.pt3.starter.telletro.enginedata.base;

import okhttp3.ResponseBody;

import retrofit2.Call;

import tq.AppRatingBottomSheet;
import tq.FeatureSettings;
import tq.FieldElementHolder;

/**
 * Returns the raw OkHttp body without conversion, so whoever executes the call must close the
 * ResponseBody.
 */
public interface EngineDownloadService {
    @AppRatingBottomSheet
    @FeatureSettings
    Call<ResponseBody> downloadFile(@FieldElementHolder String url);

}
