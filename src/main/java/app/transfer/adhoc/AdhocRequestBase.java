/*
 * Base API request for adhoc transfers that passes service URL, request id and locale straight to
 * ApiRequest.
 */
package app.transfer.adhoc;

import com.renvetro.mobile.framework.network.base.ApiRequest;

public class AdhocRequestBase extends ApiRequest {
    public AdhocRequestBase(String serviceUrl, String requestId, String locale)
    {
        super(serviceUrl,requestId,locale);
    }
}
