package sso;

import com.renvetro.mobile.pt3.starter.investcloud.data.model.JWTRequest;
import com.renvetro.mobile.pt3.starter.investcloud.data.model.JWTResponse;

import reactive.Observable2;

/**
 * Source of JWTs for a given request, delivered as an Observable2 stream.
 */
public interface JwtService {

    Observable2<JWTResponse> fetchJwt(JWTRequest request);


}
