package sso;

import com.renvetro.mobile.pt3.starter.investcloud.data.model.JWTRequest;
import com.renvetro.mobile.pt3.starter.investcloud.data.model.JWTResponse;

import io.reactivex.rxjava3.core.Observable;

/**
 * Source of JWTs for a given request, delivered as an Observable stream.
 */
public interface JwtService {

    Observable<JWTResponse> fetchJwt(JWTRequest request);


}
