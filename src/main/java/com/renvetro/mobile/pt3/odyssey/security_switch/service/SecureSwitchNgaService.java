package com.renvetro.mobile.pt3.odyssey.security_switch.service;

import app.network.request3.TokenRequest;

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelope;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapper;
import com.renvetro.mobile.pt3.odyssey.security_switch.model.RetrieveEvnoRenResponse;

import retrofit2.Call;

import tq.a_2;
import tq.o_2;

/**
 * Retrofit service for toggling customer authentication. Block and unblock differ only in the
 * disable or enable segment of the path.
 */
public interface SecureSwitchNgaService {

    @o_2("/GMP/REST/globalMobile/api/uris.jws/v1/partyAuthentication/disable/customerAuthentication")
    Call<ApiResponseWrapper<RetrieveEvnoRenResponse>> block(@a_2 ApiRequestEnvelope<TokenRequest> disableCustomerAuthenticationRequest);

    /**
     * Unblock takes the same TokenRequest envelope as block, even though the parameter keeps the
     * disable name.
     */
    @o_2("/GMP/REST/globalMobile/api/uris.jws/v1/partyAuthentication/enable/customerAuthentication")
    Call<ApiResponseWrapper<RetrieveEvnoRenResponse>> unblock(@a_2 ApiRequestEnvelope<TokenRequest> disableCustomerAuthenticationRequest);

}
