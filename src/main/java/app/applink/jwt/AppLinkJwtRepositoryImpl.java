/*
 * Requests a JWT over the network and unwraps the reply. requestJwt wraps the JWTRequest in an
 * envelope and asks AppLinkService.getGenerateJWT for the call. It passes that call to
 * ApiService2.fetchWithKey with the key "generatejwt", then maps each emitted response wrapper to
 * its JWTResponse.
 */
package app.applink.jwt;

import app.bridge.StorageSession;

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.pt3.starter.applink_aia.data.AppLinkService;
import com.renvetro.mobile.pt3.starter.applink_aia.data.model.JWTRequest;
import com.renvetro.mobile.pt3.starter.applink_aia.data.model.JWTResponse;
import com.ralvirio.mobile.domain_common.common.base.InterdictionBaseService;

import app.interdiction.ApiService2;

import io.reactivex.rxjava3.core.Observable;

public class AppLinkJwtRepositoryImpl extends InterdictionBaseService implements AppLinkJwtService
{
    private AppLinkService appLinkService;
    private ApiService2 networkClient;


    public AppLinkJwtRepositoryImpl(StorageSession storageSession, AppLinkService appLinkService, ApiService2 networkClient)
    {
        super(storageSession);

        this.appLinkService = appLinkService;
        this.networkClient = networkClient;
    }

    private ApiRequestEnvelopeAlt<JWTRequest> createJwtRequest(JWTRequest request)
    {
        // createConcurrentRequest comes from InterdictionBaseService, whose constructor received
        // the storage session.
        return createConcurrentRequest(request);
    }

    /**
     * Declared throws Throwable so it fits RxJava 3's Function; a payload of any other type throws
     * ClassCastException, which map delivers downstream as onError.
     */
    private static JWTResponse extractJwtResponse(ApiResponseWrapperAlt response) throws Throwable
    {
        return (JWTResponse)response.getResponseData();
    }

    @Override
    public Observable<JWTResponse> requestJwt(JWTRequest request)
    {
        return networkClient.fetchWithKey(appLinkService.getGenerateJWT(createJwtRequest(request)), "generatejwt")
                .map(AppLinkJwtRepositoryImpl::extractJwtResponse);
    }
}
