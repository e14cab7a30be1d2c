/*
 * Passes the negotiated URL, device code and device straight to ApiRequest and adds no fields or
 * criteria of its own.
 */
package app.network.request2;

import com.renvetro.mobile.framework.network.base.ApiRequest;

public class BasicRequest extends ApiRequest {

	public BasicRequest(String negotiatedUrl, String deviceCode, String device) {
		super(negotiatedUrl, deviceCode, device);
	}

}
