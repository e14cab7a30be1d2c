package app.applink.jwt;

import com.renvetro.mobile.pt3.starter.applink_aia.data.model.JWTRequest;
import com.renvetro.mobile.pt3.starter.applink_aia.data.model.JWTResponse;

import yo.n_2;

public interface AppLinkJwtService
{
    /**
     * Sends the request and yields the resulting JWT response.
     */
    n_2<JWTResponse> requestJwt(JWTRequest request);
}
