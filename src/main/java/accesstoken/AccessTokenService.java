package accesstoken;

import com.renvetro.mobile.pt3.starter.rewards.aspire.data.model.RetrieveAuthenticationAccessTokenResponse;

import yo.n_2;
import app.network.request3.TokenRequest;

public interface AccessTokenService {
    /**
     * Takes a TokenRequest and returns the token response wrapped in n_2.
     */
    n_2<RetrieveAuthenticationAccessTokenResponse> retrieveAccessToken(TokenRequest request);
}
