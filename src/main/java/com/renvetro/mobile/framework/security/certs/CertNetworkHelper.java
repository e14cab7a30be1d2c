/*
 * Network side of certificate loading, where each fetch method takes a map of required request
 * parameters. The void methods return nothing, so their results can reach callers only through
 * side effects, such as the CertDetailsReceiver set here.
 */
package com.renvetro.mobile.framework.security.certs;

import com.renvetro.mobile.framework.security.certs.models.CertServiceResponse;
import com.google.gson.JsonObject;

import java.util.Map;

import io.reactivex.rxjava3.core.Observable;

public interface CertNetworkHelper {

    void fetchCertResponseFromServer(Map<String, String> requiredParameters);

    void fetchOpenShiftCertResponseFromServer(Map<String, String> requiredParameters);

    /**
     * The map-taking twins of the void fetch methods, returning Observable values instead.
     */
    Observable<CertServiceResponse> fetchCertResponse(Map<String, String> requiredParameters);

    Observable<JsonObject> fetchOpenShiftCertResponse(Map<String, String> requiredParameters);

    void setCertDetailsReceiver(CertDetailsReceiver certDetailsReceiver);

    void fetchCertConfigFromServer();
}
