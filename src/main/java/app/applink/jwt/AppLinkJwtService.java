/*
 * Contract for requesting a JWT as an RxJava Observable; AppLinkJwtRepositoryImpl implements it.
 */
package app.applink.jwt;

import com.renvetro.mobile.pt3.starter.applink_aia.data.model.JWTRequest;
import com.renvetro.mobile.pt3.starter.applink_aia.data.model.JWTResponse;

import io.reactivex.rxjava3.core.Observable;

public interface AppLinkJwtService
{
    Observable<JWTResponse> requestJwt(JWTRequest request);
}
