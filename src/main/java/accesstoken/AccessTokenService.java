package accesstoken;

import com.renvetro.mobile.pt3.starter.rewards.aspire.data.model.RetrieveAuthenticationAccessTokenResponse;

import io.reactivex.rxjava3.core.Observable;
import app.network.request3.TokenRequest;

public interface AccessTokenService {
    /**
     * Takes a TokenRequest and returns the token response wrapped in Observable.
     */
    Observable<RetrieveAuthenticationAccessTokenResponse> retrieveAccessToken(TokenRequest request);
}
