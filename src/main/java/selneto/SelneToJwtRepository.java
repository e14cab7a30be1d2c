/*
 * Fetches a JWT. The request is wrapped in an envelope by the inherited createConcurrentRequest,
 * and the service call goes to ApiService2.fetchWithKey keyed by the request's screen name. Each
 * emitted wrapper is then mapped to its response data.
 */
package selneto;

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.pt3.starter.selneto.data.SelneToService;
import com.renvetro.mobile.pt3.starter.selneto.data.model.SelneToJWTRequest;
import com.renvetro.mobile.pt3.starter.selneto.data.model.SelneToJWTResponse;
import com.ralvirio.mobile.domain_common.common.base.InterdictionBaseService;

import app.bridge.StorageSession;
import app.interdiction.ApiService2;

import io.reactivex.rxjava3.core.Observable;

public class SelneToJwtRepository extends InterdictionBaseService implements SelneToJwtApi {

    private SelneToService service;
    private ApiService2 scheduler;

    public SelneToJwtRepository(StorageSession interdictionService, SelneToService fundService, ApiService2 apiService) {
        super(interdictionService);
        this.service = fundService;
        this.scheduler = apiService;
    }

    private ApiRequestEnvelopeAlt<SelneToJWTRequest> createRequest(SelneToJWTRequest request) {
        return createConcurrentRequest(request);
    }

    /**
     * Static, and declared to throw Throwable, so it fits RxJava's map function as a method
     * reference.
     */
    private static SelneToJWTResponse extractResponse(ApiResponseWrapperAlt<SelneToJWTResponse> response) throws Throwable {
        return response.getResponseData();
    }

    @Override
    public Observable<SelneToJWTResponse> fetchSelneToJwt(SelneToJWTRequest request) {
        // The screen name is the key passed with the call; a null response data value would fail
        // in map, since RxJava rejects null emissions.
        return scheduler.fetchWithKey(service.getSelneToJWT(createRequest(request)), request.getScreenName())
                .map(SelneToJwtRepository::extractResponse);
    }
}
