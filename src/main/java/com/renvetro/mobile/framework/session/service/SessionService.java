package com.renvetro.mobile.framework.session.service;

import java.util.Map;

import com.renvetro.mobile.framework.session.utils.SessionConstant;

import okhttp3.ResponseBody;

import retrofit2.Call;

import tq.d_2;
import tq.e_2;
import tq.o_2;

/**
 * Calls are not sent until executed or enqueued, and callers parse the raw ResponseBody
 * themselves.
 */
public interface SessionService {
    /**
     * The leading slash in each path makes it resolve from the host root rather than below the
     * base URL path.
     */
    @o_2(SessionConstant.ApiUrlPath.SESSION_EXT)
    @e_2
    Call<ResponseBody> autoMobileSessionExt(@d_2 Map<String, String> params);

    /**
     * This service invoked for logout a user from the session
     *
     * @param params Params value
     * @return returns ResponseBody
     */
    @o_2(SessionConstant.ApiUrlPath.LOGOUT)
    @e_2
    Call<ResponseBody> logout(@d_2 Map<String, String> params);


}
