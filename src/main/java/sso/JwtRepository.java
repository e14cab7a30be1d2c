/*
 * Fetches a JWT. The request is wrapped in an envelope from the inherited createConcurrentRequest,
 * and the call is built with ICService.getGenerateJWT. It then runs through
 * ApiService2.fetchWithKey under a looked-up key, and each response wrapper is mapped to its
 * JWTResponse payload.
 */
package sso;

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.pt3.starter.investcloud.data.ICService;
import com.renvetro.mobile.pt3.starter.investcloud.data.model.JWTRequest;
import com.renvetro.mobile.pt3.starter.investcloud.data.model.JWTResponse;
import com.ralvirio.mobile.domain_common.common.base.InterdictionBaseService;

import app.interdiction.ApiService2;
import kdkj.strings.StringIndexer;
import io.reactivex.rxjava3.core.Observable;
import app.bridge.StorageSession;

public class JwtRepository extends InterdictionBaseService implements JwtService {

    private ICService service;
    private ApiService2 executor;

    public JwtRepository(StorageSession storageSession, ICService service, ApiService2 executor) {
        super(storageSession);
        this.service = service;
        this.executor = executor;

    }

    private ApiRequestEnvelopeAlt<JWTRequest> createRequest(JWTRequest jwtRequest) {
            return createConcurrentRequest(jwtRequest);
    }

    /**
     * The cast throws ClassCastException when the payload is of another type; inside map, that
     * reaches subscribers as an error signal.
     */
    private static JWTResponse extractJwt(ApiResponseWrapperAlt wrapper) throws Throwable {
        JWTResponse jwtResponse = (JWTResponse) wrapper.getResponseData();
        return jwtResponse;
    }

    @Override
    public Observable<JWTResponse> fetchJwt(JWTRequest request) {
        return executor.fetchWithKey(service.getGenerateJWT(createRequest(request)), StringIndexer._getString("4732"))
                .map(wrapper -> extractJwt(wrapper));
    }



}
