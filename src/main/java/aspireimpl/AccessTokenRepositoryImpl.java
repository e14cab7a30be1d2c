/*
 * Wraps the token request in the concurrent envelope built by the InterdictionBaseService base
 * class and sends it through AspireJWTService's generateJWT call. The resulting observable goes
 * through ApiService2, keyed by the request's screen name. Only the wrapper's response data
 * reaches the caller.
 */
package aspireimpl;

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.pt3.starter.rewards.aspire.data.model.RetrieveAuthenticationAccessTokenResponse;
import com.renvetro.mobile.pt3.starter.rewards.aspire.data.service.AspireJWTService;
import com.ralvirio.mobile.domain_common.common.base.InterdictionBaseService;

import accesstoken.AccessTokenService;
import app.bridge.StorageSession;
import app.interdiction.ApiService2;
import app.network.request3.TokenRequest;

import io.reactivex.rxjava3.core.Observable;

/**
 * Retrieves the party access token through the Aspire JWT service; the request goes in the
 * concurrent envelope and only the response data is passed on.
 */
public class AccessTokenRepositoryImpl extends InterdictionBaseService implements AccessTokenService {

    private final AspireJWTService service;
    private final ApiService2 scheduler;

    public AccessTokenRepositoryImpl(StorageSession storageSession, AspireJWTService service, ApiService2 scheduler) {
        super(storageSession);
        this.service = service;
        this.scheduler = scheduler;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Observable<RetrieveAuthenticationAccessTokenResponse> retrieveAccessToken(TokenRequest request) {
        ApiRequestEnvelopeAlt envelope = createConcurrentRequest(request);
        // The wrapper type is not checked here. If the response is not an ApiResponseWrapperAlt,
        // the cast throws inside map, and RxJava delivers the ClassCastException as an error,
        // which AspireViewModel turns into tokenError.
        return scheduler.fetchWithKey(service.generateJWT(envelope), request.getScreenName())
                .map(response -> ((ApiResponseWrapperAlt<RetrieveAuthenticationAccessTokenResponse>) response).getResponseData());
    }
}
