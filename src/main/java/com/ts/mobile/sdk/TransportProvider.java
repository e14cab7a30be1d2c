package com.ts.mobile.sdk;

import promise.Promise;

/**
 * Integrator-supplied concrete implementation of the TransportProvider handles the REST calls to
 * the server. The TransportProvider does not implement HTTP directly (for example by invoking
 * OkHttpClient to make the actual call), but merely defines an interface allowing the integrator
 * to control the actual HTTP requests (customize it by adding any headers, using current/active
 * Cookie Storage or any other configuration managed by the network stack).
 *
 * Additionally, TransportProvider also allows integrator to implement their own e2e protection on
 * the transport layer (instead of using SDK ClientCrypto protection), as the SDK-originating
 * request can be decomposed and transformed to the desired format which will be finally
 * sent over the wire.
 */
public interface TransportProvider {

    /**
     * The interface has a single method. The provider performs the request described by
     * TransportRequest and resolves with a TransportResponse, or fails with AuthenticationError.
     * Because the provider can reshape the request before sending it, integrator-level end-to-end
     * protection can take the place of ClientCrypto. Register it with
     * TransmitSDKXm.setTransportProvider.
     */
    String __tarsusInterfaceName = "TransportProvider";

    /**
     * Sends an SDK request to the network and returns a Promise containing TransportResponse or
     * AuthenticationError on failure.
     *
     * @param request Information about the HTTP request to perform
     * @return Promise containing TransportResponse or an AuthenticationError
     */
    Promise<TransportResponse, AuthenticationError> sendRequest(TransportRequest request);

}
