/*
 * Thin ApiRequest subclass whose constructor hands the endpoint name, base URL and dtId straight
 * to the superclass.
 */
package app.network.request4;

import com.renvetro.mobile.framework.network.base.ApiRequest;

public class ServiceRequest extends ApiRequest {
    public ServiceRequest(String endPointName, String endpointBaseUrl, String dtId) {
        super(endPointName, endpointBaseUrl, dtId);
    }
}
