package com.renvetro.mobile.framework.session.service;

import java.util.Map;

import com.renvetro.mobile.framework.session.utils.SessionConstant;

import okhttp3.ResponseBody;

import retrofit2.Call;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Calls are not sent until executed or enqueued, and callers parse the raw ResponseBody
 * themselves.
 */
public interface SessionService {
    /**
     * The leading slash in each path makes it resolve from the host root rather than below the
     * base URL path.
     */
    @POST(SessionConstant.ApiUrlPath.SESSION_EXT)
    @FormUrlEncoded
    Call<ResponseBody> autoMobileSessionExt(@FieldMap Map<String, String> params);

    /**
     * This service invoked for logout a user from the session
     *
     * @param params Params value
     * @return returns ResponseBody
     */
    @POST(SessionConstant.ApiUrlPath.LOGOUT)
    @FormUrlEncoded
    Call<ResponseBody> logout(@FieldMap Map<String, String> params);


}
