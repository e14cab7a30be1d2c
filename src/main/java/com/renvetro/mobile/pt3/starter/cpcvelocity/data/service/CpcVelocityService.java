package com.renvetro.mobile.pt3.starter.cpcvelocity.data.service;

import retrofit2.Call;

import tq.f_2;
import tq.i_2;
import tq.y_2;

public interface CpcVelocityService {

    /**
     * Returns Call<Void>, so any response body is discarded.
     */
    @f_2
    Call<Void> cpcClearCookieGetService(@y_2 String url, @i_2("Cookie") String cookie);


}
